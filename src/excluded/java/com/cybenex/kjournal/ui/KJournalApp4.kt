/*
 * Renders one of two composable layouts through a plain (Composer, Int) function object, choosing
 * the layout by classId when it runs. With classId 0 it draws KJournalBottomBar only if
 * showBottomBar is true. Any other classId draws a full-width column with a text line above a
 * progress bar. The two untyped fields are cast differently in each branch.
 */
package com.cybenex.kjournal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

class KJournalApp4(
    private val classId: Int,
    private val navController: Any?,
    private val currentRoute: Any?,
    private val showBottomBar: Boolean
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to (Composer, Int) -> Unit, so the content runs on the passed composer.
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (classId) {
            // Here navController must be a NavHostController and currentRoute a nullable String;
            // any other type throws ClassCastException during composition.
            0 -> if (showBottomBar) {
                KJournalBottomBar(
                    nav = navController as NavHostController,
                    currentRoute = currentRoute as String?
                )
            }
            else -> Column(Modifier.fillMaxWidth()) {
                // In this branch navController carries a MutableState<String>, so reading value
                // makes the text follow its changes.
                Text((navController as MutableState<String>).value)
                Spacer(Modifier.height(10.dp))

                // showBottomBar chooses a determinate bar driven by currentRoute as
                // MutableState<Float>, otherwise an indeterminate one.
                if (showBottomBar) {
                    val progress = currentRoute as MutableState<Float>
                    LinearProgressIndicator(
                        progress = { progress.value },
                        modifier = Modifier.Companion.fillMaxWidth()
                    )
                } else LinearProgressIndicator(modifier = Modifier.Companion.fillMaxWidth())
            }
        }
    }
}
