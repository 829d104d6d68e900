package com.cybenex.kjournal.feature.tool

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Outlined card body: full-width column padded with the tool card padding.
private fun ToolCardContent(
    content: @Composable ColumnScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(CARD_PADDING)) {
        // content() binds to this inner Column's scope, so weight and align calls apply here, not
        // to the outer receiver.
        content()
    }
}

// Outlined card body: full-width column padded with the wiki card padding.
private fun MenheraCardContent(
    content: @Composable ColumnScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(CARD_PADDING)) {
        // The wiki's cards are the tool's cards, so this padding is the tool card padding too.
        content()
    }
}

// Scaffold body: fills the screen inside the scaffold's insets.
private fun ScaffoldBodyContent(
    content: @Composable (Modifier) -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    content(Modifier.fillMaxSize().padding(padding))
}

// Outlined card body: full-width column without padding.
private fun PlainCardContent(
    content: @Composable ColumnScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        // No padding: content must supply its own spacing from the card edges.
        content()
    }
}

// Outlined card body: full-width column with a small fixed padding.
private fun CompactCardContent(
    content: @Composable ColumnScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        // 10.dp is fixed here and follows neither CARD_PADDING constant.
        content()
    }
}
