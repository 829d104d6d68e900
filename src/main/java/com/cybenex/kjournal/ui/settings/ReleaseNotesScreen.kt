/*
 * Shows a list of release notes as outlined cards in the order the list gives them, with no
 * sorting or filtering, below a fixed top app bar. Each card compares its note's version with the
 * installed app's version name to mark the running release. It also rewrites an ISO date into the
 * device locale's medium style and hands every note line to OtaNotesText, which turns web
 * addresses into links. The screen keeps no state of its own apart from the scroll position and
 * the remembered version name.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.feature.ota.OtaNotesText
import com.cybenex.kjournal.feature.ota.OtaReleaseNote

/** Route settings/releaseNotes: the notes of the app's release track that the OTA check fetched. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReleaseNotesScreen(notes: List<OtaReleaseNote>, navigateBack: () -> Unit) {
    // There is no Scaffold here. The app bar is the first child of a plain column, so it stays put
    // while only the inner column scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text("릴리스 노트") },
            navigationIcon = {
                IconButton(onClick = navigateBack) {
                    // The content description gives screen readers a label, because the arrow icon
                    // has no visible text.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
                }
            },
        )
        // Scrolling comes before padding in the modifier chain, so the 10dp inset scrolls together
        // with the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // An empty list leaves the area under the bar blank; no placeholder text is shown.
            notes.forEach { note -> OtaReleaseNoteCard(note) }
        }
    }
}

/** A note line with its web addresses as links. */
@Composable
private fun LinkifiedText(text: String, style: TextStyle, color: Color) =
    OtaNotesText(text, Modifier, style.copy(color = color))

/**
 * Draws one release note as a card: a header row with the version (marked when it is the installed
 * one) and the date, then one bulleted row per note line.
 */
@Composable
fun OtaReleaseNoteCard(note: OtaReleaseNote) {
    val context = LocalContext.current
    // The remember is keyed on context, so the package lookup runs once per context and not on
    // every recomposition of each card.
    val installedVersion = remember(context) {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
    OutlinedCard {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = buildString {
                        // The note "2.3.0" gives "버전 2.3.0", or "버전 2.3.0 · Installed" when it
                        // matches the running app.
                        append("버전 ${note.versionName}")
                        // The " · Installed" suffix is appended only when versionName equals
                        // the running app's version exactly. Every other note shows just the version.
                        if (note.versionName == installedVersion) {
                            append(" · Installed")
                        }
                    },
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                // This weighted spacer takes the leftover width, pushing the date to the right
                // edge of the row.
                Spacer(Modifier.weight(1f))
                // An empty date is shown as is. Otherwise it is parsed as ISO-8601 (e.g.
                // "2024-01-31") and reformatted in the default locale's medium style. Any parse
                // failure falls back to the raw string, so a malformed date never throws here.
                val formatted = if (note.date.isEmpty()) note.date else {
                    runCatching {
                        // The one-argument parse accepts only a plain year-month-day date; a
                        // string with a time part fails and is shown raw through the fallback
                        // below.
                        java.time.LocalDate.parse(note.date)
                            .format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM))
                    }.getOrDefault(note.date)
                }
                // The date is drawn in the smaller, muted label style so the version stays the
                // main heading.
                Text(
                    text = formatted,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Spacer(Modifier.height(8.dp))
            // Each line gets its own row. Top alignment keeps the bullet level with the first text
            // line when a long note wraps.
            note.notes.forEach { line ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Text(
                        text = "•",
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    // The fixed 10dp gap sits between the bullet and the text, so wrapped lines
                    // indent under the text and not under the bullet.
                    Spacer(Modifier.width(10.dp))
                    // The colour is copied into the style because OtaNotesText takes only a style,
                    // not a separate colour.
                    LinkifiedText(
                        text = line,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}
