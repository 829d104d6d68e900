/*
 * Composes PickerRow again with the captured label, flag and click callback, setting bit 0 of the
 * captured changed mask and ignoring the composer's Int.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class IngestionFormKtExternalSyntheticLambda23(
    val label: String,
    val flag: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, ignoredFlags: Int) {
    PickerRow(label, flag, onClick, composer, updateChangedFlags(changed or 1))
  }
}
