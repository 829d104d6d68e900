/*
 * Creates a custom unit holding a dose of one substance, taken by one route. The view model is
 * built by a factory from the dao, the substance repository, the name and the route, and its state
 * flow is collected with the lifecycle. Each form field is its own remembered MutableState, shared
 * between CreateUnitBodyContent, which edits the fields, and CreateUnitFabContent, which saves
 * them. Once the state carries a substance colour, InitialiseStateEffect seeds the unit and colour
 * fields. The colour picker is a dialog composed outside the Scaffold.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

/** A unit holding a dose of one substance, taken by one route; its unit and colour start from the substance's. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateUnitForSubstanceScreen(
    substanceName: String,
    administrationRoute: AdministrationRoute,
    onBack: () -> Unit,
    onSaved: () -> Unit,
) {
    val context = LocalContext.current
    // The container lookup is remembered per context, so the cast runs only on first composition
    // or when the context changes.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    // The initializer runs only when no view model exists for the current owner, so the substance
    // name and route are captured from the first composition.
    val viewModel: CreateUnitForSubstanceViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                CreateUnitForSubstanceViewModel(container.database.journalDao(), container.substanceRepository, substanceName, administrationRoute)
            }
        },
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and it
    // keeps the last value otherwise.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val name = remember { mutableStateOf("") }
    val unit = remember { mutableStateOf("") }
    val unitPlural = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val dose = remember { mutableStateOf("") }
    val color = remember { mutableStateOf<AdaptiveColor?>(null) }
    val isEstimate = remember { mutableStateOf(false) }
    val showColorPicker = remember { mutableStateOf(false) }
    // colorInitialised is handed to InitialiseStateEffect together with the unit and colour
    // fields, whenever a state with a colour arrives.
    val colorInitialised = remember { mutableStateOf(false) }
    val nameFocus = remember { FocusRequester() }

    // The substance's colour is set once the catalog and the stored companion have been read.
    LaunchedEffect(state.value) {
        // The effect restarts on every new state value. While substanceColor is null it does
        // nothing, so the fields stay empty.
        if (state.value.substanceColor != null) InitialiseStateEffect(colorInitialised, unit, state, color)()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(substanceName) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
                    }
                },
            )
        },
        floatingActionButton = {
            CreateUnitFabContent(viewModel.viewModelScope, viewModel, onSaved, name, unit, unitPlural, note, color, dose, isEstimate)()
        },
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { padding ->
        CreateUnitBodyContent(nameFocus, name, unit, unitPlural, note, color, showColorPicker, dose, substanceName, state, isEstimate)(padding)
        // Launched in the body, where the name field and its focus requester are composed.
        LaunchedEffect(Unit) { FocusRequestEffect(nameFocus)() }
    }
    // The dialog opens on YELLOW while no colour has been chosen or seeded yet.
    if (showColorPicker.value) {
        ColorPickerDialog(
            color.value ?: AdaptiveColor.YELLOW,
            { showColorPicker.value = false },
            { selected ->
                color.value = selected
                // The dialog closes after a pick as well as on dismiss, so one flag covers both
                // ways out.
                showColorPicker.value = false
            },
        )
    }
}
