/*
 * Renders a Compose dialog for installing onto a watch over ADB as a composable lambda with two
 * levels. Level 0 draws a surface with keyboard padding and hands its content to a second instance
 * of the same class built with classId 1. That instance lays out a title, a scrolling form and an
 * action area kept at the bottom. The form reads and writes shared MutableState holders for host,
 * pairing port, pairing code and connect port, and shows an optional status line. The button
 * handlers capture prefs, scope, context and those holders and are cached in the composition, so
 * they are rebuilt only when a captured instance changes. Layout nodes are opened in nesting order
 * and must be closed with end(true) in the reverse order.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.`FlowMeasurePolicy$maxMainAxisIntrinsicItemSize$1`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda11`
import com.cybenex.kjournal.ui.search.`SubstanceSearchScreenKt$$ExternalSyntheticLambda2`
import com.cybenex.kjournal.ui.stats.`StatsBreaksScreenKt$StatsBreaksScreen$3`
import kotlinx.coroutines.internal.ContextScope

// classId 0 draws the dialog surface, any other classId draws the dialog content inside it.
class `WearInstallSectionKt$WearAdbInstallDialog$2` : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The surface branch builds its child with 1 here, so one class
     * serves both levels.
     */
    @JvmField val classId: Int
    /**
     * Captured when the lambda is built. When true, every text field and all three buttons get
     * enabled set to false.
     */
    @JvmField val busy: Boolean
    /**
     * Each text field's value is read from one of these holders and written by a handler
     * remembered for that holder. The install and probe handlers capture the same holders, so they
     * see what was typed.
     */
    @JvmField val hostDelegate: MutableState<String>
    @JvmField val pairingPortDelegate: MutableState<String>
    @JvmField val pairingCodeDelegate: MutableState<String>
    @JvmField val connectPortDelegate: MutableState<String>
    /**
     * A null value hides the status line. Any non-null string is shown under the port hint.
     */
    @JvmField val adbStatusDelegate: MutableState<String?>
    /**
     * prefs, scope and context are captured by both the install handler and the probe handler. A
     * new instance of any of them makes the composer rebuild those handlers.
     */
    @JvmField val prefs: SharedPreferences
    @JvmField val scope: ContextScope
    @JvmField val context: Context
    @JvmField val onStatus: (String) -> Unit
    /**
     * Passed to the install handler and to the content lambda of the install button.
     */
    @JvmField val installingDelegate: MutableState<Boolean>
    @JvmField val onDismiss: () -> Unit
    /**
     * Counterpart of installingDelegate for probing, passed to the probe handler and to the probe
     * button's content.
     */
    @JvmField val probingDelegate: MutableState<Boolean>

    /**
     * Takes classId last. The surface branch forwards all of its own captured values unchanged
     * with classId 1.
     */
    constructor(
        busy: Boolean,
        hostDelegate: MutableState<String>,
        pairingPortDelegate: MutableState<String>,
        pairingCodeDelegate: MutableState<String>,
        connectPortDelegate: MutableState<String>,
        adbStatusDelegate: MutableState<String?>,
        prefs: SharedPreferences,
        scope: ContextScope,
        context: Context,
        onStatus: (String) -> Unit,
        installingDelegate: MutableState<Boolean>,
        onDismiss: () -> Unit,
        probingDelegate: MutableState<Boolean>,
        classId: Int
    ) {
        this.classId = classId
        this.busy = busy
        this.hostDelegate = hostDelegate
        this.pairingPortDelegate = pairingPortDelegate
        this.pairingCodeDelegate = pairingCodeDelegate
        this.connectPortDelegate = connectPortDelegate
        this.adbStatusDelegate = adbStatusDelegate
        this.prefs = prefs
        this.scope = scope
        this.context = context
        this.onStatus = onStatus
        this.installingDelegate = installingDelegate
        this.onDismiss = onDismiss
        this.probingDelegate = probingDelegate
    }

    /**
     * p1 is the composer and p2 is the int of changed flags that Compose passes to composable
     * lambdas. Both branches return Unit, whether they draw or skip.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                val flags = (p2 as Number).toInt()
                // When the low two bits equal 2, the parameters are unchanged. If the composer
                // also allows skipping, the group is left as it was and nothing below runs.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fills the window, pads 10 horizontally and 20 vertically, and adds IME
                    // padding so the surface moves above the keyboard. It uses the theme's large
                    // shape and surface colour with an elevation of 6. The content is a remembered
                    // composable lambda keyed 1226422132 that wraps a classId 1 instance, so the
                    // dialog body recomposes inside the surface.
                    SurfaceKt.Surface_T9BRK9s(OffsetKt.imePadding(Modifier_jvmKt.composed(OffsetKt.padding_VpY3zN4(SizeKt.FillWholeMaxSize, 10f, 20f), `FlowMeasurePolicy$maxMainAxisIntrinsicItemSize$1`(3, 4))), (composer.consume(ShapesKt.LocalShapes) as Shapes).large, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surface, 0L, 6f, 0.0f, null, ThreadMap_jvmKt.rememberComposableLambda(1226422132,
                        `WearInstallSectionKt$WearAdbInstallDialog$2`(busy, hostDelegate, pairingPortDelegate, pairingCodeDelegate, connectPortDelegate, adbStatusDelegate, prefs, scope, context, onStatus, installingDelegate, onDismiss, probingDelegate, 1),
                        composer), composer, 12607488, 104)
                }
                return Unit
            } else -> {
                val composer = p1 as ComposerImpl
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer column that fills the surface, holding the title, then a weighted
                    // scroll area, then the actions. Its measure policy, key hash and composition
                    // locals are read before the node is opened.
                    val outerColMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                    val outerColCompositeKey = composer.compoundKeyHash
                    val outerColCompositionLocalMap = composer.currentCompositionLocalScope()
                    val modMaterialized = Modifier_jvmKt.materializeModifier(composer, SizeKt.FillWholeMaxSize)
                    val nodeFn1 = ComposeUiNode.Companion.Constructor
                    // Opens a layout node. The first composition creates a new node and later
                    // compositions reuse the existing one. Every startReusableNode here is matched
                    // by an end(true) further down.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFn1)
                    } else {
                        composer.useNode()
                    }
                    // Applying the policy, locals and modifier through set_impl updates the node
                    // only when the value differs from the one applied before.
                    AnchoredGroupPath.set_impl(composer, outerColMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, outerColCompositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // The composite key hash is written on insertion, or when the stored hash no
                    // longer matches the current one.
                    if (composer.inserting || composer.rememberedValue() != outerColCompositeKey) {
                        `Scale$$ExternalSyntheticOutline0`.m(outerColCompositeKey, composer, outerColCompositeKey, ComposeUiNode.Companion.SetCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, modMaterialized, ComposeUiNode.Companion.SetModifier)
                    TextKt.Text__4IGK_g("워치에 ADB로 설치", OffsetKt.padding_qDBjuR0(Modifier.Companion, 20f, 20f, 20f, 8f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, CardKt.getTypography(composer).titleLarge, composer, 6, 0, 65532)
                    // The weight makes the scroll area take whatever height is left after the
                    // title and the action column, so the buttons stay on screen while the fields
                    // scroll. The horizontal padding of 20 matches the title.
                    val scrollMod = OffsetKt.`padding_VpY3zN4$default`(ImageKt.`verticalScroll$default`(SizeKt.fillMaxWidth(ColumnScopeInstance.`weight$default`(Modifier.Companion), 1.0f), ImageKt.rememberScrollState(composer)), 20f, 0.0f, 2)
                    val innerColMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                    val innerColCompositeKey = composer.compoundKeyHash
                    val innerColCompositionLocalMap = composer.currentCompositionLocalScope()
                    val scrollModMaterialized = Modifier_jvmKt.materializeModifier(composer, scrollMod)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFn1)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, innerColMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, innerColCompositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != innerColCompositeKey) {
                        `Scale$$ExternalSyntheticOutline0`.m(innerColCompositeKey, composer, innerColCompositeKey, ComposeUiNode.Companion.SetCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, scrollModMaterialized, ComposeUiNode.Companion.SetModifier)
                    TextKt.Text__4IGK_g("워치에서 무선 디버깅을 켜고, 워치 화면에 표시된 값을 아래에 입력하세요.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, CardKt.getTypography(composer).bodyMedium, composer, 6, 0, 65534)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 10f))
                    TextKt.Text__4IGK_g("참고 링크", null, CardKt.getColorScheme(composer).onSurfaceVariant, 0L, FontWeight.Bold, 0L, null, null, 0L, 0, false, 0, 0, CardKt.getTypography(composer).bodySmall, composer, 196614, 0, 65498)
                    // Two guide entries, each given a label and an address, shown under the bold
                    // heading above them.
                    AdbGuideLink("삼성 갤럭시 워치 개발자 옵션 활성화 방법", "https://guide-blog.example/6189", composer, 54)
                    AdbGuideLink("갤럭시 워치(Wear OS) 무선 디버깅 사용 방법", "https://guide-blog.example/6188", composer, 54)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 14f))
                    val host = hostDelegate.value
                    val hostField = `ComposableSingletons$WearInstallSectionKt`.lambda_16
                    val isNotBusy = !busy
                    // Text field change handlers are remembered once per field
                    composer.startReplaceGroup(-738493949)
                    // rememberedValue yields Composer.Empty only the first time this group runs.
                    // The handler is then stored, so every later recomposition passes the same
                    // instance and the field never gets a new callback.
                    var hostOnChange = composer.rememberedValue()
                    if (hostOnChange == Composer.Companion.Empty) {
                        hostOnChange = `SubstanceSearchScreenKt$$ExternalSyntheticLambda2`(hostDelegate, 3)
                        composer.updateRememberedValue(hostOnChange)
                    }
                    composer.end(false)
                    // The field is enabled only while not busy. The trailing ints are Compose's
                    // packed changed and default masks for this call.
                    OutlinedTextFieldKt.OutlinedTextField(host, hostOnChange as (String) -> Unit, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), isNotBusy, null, hostField, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257456)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 8f))
                    val pairingPortState = pairingPortDelegate
                    val pairingPortValue = pairingPortState.value
                    composer.startReplaceGroup(-738480810)
                    var pairingPortOnChange = composer.rememberedValue()
                    if (pairingPortOnChange == Composer.Companion.Empty) {
                        pairingPortOnChange = `SubstanceSearchScreenKt$$ExternalSyntheticLambda2`(pairingPortState, 4)
                        composer.updateRememberedValue(pairingPortOnChange)
                    }
                    composer.end(false)
                    // Follows the host field's pattern and adds a supporting lambda and keyboard
                    // options. The connect port field below uses the same options, while the
                    // pairing code field uses a different set.
                    OutlinedTextFieldKt.OutlinedTextField(pairingPortValue, pairingPortOnChange as (String) -> Unit, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), isNotBusy, null, `ComposableSingletons$WearInstallSectionKt`.lambda_17, null, null, `ComposableSingletons$WearInstallSectionKt`.lambda_18, false, null, KeyboardOptions(3, 123), null, true, 0, 0, null, null, composer, 1573296, 12779904, 8220592)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 8f))
                    val pairingCodeState = pairingCodeDelegate
                    val pairingCodeValue = pairingCodeState.value
                    composer.startReplaceGroup(-738460714)
                    var pairingCodeOnChange = composer.rememberedValue()
                    if (pairingCodeOnChange == Composer.Companion.Empty) {
                        pairingCodeOnChange = `SubstanceSearchScreenKt$$ExternalSyntheticLambda2`(pairingCodeState, 5)
                        composer.updateRememberedValue(pairingCodeOnChange)
                    }
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(pairingCodeValue, pairingCodeOnChange as (String) -> Unit, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), isNotBusy, null, `ComposableSingletons$WearInstallSectionKt`.lambda_19, null, null, null, false, null, KeyboardOptions(8, 123), null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224688)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 8f))
                    val connectPortState = connectPortDelegate
                    val connectPortValue = connectPortState.value
                    composer.startReplaceGroup(-738442570)
                    var connectPortOnChange = composer.rememberedValue()
                    if (connectPortOnChange == Composer.Companion.Empty) {
                        connectPortOnChange = `SubstanceSearchScreenKt$$ExternalSyntheticLambda2`(connectPortState, 6)
                        composer.updateRememberedValue(connectPortOnChange)
                    }
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(connectPortValue, connectPortOnChange as (String) -> Unit, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), isNotBusy, null, `ComposableSingletons$WearInstallSectionKt`.lambda_20, null, null, `ComposableSingletons$WearInstallSectionKt`.lambda_21, false, null, KeyboardOptions(3, 123), null, true, 0, 0, null, null, composer, 1573296, 12779904, 8220592)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 6f))
                    TextKt.Text__4IGK_g("페어링 포트와 연결 포트는 서로 다른 값입니다.", null, CardKt.getColorScheme(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, CardKt.getTypography(composer).bodySmall, composer, 6, 0, 65530)
                    val adbStatusText = adbStatusDelegate.value
                    // The replace group wraps the optional status so the slot table stays
                    // consistent whether the spacer and text are present or not. With a null
                    // status, only the group's start and end run.
                    composer.startReplaceGroup(-738416855)
                    if (adbStatusText != null) {
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 10f))
                        TextKt.Text__4IGK_g(adbStatusText, null, CardKt.getColorScheme(composer).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, CardKt.getTypography(composer).bodySmall, composer, 0, 0, 65530)
                    }
                    composer.end(false)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 12f))
                    // Closes the inner scrolling column, so what follows belongs to the outer
                    // column again.
                    composer.end(true)
                    // The action column is padded 16 on the sides, 12 on top and 56 at the bottom,
                    // with 6 between its children.
                    val actionsMod = OffsetKt.padding_qDBjuR0(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16f, 12f, 16f, 56f)
                    val actionsColMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(6f), Alignment.Companion.Start, composer, 6)
                    val actionsColCompositeKey = composer.compoundKeyHash
                    val actionsColCompositionLocalMap = composer.currentCompositionLocalScope()
                    val actionsModMaterialized = Modifier_jvmKt.materializeModifier(composer, actionsMod)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFn1)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, actionsColMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, actionsColCompositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != actionsColCompositeKey) {
                        `Scale$$ExternalSyntheticOutline0`.m(actionsColCompositeKey, composer, actionsColCompositeKey, ComposeUiNode.Companion.SetCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, actionsModMaterialized, ComposeUiNode.Companion.SetModifier)
                    val installButtonMod = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    composer.startReplaceGroup(-738381410)
                    // The install handler is rebuilt when prefs, scope or context is a different
                    // instance, or when onStatus compares as changed. If all four are unchanged
                    // and a value is already stored, installOnClick is false and the remembered
                    // lambda is reused.
                    val prefsChanged = composer.changedInstance(prefs) or composer.changedInstance(scope) or composer.changedInstance(context)
                    val installOnClick = prefsChanged or composer.changed(onStatus)
                    val installOnClickRemembered = composer.rememberedValue()
                    val installAction = if (installOnClick || installOnClickRemembered == Composer.Companion.Empty) {
                        // Captures the four field holders, the status and installing holders,
                        // onStatus, prefs, scope and context. It holds the state holders
                        // themselves rather than their values at composition time.
                        val newInstallLambda = `WearInstallSectionKt$WearAdbInstallDialog$2$1$$ExternalSyntheticLambda4`(prefs, scope, connectPortState, pairingPortState, pairingCodeState, hostDelegate, adbStatusDelegate, installingDelegate, onStatus, context)
                        composer.updateRememberedValue(newInstallLambda)
                        newInstallLambda
                    } else {
                        installOnClickRemembered
                    }
                    composer.end(false)
                    // Full-width button, disabled while busy. Its content lambda is remembered
                    // under key -1874690553 and built from installingDelegate.
                    CardKt.Button(installAction as () -> Unit, installButtonMod, isNotBusy, null, null, null, null, null, ThreadMap_jvmKt.rememberComposableLambda(-1874690553, `StatsBreaksScreenKt$StatsBreaksScreen$3`(installingDelegate, 14), composer), composer, 805306416, 504)
                    val bottomRowMod = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    // SpaceBetween pushes the row's two children apart, with the probe button at
                    // the start and the dismiss button at the end.
                    val bottomRowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Companion.Top, composer, 6)
                    val bottomRowCompositeKey = composer.compoundKeyHash
                    val bottomRowCompositionLocalMap = composer.currentCompositionLocalScope()
                    val bottomRowModMaterialized = Modifier_jvmKt.materializeModifier(composer, bottomRowMod)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFn1)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, bottomRowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, bottomRowCompositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != bottomRowCompositeKey) {
                        `Scale$$ExternalSyntheticOutline0`.m(bottomRowCompositeKey, composer, bottomRowCompositeKey, ComposeUiNode.Companion.SetCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, bottomRowModMaterialized, ComposeUiNode.Companion.SetModifier)
                    composer.startReplaceGroup(-2091657411)
                    // Unlike the install handler, this one checks only prefs, scope and context,
                    // since onStatus is not among its captures.
                    val probeChanged = composer.changedInstance(prefs) or composer.changedInstance(scope) or composer.changedInstance(context)
                    val probeOnClick = probeChanged
                    val probeOnClickRemembered = composer.rememberedValue()
                    val probeAction = if (probeOnClick || probeOnClickRemembered == Composer.Companion.Empty) {
                        // Captures the connect and pairing port holders, the host, status and
                        // probing holders, and prefs, scope and context. The pairing code holder
                        // is not among them.
                        val newProbeLambda = `IngestionFormKt$$ExternalSyntheticLambda11`(prefs, scope, connectPortState, hostDelegate, adbStatusDelegate, pairingPortState, probingDelegate, context)
                        composer.updateRememberedValue(newProbeLambda)
                        newProbeLambda
                    } else {
                        probeOnClickRemembered
                    }
                    composer.end(false)
                    // The probe button's content lambda is built from probingDelegate and
                    // remembered under its own key, 297709624.
                    CardKt.TextButton(probeAction as () -> Unit, null, isNotBusy, null, null, null, ThreadMap_jvmKt.rememberComposableLambda(297709624, `StatsBreaksScreenKt$StatsBreaksScreen$3`(probingDelegate, 15), composer), composer, 805306368, 506)
                    // onDismiss is passed directly without a wrapper, so no remember group is
                    // needed. Like the other buttons, it is disabled while busy.
                    CardKt.TextButton(onDismiss, null, isNotBusy, null, null, null, `ComposableSingletons$WearInstallSectionKt`.lambda_22, composer, 805306368, 506)
                    // Closes the nodes from the innermost outward: first the row, then the action
                    // column, then the outer column. Dropping or reordering one of these calls
                    // would leave the composer's node stack unbalanced.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
