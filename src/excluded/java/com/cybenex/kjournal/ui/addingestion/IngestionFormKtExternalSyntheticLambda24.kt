/*
 * Calls one of three composables with the captured callback that takes Any?, chosen by classId: 0
 * selects TimeQuickChips, 1 selects WearInstallGroup, and any other value selects
 * WearSyncSettingsGroup. Each case passes the fixed mask 0b0001 and ignores the composer's Int.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.ui.settings.WearInstallGroup

// classId selects which composable is restarted with the captured callback.
class IngestionFormKtExternalSyntheticLambda24(
    unusedFlag: Int,
    val classId: Int,
    val callback: (Any?) -> Unit,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, ignoredFlags: Int): Unit = when (classId) {
    0 -> run {
      TimeQuickChips(callback,composer,updateChangedFlags(0b0001))
    }
    1 -> run {
      WearInstallGroup(callback,composer,updateChangedFlags(0b0001))
    }
    else -> run {
      WearSyncSettingsGroup(callback,composer,updateChangedFlags(0b0001))
    }
  }
}
