/*
 * When a date is picked, a 24-hour time picker opens, preset to the hour and minute of the given
 * time; the date and the callback are handed to IngestionFormTimeSetListener.
 */
package com.cybenex.kjournal.ui.addingestion

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class IngestionDatePickerListener(
    private val context: Context,
    private val time: LocalDateTime,
    private val function: (Instant) -> Unit,
    private val zone: ZoneId,
) : DatePickerDialog.OnDateSetListener {

    /**
     * The month from DatePicker is zero-based and is passed on as is, with no +1.
     */
    override fun onDateSet(widget: DatePicker, year: Int, month: Int, day: Int) {
        TimePickerDialog(
            context,
            IngestionFormTimeSetListener(function, year, month, day, zone),
            time.hour, time.minute,
            true
        ).show()
    }
}
