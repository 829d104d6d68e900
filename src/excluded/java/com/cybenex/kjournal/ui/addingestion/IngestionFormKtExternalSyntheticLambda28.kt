/*
 * Composes SwitchRow, InteractionSubstanceRow or ConditionRow again with the captured label,
 * checked state and Boolean callback. Each of these takes the flag mask first and the composer
 * second. The first constructor lets the caller choose classId, and the second always selects
 * ConditionRow.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.ui.interactions.InteractionSubstanceRow

class IngestionFormKtExternalSyntheticLambda28 : (Composer, Int) -> Unit {
  val onChange: (Boolean) -> Unit

  val label: String

  val checked: Boolean

  val classId: Int

  /**
   * classId 0 selects SwitchRow and 1 selects InteractionSubstanceRow, while any other value falls
   * through to ConditionRow.
   */
  constructor(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, changed: Int, classId: Int) {
    this.classId = classId
    this.label = label
    this.checked = checked
    this.onChange = onCheckedChange
  }

  constructor(checked: Boolean, onCheckedChange: (Boolean) -> Unit, label: String, unused: Int) {
    classId = 2
    this.checked = checked
    onChange = onCheckedChange
    this.label = label
  }

  override fun invoke(composer: Composer, ignoredFlags: Int): Unit = when (classId) {
    0 -> run {
      SwitchRow(updateChangedFlags(0b0111),composer,label,onChange,checked)
    }
    1 -> run {
      InteractionSubstanceRow(updateChangedFlags(0b0001),composer,label,onChange,checked)
    }
    else -> run {
      // The combined mask is 1 + 48 + 384 = 433, or 0b110110001.
      ConditionRow(updateChangedFlags(0b0001 or 0b00110000 or 0b00110000000),composer,label,onChange,checked)
    }
  }
}
