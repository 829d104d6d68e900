/*
 * Renders a moment as two tappable pills, date above time, both read in the device's default zone.
 * Tapping a pill opens the platform date or time picker, seeded with the shown value. The picker's
 * listener is handed onChange along with the zoned parts it needs, so a pick comes back as a new
 * Instant. The caller owns the Instant and must pass the changed value back in for the pills to
 * update.
 */
package com.cybenex.kjournal.ui.experience

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.addingestion.IngestionFormTimeSetListener
import com.cybenex.kjournal.ui.addingestion.IngestionInstantDateListener
import com.cybenex.kjournal.ui.addingestion.TimePill
import com.cybenex.kjournal.ui.addingestion.fullDayFormatter
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Twelve-hour text with the Korean day-period marker first; for example, 14:05 shows as "오후 2:05".
 */
private val NoteTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("a h:mm", Locale.KOREAN)

/** The date and time pills of a note or rating; each opens its picker, which keeps the other part. */
@Composable
internal fun TimePills(time: Instant, dateIcon: ImageVector, dateDescription: String?, timeDescription: String?, onChange: (Instant) -> Unit) {
    val context = LocalContext.current
    val zoned = time.atZone(ZoneId.systemDefault())
    // The same pills as the ingestion form's time card.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TimePill({ Icon(dateIcon, dateDescription) }, fullDayFormatter.format(zoned.toLocalDate())) {
            // DatePickerDialog counts months from zero, so March is passed as 2.
            DatePickerDialog(context, IngestionInstantDateListener(onChange, zoned, zoned.zone), zoned.year, zoned.monthValue - 1, zoned.dayOfMonth).show()
        }
        TimePill({ Icon(Icons.Outlined.Schedule, timeDescription) }, NoteTimeFormatter.format(zoned.toLocalTime())) {
            // The final true asks for a 24-hour dial, although the pill text is 12-hour. The
            // listener is given the shown year, zero-based month, day and zone alongside onChange.
            TimePickerDialog(context, IngestionFormTimeSetListener(onChange, zoned.year, zoned.monthValue - 1, zoned.dayOfMonth, zoned.zone), zoned.hour, zoned.minute, true).show()
        }
    }
}
