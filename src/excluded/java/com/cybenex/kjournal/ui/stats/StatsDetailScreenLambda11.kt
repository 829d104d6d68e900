/*
 * Re-runs one of five composable screens with the arguments captured at construction, and each
 * constructor fixes its own variant from 0 to 4. invoke gets the composer and the change value,
 * builds the flags from a fixed constant for each variant, and passes the six slots to the screen
 * in that screen's parameter order. Each constructor fills the slots in a different order, so the
 * casts in each branch must match the constructor that set that variant. The trailing marker
 * argument is never stored.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.ui.KJournalAppLambda5Lambda5
import com.cybenex.kjournal.ui.addingestion.ChooseRouteAndDoseScreenKt
import com.cybenex.kjournal.ui.search.SearchListEntry
import com.cybenex.kjournal.ui.search.SubstanceSearchScreenKt
import com.cybenex.kjournal.ui.substances.SubstanceDetailScreenKt

import kotlin.TuplesKt

import okio.Okio

/** Shared composable body that re-invokes a screen; [variant] selects which screen. */
class StatsDetailScreenLambda11 : Function2<Any?, Any?, Any?> {
    /**
     * The slots are declared out of order and fifth is typed as a function, so every constructor
     * must put a function value in fifth.
     */
    @JvmField val variant: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val sixth: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Function<*>

    /**
     * Variant 3 stores the subtitle in sixth, the back callback in fourth and the open callback in
     * fifth.
     */
    constructor(
        navigation: KJournalAppLambda5Lambda5,
        modifier: Modifier,
        title: String,
        subtitle: String,
        onBack: Function0<*>,
        onOpen: Function0<*>,
        marker: Int,
    ) {
        variant = 3
        first = navigation
        second = modifier
        third = title
        sixth = subtitle
        fourth = onBack
        fifth = onOpen
    }

    /**
     * Variant 2 stores the details map in fourth, the edit callback in sixth and the open callback
     * in fifth. The search-row branch reads them back in that same crossed order.
     */
    constructor(
        entry: SearchListEntry,
        details: Map<*, *>,
        onEntryClick: Function1<*, *>,
        onEntryAction: Function1<*, *>,
        onEntryEdit: Function1<*, *>,
        onEntryOpen: Function1<*, *>,
        marker: Int,
    ) {
        variant = 2
        first = entry
        fourth = details
        second = onEntryClick
        third = onEntryAction
        sixth = onEntryEdit
        fifth = onEntryOpen
    }

    constructor(
        state: StatsDetailState,
        onHeaderChange: Function1<*, *>,
        onHeaderToggle: Function1<*, *>,
        onBack: Function0<*>,
        onRefresh: Function0<*>,
        onItemClick: Function1<*, *>,
        marker: Int,
    ) {
        variant = 0
        first = state
        second = onHeaderChange
        third = onHeaderToggle
        fourth = onBack
        fifth = onRefresh
        sixth = onItemClick
    }

    constructor(
        substanceName: String,
        route: AdministrationRoute,
        onCreateUnit: Function0<*>,
        onDoseChosen: Function2<*, *, *>,
        onBack: Function0<*>,
        onHome: Function0<*>,
        marker: Int,
    ) {
        // Variant 1 stores the dose callback in third and the create-unit callback in fourth,
        // which the dose screen receives in the reverse order.
        variant = 1
        first = substanceName
        second = route
        fourth = onCreateUnit
        third = onDoseChosen
        fifth = onBack
        sixth = onHome
    }

    constructor(
        substanceName: String,
        onBack: Function0<*>,
        onNavigate: Function1<*, *>,
        onAddIngestion: Function0<*>,
        onCustomUnits: Function0<*>,
        onHome: Function0<*>,
        marker: Int,
    ) {
        // Variant 4 stores the navigate callback in second and the custom-units callback in third,
        // keeping the function-typed fifth for add-ingestion.
        variant = 4
        first = substanceName
        fourth = onBack
        second = onNavigate
        fifth = onAddIngestion
        third = onCustomUnits
        sixth = onHome
    }

    /**
     * The incoming change value is not used. Each branch builds its flags from its own constant,
     * so a given variant always passes the same flags.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        return when (variant) {
            0 -> {
                val impl = composer as ComposerImpl
                val changedFlags = AnchoredGroupPath.updateChangedFlags(27649)
                Okio.DetailContent(
                    first as StatsDetailState, second as Function1<*, *>, third as Function1<*, *>,
                    fourth as Function0<*>, fifth as Function0<*>, sixth as Function1<*, *>, impl, changedFlags
                )
                Unit
            }
            1 -> {
                val impl = composer as ComposerImpl
                val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ChooseRouteAndDoseScreenKt.ChooseDoseScreen(
                    first as String, second as AdministrationRoute, fourth as Function0<*>,
                    third as Function2<*, *, *>, fifth as Function0<*>, sixth as Function0<*>, impl, changedFlags
                )
                Unit
            }
            2 -> {
                val impl = composer as ComposerImpl
                val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
                SubstanceSearchScreenKt.SearchEntryRow(
                    first as SearchListEntry, fourth as Map<*, *>, second as Function1<*, *>,
                    third as Function1<*, *>, sixth as Function1<*, *>, fifth as Function1<*, *>, impl, changedFlags
                )
                Unit
            }
            3 -> {
                val impl = composer as ComposerImpl
                val changedFlags = AnchoredGroupPath.updateChangedFlags(385)
                // The title and subtitle reach the settings tab screen from third and sixth, and
                // the back and open callbacks from fourth and fifth.
                TuplesKt.SettingsTabScreen(
                    first as KJournalAppLambda5Lambda5, second as Modifier, third as String,
                    sixth as String, fourth as Function0<*>, fifth as Function0<*>, impl, changedFlags
                )
                Unit
            }
            else -> {
                val impl = composer as ComposerImpl
                val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // The substance detail screen takes back, navigate, add-ingestion, custom-units
                // and home in that order, read from fourth, second, fifth, third and sixth.
                SubstanceDetailScreenKt.SubstanceDetailScreen(
                    first as String, fourth as Function0<*>, second as Function1<*, *>,
                    fifth as Function0<*>, third as Function0<*>, sixth as Function0<*>, impl, changedFlags
                )
                Unit
            }
        }
    }
}
