/*
 * Suspend function object that navigates to a requested screen when run; an id of zero or less
 * means nothing is requested.
 */
package com.cybenex.kjournal.ui

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class OpenRequestedScreen(
    private val openExperienceId: Int,
    private val navController: NavHostController,
    private val openAddIngestionFor: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The experience id wins when both ids are positive: ids 5 and 7 navigate only to
        // journal/experience/5.
        if (openExperienceId > 0) {
            navController.navigate("journal/experience/$openExperienceId")
        } else if (openAddIngestionFor > 0) {
            navController.navigate("addIngestion/$openAddIngestionFor")
        }
    }
}
