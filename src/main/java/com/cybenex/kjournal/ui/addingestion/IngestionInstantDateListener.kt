/*
 * Builds an Instant from a picked date plus the hour and minute of an existing time, then passes
 * it to the callback.
 */
package com.cybenex.kjournal.ui.addingestion

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

class IngestionInstantDateListener(
    private val function: (Instant) -> Unit,
    private val time: ZonedDateTime,
    private val zone: ZoneId,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(widget: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0, so month 2 becomes March. Seconds are dropped, and the
        // result is placed in zone, not in the zone of time.
        function(
            LocalDateTime.of(year, month + 1, day, time.hour, time.minute)
                .atZone(zone)
                .toInstant()
        )
    }
}
