/*
 * Renders the preferences screen as a scrolling column: a top app bar followed by three groups of
 * settings rows, each bound to a flow from SettingsRepository. Every row reads its value from a
 * collected flow. A change launches a suspend save in the composition's coroutine scope, and the
 * row reflects it once that flow emits the stored value. Back navigation uses the caller's onBack
 * or falls back to the activity's dispatcher. JournalDateStyleRow shows the two journal date
 * formats as a pair of mutually exclusive radio rows.
 */
package com.cybenex.kjournal.ui.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybenex.kjournal.settings.SettingsRepository

import kotlinx.coroutines.launch

/**
 * A single outline color shared by all three settings groups below.
 */
val PreferencesGroupOutline = Color(0xFF797A83)

/**
 * Explanatory paragraphs, in Korean, on how timelines are drawn: from onset, comeup, peak and
 * offset durations, with dose-weighted interpolation between range ends, dotted lines when only
 * total is known, and convolution for intakes spread over a time range.
 */
val SubstanceHeightsIndependentInfo = listOf(
    "타임라인은 PsychonautWiki에 기재된 onset, comeup, peak 및 offset(때로는 total)을 기반으로 그려집니다.",
    "이상적으로는 네 가지 지속시간(발현(onset), 상승(comeup), 최고(peak), 감소(offset))이 모두 정의되고 전체 타임라인은 averageOnset -> averageComeup -> weightedPeak -> weightedOffset로 그려집니다. 여기서 \"weighted\"는 해당 범위가 복용량에 따라 선형적으로 보간되었음을 의미합니다. 즉 기준 용량(threshold dose)을 복용한 경우 범위의 최소값을 사용하고, 많은 용량을 복용한 경우 최대값을 사용하며, 그 사이의 모든 경우에는 선형적으로 보간됩니다.",
    "동일한 물질 및 투여 경로에서 onset, comeup, peak 및 offset이 정의된 섭취들의 타임라인은 개별 선들을 겹쳐 놓는 방식으로 누적 타임라인으로 합쳐집니다. onset, comeup, peak 또는 offset 중 하나라도 누락된 섭취에 대해서는 이 작업을 수행하지 않습니다.",
    "투여 경로가 다르면 동일한 물질이라도 항상 별도의 타임라인으로 그려집니다. 또한 이들은 용량이나 효과에 비례한 높이가 아니라 캔버스의 전체 높이를 차지합니다.",
    "만약 네 가지 지속시간 중 일부가 누락되었지만 total이 주어진다면, 먼저 정의된 지속시간까지는 그려지고 누락된 지속시간이 처음 나타나는 지점에서는 total을 사용해 타임라인의 끝을 유추하여 끝까지 점선을 그립니다. total도 주어지지 않으면 선 그리기를 중단합니다. 따라서 타임라인이 없거나 일부가 비어있다면 그것은 PsychonautWiki에 해당 지속시간이 정의되어 있지 않다는 뜻입니다. PsychonautWiki에 누락된 지속시간을 추가하면 다음 업데이트에서 전체 타임라인이 표시됩니다.",
    "점선의 수직 궤적은 알려져 있지 않습니다. 따라서 점선을 보면 해당 기간 동안 효과가 어떻게 전개되는지는 알 수 없다는 뜻입니다. 알려진 것은 선이 어디에서 끝나는지뿐입니다.",
    "섭취에 시간 범위가 주어지고 모든 지속시간이 투여 경로에 대해 정의되어 있으면, 앱은 해당 시간 동안 용량이 균등하게 소비된 것으로 가정하고 미소 섭취들의 곡선을 컨볼루션을 사용해 누적합니다.",
)

/**
 * The opt-in is required because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferencesScreen(
    settingsRepository: SettingsRepository,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // This scope is tied to the composition, so a save still running is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // This is null when no OnBackPressedDispatcherOwner is provided, and the fallback lambda then
    // does nothing. Keying remember on it rebuilds the lambda if the dispatcher changes.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Without a callback, back navigation goes through the activity's dispatcher
    val backHandler = onBack ?: remember<() -> Unit>(backDispatcher) {
        { backDispatcher?.onBackPressed() }
    }

    // Each initial value shows until the flow first emits, so the screen can briefly show
    // defaults: sub-components on, everything else off. Collection pauses while the lifecycle is
    // below STARTED.
    val calendarPref by settingsRepository.isJournalCalendar.collectAsStateWithLifecycle(initialValue = false)
    val relativePref by settingsRepository.areJournalDatesRelative.collectAsStateWithLifecycle(initialValue = false)
    val subComponentsPref by settingsRepository.areSubComponentsShown.collectAsStateWithLifecycle(initialValue = true)
    val dotsPref by settingsRepository.hideDosageDots.collectAsStateWithLifecycle(initialValue = false)
    val timelineHiddenPref by settingsRepository.isTimelineHidden.collectAsStateWithLifecycle(initialValue = false)
    val hideQuantityInfoPref by settingsRepository.hideTimelineQuantityInfo.collectAsStateWithLifecycle(initialValue = false)
    val hideToleranceChartsPref by settingsRepository.isExperienceToleranceChartHidden.collectAsStateWithLifecycle(initialValue = false)
    val substanceHeightsIndependentPref by settingsRepository.areSubstanceHeightsIndependent.collectAsStateWithLifecycle(initialValue = false)

    // The top app bar sits inside the scrolling column, so it scrolls away with the groups instead
    // of staying pinned.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = { Text("환경설정") },
            navigationIcon = {
                IconButton(onClick = backHandler) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowLeft,
                        contentDescription = "뒤로"
                    )
                }
            }
        )

        // Journal settings group
        SettingsGroup(
            title = "저널 항목",
            outlineColor = PreferencesGroupOutline,
        ) {
            // The radio choice comes from the relative flag alone: relativePref false marks
            // calendar dates as selected.
            JournalDateStyleRow(
                isCalendar = !relativePref,
                onCalendarSelected = {
                    scope.launch {
                        // Both flags are written in one coroutine, calendar first. The radio flips
                        // once the second save makes relativePref emit false.
                        settingsRepository.saveIsJournalCalendar(true)
                        settingsRepository.saveAreJournalDatesRelative(false)
                    }
                },
                onRelativeSelected = {
                    scope.launch {
                        // This mirrors the calendar case: relativePref becomes true, so isCalendar
                        // turns false.
                        settingsRepository.saveIsJournalCalendar(false)
                        settingsRepository.saveAreJournalDatesRelative(true)
                    }
                },
            )
            // As with every switch here, checked comes from the collected flow and the callback
            // only saves. The switch moves once the flow emits the saved value.
            SettingsSwitchRow(
                title = "부속성분 항목 표시",
                checked = subComponentsPref,
                onCheckedChange = { checked ->
                    scope.launch { settingsRepository.saveAreSubComponentsShown(checked) }
                },
            )
        }

        SettingsGroup(
            title = "타임라인과 차트",
            outlineColor = PreferencesGroupOutline,
        ) {
            // The information text tells the user that the app must be restarted for this change
            // to take effect.
            SettingsSwitchRow(
                title = "타임라인 숨기기",
                checked = timelineHiddenPref,
                onCheckedChange = { checked ->
                    scope.launch { settingsRepository.saveIsTimelineHidden(checked) }
                },
                informationText = "변경할 시 앱을 다시 시작해야 합니다",
            )
            SettingsSwitchRow(
                title = "선 안쪽 그림자 숨기기",
                checked = hideQuantityInfoPref,
                onCheckedChange = { checked ->
                    scope.launch { settingsRepository.saveHideTimelineQuantityInfo(checked) }
                },
            )
            SettingsSwitchRow(
                title = "물질별 높이 차등",
                checked = substanceHeightsIndependentPref,
                onCheckedChange = { checked ->
                    scope.launch { settingsRepository.saveAreSubstanceHeightsIndependent(checked) }
                },
            )
            SettingsSwitchRow(
                title = "내성 차트 숨기기",
                checked = hideToleranceChartsPref,
                onCheckedChange = { checked ->
                    scope.launch { settingsRepository.saveIsExperienceToleranceChartHidden(checked) }
                },
            )
        }

        // Substance Presentation Settings group
        SettingsGroup(
            title = "물질 표시",
            outlineColor = PreferencesGroupOutline,
        ) {
            SettingsSwitchRow(
                title = "복용량 점 숨기기",
                checked = dotsPref,
                onCheckedChange = { checked ->
                    scope.launch { settingsRepository.saveHideDosageDots(checked) }
                }
            )
        }
    }
}

/**
 * Lays out a fixed-width label beside two radio options. One option's selected is isCalendar and
 * the other's is its negation, so exactly one is marked at any time. The descriptions are sample
 * renderings of each date format.
 */
@Composable
fun JournalDateStyleRow(
    isCalendar: Boolean,
    onCalendarSelected: () -> Unit,
    onRelativeSelected: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "경험 날짜",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(start = 10.dp).width(75.dp)
        )
        // weight(1f) gives the options all the width left after the label's 10dp start padding and
        // 75dp width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            SettingsRadioRow(
                title = "달력 날짜",
                description = "9월 14일 (월)",
                selected = isCalendar,
                onSelect = onCalendarSelected
            )
            SettingsRadioRow(
                title = "현재 기준",
                description = "3일 전",
                selected = !isCalendar,
                onSelect = onRelativeSelected
            )
        }
    }
}
