/*
 * Draws the journal tab, which shows the user's experiences either as a list or as a calendar,
 * with a top-bar toggle between the two. JournalTabScreen gets the app container, builds its view
 * model through a factory, and collects three streams as lifecycle-aware state: the experience
 * rows, the companions and the calendar flag. That flag picks the top-bar icon, decides whether
 * the Today button appears, and chooses between a LazyColumn and JournalCalendar inside
 * AnimatedContent. ExperienceListRow draws one experience with a colour stripe, title, substances,
 * date and an optional IngestionCountBadge. All navigation leaves through the onClick callback as
 * route strings, and the two Korean-locale formatters at the end supply the dates.
 */
package com.cybenex.kjournal.ui.journal

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.isSystemInDarkTheme
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.R
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import com.cybenex.kjournal.ui.theme.DefaultSubstanceColor
import com.cybenex.kjournal.ui.theme.kjournalDividerColor
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Builds one experience row: a gradient stripe on the left, then a column with the title, the
 * substance list and the date, followed by a divider under the whole row.
 */
@Composable
fun ExperienceListRow(
    row: JournalExperienceRow,
    substanceColors: Map<String, AdaptiveColor>,
    darkTheme: Boolean,
    onClick: () -> Unit
) {
    val experience = row.experience
    
    // Setting the height to IntrinsicSize.Min bounds the row to its tallest child, so the stripe's
    // fillMaxHeight stretches to match the text column instead of having no height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colours follow the order of substanceNames, so the stripe's top-to-bottom gradient uses
        // that same order. A stored colour wins, and otherwise one is derived from the name.
        // composeColor then picks the shade for the current theme.
        val colors = row.substanceNames.map { substance ->
            val color = substanceColors[substance] ?: defaultSubstanceColor(substance)
            color.composeColor(darkTheme)
        }
        // Compose's verticalGradient needs at least two colours. For zero substances the default
        // colour is doubled, and for one substance its colour is doubled, which gives a solid
        // stripe. For example, three substances produce a three-stop gradient.
        val gradientColors =
            when (colors.size) {
                0 -> listOf(DefaultSubstanceColor, DefaultSubstanceColor)
                1 -> listOf(colors[0], colors[0])
                else -> colors
            }
        Box(
            Modifier
                .width(11.dp)
                .fillMaxHeight()
                .background(
                    brush = Brush.verticalGradient(gradientColors)
                )
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {
            // Default label if title blank
            val label = experience.title.ifBlank {
                // A title that is empty or only whitespace is replaced by sortDate, converted in
                // the device's time zone and formatted without a weekday.
                LocalDateTime.ofInstant(experience.sortDate, ZoneId.systemDefault())
                    .format(ExperienceTitleFormat)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With weight(1f, fill = false) the title can shrink and clip at one line so the
                // favourite star stays visible, without pushing the star to the far edge when the
                // title is short.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // The experience screen's edit menu marks favourites.
                if (experience.isFavorite) Icon(Icons.Filled.Star, contentDescription = "즐겨찾기", modifier = Modifier.size(16.dp))
            }
            // Substance names are comma-joined on one line, and any overflow is simply cut off
            // because no overflow mode is set.
            Text(
                text = row.substanceNames.joinToString(", "),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The full date with its weekday takes all the remaining width through weight(1f),
                // which pushes the spacer and badge to the trailing edge.
                Text(
                    text = LocalDateTime.ofInstant(experience.sortDate, ZoneId.systemDefault())
                        .format(ExperienceDateFormat),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.width(8.dp))
                // The badge appears only for two or more ingestions, so a single ingestion shows
                // nothing beyond the spacer.
                if (row.ingestionCount > 1) IngestionCountBadge(row.ingestionCount)
            }
        }
    }
    HorizontalDivider(color = kjournalDividerColor())
}

/**
 * Shows an icon plus the number of ingestions. clearAndSetSemantics replaces the children's
 * semantics with one description that contains the count, and the icon's null description keeps it
 * from being read separately.
 */
@Composable
fun IngestionCountBadge(count: Int) {
    Row(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = "이 경험에 ${count}개의 섭취 기록이 있습니다"
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.List,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = count.toString(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Entry composable for the tab. Its onClick receives a route string, and the caller performs the
 * navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JournalTabScreen(onClick: (String) -> Unit) {
    val context = LocalContext.current
    // Keyed on context, so the container is looked up again only when the context changes. The
    // application object must be a KJournalApplication or the cast throws.
    val container =
        remember(context) { (context.applicationContext as KJournalApplication).container }
    val model: JournalViewModel =
        viewModel(
            factory =
                viewModelFactory {
                    // The factory runs only when no JournalViewModel exists yet for the current
                    // owner. Later recompositions get the existing instance back, and the result
                    // is cast to JournalViewModel.
                    initializer { ViewModelInitializer(container, 0)(this) as JournalViewModel }
                }
        )
    // The State objects are kept whole, not only delegated, because they are handed to the list
    // content builder, which can read their current value itself.
    val experienceRowsState = model.experienceRows.collectAsStateWithLifecycle()
    val experienceRows by experienceRowsState
    val companionsState = model.companions.collectAsStateWithLifecycle()
    val companions by companionsState
    // One flag drives three things: the navigation icon, whether the Today action exists, and
    // which content branch is shown.
    val isJournalCalendar by model.isJournalCalendar.collectAsStateWithLifecycle()
    // Read during composition, so a system theme change recomposes the screen and recolours the
    // stripes and the calendar.
    val darkTheme = isSystemInDarkTheme()
    // "오늘" bumps the signal and the calendar scrolls to the current month.
    var todayScrollSignal by remember { mutableIntStateOf(0) }

    // contentWindowInsets is zeroed, so the content receives only the padding for the bars and the
    // button, with no extra system-bar insets.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(stringResource(R.string.journal), overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconToggleButton(
                        checked = isJournalCalendar,
                        onCheckedChange = model::setJournalCalendar
                    ) {
                        // The key is the calendar flag, so the icon animates only when the view
                        // changes. The icon shows the view you would switch to.
                        AnimatedContent(
                            isJournalCalendar,
                            label = "경험/달력 보기 변환"
                        ) { isCalendar ->
                            when (isCalendar) {
                                false ->
                                    Icon(
                                        Icons.Filled.DateRange,
                                        contentDescription = stringResource(R.string.toggle_calendar)
                                    )

                                else ->
                                    Icon(
                                        Icons.AutoMirrored.Filled.List,
                                        contentDescription = stringResource(R.string.toggle_list)
                                    )
                            }
                        }
                    }
                },
                actions = {
                    if (isJournalCalendar) TextButton(onClick = { todayScrollSignal++ }, content = todayLabelLambda)
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(20.dp)
                    ),
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { onClick("addIngestion/-1") }) {
                // The add button sends a fixed route string to onClick and does not depend on any
                // selected experience.
                Icon(Icons.Outlined.Add, contentDescription = "경험 추가")
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        AnimatedContent(
            isJournalCalendar,
            label = "경험 보기 변환",
            modifier = Modifier.padding(paddingValues),
        ) { isCalendar ->
            when (isCalendar) {
                // The list branch maps a row click to a route that carries the experience id, and
                // the calendar branch receives a bare id from onDayClick. The calendar also gets
                // the current todayScrollSignal, so each press of Today changes the value it sees.
                false ->
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        content = JournalTabScreenExperiencesLambda(experienceRowsState, darkTheme, { onClick("journal/experience/${it.experience.id}") }, companionsState),
                    )

                else ->
                    JournalCalendar(
                        rows = experienceRows,
                        companions = companions,
                        isDarkTheme = darkTheme,
                        todayScrollSignal = todayScrollSignal,
                        onDayClick = { onClick("journal/experience/$it") },
                    )
            }
        }
    }
}

/**
 * Shared, immutable formatter that writes the year, month and day without leading zeros, followed
 * by the short Korean weekday name in parentheses.
 */
val ExperienceDateFormat: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy년 M월 d일 (E)", Locale.KOREAN)
/**
 * The same pattern without the weekday, used when an experience has a blank title.
 */
val ExperienceTitleFormat: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy년 M월 d일", Locale.KOREAN)
