/*
 * Builds a search screen with a query field, a category dropdown, filter chips, removable category
 * chips and one lazy list. The catalog, custom substances, custom units, companion colors and
 * used-substance names each load once through produceState, while journal experience rows are
 * collected from a repository flow. Two remembered derivations run in order: substanceItems
 * narrows the catalog by filter, selected categories and query, and listEntries wraps those items
 * as SearchListEntry values, adding custom-unit and experience sections for free-text searches
 * under ALL. SearchEntryRow sends each entry to its row composable, and every click goes back to
 * the caller through one of the four callbacks.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.repository.JournalExperienceRow
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.data.substances.SubstanceSearch
import com.cybenex.kjournal.feature.menhera.MenheraSource
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substancecolors.defaultSubstanceColor
import com.cybenex.kjournal.ui.substances.loadSubstanceCatalog
import com.cybenex.kjournal.ui.theme.DefaultSubstanceColor
import com.cybenex.kjournal.ui.theme.kjournalDividerColor
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A display-ready substance row. Built from the catalog, toItems puts the same value into name and
 * substanceName, and commonNames never repeats name.
 */
internal data class SearchListItem(
    val name: String,
    val commonNames: List<String>,
    val categories: List<String>,
    val substanceName: String,
)

/**
 * Formats an experience's date with Korean wording and the short weekday name in parentheses. Its
 * only use is in ExperienceSearchRow, after the instant is turned into a local date-time in the
 * device zone.
 */
private val SearchExperienceDateFormat = DateTimeFormatter.ofPattern("yyyy년 M월 d일 (E)", Locale.KOREAN)

/**
 * Lets headers, substances, custom units and experiences share one flat list, so a single
 * LazyColumn can show all of them and SearchEntryRow can pick a layout with an exhaustive when.
 */
private sealed interface SearchListEntry {
    @Immutable data class Header(val text: String) : SearchListEntry
    @Immutable data class Substance(val item: SearchListItem) : SearchListEntry
    @Immutable data class CustomUnit(val unit: CustomUnitSearchEntry) : SearchListEntry
    @Immutable data class Experience(val row: JournalExperienceRow) : SearchListEntry
}

@Composable
internal fun SubstanceSearchScreen(
    onSubstanceClick: (String) -> Unit,
    onCategoryClick: (String) -> Unit,
    onCustomUnitClick: (CustomUnitSearchEntry) -> Unit,
    onExperienceClick: (JournalExperienceRow) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on the context, so the container is looked up again only if the context changes. The
    // cast needs the application object to be a KJournalApplication; any other application class
    // throws ClassCastException here.
    val container = remember(context) {
        (context.applicationContext as KJournalApplication).container
    }
    var query by remember { mutableStateOf("") }
    // ALL is the default. Tapping a chip that is already selected puts the value back to ALL.
    var filter by remember { mutableStateOf(SearchFilter.ALL) }
    // Kept in the order the categories were picked. The dropdown only adds names that are not
    // already present, so the list has no duplicates.
    var selectedCategories by remember { mutableStateOf(listOf<String>()) }
    var expanded by remember { mutableStateOf(false) }

    // Starts as null, so the screen's first frames have no catalog. Until the loader supplies one,
    // substanceItems is empty and the dropdown has no categories.
    val catalog by produceState<SubstanceCatalog?>(null) {
        loadSubstanceCatalog(container)
    }
    val customSubstanceItems by produceState(emptyList<SearchListItem>()) {
        loadCustomSubstanceItems(container)
    }
    val customUnits by produceState(emptyList<CustomUnitSearchEntry>()) {
        loadCustomUnits(container)
    }
    // Unlike the produceState values, this one follows the repository flow, so experiences that
    // are added or changed show up without leaving the screen. It stays empty until the flow
    // emits.
    val experienceRows by container.journalRepository.experienceRows.collectAsState(initial = emptyList())
    val companionsMap by produceState(emptyMap<String, AdaptiveColor>()) {
        loadCompanionsMap(container)
    }
    val companionNames by produceState(emptyList<String>()) {
        loadCompanionNames(container)
    }

    // Maps each category name to its position in the catalog. For example, categories [A, B, C]
    // give {A=0, B=1, C=2}. toItems uses this map to sort a substance's categories into catalog
    // order.
    val categoryOrder = remember(catalog) {
        catalog?.categories?.mapIndexed { index, category -> category.name to index }?.toMap().orEmpty()
    }

    // Recomputed whenever any listed key changes, including every keystroke in the query. All
    // state the block reads is in the key list, so a cached result never lags behind the inputs.
    val substanceItems = remember(
        catalog,
        customSubstanceItems,
        companionNames,
        categoryOrder,
        query,
        filter,
        selectedCategories,
    ) {
        run loaded@{
            // Returns an empty list while the catalog is null, and that also applies to the CUSTOM
            // filter even though that branch never reads the catalog.
            val loadedCatalog = catalog ?: return@loaded emptyList<SearchListItem>()
            val normalizedQuery = query.trim().lowercase(Locale.ROOT)
            // Keeps a substance if at least one of its categories is selected, which makes
            // selection a union. With nothing selected, every substance passes.
            fun List<SubstanceDto>.byCategory() = if (selectedCategories.isEmpty()) this else this.filter { s -> s.categories.any { it in selectedCategories } }
            // 검색어가 없으면 사용한 적 있는 물질을 앞에 둔다
            fun List<SubstanceDto>.usedFirst() = if (normalizedQuery.isEmpty()) sortedBy { it.name !in companionNames } else this
            when (filter) {
                SearchFilter.ALL -> matching(query, loadedCatalog.substances.byCategory()).usedFirst().toItems(categoryOrder)
                SearchFilter.NON_MENHERA -> matching(query, loadedCatalog.substances.filter { !MenheraSource.isMenhera(it.name) }.byCategory()).usedFirst().toItems(categoryOrder)
                // The MENHERA branch leaves out byCategory, so selected category chips have no
                // effect under this filter.
                SearchFilter.MENHERA -> matching(query, loadedCatalog.substances.filter { MenheraSource.isMenhera(it.name) }).usedFirst().toItems(categoryOrder)
                // Custom substances are matched on their name only. Common names and categories
                // are not checked here.
                SearchFilter.CUSTOM ->
                    if (normalizedQuery.isEmpty()) customSubstanceItems
                    else customSubstanceItems.filter { SubstanceSearch.matchesAnyToken(query, listOf(it.name)) }
            }
        }
    }

    // selectedCategories is not a key, but a change to it changes substanceItems, and
    // substanceItems is a key, so the list still updates.
    val listEntries = remember(catalog, substanceItems, customUnits, experienceRows, query, filter) {
        val normalizedQuery = query.trim().lowercase(Locale.ROOT)
        // Under CUSTOM, custom units come first and custom substances after them, with no section
        // headers. Units match on their own name or any component name.
        if (filter == SearchFilter.CUSTOM) {
            val units = if (normalizedQuery.isEmpty()) customUnits
            else customUnits.filter { SubstanceSearch.matchesAnyToken(query, listOf(it.name) + it.componentNames) }
            buildList<SearchListEntry> {
                units.forEach { add(SearchListEntry.CustomUnit(it)) }
                substanceItems.forEach { add(SearchListEntry.Substance(it)) }
            }
        } else {
            val base = substanceItems.map { SearchListEntry.Substance(it) }
            // Extra sections are added only for a non-blank query under ALL. With an empty query,
            // or under any other filter, the list is just the substance rows.
            if (query.isNotBlank() && filter == SearchFilter.ALL) {
                // Matches against the whole catalog, not the category-filtered list. An experience
                // or unit that names a matching substance is therefore found even if that
                // substance is hidden by the selected categories.
                val matchingNames = SubstanceSearch.filterSubstances(query, catalog?.substances.orEmpty()).map { it.name }.toSet()
                // A name list matches if it contains a catalog substance that the query matched,
                // or if the query tokens match the names directly. This lets names that are not in
                // the catalog match too.
                val matchesSubstance: (List<String>) -> Boolean = { names ->
                    names.any { it in matchingNames } || SubstanceSearch.matchesAnyToken(query, names)
                }
                val matchingUnits = customUnits.filter { entry -> matchesSubstance(listOf(entry.name) + entry.componentNames) }
                val matchingExperiences = experienceRows.filter { row -> matchesSubstance(row.substanceNames) }
                buildList<SearchListEntry> {
                    addAll(base)
                    // Each section header is added only when its section has rows, so an empty
                    // search never shows a header on its own.
                    if (matchingUnits.isNotEmpty()) {
                        add(SearchListEntry.Header("사용자 지정 물질"))
                        matchingUnits.forEach { add(SearchListEntry.CustomUnit(it)) }
                    }
                    if (matchingExperiences.isNotEmpty()) {
                        add(SearchListEntry.Header("경험"))
                        matchingExperiences.forEach { add(SearchListEntry.Experience(it)) }
                    }
                }
            } else base
        }
    }

    Column(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars)) {
        TextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SIDE_PADDING.dp,
                    vertical = 0.dp
                ),
            placeholder = { Text("검색") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The clear button appears only when the field has text. Clearing it resets
                    // only the query; the filter and categories stay as they are.
                    if (query.isNotEmpty()) {
                        IconButton(onClick = { query = "" }) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                    Box {
                        IconButton(onClick = { expanded = true }) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false }
                        ) {
                            // Nothing is listed until the catalog has loaded. Picking a category
                            // that is already selected just closes the menu.
                            catalog?.categories?.forEach { category ->
                                DropdownMenuItem(
                                    text = { Text(category.name) },
                                    onClick = {
                                        if (category.name !in selectedCategories) {
                                            selectedCategories = selectedCategories + category.name
                                        }
                                        expanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(28.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )

        LazyRow(
            contentPadding = PaddingValues(
                horizontal = CHIP_SIDE_PADDING.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip is shown for each SearchFilter value, in declaration order.
            items(SearchFilter.entries) {
                FilterChip(
                    selected = filter == it,
                    // tapping the selected filter clears it
                    onClick = { filter = if (filter == it) SearchFilter.ALL else it },
                    label = { Text(it.label) }
                )
            }
        }

        // The chip row appears only when at least one category is selected. Tapping a chip removes
        // that single category, and the text button clears all of them.
        if (selectedCategories.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(horizontal = CHIP_SIDE_PADDING.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 선택된 카테고리 표시
                selectedCategories.forEach { category ->
                    FilterChip(
                        selected = true,
                        onClick = {
                            // 개별 카테고리 제거
                            selectedCategories = selectedCategories - category
                        },
                        label = { Text(category) }
                    )
                }

                // 전체 해제 버튼
                TextButton(
                    onClick = { selectedCategories = emptyList() },
                ) {
                    Text("전체 해제")
                }
            }
        }
        // Under MENHERA, an empty result shows this message in place of the list. This also
        // happens while the catalog is still loading, because substanceItems is empty then. Other
        // filters just show an empty list.
        if (filter == SearchFilter.MENHERA && substanceItems.isEmpty()) {
                Text(
                    text = "경험이 없습니다",
                    modifier = Modifier.padding(horizontal = SIDE_PADDING.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(1.dp),
            ) {
                items(listEntries) { entry ->
                    SearchEntryRow(
                        entry = entry,
                        map = companionsMap,
                        onSubstanceClick = onSubstanceClick,
                        onCategoryClick = onCategoryClick,
                        onCustomUnitClick = onCustomUnitClick,
                        onExperienceClick = onExperienceClick,
                    )
                }
            }
        }
    }
}

/**
 * Picks the row layout for one entry. Every row type except headers is wrapped by withDivider,
 * which draws a divider line under the content.
 */
@Composable
private fun SearchEntryRow(
    entry: SearchListEntry,
    map: Map<String, AdaptiveColor>,
    onSubstanceClick: (String) -> Unit,
    onCategoryClick: (String) -> Unit,
    onCustomUnitClick: (CustomUnitSearchEntry) -> Unit,
    onExperienceClick: (JournalExperienceRow) -> Unit,
) {
    val divider = kjournalDividerColor()
    // Puts the content and a divider in one Column, so each row and its divider scroll as a single
    // list item.
    val withDivider: @Composable (@Composable () -> Unit) -> Unit = { content ->
        Column { content() ; HorizontalDivider(color = divider) }
    }
    when (entry) {
        is SearchListEntry.Header -> SectionHeader(entry.text)
        is SearchListEntry.Substance -> withDivider {
            SearchRow(
                item = entry.item,
                onClick = { onSubstanceClick(entry.item.name) },
                onCategoryClick = onCategoryClick,
            )
        }
        is SearchListEntry.CustomUnit -> withDivider {
            CustomUnitSearchRow(
                entry = entry.unit,
                onClick = { onCustomUnitClick(entry.unit) },
            )
        }
        is SearchListEntry.Experience -> withDivider {
            ExperienceSearchRow(
                row = entry.row,
                map = map,
                isDark = isSystemInDarkTheme(),
                onClick = { onExperienceClick(entry.row) },
            )
        }
    }
}

/**
 * A fixed-height band in the secondary-container colors that starts a section in the combined
 * search list.
 */
@Composable
private fun SectionHeader(text: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SIDE_PADDING.dp),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

/**
 * Draws one custom unit: a color bar, the unit name, its components and, at the end, the unit
 * label.
 */
@Composable
private fun CustomUnitSearchRow(
    entry: CustomUnitSearchEntry,
    onClick: () -> Unit,
) {
    val isDark = isSystemInDarkTheme()
    // Units without a stored color get a color from defaultSubstanceColor based on their name, so
    // the same name always gets the same fallback.
    val color = entry.color ?: defaultSubstanceColor(entry.name)
    val swatch = color.composeColor(isDark)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = false) {}
            .padding(horizontal = SIDE_PADDING.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .width(11.dp)
                .fillMaxHeight()
                .background(swatch)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {
            Text(
                text = entry.name,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // joinToString on an empty list gives an empty string, so units with no components
            // show just their name.
            val detail = entry.componentNames.joinToString(", ")
            if (detail.isNotBlank()) {
                Text(
                    text = detail,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        Text(
            text = entry.unit,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Draws one experience: a vertical color gradient built from its substances, the title, the
 * substance names, the date and an optional ingestion count.
 */
@Composable
private fun ExperienceSearchRow(
    row: JournalExperienceRow,
    map: Map<String, AdaptiveColor>,
    isDark: Boolean,
    onClick: () -> Unit,
) {
    val swatches = row.substanceNames.map { name ->
        val c = map[name] ?: defaultSubstanceColor(name)
        c.composeColor(isDark)
    }
    // 그라데이션에는 최소 두 색이 필요하다
    val gradientColors = when {
        // Zero substances give a solid bar in the default color. One substance is repeated so the
        // gradient still has two stops and draws a solid bar in that color. Two or more give a
        // real gradient from top to bottom.
        swatches.isEmpty() -> listOf(DefaultSubstanceColor, DefaultSubstanceColor)
        swatches.size == 1 -> listOf(swatches[0], swatches[0])
        else -> swatches
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .width(11.dp)
                .fillMaxHeight()
                .background(Brush.verticalGradient(gradientColors))
        )
        val experience = row.experience
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = SIDE_PADDING.dp)
        ) {
            Text(
                text = experience.title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
            )
            Text(
                text = row.substanceNames.joinToString(", "),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
            )
            // sortDate is turned into a local date-time in the device's current zone before
            // formatting, so the same experience can show a different day in another zone.
            val dateTime = LocalDateTime.ofInstant(experience.sortDate, ZoneId.systemDefault())
            Text(
                text = SearchExperienceDateFormat.format(dateTime),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
        // The count badge appears only when there is more than one ingestion. clearAndSetSemantics
        // makes screen readers read just the number and not the icon and text separately.
        if (row.ingestionCount > 1) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clearAndSetSemantics { contentDescription = row.ingestionCount.toString() },
            ) {
                Icon(Icons.Default.List, null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = row.ingestionCount.toString(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Stored as Float so call sites can use .dp on them directly. Both list rows and the search field
 * use this side padding.
 */
const val SIDE_PADDING = 10f
const val CHIP_SIDE_PADDING = 12f

/**
 * FlowRow needs the experimental layout opt-in. It wraps category pills onto more lines when they
 * do not fit in the width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchRow(item: SearchListItem, onClick: () -> Unit, onCategoryClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start= SIDE_PADDING.dp, top = 1.8.dp, end= SIDE_PADDING.dp, bottom = 4.dp)
    ) {
        Text(
            text = item.name,
            style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
        )
        // commonNames already excludes the substance's own name, because toItems removes it, so
        // this line only lists real aliases.
        if (item.commonNames.isNotEmpty()) {
            Text(
                text = item.commonNames.joinToString(", "),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        if (item.categories.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(vertical = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                item.categories.forEach {
                    CategoryPill(text = it, color = MaterialTheme.colorScheme.secondary, onClick = { onCategoryClick(it) })
                }
            }
        }
    }
}

/**
 * RoundedCornerShape(50) means 50 percent corners, which makes a pill. Clipping comes before the
 * background and clickable modifiers, so both the tint and the click ripple stay inside the pill.
 * The background is the given color at 20 percent alpha.
 */
@Composable
private fun CategoryPill(text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(color.copy(alpha = 0.2f))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * When the query has no raw tokens, for example when it is blank or only spaces, every substance
 * is returned unchanged. Otherwise SubstanceSearch decides what matches and in what order.
 * take(Int.MAX_VALUE) keeps every element, so there is no cap on the number of results.
 */
private fun matching(query: String, substances: List<SubstanceDto>): List<SubstanceDto> =
    if (SubstanceSearch.rawTokens(query).isEmpty()) substances.take(Int.MAX_VALUE) else SubstanceSearch.filterSubstances(query, substances).take(Int.MAX_VALUE)

/**
 * Converts catalog substances to list items and keeps their order, so any used-first ordering from
 * before survives.
 */
private fun List<SubstanceDto>.toItems(categoryOrder: Map<String, Int>): List<SearchListItem> =
    map {
        SearchListItem(
            name = it.name,
            commonNames = it.commonNames.filter { alias -> alias != it.name },
            categories = it.categories.sortedBy { category -> categoryOrder[category] ?: Int.MAX_VALUE },
            substanceName = it.name,
        )
    }
