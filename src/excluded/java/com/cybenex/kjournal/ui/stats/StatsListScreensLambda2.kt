/*
 * Packs three different callbacks into one class, which keeps classId, two payload slots, a
 * handler and a number. The navigation form expects a Double and a nullable String when called.
 * The two composable forms expect a composer and pass the stored flags, with the lowest bit set,
 * back into their screen.
 */
package com.cybenex.kjournal.ui.stats

import android.net.Uri

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.ui.addingestion.AddIngestionRoutes

/**
 * Shared lambda: [classId] 0 restarts the list scaffold, 1 navigates to the finish route
 * of the add-ingestion flow, any other value restarts the color picker dialog.
 */
class StatsListScreensLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * classId selects the branch of invoke and is fixed for the object's lifetime.
     */
    val classId: Int
    /**
     * handler holds a NavHostController for branch 1 and a Function0 for the others.
     */
    val handler: Any?
    val number: Int
    /**
     * subject holds the substance String in branches 0 and 1 and an AdaptiveColor otherwise.
     */
    val subject: Any?
    val extra: Any?

    constructor(controller: NavHostController, number: Int, substance: String, route: AdministrationRoute) {
        // The navigation constructor always sets classId to 1.
        classId = 1
        handler = controller
        this.number = number
        subject = substance
        extra = route
    }

    /**
     * The general constructor serves branch 0 and the color picker, and the caller supplies
     * classId.
     */
    constructor(subject: Any?, handler: Function0<*>, extra: Function<*>, number: Int, classId: Int) {
        this.classId = classId
        this.subject = subject
        this.handler = handler
        this.extra = extra
        this.number = number
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as ComposerImpl
                // The arguments are passed in a different order from the fields: number, composer,
                // extra, subject, handler.
                StatsListScaffold(updateChangedFlags(number or 1), composer, extra as ComposableLambdaImpl, subject as String, handler as Function0<Unit>)
                return Unit
            }
            1 -> {
                // In this branch the arguments are the total solid amount and an optional unit,
                // not a composer.
                val totalSolidAmount = first as Double
                val unit = second as String?
                val encoded = Uri.encode(subject as String)
                val route = extra as AdministrationRoute
                val destination = AddIngestionRoutes.finish(number, encoded, route, totalSolidAmount, unit)
                (handler as NavHostController).navigate(destination)
                return Unit
            }
            else -> {
                val composer = first as ComposerImpl
                ColorPickerDialog(subject as AdaptiveColor, handler as Function0<Unit>, extra as Function1<AdaptiveColor, Unit>, composer, updateChangedFlags(number or 1))
                return Unit
            }
        }
    }
}
