/*
 * Turns a picked time, together with a date and zone fixed at construction, into an Instant and
 * passes it to the callback.
 */
package com.cybenex.kjournal.ui.addingestion

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class IngestionFormTimeSetListener(val callback: (Instant) -> Unit, val year: Int, val month: Int, val day: Int, val zone: ZoneId): TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int,
    ) {
        // The stored month is zero-based. For example, month 0 becomes January (1). A month
        // outside 0 to 11 makes LocalDateTime.of throw. A local time that falls in a
        // daylight-saving gap is moved forward by atZone.
        callback(
            LocalDateTime.of(
                year,
                month + 1,
                day,
                hourOfDay,
                minute,
            ).atZone(zone).toInstant()
        )
    }
}
