/*
 * Lays out a search bar, a fixed gap and a scrolling list holding an optional preview card and a
 * colour picker card. Every input arrives as a MutableState holder and is read through value
 * during composition, so writing to any holder recomposes this layout. The search bar writes the
 * query back into searchQuery, and the picker reads that same holder, so typing reaches the picker
 * through recomposition. The preview and the picker get the same draft and callback, so a change
 * applied through onDraftChange shows in both.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

import com.cybenex.kjournal.ui.substancecolors.LIST_TOP_GAP
import com.cybenex.kjournal.ui.substancecolors.SubstanceSearchBar

@Composable
internal fun CustomUnitEditorPaddedContent(
    padding: PaddingValues,
    searchQuery: MutableState<String>,
    draft: MutableState<CustomUnitDraft>,
    onDraftChange: MutableState<(CustomUnitDraft) -> Unit>,
    nameFocus: MutableState<FocusRequester>,
    autoFocusName: Boolean,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SubstanceSearchBar(
            searchQuery.value,
            onQueryChange = { searchQuery.value = it },
        )
        Spacer(Modifier.height(LIST_TOP_GAP))
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The preview item exists only when autoFocusName is true, and in that case the
            // preview is always told to auto-focus its name field.
            if (autoFocusName) {
                item {
                    Column(horizontalAlignment = CenterHorizontally,
                        modifier = Modifier.padding(bottom = 20.dp)) {
                        SubstanceColorCardPreview(
                            draft = draft.value,
                            onDraftChange = onDraftChange.value,
                            autoFocusName = true,
                            nameFocus = nameFocus.value,
                        )
                        // The arrow is decorative, and its null contentDescription keeps
                        // accessibility services from announcing it.
                        Icon(
                            Icons.Default.ArrowDropDown,
                            contentDescription = null,
                            modifier = Modifier.size(50.dp),
                            tint = unselectedTopControlColor(),
                        )
                    }
                }
            }
            // The picker item is always present, whether or not the preview is shown.
            item {
                SubstanceColorCardPicker(
                    searchQuery = searchQuery.value,
                    draft = draft.value,
                    onDraftChange = onDraftChange.value,
                )
            }
        }
    }
}
