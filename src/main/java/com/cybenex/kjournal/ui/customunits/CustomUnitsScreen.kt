package com.cybenex.kjournal.ui.customunits

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.ImportExport
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.ui.substancecolors.composeColor
import kotlinx.coroutines.launch

/**
 * The custom units: search, the active units, then the archived ones; the menu exports them to a
 * JSON file or imports one, and the button adds a unit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomUnitsScreen(
    viewModel: CustomUnitsViewModel,
    onBack: () -> Unit,
    onAddUnit: () -> Unit,
    onOpenUnit: (Int) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val units by remember(viewModel) { viewModel.dao.getCustomUnitsWithDoseComponents() }.collectAsState(emptyList())
    var query by remember { mutableStateOf("") }
    val menuExpanded = remember { mutableStateOf(false) }
    val showImportDialog = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // The file is written and read in the view model's scope, which outlives the picker.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
        CustomUnitsLauncherCallback(viewModel.viewModelScope, viewModel.dao, context, false),
    )
    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        CustomUnitsLauncherCallback(viewModel.viewModelScope, viewModel.dao, context, true),
    )
    val rows = units.map { entry ->
        val names = entry.doseComponents.mapNotNull { it.substanceName }.ifEmpty { listOfNotNull(entry.customUnit.substanceName) }
        CustomUnitRowModel(entry.customUnit, names.joinToString().ifEmpty { null })
    }.filter { row ->
        query.isBlank() || listOfNotNull(row.unit.name, row.unit.unit, row.subtitle).any { it.contains(query.trim(), ignoreCase = true) }
    }
    val (archived, active) = rows.partition { it.unit.isArchived }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("사용자 지정 물질") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") } },
                actions = {
                    // The archived section starts right after the active rows.
                    IconButton(onClick = { scope.launch { listState.animateScrollToItem(active.size) } }) {
                        Icon(Icons.Filled.Inventory, "보관함으로 이동", tint = CustomUnitPalette.onSurfaceVariant)
                    }
                    Box {
                        IconButton(onClick = { menuExpanded.value = true }) {
                            Icon(Icons.Filled.ImportExport, "사용자 지정 물질 가져오기·내보내기", tint = CustomUnitPalette.onSurfaceVariant)
                        }
                        DropdownMenu(menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                            DropdownMenuItem(
                                text = { Text("Export") },
                                onClick = CustomUnitsFilePickerCallback(exportLauncher, menuExpanded, false),
                                leadingIcon = { Icon(Icons.Filled.ArrowUpward, null) },
                            )
                            DropdownMenuItem(
                                text = { Text("Import") },
                                onClick = {
                                    menuExpanded.value = false
                                    showImportDialog.value = true
                                },
                                leadingIcon = { Icon(Icons.Filled.ArrowDownward, null) },
                            )
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onAddUnit, containerColor = CustomUnitPalette.fabContainer, contentColor = CustomUnitPalette.fabContent) {
                Icon(Icons.Filled.Add, "사용자 지정 물질 추가")
            }
        },
        contentWindowInsets = WindowInsets(0),
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            CustomUnitsScreenComposableLambda(query, { query = it }, 0)()
            LazyColumn(Modifier.fillMaxSize(), listState) {
                items(active) { row ->
                    CustomUnitRow(row.unit, row.subtitle) { onOpenUnit(row.unit.id) }
                    HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)
                }
                if (archived.isNotEmpty()) {
                    item { SectionHeader("보관함") }
                    items(archived) { row ->
                        CustomUnitRow(row.unit, row.subtitle) { onOpenUnit(row.unit.id) }
                        HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)
                    }
                }
            }
        }
    }
    if (showImportDialog.value) {
        AlertDialog(
            onDismissRequest = { showImportDialog.value = false },
            title = { Text("사용자 지정 물질 파일을 가져올까요?") },
            text = { Text("Note that this will not link any of the new substances to ingestions that you already have. It will create new substances even if you already have ones with the same name.") },
            confirmButton = { TextButton(onClick = CustomUnitsFilePickerCallback(importLauncher, showImportDialog, true)) { Text("Import") } },
            dismissButton = { TextButton(onClick = { showImportDialog.value = false }) { Text("Cancel") } },
        )
    }
}

@Composable
fun CustomUnitSearchField(query: String, onQueryChange: (String) -> Unit) {
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 4.dp),
        placeholder = { Text("검색") },
        leadingIcon = { Icon(Icons.Filled.Search, "검색") },
        singleLine = true,
        shape = RoundedCornerShape(28.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = CustomUnitPalette.searchContainer,
            unfocusedContainerColor = CustomUnitPalette.searchContainer,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

/** One custom unit: its colour, name, what it holds and its unit. */
@Composable
fun CustomUnitRow(unit: CustomUnit, subtitle: String?, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(16.dp).clip(CircleShape).background(unit.color?.composeColor(isSystemInDarkTheme()) ?: Color.Transparent))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(unit.name, color = CustomUnitPalette.onSurface, style = MaterialTheme.typography.bodyLarge)
            subtitle?.let { Text(it, color = CustomUnitPalette.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium) }
        }
        Text(unit.unit, color = CustomUnitPalette.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}
