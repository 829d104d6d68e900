/*
 * Draws a vertically scrolling, month-by-month calendar of journal experiences. JournalCalendar
 * groups the rows by local date in the system zone and works out the span of months to show. It
 * emits one MonthBlock per month in a LazyColumn. MonthBlock lays out a Sunday-first seven-column
 * grid and places a DayCell on each real date. DayCell shows the day number and highlights today.
 * On days with entries it draws a gradient bar from the substance colors and becomes clickable.
 * The byDay map and the color map pass down unchanged from the top.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * Day-number color for days without entries; also the fallback bar color when a day's rows list no
 * substance names.
 */
private val InactiveDayText = Color.LightGray

private val TodayBackground = Color(0xFFA9ABB8)

/**
 * Gap used both between cells in a week row and between week rows.
 */
private val CellSpacing = 8.dp

/** 그리드 좌우 여백 */
private val GridHorizontalPadding = 14.dp

/** 월 타이틀 시작 패딩 */
private val MonthHeaderStartPadding = 10.dp

private val DayNumberTopPadding = 8.dp

private val BarWidth = 32.dp

/**
 * With the 50 percent corner shape below, this height gives the bar fully rounded ends.
 */
private val BarHeight = 7.dp

private val TodayCornerRadius = 9.dp

@Composable
private fun DayCell(
    date: LocalDate,
    dayOfMonth: Int,
    monthName: String,
    experiences: List<JournalExperienceRow>,
    colorsByName: Map<String, AdaptiveColor>,
    isDarkTheme: Boolean,
    isToday: Boolean,
    onDayClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A day counts as active only when it has at least one experience; this one flag controls text
    // color, clickability and the bar.
    val hasDay = experiences.isNotEmpty()
    val monoText = if (hasDay) {
        MaterialTheme.colorScheme.onSurface
    } else {
        InactiveDayText
    }

    // Today always uses onSurface, even without entries, so the number stays readable on
    // TodayBackground.
    val dayTextColor = if (isToday) {
        MaterialTheme.colorScheme.onSurface
    } else {
        monoText
    }

    Box(
        modifier = modifier
            .aspectRatio(1f)
            .then(
                if (isToday) {
                    Modifier.background(
                        TodayBackground,
                        shape = RoundedCornerShape(TodayCornerRadius),
                    )
                } else {
                    Modifier
                },
            )
            .then(
                if (hasDay) {
                    Modifier.clickable {
                        // JournalCalendar sorts each day's rows by sortDate, so this reports the
                        // earliest experience of the day; first() cannot throw because the click
                        // exists only when hasDay is true.
                        onDayClick(experiences.first().experience.id.toLong())
                    }
                } else {
                    Modifier
                },
            )
            .semantics {
                // Reads as the month display name, then the day number with the 일 suffix.
                contentDescription = "$monthName ${dayOfMonth}일"
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier.padding(top = DayNumberTopPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = dayOfMonth.toString(),
                color = dayTextColor,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            if (hasDay) {
                // Collects one color per substance name across all of the day's experiences, in
                // order and with duplicates kept; names missing from colorsByName fall back to
                // defaultSubstanceColor.
                val barColors = experiences.flatMap { it.substanceNames }.map { name ->
                    colorsByName[name]?.composeColor(isDarkTheme)
                        ?: defaultSubstanceColor(name).composeColor(isDarkTheme)
                }
                // Pads the list to at least two stops so the gradient is well formed; the 0 case
                // happens when a day has experiences but none lists a substance, which gives a
                // gray bar.
                val gradientColors = when (barColors.size) {
                    0 -> listOf(InactiveDayText, InactiveDayText)
                    1 -> listOf(barColors[0], barColors[0])
                    else -> barColors
                }
                Box(
                    modifier = Modifier
                        .width(BarWidth)
                        .height(BarHeight)
                        .background(
                            brush = Brush.horizontalGradient(gradientColors),
                            shape = RoundedCornerShape(percent = 50),
                        ),
                )
            }
        }
    }
}

@Composable
fun JournalCalendar(
    rows: List<JournalExperienceRow>,
    companions: Map<String, AdaptiveColor>,
    isDarkTheme: Boolean,
    todayScrollSignal: Int,
    onDayClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both values are remembered once, so they stay fixed while the calendar remains composed,
    // even if the clock passes midnight.
    val zone = remember { ZoneId.systemDefault() }
    val today = remember { LocalDate.now() }
    // The key is the local date of sortDate in the system zone; for example, an entry at 23:30 UTC
    // falls on the next day in a UTC+9 zone.
    val byDay = remember(rows, zone) {
        rows
            .groupBy { row -> row.experience.sortDate.atZone(zone).toLocalDate() }
            .mapValues { (_, dayRows) -> dayRows.sortedBy { it.experience.sortDate } }
    }

    // The span runs from the earlier of the first entry's month and last month, to the later of
    // the last entry's month and this month; with no rows it is exactly last month and this month.
    val months = remember(byDay, today) {
        val currentMonth = YearMonth.from(today)
        val rangeStart = byDay.keys.minOrNull()?.let { YearMonth.from(it) } ?: currentMonth
        val minMonth = minOf(rangeStart, currentMonth.minusMonths(1))
        val rangeEnd = byDay.keys.maxOrNull()?.let { YearMonth.from(it) } ?: currentMonth
        val maxMonth = maxOf(rangeEnd, currentMonth)
        // The sequence ends at the first month after maxMonth; since minMonth is before this month
        // and maxMonth is at least this month, the list always holds two or more months.
        generateSequence(minMonth) { month ->
            month.plusMonths(1).takeIf { it <= maxMonth }
        }.toList()
    }

    val currentMonthIndex = remember(months, today) {
        // The span always includes this month, so indexOf finds it; the fallback of 0 only guards
        // the lookup.
        months.indexOf(YearMonth.from(today)).takeIf { it >= 0 } ?: 0
    }
    // Starts with the previous month at the top, so the current month appears just below it; this
    // index applies only when the state is first created.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = (currentMonthIndex - 1).coerceAtLeast(0),
    )

    // The effect restarts only when the signal value changes, and 0 is skipped, so the first
    // composition doesn't animate; a caller must send a new positive value each time to scroll to
    // this month again.
    LaunchedEffect(todayScrollSignal) {
        if (todayScrollSignal > 0 && months.isNotEmpty()) {
            listState.animateScrollToItem(currentMonthIndex)
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 11.dp),
    ) {
        // The YearMonth keys are unique because the months are consecutive, which keeps item
        // identity stable when the span grows at the top.
        items(
            count = months.size,
            key = { index -> months[index] },
        ) { index ->
            MonthBlock(
                month = months[index],
                byDay = byDay,
                colorsByName = companions,
                isDarkTheme = isDarkTheme,
                today = today,
                onDayClick = onDayClick,
            )
        }
    }
}

@Composable
private fun MonthBlock(
    month: YearMonth,
    byDay: Map<LocalDate, List<JournalExperienceRow>>,
    colorsByName: Map<String, AdaptiveColor>,
    isDarkTheme: Boolean,
    today: LocalDate,
    onDayClick: (Long) -> Unit,
) {
    // Computed once per month in the Korean standalone form.
    val monthName = remember(month) {
        month.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.KOREAN)
    }
    // 요일 열 0=일 … 6=토, DayOfWeek.value 일=7 → `% 7`
    val firstDayOfWeekIndex = month.atDay(1).dayOfWeek.getValue() % 7
    val daysInMonth = month.lengthOfMonth()
    // Ceiling of (offset plus days) over 7; for example, a 31-day month starting on Saturday gives
    // (6 + 31 + 6) / 7 = 6 rows, and a 28-day month starting on Sunday gives 4.
    val weeks = (firstDayOfWeekIndex + daysInMonth + 6) / 7

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header shows the year and month number with the 년 and 월 suffixes.
        Text(
            text = "${month.year}년 ${month.monthValue}월",
            modifier = Modifier.padding(start = MonthHeaderStartPadding),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(4.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(CellSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            repeat(weeks) { weekRow ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = GridHorizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(CellSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    // For each cell, the date is the grid position minus the first-day offset;
                    // with an offset of 3, row 0, column 3 gives 0 + 3 - 3 + 1 = 1, and columns 0
                    // to 2 fall below 1.
                    repeat(7) { column ->
                        val dayOfMonth = weekRow * 7 + column - firstDayOfWeekIndex + 1
                        if (dayOfMonth in 1..daysInMonth) {
                            val date = month.atDay(dayOfMonth)
                            // weight(1f) gives all seven cells equal width, and DayCell's
                            // aspectRatio makes them square.
                            DayCell(
                                date = date,
                                dayOfMonth = dayOfMonth,
                                monthName = monthName,
                                experiences = byDay[date].orEmpty(),
                                colorsByName = colorsByName,
                                isDarkTheme = isDarkTheme,
                                isToday = date == today,
                                onDayClick = onDayClick,
                                modifier = Modifier.weight(1f),
                            )
                        } else {
                            // Blank cells use the same weight and aspect ratio as day cells, so
                            // columns and row heights line up in partial weeks.
                            Spacer(
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(1f),
                            )
                        }
                    }
                }
            }
        }
    }
}
