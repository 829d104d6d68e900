/*
 * Turns the hour and minute chosen in a TimePickerDialog into an Instant that keeps the calendar
 * date of time, then passes it to lambda.
 */
package com.cybenex.kjournal.ui.addingestion

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

class IngestionTimeSetListener(
    val lambda: (Instant) -> Unit,
    val time: ZonedDateTime,
    val zone: ZoneId,
) : TimePickerDialog.OnTimeSetListener {
  override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
    // Seconds and nanoseconds become zero, and the offset comes from zone, not from time's own
    // zone. Picking 14:05 yields that date at 14:05:00 in zone.
    lambda(LocalDateTime.of(time.year, time.monthValue, time.dayOfMonth, hourOfDay, minute).atZone(zone).toInstant())
  }
}
