/*
 * Renders one small composable for an untyped value by casting tab to the type that classId
 * implies, and most cases show a single Text built from it. The caller must pair each classId with
 * a tab of the matching type, because a mismatch throws ClassCastException during composition. Any
 * classId outside 0–13 treats tab as a StatsType.
 */
package com.cybenex.kjournal.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.substances.CategoryDto
import com.cybenex.kjournal.data.substances.CategoryKo
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.ui.addingestion.IngestionDraft
import com.cybenex.kjournal.ui.experience.InteractionExplanation
import com.cybenex.kjournal.ui.navigation.BottomTab
import com.cybenex.kjournal.ui.search.SearchFilter
import com.cybenex.kjournal.ui.stats.PickerTarget
import com.cybenex.kjournal.ui.stats.StatsRangePreset
import com.cybenex.kjournal.ui.stats.label
import com.cybenex.kjournal.wear.WatchVersionInfo

// Shared composable content; classId picks what is shown for the given value.
class BottomTabContent(
  val classId: Int,
  val tab: Any?,
) {
  @Composable
  operator fun invoke() {
    // s is the fallback text used when case 1 gets a null unit or name and when case 10 gets a
    // blank version name.
    val s = ""
    when (classId) {
      // The label comes from the tab's string resource and is drawn 4.7 dp above its laid-out
      // position.
      0 -> {
        Text(
          text = stringResource((tab as BottomTab).labelRes),
          modifier = Modifier.offset(y = (-4.7).dp),
        )
      }
      1 -> {
        // This is the only case that accepts a null tab, because the safe call lets a null
        // CustomUnit fall back to s instead of throwing.
        Text(text = (tab as CustomUnit?)?.name ?: s)
      }
      2 -> {
        // The text colour is picked from the system dark-theme flag rather than from
        // MaterialTheme's colour scheme.
        Text(
          text = (tab as IngestionDraft).units,
          color = if (isSystemInDarkTheme()) Color(0xFFC5C6D0) else Color(0xFF454650),
        )
      }
      3 -> {
        Text(text = (tab as CustomRoaInfo).administrationRoute.name)
      }
      4 -> {
        Text(text = (tab as SavedTimeDisplayOption).label)
      }
      5 -> {
        // Case 5 shows snackbars for the given host state instead of text.
        SnackbarHost(tab as SnackbarHostState)
      }
      6 -> {
        Text(text = (tab as InteractionExplanation).name)
      }
      7 -> {
        Text(text = CategoryKo.label((tab as CategoryDto).name))
      }
      8 -> {
        Text(text = (tab as SearchFilter).label)
      }
      9 -> {
        // Each element is cast to String, so a non-String element throws. An empty list gives an
        // empty Column.
        Column {
          (tab as List<*>).forEach { text ->
            Text(text = text as String, style = MaterialTheme.typography.bodyMedium)
          }
        }
      }
      10 -> {
        // A blank version name becomes null, so the parentheses are left out. For example, "1.2"
        // is shown as "(1.2)", while a blank name shows s.
        val versionName = (tab as WatchVersionInfo).versionName.takeUnless { it.isBlank() }
        Text(
          text = "폰 앱 버전(5 Alpha 1.4)과 워치 앱 버전${versionName?.let { "($it)" } ?: s}이(가) 다릅니다. 워치 앱을 폰과 같은 버전으로 업데이트합니다.",
        )
      }
      11 -> {
        Text(text = (tab as StatsRangePreset).label)
      }
      12 -> {
        // The label is chosen by ordinal, so it depends on the declaration order of
        // StatsBucketSize; ordinal 1 shows "Week". Any ordinal above 3 throws
        // NoWhenBranchMatchedException.
        val label = when ((tab as StatsBucketSize).ordinal) {
          0 -> "Day"
          1 -> "Week"
          2 -> "Month"
          3 -> "Year"
          else -> throw NoWhenBranchMatchedException()
        }
        Text(text = label)
      }
      13 -> {
        // Only START gets the first label; every other PickerTarget gets the second.
        Text(
          text = if (tab as PickerTarget == PickerTarget.START) "시작 날짜" else "종료 날짜",
          modifier = Modifier.padding(start = 24.dp, top = 16.dp),
        )
      }
      else -> {
        // This is the catch-all branch, so any classId not matched above casts tab to StatsType.
        Text(text = (tab as StatsType).label)
      }
    }
  }
}
