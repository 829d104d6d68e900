/*
 * Lays out the tool screen as one scrolling column of cards, each handed only the launchers and
 * state it uses. Status, the save launcher and pendingSave are shared between cards, so a result
 * produced by one card appears in the status card at the top.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the shared launchers, states and scope so the screen can be drawn by calling the object
 * with the scaffold padding; the caller owns and remembers these objects.
 */
internal class KJournalToolScreenColumn(
    val status: MutableState<String>,
    val referenceLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val convertLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val summaryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val context: Context,
    val lastSummary: MutableState<String>,
    val redactLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val dictionary: KJournalNameDictionary,
    val searchQuery: MutableState<String>,
    val scope: CoroutineScope,
    val saveLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val restoreLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val aliasSource: MutableState<String>,
    val aliasKorean: MutableState<String>,
    val pendingSave: MutableState<Pair<String, String>?>,
    val safetyNote: MutableState<String>) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
      // The scaffold padding is applied before verticalScroll and the inner padding after it, so
      // the bars stay clear while the side, top and bottom spacing scrolls with the cards.
      Column(
          modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
              .padding(PaddingValues(start = SIDE_PADDING, top = TOP_PADDING, end = SIDE_PADDING, bottom = SIDE_PADDING)),
      ) {
        ToolCard { StatusCardContent(status) }
        ToolGap()
        ToolCard { ReferenceCardContent(referenceLauncher) }
        ToolGap()
        ToolCard { ConvertCardContent(convertLauncher) }
        ToolGap()
        // The summary, dictionary search and safety-note cards also receive status, so their
        // messages replace whatever the previous action wrote there.
        ToolCard { SummaryCardContent(summaryLauncher, context, lastSummary, status) }
        ToolGap()
        ToolCard { RedactCardContent(redactLauncher) }
        ToolGap()
        ToolCard { DictionarySearchCardContent(dictionary, searchQuery, status) }
        ToolGap()
        // The alias card gets the scope and the save and restore launchers together with
        // pendingSave, the same save state the convert flow fills.
        ToolCard {
          AliasCardContent(dictionary, scope, context, saveLauncher, restoreLauncher, aliasSource, aliasKorean,
              status, pendingSave)
        }
        ToolGap()
        ToolCard { SafetyNoteCardContent(dictionary, safetyNote, status) }
        ToolGap()
        // A centred footer line in the muted onSurfaceVariant colour ends the column.
        ToolBody(text = "K저널 \u00b7 로컬 처리 \u00b7 profile.example/author", color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center)
      }
    }

}
