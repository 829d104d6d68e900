/*
 * Wraps calls to composables as objects of type Function2<Composer, Int, Unit>. Each object keeps
 * the composable's arguments in fields from its constructor. When invoked, it passes those fields
 * in order, then the supplied Composer and a changed-flags value. The incoming Int is never read.
 * The flags always come from updateChangedFlags applied to a fixed constant, so one instance
 * reports the same flags on every invocation.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.ui.search.SubstanceSearchScreen

class IngestionFormComposeLambda(private val label: String, private val timeText: String, private val lambda1: (Any?) -> Unit, private val lambda2: () -> Unit): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        RangeTimeRow(label, timeText, lambda1, lambda2, p1, updateChangedFlags(7))
    }
}

class RouteChooserScaffoldLambda(private val helpText: String, private val lambda1: () -> Unit, private val lambda2: () -> Unit, private val lambda3: ComposableLambdaImpl): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // lambda3 is already a composable lambda object, so it is passed through as content rather
        // than wrapped again here.
        RouteChooserScaffold(helpText, lambda1, lambda2, lambda3, p1, updateChangedFlags(3457))
    }
}

class CreateUnitForSubstanceScreenLambda(private val substanceName: String, private val adminRoute: AdministrationRoute, private val lambda1: () -> Unit, private val lambda2: () -> Unit): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        CreateUnitForSubstanceScreen(substanceName, adminRoute, lambda1, lambda2, p1, updateChangedFlags(1))
    }
}

/**
 * Unlike the other wrappers, this one takes the route as a plain String, so any conversion from
 * AdministrationRoute has to happen before construction.
 */
class DoseComponentRowLambda(private val doseComponent: DoseComponent, private val adminRoute: String, private val translatedName: String, private val lambda1: () -> Unit): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        DoseComponentRow(doseComponent, adminRoute, translatedName, lambda1, p1, updateChangedFlags(1))
    }
}

/**
 * All four callbacks accept Any?, so nothing here checks the argument types that
 * SubstanceSearchScreen passes back.
 */
class SubstanceSearchScreenLambda(
    private val lambda1: (Any?) -> Unit,
    private val lambda2: (Any?) -> Unit,
    private val lambda3: (Any?) -> Unit,
    private val lambda4: (Any?) -> Unit,
): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        SubstanceSearchScreen(lambda1, lambda2, lambda3, lambda4, p1, updateChangedFlags(1))
    }
}
