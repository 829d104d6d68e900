/*
 * Sizes and small composables that build the tool-style cards: an outlined rounded card, a bold
 * header, body and caption text, a divider, a spacer, and full-width buttons and text fields. The
 * card padding and the gaps all equal SIDE_PADDING, so changing it changes the spacing inside
 * cards and between them together. Buttons, inputs and dividers put CARD_GAP above themselves, so
 * stacked inside a ToolCard they space evenly below a header or caption.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.ui.theme.kjournalDividerColor

// Sizes and building blocks of the tool screen's cards, moved out of KJournalToolScreen.kt (whose
// screen stays out of the build).

val SIDE_PADDING = 10.dp
val TOP_PADDING = 9.dp

/**
 * CARD_PADDING and CARD_GAP both equal SIDE_PADDING, 10.dp, so a change to SIDE_PADDING moves all
 * three.
 */
val CARD_PADDING = SIDE_PADDING
val CARD_CORNER = 12.dp
val CARD_GAP = CARD_PADDING

@Composable
fun ToolBody(
    text: String,
    color: Color,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        // 정렬이 지정되면 가로 전체를 차지해야 정렬이 적용됩니다.
        modifier = if (textAlign != null) Modifier.fillMaxWidth() else Modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
fun ToolButton(
    text: String,
    onClick: () -> Unit,
) {
    // Full width with CARD_GAP above, so a button right after a caption sits one gap below it.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(top = CARD_GAP),
    ) {
        Text(text)
    }
}

@Composable
fun ToolCaption(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun ToolCard(content: @Composable ColumnScope.() -> Unit) {
    // Colours come from the current MaterialTheme: a surface fill and a 1.dp outlineVariant
    // border.
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CARD_CORNER),
        colors =
            CardDefaults.outlinedCardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // Content is laid out in a Column padded by CARD_PADDING on every side.
        Column(modifier = Modifier.padding(CARD_PADDING)) {
            content()
        }
    }
}

@Composable
fun ToolDivider() {
    // Equal gaps above and below set the sections of a card apart.
    HorizontalDivider(
        modifier = Modifier.padding(top = CARD_GAP, bottom = CARD_GAP),
        color = kjournalDividerColor(),
    )
}

@Composable
fun ToolGap() {
    Spacer(Modifier.height(CARD_GAP))
}

@Composable
fun ToolInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLines: Int = 1,
) {
    // maxLines defaults to 1; a larger value lets the field grow up to that many lines.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(top = CARD_GAP),
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = { Text(placeholder) },
        maxLines = maxLines,
    )
}

@Composable
fun ToolOutlinedButton(
    text: String,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(top = CARD_GAP),
    ) {
        Text(text)
    }
}

@Composable
fun ToolSectionHeader(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
    )
}
