/*
 * Holds the fixed button content lambda, drawn inside a RowScope as one Text with a constant
 * string.
 */
package com.cybenex.kjournal.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ConsentScreenContent {
    /** 동의 화면 버튼 안의 글자. */
    val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "\uacc4\uc18d")
    }
}
