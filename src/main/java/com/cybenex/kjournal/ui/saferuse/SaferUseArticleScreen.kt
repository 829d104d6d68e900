/*
 * A reusable article screen: a top bar with a title and back arrow over the same card list the
 * safer-use tab uses. A link button's click reaches onNavigate as that link's target route. Inline
 * text links open their URL directly and do not pass through here.
 */
package com.cybenex.kjournal.ui.saferuse

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A safer-use article: a titled list of section cards with a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SaferUseArticleScreen(
    title: String,
    sections: List<SaferUseSection>,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
) {
    // Scaffold's content padding is passed to the cards so the list starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
                },
            )
        },
    ) { padding ->
        SaferUseCards(sections, Modifier.padding(padding)) { onNavigate(it.target) }
    }
}

/** The "시약 검사" article. */
@Composable
fun ReagentTestingScreen(onNavigate: (String) -> Unit, onBack: () -> Unit) {
    // Fills the generic article with ReagentTestingSections.
    SaferUseArticleScreen("시약 검사", ReagentTestingSections, onNavigate, onBack)
}
