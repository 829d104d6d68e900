/*
 * Renders one day's card of an experience: a formatted date heading, then ingestion rows, timed
 * notes and ratings in that order, each row clickable to edit its item. The three lists are drawn
 * as one continuous sequence, so each group's divider check looks ahead to whether any later group
 * still has rows. Time labels for ingestions come from the injected timeLabelOf, and edits go out
 * through the three callbacks.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.ui.theme.kjournalDividerColor
import java.time.Instant
import java.time.LocalDate

internal class ExperienceDayCardContent(
  private val day: LocalDate,
  private val ingestions: List<ExperienceIngestionRow>,
  private val notes: List<TimedNote>,
  private val ratings: List<ShulginRating>,
  private val onEditIngestion: (ExperienceIngestionRow) -> Unit,
  private val timeLabelOf: (Instant) -> String,
  private val onEditTimedNote: (TimedNote) -> Unit,
  private val onEditRating: (ShulginRating) -> Unit,
) {

  @Composable
  operator fun ColumnScope.invoke() {
    Column(modifier = Modifier.fillMaxWidth()) {
      // The heading text comes only from the day, through ExperienceDateFormatter.
      val title = ExperienceDateFormatter.format(day)

      Text(
        text = title,
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
        style = MaterialTheme.typography.titleMedium,
      )

      HorizontalDivider(color = kjournalDividerColor())

      // A divider follows every row except the very last one in the card.
      ingestions.forEachIndexed { index, row ->
        val onClick = remember(onEditIngestion, row) { { onEditIngestion(row) } }
        // The onClick above is remembered and keyed on both the callback and the row, so the same
        // lambda is kept across recompositions until either of them changes.
        IngestionRow(
          row = row,
          onClick = onClick,
          timeLabel = timeLabelOf(row.ingestion.time),
        )
        // The last ingestion still gets a divider when notes or ratings follow. With two
        // ingestions, no notes and one rating, dividers follow both ingestions and none follows
        // the rating.
        if (index != ingestions.lastIndex || notes.isNotEmpty() || ratings.isNotEmpty()) {
          HorizontalDivider(color = kjournalDividerColor())
        }
      }
      notes.forEachIndexed { index, note ->
        val onClick = remember(onEditTimedNote, note) { { onEditTimedNote(note) } }
        // Notes carry no time label from timeLabelOf, unlike ingestions.
        TimedNoteRow(note = note, onClick = onClick)
        // This is the same look-ahead as for ingestions, but only ratings can come after notes.
        if (index != notes.lastIndex || ratings.isNotEmpty()) {
          HorizontalDivider(color = kjournalDividerColor())
        }
      }
      ratings.forEachIndexed { index, rating ->
        val onClick = remember(onEditRating, rating) { { onEditRating(rating) } }
        RatingRow(rating = rating, onClick = onClick)
        // Ratings are the final group, so only their own last index decides the divider.
        if (index != ratings.lastIndex) {
          HorizontalDivider(color = kjournalDividerColor())
        }
      }
    }
  }
}
