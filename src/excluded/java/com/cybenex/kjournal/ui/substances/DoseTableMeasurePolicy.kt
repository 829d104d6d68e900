/*
 * Lays out fourteen children as a two-row dose table: five values and four dashes on the top row,
 * and five labels under them, each centred on a fraction of the available width.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

object DoseTableMeasurePolicy : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    // Children are measured with unbounded constraints, so each keeps its own size; at least
    // fourteen measurables are needed or the index lookups throw.
    val placeables: List<Placeable> = measurables.map { it.measure(Constraints()) }
    val totalWidth = constraints.maxWidth
    val xsV = intArrayOf(0, 4, 7, 10, 13)
    val xsL = intArrayOf(1, 3, 6, 9, 12)
    val xsD = intArrayOf(2, 5, 8, 11)
    val vH = xsV.maxOf { placeables[it].height }
    val lH = xsL.maxOf { placeables[it].height }
    // Height counts only the tallest value and the tallest label; dashes are left out.
    val totalHeight = vH + lH
    return layout(totalWidth, totalHeight) {
      // Values and dashes share the top row, labels sit below the tallest value.
      xsV.forEachIndexed { i, idx ->
        val p = placeables[idx]
        // Centring: with width 400, an anchor of 0.25 and a child 30 wide, x = 100 - 15 = 85.
        val x = (totalWidth * VALUE_ANCHORS[i]).roundToInt() - p.width / 2
        p.place(x, 0)
      }
      xsD.forEachIndexed { i, idx ->
        val p = placeables[idx]
        val x = (totalWidth * DASH_ANCHORS[i]).roundToInt() - p.width / 2
        p.place(x, 0)
      }
      xsL.forEachIndexed { i, idx ->
        val p = placeables[idx]
        val x = (totalWidth * LABEL_ANCHORS[i]).roundToInt() - p.width / 2
        p.place(x, vH)
      }
    }
  }
}
