/*
 * Builds the dose selection screen as one scrolling column of cards: a remark with the dose ruler,
 * the dose input, and a prompt for recording in another unit. An optional notice card and a
 * fallback button follow. ChooseDoseContent copies its arguments into ChooseDoseScreenContent and
 * invokes it with the scaffold padding. The MutableState values are shared with the caller, so
 * toggles and typed text made here write straight back to the caller's state.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Expand
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.DoseClass
import com.cybenex.kjournal.data.substances.DoseDto

/**
 * Holds every input for one composition of the screen; only the padding arrives at call time.
 */
class ChooseDoseScreenContent(
    private val doseInfoMissing: Boolean,
    private val onOtherDose: () -> Unit,
    private val dose: DoseDto?,
    private val remarkText: String,
    private val remarkExpandedDelegate: MutableState<Boolean>,
    private val showClassInfo: Boolean,
    private val doseClass: DoseClass?,
    private val doseError: Boolean,
    private val dotCount: Int?,
    private val classExpandedDelegate: MutableState<Boolean>,
    private val classColor: Color,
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
        // The first padding keeps the insets outside the scroll area, while the padding after
        // verticalScroll moves along with the scrolled content.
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
            // This card receives the estimate flag and the dose text as MutableState, so edits
            // inside it update the caller's state directly.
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
            // Shown only when doseInfoMissing is true; otherwise this card is left out.
            if (doseInfoMissing) {
                IngestionCard {
                    Text(
                        text = "Dose info\'s still collecting!!\nThis WILL change!!\nWill do eventually.",
                        modifier = Modifier.padding(4.dp)
                    )
                }
            }
            // Always shown after the cards, whatever the dose data, and calls onOtherDose when
            // tapped.
            TextButton(
                onClick = onOtherDose
            ) {
                Text(
                    text = "NOTHING OF THE ABOVE\nIndicate other sources"
                )
            }
            // Leaves 24dp of empty space below the button at the end of the scroll.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Creates a new ChooseDoseScreenContent on each recomposition and calls it right away. The
 * arguments are passed by position, so their order must match the constructor's parameter order
 * exactly.
 */
@Composable
fun ChooseDoseContent(
    padding: PaddingValues,
    doseInfoMissing: Boolean,
    onOtherDose: () -> Unit,
    dose: DoseDto?,
    remarkText: String,
    remarkExpanded: MutableState<Boolean>,
    showClassInfo: Boolean,
    doseClass: DoseClass?,
    doseError: Boolean,
    dotCount: Int?,
    classExpanded: MutableState<Boolean>,
    classColor: Color,
    isEstimate: MutableState<Boolean>,
    doseText: MutableState<String>,
    units: String,
    substanceName: String,
    route: AdministrationRoute?,
    onNewUnit: () -> Unit,
) = ChooseDoseScreenContent(
    doseInfoMissing, onOtherDose, dose, remarkText, remarkExpanded, showClassInfo, doseClass, doseError, dotCount,
    classExpanded, classColor, isEstimate, doseText, units, substanceName, route, onNewUnit,
)(padding)

/** Dose remark, two lines until expanded, above the dose ruler. */
@Composable
fun RemarkContent(dose: DoseDto?, remarkText: String, remarkExpandedDelegate: MutableState<Boolean>) {
    Row {
        // The weight lets the text take all the width the 24dp icon leaves. When collapsed it is
        // cut to two lines with an ellipsis, and when expanded the limit is lifted to
        // Int.MAX_VALUE.
        Text(
            remarkText,
            Modifier.weight(1f),
            color = onSurface,
            maxLines = if (remarkExpandedDelegate.value) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge,
        )
        Icon(
            Icons.Filled.Expand,
            contentDescription = "펼치기",
            modifier = Modifier.size(24.dp).clickable { remarkExpandedDelegate.value = !remarkExpandedDelegate.value },
        )
    }
    Spacer(Modifier.height(8.dp))
    // The dose is used only here, to draw the ruler below the remark.
    DoseRuler(dose)
}

/** Suggests recording the dose in another unit for the chosen substance and route. */
@Composable
fun RouteSelectContent(substanceName: String, route: AdministrationRoute?, onNewUnit: () -> Unit) {
    // The branches are checked in order with exact, case-sensitive name matches. THC gets its own
    // text only for INHALED. For example, THC with ORAL falls through to the route list and shows
    // "…알약, 캡슐 또는 분말 무게?".
    val message = when {
        substanceName == "THC" && route == AdministrationRoute.INHALED ->
            "버드(꽃)이나 해시의 무게를 기록하거나 조인트·베이퍼라이저·봉과 관련된 다른 단위를 기록하시겠습니까?"
        substanceName == "Psilocybin" -> "mg 실로시빈 대신 버섯의 무게를 기록하시겠습니까?"
        substanceName == "알코올" -> "에탄올(g) 대신 음료(잔), 맥주 또는 와인의 개수를 기록하시겠습니까?"
        substanceName == "카페인" -> "mg 카페인 대신 커피, 차 또는 에너지 음료의 양을 기록하시겠습니까?"
        else -> "다른 단위로 기록하려면 예: " + when (route) {
            AdministrationRoute.ORAL -> "알약, 캡슐 또는 분말 무게"
            AdministrationRoute.INHALED -> "hits"
            AdministrationRoute.TRANSDERMAL -> "patches"
            AdministrationRoute.BUCCAL -> "pouches"
            AdministrationRoute.INSUFFLATED -> "스프레이, 숟가락, 스쿱, 라인 또는 분말 무게"
            else -> "알약, 스프레이, 숟가락 또는 가루 무게"
        } + "?"
    }
    Text(message, color = onSurface, style = MaterialTheme.typography.bodyLarge)
    Spacer(Modifier.height(4.dp))
    // The button is shown under every message and always calls onNewUnit.
    OutlinedButton(onClick = onNewUnit) { Text("새 단위 만들기") }
}
