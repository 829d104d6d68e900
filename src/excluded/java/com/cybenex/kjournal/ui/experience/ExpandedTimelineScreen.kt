package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication

val ExpandedTimelineHeight = 340.dp
val ScrubberAreaHeight = 45.dp
val ScrubberTrackHeight = 12.dp
val ScrubberHorizontalInset = 10.dp
val ScrubberTrackColor = Color(0xFFBCC1D5)
val SliderActiveColor = Color(0xFF2A4174)
val SliderInactiveColor = Color(0xFF6E7488)

/**
 * Displays the timeline of an experience in full-screen mode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandedTimelineScreen(
    experienceId: Int,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on the context so the container is looked up again only when the context changes. The
    // cast throws if the application is not a KJournalApplication.
    val container = remember(context) {
        (context.applicationContext as KJournalApplication).container
    }
    // The view model is built from the application's AppContainer.
    val expandedViewModel: ExperienceViewModel = viewModel(
        factory = viewModelFactory {
            // The factory runs only when no view model exists yet for this owner, so experienceId
            // is read once, at creation.
            initializer { ExperienceViewModel(experienceId, container) }
        },
    )
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by expandedViewModel.state.collectAsStateWithLifecycle()

    // Zero content insets leave innerPadding covering only the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        KJournalAppScreen(
            viewModel = expandedViewModel,
            padding = innerPadding,
            uiState = uiState,
        )
    }
}
