/*
 * Edits an experience's title, location and memo. The view model is built through a factory from
 * the application container's journal DAO and the experience id, and its experience flow fills
 * four local states once it has loaded. The text fields edit those states, and the done action
 * hands them all to save together with onSaved. The favorite flag has no control here; it is
 * copied from the loaded experience and passed back to save unchanged.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditExperienceScreen(experienceId: Int, onBack: () -> Unit, onSaved: () -> Unit) {
    val context = LocalContext.current
    // The container comes from the application context cast to KJournalApplication; remember keyed
    // on the context does this lookup once per context.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    // The initializer runs only when the owner has no EditExperienceViewModel yet; otherwise the
    // existing instance is returned and its id stays whatever it was created with.
    val viewModel: EditExperienceViewModel = viewModel(
        factory = viewModelFactory {
            initializer { EditExperienceViewModel(container.database.journalDao(), experienceId) }
        },
    )
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val experience = viewModel.experience.collectAsStateWithLifecycle()
    // The fields start empty and stay so until the first loaded experience arrives.
    var title by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }
    var location by remember { mutableStateOf("") }
    var isFavorite by remember { mutableStateOf(false) }
    // Keyed on the id, so the fields are filled once when the experience first appears and again
    // only if the id changes; repeated emissions of the same experience do not overwrite what the
    // user has typed.
    LaunchedEffect(experience.value?.id) {
        experience.value?.let { loaded ->
            title = loaded.title
            text = loaded.text
            // A location without a name is shown as an empty field.
            location = loaded.location.name ?: ""
            isFavorite = loaded.isFavorite
        }
    }
    // Zero content insets mean the content padding covers only the top bar, not system bars.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("경험 편집") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            viewModel.save(title, text, isFavorite, location, onSaved)
                        },
                    ) {
                        Icon(Icons.Filled.Done, contentDescription = "완료 아이콘")
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Title and location are single-line fields; the memo below can grow over several
            // lines, and the column scrolls when it outgrows the screen.
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                label = { Text("제목") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            OutlinedTextField(
                value = location,
                onValueChange = { location = it },
                label = { Text("위치") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text("메모") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
