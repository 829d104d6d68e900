/*
 * Maps an integer classId to one of eleven single-text composables and replays it with the stored
 * text whenever it is invoked with a ComposerImpl. classId 0 to 9 each pick a fixed target, and
 * any other value falls back to BulletText.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import com.cybenex.kjournal.feature.menhera.WikiCaption
import com.cybenex.kjournal.feature.menhera.WikiSectionHeader
import com.cybenex.kjournal.feature.tool.ToolCaption
import com.cybenex.kjournal.feature.tool.ToolSectionHeader
import com.cybenex.kjournal.ui.substancecolors.SectionLabel
import com.cybenex.kjournal.ui.substances.BulletText
import kotlin.SectionHeader

class TextLabelLambda(
    private val text: String,
    private val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    /**
     * For example, classId 4 draws ToolCaption(text) and classId 42 draws BulletText(text). The
     * flag argument is built from the constant 7, except in branch 8 and the fallback, which use
     * 1.
     */
    override fun invoke(p1: ComposerImpl, p2: Int): Unit = when (classId) {
        0 -> RowChip(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        1 -> WikiSectionHeader(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        2 -> WikiCaption(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        3 -> ToolSectionHeader(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        4 -> ToolCaption(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        // Several targets share the simple name SectionHeader. This one and the search variant in
        // branch 8 are written fully qualified to keep them apart from the imported one.
        5 -> com.cybenex.kjournal.ui.addingestion.SectionHeader(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        // Resolves to the SectionHeader imported from the kotlin package, not to the addingestion
        // or search ones.
        6 -> SectionHeader(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        7 -> NoteSectionLabel(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        8 -> com.cybenex.kjournal.ui.search.SectionHeader(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                1,
            ),
        )

        // Comes from the substancecolors package through its import.
        9 -> SectionLabel(
            text,
            p1,
            AnchoredGroupPath.updateChangedFlags(
                7,
            ),
        )

        else ->

            BulletText(
                text,
                p1,
                AnchoredGroupPath.updateChangedFlags(
                    1,
                ),
            )
    }
}
