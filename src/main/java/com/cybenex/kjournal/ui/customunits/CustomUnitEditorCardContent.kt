/*
 * Shows up to two empty-state notices inside an editor card. One appears when nothing has been
 * ingested with this substance, and one when no custom substance uses it as a child. Each flag is
 * checked on its own, so both, one or neither may appear.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.CustomUnitEditorCardContent(
    ingestedEmptyState: Boolean,
    childReferenceEmptyState: Boolean,
) {
    // With both flags false the column is empty yet still takes its 10dp padding on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        if (ingestedEmptyState) {
            Text("이 물질을 사용한 섭취가 아직 없습니다", color = CustomUnitPalette.onSurface, style = MaterialTheme.typography.bodyLarge)
        }
        if (childReferenceEmptyState) {
            Text(
                "이 물질을 하위 구성으로 쓰는 사용자 지정 물질이 없습니다",
                color = CustomUnitPalette.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
