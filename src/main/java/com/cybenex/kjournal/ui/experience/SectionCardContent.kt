/*
 * Renders an interactions card body: a title and a small gap, then one InteractionRow for every
 * substance name in every pair, each drawn with its pair's level.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.substances.InteractionLevel
import com.cybenex.kjournal.ui.substances.InteractionRow
import com.cybenex.kjournal.ui.substances.SectionTitle

internal class SectionCardContent(
  private val rows: List<Pair<List<String>, InteractionLevel>>,
) {
  @Composable
  operator fun ColumnScope.invoke() {
    Column(modifier = Modifier.fillMaxWidth()) {
      SectionTitle("상호작용", modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp))
      Spacer(Modifier.height(7.dp))
      // Each pair is flattened, so a pair with three names and one level yields three rows sharing
      // that level. Pairs with empty name lists add nothing, and no dividers are drawn between
      // rows.
      rows.forEach { (substances, level) ->
        substances.forEach { name -> InteractionRow(substance = name, level = level) }
      }
    }
  }
}
