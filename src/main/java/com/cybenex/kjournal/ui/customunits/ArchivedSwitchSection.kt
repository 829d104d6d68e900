/*
 * Shows a full-width switch row bound to the caller's archived flag, with an explanatory note
 * below it. It keeps no state, so a toggle only shows on screen once the caller passes the new
 * value back as isArchived.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Archive toggle of the custom unit editor, followed by a note on what archiving does. */
@Composable
fun ArchivedSwitchSection(
    isArchived: Boolean,
    onArchivedChange: (Boolean) -> Unit,
) {
    Column(Modifier.Companion.fillMaxWidth()) {
        SwitchRow(
            "보관함",
            isArchived,
            onArchivedChange,
            false,
        )

        // The padding is start 10, top 0, end 10 and bottom 10 dp, so the note sits directly under
        // the switch row.
        Text(
            "보관된 사용자 정의 단위는 섭취를 추가할 때 표시되지 않습니다",
            color = CustomUnitPalette.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            modifier =
                Modifier.Companion
                    .fillMaxWidth()
                    .padding(10.0f.dp, 0.0f.dp, 10.0f.dp, 10.0f.dp),
        )
    }
}
