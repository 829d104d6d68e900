/*
 * Keeps the state values and callbacks for the two ingestion screens, then replays them into the
 * matching screen call once Compose provides a Composer. The incoming Int is ignored, and the
 * flags always come from updateChangedFlags(1).
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

/**
 * The state and callback fields reach FinishIngestionScreen in declaration order. Reordering the
 * constructor parameters without changing the call would pass values to the wrong slots.
 */
class IngestionFormScreenContent(val unitId: Int, val state1: String, val state2: AdministrationRoute, val state3: Double?, val state4: String?, val state5: Int?, val lambda1: () -> Unit, val lambda2: (Double) -> Unit, val lambda3: (Boolean) -> Unit): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        FinishIngestionScreen(
            unitId,
            state1,
            state2,
            state3,
            state4,
            state5,
            lambda1,
            lambda2,
            lambda3,
            p1,
            updateChangedFlags(1)
        )
    }
}

/**
 * lambda3 takes three untyped arguments, so the caller and AddIngestionScreen must agree on their
 * order and types.
 */
class AddIngestionScreenContent(
    val id: Int,
    val lambda1: () -> Unit,
    val lambda2: (Any?) -> Unit,
    val lambda3: (Any?, Any?, Any?) -> Unit,
    val lambda4: (Any?) -> Unit,
    val lambda5: (Any?) -> Unit,
    val lambda6: () -> Unit,
    val lambda7: (Any?) -> Unit,
    val lambda8: () -> Unit,
): Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        AddIngestionScreen(
            id,
            lambda1,
            lambda2,
            lambda3,
            lambda4,
            lambda5,
            lambda6,
            lambda7,
            lambda8,
            p1,
            updateChangedFlags(1),
        )
    }
}
