/*
 * Provides the shared building blocks of the settings screens: a group that pairs a small header
 * with an outlined card, and the switch, radio, click and divider rows placed inside it. Every row
 * is stateless. It shows the value it is given and reports taps through a callback, so the caller
 * owns all state and must pass the new value back in. Rows add no dividers between themselves;
 * callers insert SettingsRowDivider where they want a line.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.theme.kjournalDividerColor

/** A titled, outlined group of settings rows. */
@Composable
fun SettingsGroup(
    title: String,
    outlineColor: Color = PreferencesGroupOutline,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The header sits outside the card. Its 20dp start inset equals the card's 10dp outer padding
    // plus the column's 10dp inner padding, so it lines up with the card's content edge.
    Text(
        text = title,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 6.dp),
    )
    // The outline colour is a parameter, so one group can be set apart from others without
    // changing the shared default.
    OutlinedCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, outlineColor),
    ) {
        // The content runs in ColumnScope, so the rows stack vertically and can use column
        // modifiers such as weight.
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), content = content)
    }
}

/** A setting that is on or off; [informationText] shows under the title. */
@Composable
fun SettingsSwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    informationText: String? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text column all the width the switch does not need, so long titles
        // wrap and the switch stays at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // A null informationText draws no second line at all, which keeps single-line rows
            // compact.
            if (informationText != null) {
                Text(
                    informationText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The switch has no text of its own, so its semantics reuse the row title and
        // accessibility services announce which setting is being toggled.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics { contentDescription = title },
        )
    }
}

/** One choice of a radio group, with an example of what it shows. */
@Composable
fun SettingsRadioRow(
    title: String,
    description: String,
    selected: Boolean,
    onSelect: () -> Unit,
) {
    // Being selectable makes the whole row a tap target that reports its selected state. Tapping
    // either the row or the radio button calls the same onSelect.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selected, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onSelect)
        // The column has no weight, so a long description takes the row's remaining width and
        // wraps there.
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(
                description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/** One clickable row: an icon and a title. */
@Composable
fun SettingsClickRow(title: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first. Clickable comes before padding, so the ripple and
    // the tap area cover the padded space as well.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the title next to it already says what the
        // row does.
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(16.dp))
        Text(title, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * A thin horizontal rule for between two rows of a group; its colour defaults to the theme's
 * divider colour.
 */
@Composable
fun SettingsRowDivider(color: Color = kjournalDividerColor()) {
    HorizontalDivider(color = color)
}
