/*
 * Calls one of ten composables, chosen by classId, and passes each the same captured () -> Unit
 * action plus the composer and a fixed flag mask. The Int handed to invoke is ignored, so the call
 * depends only on classId and action.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cybenex.kjournal.feature.tool.KJournalToolScreen
import com.cybenex.kjournal.ui.experience.BackButton
import com.cybenex.kjournal.ui.experience.NoticeRow
import com.cybenex.kjournal.ui.substances.DosageExplanationScreen
import com.cybenex.kjournal.ui.substances.ExplainTimelineScreen
import com.cybenex.kjournal.ui.substances.VolumetricDosingScreen

// classId selects which composable is restarted with the captured callback.
class IngestionFormKtExternalSyntheticLambda22(
    unusedFlag: Int,
    val classId: Int,
    val action: () -> Unit,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, ignoredFlags: Int): Unit = when (classId) {
    0 -> run {
      CloneIngestionRow(action,composer,updateChangedFlags(0b0001))
    }
    1 -> run {
      KJournalToolScreen(action,composer,updateChangedFlags(0b0001))
    }
    2 -> run {
      AddCustomSubstanceRow(action,composer,updateChangedFlags(0b0001))
    }
    3 -> run {
      // Case 3 passes 0b0111 instead of 0b0001, so the two bits above bit 0 are set as well.
      AdministrationRouteExplanationScreen(action,composer,updateChangedFlags(0b0111))
    }
    4 -> run {
      CustomSubstancesScreen(action,composer,updateChangedFlags(0b0001))
    }
    5 -> run {
      BackButton(action,composer,updateChangedFlags(0b0001))
    }
    6 -> run {
      // Case 6 passes 0b0110111, decimal 55, the widest mask in this switch.
      NoticeRow(action,composer,updateChangedFlags(0b0110111))
    }
    7 -> run {
      VolumetricDosingScreen(action,composer,updateChangedFlags(0b0001))
    }
    8 -> run {
      ExplainTimelineScreen(action,composer,updateChangedFlags(0b0001))
    }
    else -> run {
      // Any classId outside 0 to 8 lands here, including 9 or a negative value.
      DosageExplanationScreen(action,composer,updateChangedFlags(0b0001))
    }
  }
}
