/*
 * For classId 0, opens a date picker preset to today in the system time zone and hands the picked
 * date to IngestionDatePickerListener. For any other classId, it requests a watch sync through
 * WearBridge and then reports a fixed message through callback.
 */
package com.cybenex.kjournal.ui.addingestion

import android.app.DatePickerDialog
import android.content.Context
import com.cybenex.kjournal.wear.WearBridge
import java.time.LocalDateTime
import java.time.ZoneId

class IngestionFormKtExternalSyntheticLambda29(
    val context: Context,
    val callback: (Any?) -> Unit,
    val classId: Int,
) : () -> Unit {
  override fun invoke(): Unit = when (classId) {
    0 -> run {
      val id = ZoneId.systemDefault()
      val time = LocalDateTime.now(id)
      // monthValue runs from 1 to 12 while DatePickerDialog expects 0 to 11, so month 3 is passed
      // as 2.
      DatePickerDialog(context,IngestionDatePickerListener(context,time,callback,id),time.year,time.monthValue - 1,time.dayOfMonth).show()
    }
    else -> run {
      WearBridge.requestSync(context, "manual", true)
      callback("워치로 동기화를 요청했습니다.")
    }
  }
}
