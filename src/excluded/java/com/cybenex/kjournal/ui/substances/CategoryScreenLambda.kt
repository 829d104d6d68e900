/*
 * Adapts a label and a click callback to one of five composables chosen by a stored integer,
 * exposing the result as a two-argument composable function. Each invocation ignores its incoming
 * changed value. Instead it passes a flag derived from a fixed constant: 1 for the two screens and
 * 7 for the buttons and the row.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import com.cybenex.kjournal.feature.menhera.MenheraWikiScreen
import com.cybenex.kjournal.feature.tool.ToolButton
import com.cybenex.kjournal.feature.tool.ToolOutlinedButton
import okio.Okio

/**
 * text and onClick are forwarded unchanged to whichever composable is called.
 */
class `CategoryScreenKt$$ExternalSyntheticLambda0`(
    private val text: String,
    private val onClick: () -> Unit,
    unused: Int,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // classId picks the target: 2 calls ToolOutlinedButton, while any value outside 0 to 3,
        // such as 4 or -1, falls to InfoRow.
        when (classId) {
            0 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)

                Okio.CategoryScreen(text, onClick, composer, updateChangedFlags)
            }

            1 -> {

                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)

                MenheraWikiScreen(text, onClick, composer, updateChangedFlags)
            }

            2 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(7)

                ToolOutlinedButton(
                    text,
                    onClick,
                    composer,
                    updateChangedFlags
                )
            }

            3 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(7)

                ToolButton(
                    text,
                    onClick,
                    composer,
                    updateChangedFlags
                )
            }

            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(7)

                InfoRow(
                    text,
                    onClick,
                    composer,
                    updateChangedFlags
                )
            }
        }
    }
}
