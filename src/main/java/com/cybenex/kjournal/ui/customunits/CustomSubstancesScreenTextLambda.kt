/*
 * Renders a custom substance as list text, with its name as the headline and its units and
 * description as supporting text.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cybenex.kjournal.data.room.entity.CustomSubstance

@Composable
internal fun CustomSubstanceHeadline(substance: CustomSubstance) {
    Text(text = substance.name)
}

// Shows units and description, one per line, skipping blank parts.
@Composable
internal fun CustomSubstanceSupportingText(substance: CustomSubstance) {
    val descriptionText = listOf(substance.units, substance.description).filter { it.isNotBlank() }.joinToString("\n")
    // When both parts are blank, no supporting text is drawn and the row shows only its headline.
    if (descriptionText.isNotEmpty()) {
        Text(
            text = descriptionText,
        )
    }
}
