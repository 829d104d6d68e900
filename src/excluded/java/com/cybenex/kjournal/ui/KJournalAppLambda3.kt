/*
 * Packs many unrelated composable call sites, plus one rating-save callback, into a single
 * two-argument function object whose behaviour is chosen by classId. The untyped fields f0 and f1
 * are cast in each branch to whatever that branch needs, so only the code that builds the object
 * keeps each id paired with the right argument types. For classId 3, invoke reads its arguments as
 * a rating option and an optional time and forwards them to RatingViewModel.add. For every other
 * id, invoke treats p1 as the Composer and renders Content, which dispatches on classId to one
 * screen or widget.
 */
package com.cybenex.kjournal.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.data.substances.InteractionLevel
import com.cybenex.kjournal.feature.ota.OtaNotesText
import com.cybenex.kjournal.ui.addingestion.CustomUnitDoseRuler
import com.cybenex.kjournal.ui.experience.ExperienceToleranceState
import com.cybenex.kjournal.ui.experience.InteractionCard
import com.cybenex.kjournal.ui.experience.InteractionHit
import com.cybenex.kjournal.ui.experience.RatingRow
import com.cybenex.kjournal.ui.experience.RatingViewModel
import com.cybenex.kjournal.ui.experience.TimedNoteRow
import com.cybenex.kjournal.ui.experience.ToleranceCanvas
import com.cybenex.kjournal.ui.saferuse.SaferUseCard
import com.cybenex.kjournal.ui.saferuse.SaferUseLink
import com.cybenex.kjournal.ui.saferuse.SaferUseLinkButton
import com.cybenex.kjournal.ui.saferuse.SaferUseSection
import com.cybenex.kjournal.ui.search.CustomUnitSearchEntry
import com.cybenex.kjournal.ui.search.CustomUnitSearchRow
import com.cybenex.kjournal.ui.stats.BreakRow
import com.cybenex.kjournal.ui.stats.MostUsedCard
import com.cybenex.kjournal.ui.stats.MostUsedChartState
import com.cybenex.kjournal.ui.stats.StatsBreaksScreen
import com.cybenex.kjournal.ui.stats.StatsOverviewViewModel
import com.cybenex.kjournal.ui.stats.ToleranceCard
import com.cybenex.kjournal.ui.stats.ToleranceCardState
import com.cybenex.kjournal.ui.stats.ToleranceChart
import com.cybenex.kjournal.ui.stats.ToleranceChartScreen
import com.cybenex.kjournal.ui.stats.ToleranceChartWithAxis
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorsScreen
import com.cybenex.kjournal.ui.substances.InteractionRow
import com.cybenex.kjournal.ui.substances.SectionCard
import com.cybenex.kjournal.ui.substances.TextListSection
import androidx.compose.ui.Modifier
import java.time.Instant

/**
 * A wrong argument type for a given id is not caught at construction; it surfaces as
 * ClassCastException only when that branch runs.
 */
class KJournalAppLambda3(
    private val classId: Int,
    private val f0: Any?,
    private val f1: Any?
) : (Any?, Any?) -> Unit {

    /**
     * Fixes classId to 3, the only id handled outside composition, so callers building a
     * rating-save callback cannot pair it with a mismatched id.
     */
    constructor(model: RatingViewModel, onSaved: () -> Unit) : this(
        3,
        model,
        onSaved
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Example: with classId 3, invoke(option, null) calls model.add(option, null, onSaved); p2
        // may be null because it is cast to Instant?.
        if (classId == 3) {
            (f0 as RatingViewModel).add(
                p1 as ShulginRatingOption,
                p2 as Instant?,
                f1 as () -> Unit,
            )
            // Without this return the call would fall into the composable path below, where
            // casting a rating option to Composer throws.
            return
        }
        // A composable lambda compiles to (Composer, Int) -> Unit, so the content runs on the passed composer;
        // 1 forces recomposition.
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(p1 as Composer, 1)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // In this path p2 is ignored and only classId, f0 and f1 decide what is drawn. Any
        // unlisted id falls to TextListSection, which expects f0 as List<String> and f1 as String;
        // id 3 never reaches here.
        when (classId) {
            0 -> KJournalBottomBar(
                nav = f0 as NavHostController,
                currentRoute = f1 as String?,
            )
            // Slot order differs between branches: here f0 is the Modifier and f1 the notes text,
            // as with the Modifier in id 18, so check each branch before reusing a slot.
            1 -> OtaNotesText(
                notes = f1 as String,
                modifier = f0 as Modifier,
            )
            2 -> CustomUnitDoseRuler(
                info = f0 as CustomRoaInfo,
                typedPart = f1 as String,
            )
            4 -> RatingRow(
                rating = f0 as ShulginRating,
                onDelete = f1 as () -> Unit,
            )
            5 -> TimedNoteRow(
                note = f0 as TimedNote,
                onDelete = f1 as () -> Unit,
            )
            6 -> InteractionCard(
                hits = f0 as List<InteractionHit>,
                withAlcohol = f1 as List<InteractionHit>,
            )
            7 -> ToleranceCanvas(
                data = f0 as ExperienceToleranceState,
                modifier = f1 as Modifier,
            )
            8 -> SaferUseCard(
                section = f0 as SaferUseSection,
                onLinkClick = f1 as (SaferUseLink) -> Unit,
            )
            9 -> SaferUseLinkButton(
                link = f0 as SaferUseLink,
                onClick = f1 as () -> Unit,
            )
            10 -> CustomUnitSearchRow(
                entry = f0 as CustomUnitSearchEntry,
                onClick = f1 as () -> Unit,
            )
            11 -> StatsBreaksScreen(
                breaks = f0 as List<BreakRow>,
                onBack = f1 as () -> Unit,
            )
            // Ids 12 and 13 take the same argument types, so swapping one for the other still runs
            // but draws the other chart.
            12 -> ToleranceChartWithAxis(
                stats = f0 as ToleranceCardState,
                modifier = f1 as Modifier,
            )
            13 -> ToleranceChart(
                stats = f0 as ToleranceCardState,
                modifier = f1 as Modifier,
            )
            14 -> ToleranceCard(
                stats = f0 as ToleranceCardState,
                onClick = f1 as () -> Unit,
            )
            15 -> MostUsedCard(
                data = f0 as MostUsedChartState,
                onClick = f1 as () -> Unit,
            )
            16 -> ToleranceChartScreen(
                model = f0 as StatsOverviewViewModel,
                onBack = f1 as () -> Unit,
            )
            17 -> SubstanceColorsScreen(
                onBack = f0 as () -> Unit,
                modifier = f1 as Modifier,
            )
            // f1 must be a composable lambda with a ColumnScope receiver; it is passed through
            // unchanged as SectionCard's content.
            18 -> SectionCard(
                modifier = f0 as Modifier,
                content = f1 as @Composable ColumnScope.() -> Unit,
            )
            // Both this id and the fallback cast f1 to String, but the fallback reads f0 as a list
            // of lines rather than an InteractionLevel.
            19 -> InteractionRow(
                level = f0 as InteractionLevel,
                substance = f1 as String,
            )
            else -> TextListSection(
                substance = f1 as String,
                lines = f0 as List<String>,
            )
        }
    }
}
