package com.cybenex.kjournal.feature.ota

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Dialog button labels; the cancel action is worded as postponing the update.
 */
private const val CancelLabel = "나중에"
private const val UpdateNowLabel = "지금 업데이트"

/** "나중에" 버튼의 내용. */
internal val LaterButtonContent: @Composable RowScope.() -> Unit = {
    Text(CancelLabel, color = OtaColors.Muted)
}

/** "지금 업데이트" 버튼의 내용. */
internal val UpdateNowButtonContent: @Composable RowScope.() -> Unit = {
    Text(UpdateNowLabel, color = OtaColors.Cyan)
}
