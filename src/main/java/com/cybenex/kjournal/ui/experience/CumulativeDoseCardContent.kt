/*
 * Renders a card body with a fixed heading and a divider, then one CumulativeDoseRowView for each
 * row, with dividers between rows. The invoke operator is an extension on ColumnScope, so a caller
 * draws it from inside a column by calling the instance like a function.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.theme.kjournalDividerColor

internal class CumulativeDoseCardContent(
  private val rows: List<CumulativeDoseRow>,
) {
  @Composable
  operator fun ColumnScope.invoke() {
    Column(modifier = Modifier.fillMaxWidth()) {
      Text(
        text = "누적 복용량",
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
        style = MaterialTheme.typography.titleMedium,
      )
      HorizontalDivider(color = kjournalDividerColor())
      // The dark-theme flag is read once here and handed to every row, so the rows do not each
      // query it.
      val isDark = isSystemInDarkTheme()
      rows.forEachIndexed { index, row ->
        CumulativeDoseRowView(row = row, isDark = isDark)
        // Dividers go only between rows: with three rows they follow indexes 0 and 1. An empty
        // list leaves just the heading and its divider.
        if (index != rows.lastIndex) {
          HorizontalDivider(color = kjournalDividerColor())
        }
      }
    }
  }
}
