/*
 * Measures the dose ruler's children and hands them to DoseTableLayout for placement. Every child
 * is measured once, with either the parent's constraints or unbounded ones depending on the
 * variant. Three fixed index arrays sort the children into superscript, number and unit slots. The
 * reported height is the tallest superscript plus the tallest number, and the width is the
 * parent's maximum width.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import com.cybenex.kjournal.ui.substances.DoseTableLayout

internal class DoseRulerMeasurePolicy(
    // 0 measures children with the parent's constraints, any other value with unbounded ones
    private val variant: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Constraints() has zero minimums and infinite maximums, so with any nonzero variant each
        // child takes its natural size whatever room the parent gives.
        val childConstraints = if (variant == 0) constraints else Constraints()
        val placeables = measurables.map {
            it.measure(childConstraints)
        }
        val constraintMaxWidth = constraints.maxWidth
        // Together the three arrays cover indices 0 through 13, so at least fourteen children are
        // required; with fewer, the lookups below go out of range. The units are left out of the
        // height sum.
        val superscriptIndices = intArrayOf(0, 4, 7, 10, 13)
        val numberIndices = intArrayOf(1, 3, 6, 9, 12)
        val unitIndices = intArrayOf(2, 5, 8, 11)
        val superscriptHeight = superscriptIndices.maxOf { placeables[it].height }
        val numberHeight = numberIndices.maxOf { placeables[it].height }
        return layout(constraintMaxWidth, superscriptHeight + numberHeight) {
            DoseTableLayout(
                superscriptIndices = superscriptIndices,
                unitIndices = unitIndices,
                numberIndices = numberIndices,
                placables = placeables,
                constraintMaxWidth = constraintMaxWidth,
                superscriptHeight = superscriptHeight,
                layoutVariant = if (variant == 0) 2 else 1
            )
        }
    }
}
