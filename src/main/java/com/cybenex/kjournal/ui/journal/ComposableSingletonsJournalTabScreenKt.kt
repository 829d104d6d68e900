package com.cybenex.kjournal.ui.journal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambdas used by the journal tab screen.
internal val titleLambda: @Composable () -> Unit =
    {
        Text("KJournal 5 Alpha 1.4")
    }

/**
 * The RowScope receiver lets this label fill a Row-scoped content slot, such as a Material 3
 * Button's content, and confines it to those slots.
 */
internal val todayLabelLambda: @Composable RowScope.() -> Unit =
    {
        Text("오늘")
    }

/**
 * The AutoMirrored icon flips in right-to-left layouts, and contentDescription supplies the label
 * that screen readers announce.
 */
internal val listIconLambda: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.List,
            contentDescription = "저널 목록 보기",
        )
    }

internal val calendarIconLambda: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Default.CalendarMonth,
            contentDescription = "달력 표시",
        )
    }

/**
 * This label has no receiver, unlike todayLabelLambda, so it fits slots typed as plain () -> Unit.
 */
internal val intakeLabelLambda: @Composable () -> Unit =
    {
        Text("섭취")
    }

/**
 * As top-level vals, these lambdas are single instances reused on every recomposition rather than
 * rebuilt.
 */
internal val addIconLambda: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "추가",
        )
    }
