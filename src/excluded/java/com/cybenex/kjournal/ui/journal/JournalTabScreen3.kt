/*
 * Renders a journal tab and two editing forms as stateless composables, each driven by state
 * holders or callbacks that its caller owns. JournalTabContent reads isCalendar to choose between
 * a calendar view and a list with one header per date. IngestionSection never changes its
 * IngestionDraft in place: each edit builds a copy and passes it to onDraftChange, so the caller
 * must pass the new draft back in before the change shows. JournalSettingsCards writes every
 * switch, button, text field and rating straight into its MutableState parameters, and those
 * writes trigger recomposition.
 */
package com.cybenex.kjournal.ui.journal

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.ui.addingestion.IngestionDraft
import com.cybenex.kjournal.ui.addingestion.RangeTimeRow
import com.cybenex.kjournal.ui.addingestion.TimeModeSelector
import com.cybenex.kjournal.ui.addingestion.TimePill
import com.cybenex.kjournal.ui.addingestion.TimeQuickChips
import com.cybenex.kjournal.ui.addingestion.dateFormatter
import com.cybenex.kjournal.ui.addingestion.timePillText
import com.cybenex.kjournal.ui.experience.RatingCardWithTitle
import com.cybenex.kjournal.ui.experience.RatingControl

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@Composable
private fun JournalTabContent(
    padding: PaddingValues,
    isDarkTheme: Boolean,
    onNavigate: (Boolean) -> Unit,
    rows: MutableState<List<TimedNoteRow>>,
    companions: MutableState<Map<String, List<Companion>>>,
    isCalendar: MutableState<Boolean>,
    todayScrollSignal: IntState

) {

    if (isCalendar.value) {
        // The lambda is remembered with onNavigate as its key, so the calendar gets the same
        // instance on each recomposition until onNavigate changes. The lambda ignores its argument
        // and always calls onNavigate(true).
        JournalCalendar(
            rows.value,
            companions.value,
            isDarkTheme,
            todayScrollSignal.intValue,
            remember(onNavigate) { { _ -> onNavigate(true) } },
            Modifier.padding(padding))
    } else {
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Each instant becomes a LocalDate in the device's default zone, so an instant near
            // midnight can fall on different dates in different zones. Rows with a null instant
            // all fall under the null key.
            val grouped: Map<LocalDate?, List<TimedNoteRow>> = rows.value.groupBy { r -> r.instant?.let { LocalDate.ofInstant(it, ZoneId.systemDefault()) } }
            // Dropping the null key leaves only real dates, and sorting them in descending order
            // puts the newest date header first.
            val keys = grouped.keys.filterNotNull().sortedDescending()
            val noTime = rows.value.filter { it.instant == null }
            keys.forEach { date ->
                item(key = "h-$date") {
                    Text(
                        text = date.toString(), style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
            if (noTime.isNotEmpty()) {
                // This header is added only when at least one row has no instant. Its key cannot
                // match a date key, because date keys hold only digits and dashes after "h-".
                item(key = "h-none") {
                    Text(
                        text = "Unscheduled/No time",style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
        }

    }
}

@Composable
private fun IngestionSection(draft: IngestionDraft, onDraftChange: (IngestionDraft) -> Unit, showEnd: MutableState<Boolean>, context: Context, expanded: MutableState<Boolean>,isAllDay: Boolean) {
    val zone = ZoneId.systemDefault()
    // Switches between a single time and a start/end range
    TimeModeSelector(expanded.value) { isRange ->
        expanded.value = isRange
        // Turning range mode on keeps the existing end or seeds it with the start time, so the
        // duration starts at 0 minutes. Turning it off clears endTime, so single mode never keeps
        // a stale end.
        onDraftChange(if (isRange) draft.copy(endTime = draft.endTime ?: draft.time) else draft.copy(endTime = null))
    }
    if (expanded.value) {
        RangeTimeRow(
            "시작", timePillText(draft.time, showEnd.value),
            { picked: Instant -> onDraftChange(draft.copy(time = picked)) },
            { onDraftChange(draft.copy(time = Instant.now())) })
        Spacer(Modifier.height(12.dp))
        // The duration is null when there is no end. toMinutes truncates, so 90 seconds counts as
        // 1 minute.
        val dur = draft.endTime?.let { Duration.between(draft.time, it).toMinutes() }
        RangeTimeRow(
            "종료", draft.endTime?.let { timePillText(it, showEnd.value) } ?: "",
            { picked: Instant -> onDraftChange(draft.copy(endTime = picked)) },
            { onDraftChange(draft.copy(endTime = null)) })
        if (dur != null) {
            // For example, 135 minutes gives h=2 and m=15, shown as "2h 15m". 45 minutes shows "45
            // min", and 120 minutes shows "2h".
            val h = dur / 60
            val m = dur % 60
            val durText = "${if (h == 0L) "$m min" else if (m == 0L) "${h}h" else "${h}h ${m}m"}"
            // The text colour follows the system dark setting through isSystemInDarkTheme, because
            // this function has no theme parameter.
            Text("지속 시간: $durText", style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 12.dp), color = if (isSystemInDarkTheme()) Color(0xFFC5C6D0) else Color(0xFF454650))
        }
    } else {
        Spacer(Modifier.height(4.dp))
        TimePill({ Icon(Icons.Default.DateRange, contentDescription = null) }, timePillText(draft.time, showEnd.value)) {
            val zdt = draft.time.atZone(ZoneId.systemDefault())
            // The picker opens at the draft's current hour and minute in the default zone, and
            // false sets 12-hour display. The result keeps the date and seconds and replaces only
            // hour and minute.
            TimePickerDialog(context, { _, hour, minute ->
                onDraftChange(draft.copy(time = zdt.withHour(hour).withMinute(minute).toInstant()))
            }, zdt.hour, zdt.minute, false).show()
        }
        // Quick chips appear only for all-day entries while showEnd is off.
        if (isAllDay && !showEnd.value) {
            TimeQuickChips({ chosen: Instant ->
                onDraftChange(draft.copy(time = chosen))
            })
        }
        if (!isAllDay) {
            val dateText = dateFormatter.format(draft.time.atZone(zone))
            TimePill(null, "일부 $dateText") {
                val zdt = draft.time.atZone(ZoneId.systemDefault())
                // DatePickerDialog counts months from 0, hence the -1 going in and the +1 coming
                // back. zdt.with(LocalDate) keeps the time of day and the zone, so only the date
                // changes.
                DatePickerDialog(context, { _, year, month, dayOfMonth ->
                    onDraftChange(draft.copy(time = zdt.with(LocalDate.of(year, month + 1, dayOfMonth)).toInstant()))
                }, zdt.year, zdt.monthValue - 1, zdt.dayOfMonth).show()
            }
        }
    }
}

@Composable
private fun JournalSettingsCards(padding: PaddingValues, isDarkTheme: Boolean, showEnd: MutableState<Boolean>, expanded: MutableState<Boolean>, startText: MutableState<String>, endText: MutableState<String>, rating: MutableState<Int>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 10.dp)
            .padding(bottom = 88.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(3.dp))
        // The "Auto start" card appears only when isDarkTheme is true. Its switch writes into
        // expanded, and turning it on hides the time card below.
        if (isDarkTheme) OutlinedCard(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Auto start", style = MaterialTheme.typography.bodyMedium); Spacer(Modifier.weight(1f))
                Switch(checked = expanded.value, onCheckedChange = { expanded.value = it })
            }
        }
        if (!expanded.value) RatingCardWithTitle("시간", {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("time",style = MaterialTheme.typography.bodyMedium); Spacer(Modifier.weight(1f))
                // Toggling showEnd shows or hides the second text field below.
                TextButton(onClick = { showEnd.value = !showEnd.value }) { Text("end") }
            }
            Spacer(Modifier.height(4.dp))
            // The field stores raw text in startText with no parsing here. The placeholder shows
            // the format expected.
            TextField(value = startText.value, onValueChange = { startText.value = it }, singleLine = true, placeholder = { Text("YYYY-MM-DD HH:mm") }, modifier = Modifier.fillMaxWidth())
            if (showEnd.value) {
                Spacer(Modifier.height(4.dp))
                TextField(value = endText.value, onValueChange = { endText.value = it }, singleLine = true, placeholder = { Text("YYYY-MM-DD HH:mm") }, modifier = Modifier.fillMaxWidth())
                Text("종료 시간은 이전 시간 보다 늦야 합니다",style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
            }
            Spacer(Modifier.height(12.dp)); HorizontalDivider(); Spacer(Modifier.height(8.dp))

        })

        // RatingControl gets the current rating, and every change it reports is written back into
        // rating.
        RatingCardWithTitle("Shulgin 평점", { RatingControl(rating.value, true) { newVal -> rating.value = newVal } })
        RatingCardWithTitle("자세한 설명", {
            // Transparent indicator colours remove the underline. The fixed 120dp height holds up
            // to six lines.
            TextField(value = "", onValueChange = {}, modifier = Modifier.height(120.dp).fillMaxWidth(), textStyle = MaterialTheme.typography.bodyMedium, placeholder = { Text("borderless",style = MaterialTheme.typography.bodySmall) }, singleLine = false, maxLines = 6, colors = TextFieldDefaults.colors(focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent))
        })
    }
}
