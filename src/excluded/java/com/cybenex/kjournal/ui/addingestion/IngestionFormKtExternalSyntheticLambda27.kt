/*
 * Composes either ValuePillRow or QuickLogChip again with the captured label, click callback and
 * flag values. Each constructor fixes classId and the type stored in value, and invoke casts value
 * back to that type. In both branches changed gets bit 0 set and flags is forwarded as given.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

class IngestionFormKtExternalSyntheticLambda27 : (Composer, Int) -> Unit {
  val onClick: () -> Unit

  val label: String

  // A String value (classId 0) or the chip content (classId 1).
  val value: Any

  val changed: Int

  val flags: Int

  val classId: Int

  /**
   * Builds the ValuePillRow case, classId 0, with value holding a String.
   */
  constructor(label: String, value: String, onClick: () -> Unit, changed: Int, flags: Int) {
    classId = 0
    this.label = label
    this.value = value
    this.onClick = onClick
    this.changed = changed
    this.flags = flags
  }

  /**
   * Builds the QuickLogChip case, classId 1, with value holding the ComposableLambda content.
   */
  constructor(onClick: () -> Unit, label: String, content: ComposableLambda, changed: Int, flags: Int) {
    classId = 1
    this.onClick = onClick
    this.label = label
    value = content
    this.changed = changed
    this.flags = flags
  }

  override fun invoke(composer: Composer, ignoredFlags: Int): Unit = when (classId) {
    0 -> run {
      // For example, a changed of 0b0110 reaches updateChangedFlags as 0b0111.
      ValuePillRow(label,value as String,onClick,composer,updateChangedFlags(changed or 1),flags)
    }
    else -> run {
      QuickLogChip(onClick,label,value as ComposableLambda,composer,updateChangedFlags(changed or 1),flags)
    }
  }
}
