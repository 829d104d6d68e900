package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.NoteAdd
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The experience's add menu: ingestion, timed note, Shulgin rating; each item closes the menu first. */
fun ExperienceAddMenuContent(
    onAddIngestion: () -> Unit,
    onAddTimedNote: () -> Unit,
    onAddRating: () -> Unit,
    expanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = { NoticeRowContent.INTAKE_TEXT() },
        onClick = { expanded.value = false; onAddIngestion() },
        leadingIcon = { NoticeRowContent.INTAKE_ICON() },
    )
    DropdownMenuItem(
        text = { Text("시간 메모 추가") },
        onClick = { expanded.value = false; onAddTimedNote() },
        leadingIcon = { Icon(Icons.AutoMirrored.Outlined.NoteAdd, contentDescription = null) },
    )
    DropdownMenuItem(
        text = { Text("Shulgin 평점 추가") },
        onClick = { expanded.value = false; onAddRating() },
        leadingIcon = { NoticeRowContent.ADD_RATING_ICON() },
    )
}
