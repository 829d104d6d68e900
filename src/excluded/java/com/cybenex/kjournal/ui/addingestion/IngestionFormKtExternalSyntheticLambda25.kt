/*
 * Calls TimeModeSelector, CheckRow or CumulativeDoseRowView, chosen by classId, with the captured
 * flag and value. Each constructor fixes what value holds, and invoke casts value back to that
 * type. The row constructor always sets classId 2, while the callback constructor takes classId
 * from its caller.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.ui.experience.CumulativeDoseRow
import com.cybenex.kjournal.ui.experience.CumulativeDoseRowView

class IngestionFormKtExternalSyntheticLambda25 : (Composer, Int) -> Unit {
  val flag: Boolean

  // Either a CumulativeDoseRow (classId 2) or a change callback.
  val value: Any

  val classId: Int

  constructor(row: CumulativeDoseRow, flag: Boolean, changed: Int) {
    classId = 2
    value = row
    this.flag = flag
  }

  /**
   * classId should be 0 or 1 here, because any other value reaches the else branch, where casting
   * a callback to CumulativeDoseRow throws.
   */
  constructor(flag: Boolean, onChange: (Any?) -> Unit, changed: Int, classId: Int) {
    this.classId = classId
    this.flag = flag
    this.value = onChange
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, ignoredFlags: Int): Unit = when (classId) {
    0 -> run {
      TimeModeSelector(flag,value as (Any?) -> Unit,composer,updateChangedFlags(0b0001))
    }
    1 -> run {
      // CheckRow gets 0b0111, while the other two cases get 0b0001.
      CheckRow(flag,value as (Any?) -> Unit,composer,updateChangedFlags(0b0111))
    }
    else -> run {
      CumulativeDoseRowView(value as CumulativeDoseRow,flag,composer,updateChangedFlags(0b0001))
    }
  }
}
