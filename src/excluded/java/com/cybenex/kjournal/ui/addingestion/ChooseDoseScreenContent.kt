package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DoseClass
import com.cybenex.kjournal.data.substances.DoseDto

/**
 * Child composables get MutableState holders rather than values, so their edits write back to
 * state owned by the caller.
 */
class ChooseDoseScreenContent(
    private val doseInfoMissing: Boolean,
    private val onOtherDose: () -> Unit,
    private val dose: DoseDto,
    private val remarkText: String,
    private val remarkExpandedDelegate: MutableState<Boolean>,
    private val showClassInfo: Boolean,
    private val doseClass: DoseClass,
    private val doseError: Boolean,
    private val dotCount: Int?,
    private val classExpandedDelegate: MutableState<Boolean>,
    private val classColor: Long,
    private val isEstimateDelegate: MutableState<Boolean>,
    private val doseTextDelegate: MutableState<String>,
    private val units: String,
    private val substanceName: String,
    private val route: AdministrationRoute?,
    private val onNewUnit: () -> Unit
) {
    @Composable
    operator fun invoke(
        padding: PaddingValues
    ) {
        // Scaffold padding comes before verticalScroll so the insets stay fixed; the 10/4 dp
        // padding comes after it, so it scrolls with the content.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IngestionCard {
                RemarkContent(
                    dose = dose,
                    remarkText = remarkText,
                    remarkExpandedDelegate = remarkExpandedDelegate
                )
            }
            IngestionCard {
                DoseInputContent(
                    showClassInfo = showClassInfo,
                    doseClass = doseClass,
                    dose = dose,
                    doseError = doseError,
                    dotCount = dotCount,
                    classExpandedDelegate = classExpandedDelegate,
                    classColor = classColor,
                    isEstimateDelegate = isEstimateDelegate,
                    doseTextDelegate = doseTextDelegate,
                    units = units
                )
            }
            IngestionCard {
                RouteSelectContent(
                    substanceName = substanceName,
                    route = route,
                    onNewUnit = onNewUnit
                )
            }
            // The notice card appears only when doseInfoMissing is true; otherwise it takes no
            // space.
            if (doseInfoMissing) {
                IngestionCard {
                    Text(
                        text = "Dose info\'s still collecting!!\nThis WILL change!!\nWill do eventually.",
                        modifier = Modifier.padding(4.dp)
                    )
                }
            }
            // This button is always shown, whatever the dose info, so the user can leave the
            // choices above.
            TextButton(
                onClick = onOtherDose
            ) {
                Text(
                    text = "NOTHING OF THE ABOVE\nIndicate other sources"
                )
            }
            // Extra space after the last item so the button does not sit flush against the bottom
            // edge when scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
