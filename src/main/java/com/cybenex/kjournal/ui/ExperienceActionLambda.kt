/*
 * Packs two unrelated experience actions behind one no-argument function, with `$id` picking the
 * action when the object is built. Each public constructor fixes `$id` and stores its arguments in
 * the three untyped fields, and invoke casts them back to the types that constructor took.
 * Building through the private constructor with values that don't match the id fails with
 * ClassCastException only when the action is invoked.
 */
package com.cybenex.kjournal.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.service.notification.ActiveLiveNotification
import com.cybenex.kjournal.service.notification.LiveTimelineNotificationState
import com.cybenex.kjournal.service.notification.TimelineNotificationService
import com.cybenex.kjournal.ui.addingestion.AddIngestionRoutes
import com.cybenex.kjournal.ui.experience.ExperienceViewModel

/**
 * Experience actions; `$id` 0 opens the finish step of adding an ingestion,
 * any other value deletes the experience.
 */
class ExperienceActionLambda private constructor(
    val `$id`: Int,
    val `$experienceId`: Int,
    val `$navControllerOrContext`: Any,
    val `$substanceNameOrViewModel`: Any,
    val `$routeOrOnDeleted`: Any
) : () -> Unit {
    /** delete variant */
    constructor(
        experienceId: Int,
        context: Context,
        viewModel: ExperienceViewModel,
        onDeleted: () -> Unit,
    ) : this(1, experienceId, context, viewModel, onDeleted)

    /** navigation variant */
    constructor(
        navController: NavHostController,
        experienceId: Int,
        substanceName: String,
        route: AdministrationRoute,
    ) : this(0, experienceId, navController, substanceName, route)

    override fun invoke(): Unit {
        when (`$id`) {
            0 -> {
                // Uri.encode escapes characters such as spaces and slashes, so a name like "A/B"
                // becomes "A%2FB" and stays one path segment instead of splitting the route.
                val encodedSubstance = Uri.encode(`$substanceNameOrViewModel` as String)
                val route = `$routeOrOnDeleted` as AdministrationRoute
                val target = AddIngestionRoutes.finish(`$experienceId`, encodedSubstance, route)
                (`$navControllerOrContext` as NavHostController).navigate(target)
                return Unit
            }

            else -> {
                // Reads the current value of the shared live-notification state; null means no
                // live timeline notification is showing, and the stop request is sent only when
                // the shown one has this experience's id.
                val current: ActiveLiveNotification? = LiveTimelineNotificationState.active.value
                // Stop the live timeline notification if it belongs to this experience
                if (current != null && current.experienceId == `$experienceId`) {
                    val ctx = `$navControllerOrContext` as Context
                    val intent = Intent(ctx, TimelineNotificationService::class.java).setAction(
                        "com.example.journal.timeline.STOP"
                    )
                    ctx.startService(intent)
                }
                val viewModel = `$substanceNameOrViewModel` as ExperienceViewModel
                @Suppress("UNCHECKED_CAST")
                val onDeleted = `$routeOrOnDeleted` as () -> Unit
                // The stop request goes out before deletion is handed to the view model, which
                // also receives the caller's onDeleted callback.
                viewModel.deleteExperience(onDeleted)
                return Unit
            }
        }
    }
}
