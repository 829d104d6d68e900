/*
 * Packs several Compose content bodies into one Function3, and the classId field chooses which
 * body invoke() runs. The bodies are a statistics detail body, two wiki sections for account
 * linking and data sync, a custom dose section, two row-scoped icon button groups and a block of
 * preference switches. Each constructor stores its arguments in the seven shared fields, and each
 * branch reads those fields back as different types. A constructor and the branch it targets must
 * therefore agree on argument order. On each call, invoke() either skips its body or emits layout
 * nodes and keeps click callbacks in remembered slots inside replace groups, so the callbacks
 * survive recomposition.
 */
package com.cybenex.kjournal.ui.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TabRowKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.feature.menhera.`ComposableSingletons$MenheraWikiScreenKt`
import com.cybenex.kjournal.feature.menhera.MenheraWikiScreenKt
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda12`
import com.cybenex.kjournal.ui.customunits.`AddCustomUnitScreenKt$$ExternalSyntheticLambda4`
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import com.cybenex.kjournal.ui.experience.`AddTimedNoteScreenKt$$ExternalSyntheticLambda4`
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$AddTimedNoteScreenKt`
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$EditExperienceScreenKt`
import com.cybenex.kjournal.ui.experience.EditExperienceViewModel
import com.cybenex.kjournal.ui.journal.`JournalCalendarKt$$ExternalSyntheticLambda4`
import com.cybenex.kjournal.ui.journal.`JournalTabScreenKt$JournalTabScreen$1`
import com.cybenex.kjournal.ui.settings.`FaqScreenKt$FaqCard$1`
import com.cybenex.kjournal.ui.settings.PreferencesScreenKt
import com.cybenex.kjournal.ui.settings.`PreferencesScreenKt$PreferencesScreen$1$2$$ExternalSyntheticLambda2`
import com.cybenex.kjournal.ui.settings.SettingsComponentsKt
import com.cybenex.kjournal.ui.settings.`SettingsTabScreenKt$$ExternalSyntheticLambda6`
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.UnsignedKt
import kotlin.reflect.KFunction
import kotlinx.coroutines.internal.ContextScope
import okio.Okio
import org.conscrypt.`OpenSSLProvider$$ExternalSyntheticOutline0`

// classId selects which of the merged composable bodies invoke() runs.
class StatsDetailScreenLambda private constructor(
    val classId: Int,
    val viewModel: Any?,
    val infoOpenDelegate: Any?,
    val showBreaksDelegate: Any?,
    val drillDelegate: Any?,
    val stateDelegate: MutableState<*>,
    val pickerTargetDelegate: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Used for the statistics body. It fixes classId to 0 and puts infoOpen, showBreaks and drill
     * into their same-named fields. state and pickerTarget become stateDelegate and
     * pickerTargetDelegate, which branch 0 reads as the StatsDetailState holder and the date
     * picker target.
     */
    constructor(viewModel: StatsDetailViewModel, state: MutableState<*>, pickerTarget: MutableState<*>, infoOpen: MutableState<*>, showBreaks: MutableState<*>, drill: MutableState<*>) : this(0, viewModel, infoOpen, showBreaks, drill, state, pickerTarget)

    /**
     * Fixes classId to 2 and reuses the fields for the sync section. preferences goes into
     * viewModel, context into infoOpenDelegate, scope into showBreaksDelegate and callback into
     * drillDelegate. messageState goes into pickerTargetDelegate, which branch 2 reads as the
     * status text to display.
     */
    constructor(preferences: SharedPreferences, context: Context, scope: ContextScope, callback: Function1<*, *>, state: MutableState<*>, messageState: MutableState<*>) : this(2, preferences, context, scope, callback, state, messageState)

    /**
     * Takes classId from the caller and reorders the arguments so that drill, infoOpen and
     * showBreaks land in drillDelegate, infoOpenDelegate and showBreaksDelegate. The caller must
     * pass the types that the chosen branch casts these fields to, or invoke() throws a
     * ClassCastException.
     */
    constructor(viewModel: Any?, drill: Any?, state: MutableState<*>, pickerTarget: MutableState<*>, infoOpen: MutableState<*>, showBreaks: MutableState<*>, classId: Int) : this(classId, viewModel, infoOpen, showBreaks, drill, state, pickerTarget)

    /**
     * Same target fields as the constructor above but a different argument order: showBreaks comes
     * second and infoOpen last. Mixing up the two classId-taking constructors swaps which values
     * each branch reads.
     */
    constructor(viewModel: Any?, showBreaks: Any?, drill: Any?, state: MutableState<*>, pickerTarget: MutableState<*>, infoOpen: MutableState<*>, classId: Int) : this(classId, viewModel, infoOpen, showBreaks, drill, state, pickerTarget)

    /**
     * Every variant enters here. The receiver is the layout scope (PaddingValues,
     * ColumnScopeInstance or RowScope depending on the branch), composerArg must be a ComposerImpl
     * and changedArg a Number holding the change bits; any other type throws. The fields change
     * meaning per branch: viewModel is a StatsDetailViewModel in branch 0, SharedPreferences in 1
     * and 2, a list of CustomRoaInfo in 3, an optional Function0 in 4, an EditExperienceViewModel
     * in 5 and a ContextScope otherwise.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val companion = Modifier.Companion
        // rememberedValue() returns this sentinel for an unfilled slot. Each remembered callback
        // below is created only when its slot holds this value or one of its keys changed.
        val empty = Composer.Empty
        // Values 0 to 5 select a specific body. Any other classId, negative ones included, falls
        // through to the preference switch block.
        when (this.classId) {
            0 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // Merges the caller's bits with a local check. When the bits in 6 are clear, the
                // composer is asked whether padding changed, adding 4 if it did and 2 if not.
                // Example: changed = 16 with unchanged padding gives dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (!composer.changed(padding)) 2 else 4) else changed
                // Skips only when the masked bits equal 18 and the composer allows skipping. dirty
                // = 18 skips the whole body, while dirty = 20 (padding changed) masks to 16 and
                // forces it to run.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uiState = this.stateDelegate
                    val pickerTarget = this.pickerTargetDelegate
                    // The column fills the available size and is inset by the received padding
                    // values.
                    val columnModifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, padding)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = Modifier_jvmKt.materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the column node. The composer.end(true) at the end of this branch
                    // closes it, after the date row, tab row and content are emitted inside it.
                    composer.startReusableNode()
                    // The first composition creates a new layout node. Later compositions reuse
                    // the existing node, and the setters below apply only what differs.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when the stored hash differs,
                    // so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, columnMaterialized, setModifier)
                    // The date row appears only when the state carries a date range. With a null
                    // range the column starts directly with the tabs.
                    val dateRange: StatsDateRange? = (uiState.value as StatsDetailState).dateRange
                    composer.startReplaceGroup(-847308540)
                    if (dateRange != null) {
                        // Full-width row with 12 of vertical padding around the three date texts,
                        // spaced evenly and centred vertically.
                        val rowModifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 12f, 1)
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceEvenly, Alignment.CenterVertically, composer, 54)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalScope()
                        val rowMaterialized = Modifier_jvmKt.materializeModifier(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, rowMaterialized, setModifier)
                        composer.startReplaceGroup(428430920)
                        // The formatter uses the pattern with day, abbreviated month and year and
                        // the default locale. It is built on first composition and then reused
                        // from the slot on every recomposition.
                        var formatterRef = composer.rememberedValue()
                        if (formatterRef === empty) {
                            formatterRef = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())
                            composer.updateRememberedValue(formatterRef)
                        }
                        val formatter = formatterRef as DateTimeFormatter
                        composer.end(false)
                        // Both ends of the range are formatted with this same remembered
                        // formatter.
                        val startText: String = dateRange.start.format(formatter)
                        val typographyLocal = TypographyKt.LocalTypography
                        val startStyle = composer.consume(typographyLocal).titleMedium
                        val colorLocal = ColorSchemeKt.LocalColorScheme
                        val startColor = composer.consume(colorLocal).primary
                        composer.startReplaceGroup(428444795)
                        var startClickRef = composer.rememberedValue()
                        if (startClickRef === empty) {
                            // The click handler is remembered without keys, so it keeps the
                            // pickerTarget state captured on first composition. It is built with
                            // tag 7, while the end date handler below uses tag 8.
                            startClickRef = `StatsDetailScreenKt$$ExternalSyntheticLambda3`(pickerTarget, 7)
                            composer.updateRememberedValue(startClickRef)
                        }
                        val onStartClick = startClickRef as Function0<*>
                        composer.end(false)
                        // The start date text is clickable through the remembered handler and
                        // styled with titleMedium in the primary color.
                        TextKt.Text__4IGK_g(startText, ImageKt.`clickable_XHw0xAI$default`(companion, false, null, onStartClick, 7), startColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, startStyle, composer, 0, 0, 65528)
                        val dashStyle = composer.consume(typographyLocal).titleMedium
                        // A non-clickable dash between the two dates, in the same style and color.
                        TextKt.Text__4IGK_g("–", null, composer.consume(colorLocal).primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, dashStyle, composer, 6, 0, 65530)
                        val endText: String = dateRange.end.format(formatter)
                        val endStyle = composer.consume(typographyLocal).titleMedium
                        val endColor = composer.consume(colorLocal).primary
                        composer.startReplaceGroup(428463193)
                        var endClickRef = composer.rememberedValue()
                        if (endClickRef === empty) {
                            endClickRef = `StatsDetailScreenKt$$ExternalSyntheticLambda3`(pickerTarget, 8)
                            composer.updateRememberedValue(endClickRef)
                        }
                        val onEndClick = endClickRef as Function0<*>
                        composer.end(false)
                        TextKt.Text__4IGK_g(endText, ImageKt.`clickable_XHw0xAI$default`(companion, false, null, onEndClick, 7), endColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, endStyle, composer, 0, 0, 65528)
                        // Closes the row node opened inside this if block.
                        composer.end(true)
                    }
                    // The helper's return value serves as the remembered slot for the tab type
                    // list and is compared with Composer.Empty the same way rememberedValue()
                    // results are.
                    var typesRef = `OpenSSLProvider$$ExternalSyntheticOutline0`.m(composer, false, -847250077)
                    if (typesRef === empty) {
                        // The tab order is fixed here. The selected index and the tab row content
                        // both rely on this same remembered list instance.
                        typesRef = listOf(StatsType.EXPERIENCE, StatsType.INGESTION, StatsType.DOSAGE)
                        composer.updateRememberedValue(typesRef)
                    }
                    val types = typesRef as List<*>
                    composer.end(false)
                    // The index of the current statsType in that list, so DOSAGE gives 2. A type
                    // not in the list makes indexOf return -1.
                    val selectedIndex = types.indexOf((uiState.value as StatsDetailState).statsType)
                    val onSurface = composer.consume(ColorSchemeKt.LocalColorScheme).onSurface
                    // The indicator content is built with the selected index so it follows the
                    // selection.
                    val indicator = ThreadMap_jvmKt.rememberComposableLambda(1327209524, `StatsDetailScreenKt$StatsDetailScreen$8$1$2`(selectedIndex), composer)
                    val model = this.viewModel as StatsDetailViewModel
                    // The tab row gets the selected index, onSurface as its content color and tab
                    // content built from the type list, the view model and the state holder.
                    TabRowKt.TabRow_pAZo6Ak(selectedIndex, null, 0L, onSurface, indicator, null, ThreadMap_jvmKt.rememberComposableLambda(789129780, `JournalTabScreenKt$JournalTabScreen$1`(types, model, uiState, 9), composer), composer, 1597440)
                    // Three outcomes are checked in this order: no ingestions at all, none within
                    // the chosen range, and otherwise the detail content. Example:
                    // hasAnyIngestions true with rangeIngestionCount 0 reaches the second message.
                    if (!(uiState.value as StatsDetailState).hasAnyIngestions) {
                        composer.startReplaceGroup(-847194338)
                        Okio.EmptyState("아직 표시할 내용이 없습니다", "섭취를 기록하면 소비 패턴 개요를 볼 수 있습니다.", composer, 54)
                        composer.end(false)
                    } else if ((uiState.value as StatsDetailState).rangeIngestionCount == 0) {
                        composer.startReplaceGroup(-847188194)
                        // The second message depends on tooManyBuckets. When true it asks the user
                        // to narrow the range; when false it suggests choosing a longer period.
                        Okio.EmptyState(
                            "이 기간에 섭취 기록이 없습니다.",
                            if ((uiState.value as StatsDetailState).tooManyBuckets) "연도별 구간을 최대 31개까지만 표시하려면 범위를 좁히세요." else "통계를 보려면 더 긴 기간을 선택하세요.",
                            composer,
                            6
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-847177654)
                        // A snapshot of the state handed to DetailContent. The callbacks below act
                        // on the view model or on state holders, not on this copy.
                        val value = uiState.value as StatsDetailState
                        composer.startReplaceGroup(-847175605)
                        // The preset callback is a bound reference to model::setPreset. It is
                        // recreated only when the model instance changes, so DetailContent
                        // otherwise gets the same function object.
                        val presetChanged = composer.changedInstance(model)
                        var presetRef = composer.rememberedValue()
                        if (presetChanged || presetRef === empty) {
                            presetRef = model::setPreset
                            composer.updateRememberedValue(presetRef)
                        }
                        val setPresetFunction = presetRef as KFunction<*>
                        composer.end(false)
                        val onPreset = setPresetFunction as Function1<*, *>
                        composer.startReplaceGroup(-847173777)
                        val bucketChanged = composer.changedInstance(model)
                        var bucketRef = composer.rememberedValue()
                        if (bucketChanged || bucketRef === empty) {
                            // Same pattern for the bucket size setter, keyed on the same model
                            // instance.
                            bucketRef = model::setBucketSize
                            composer.updateRememberedValue(bucketRef)
                        }
                        val setBucketFunction = bucketRef as KFunction<*>
                        composer.end(false)
                        val onBucketSize = setBucketFunction as Function1<*, *>
                        composer.startReplaceGroup(-847171894)
                        var infoRef = composer.rememberedValue()
                        if (infoRef === empty) {
                            // The info handler is remembered without keys and captures
                            // infoOpenDelegate, which must be a MutableState in this branch.
                            infoRef = `StatsDetailScreenKt$$ExternalSyntheticLambda3`(this.infoOpenDelegate as MutableState<*>, 9)
                            composer.updateRememberedValue(infoRef)
                        }
                        val onInfo = infoRef as Function0<*>
                        // Same helper pattern as for the tab list. Its result is the remembered
                        // slot for the breaks handler, which captures showBreaksDelegate.
                        var breaksRef = `OpenSSLProvider$$ExternalSyntheticOutline0`.m(composer, false, -847170100)
                        if (breaksRef === empty) {
                            breaksRef = `StatsDetailScreenKt$$ExternalSyntheticLambda3`(this.showBreaksDelegate as MutableState<*>, 10)
                            composer.updateRememberedValue(breaksRef)
                        }
                        val onBreaks = breaksRef as Function0<*>
                        composer.end(false)
                        composer.startReplaceGroup(-847168063)
                        // The drill handler is rebuilt whenever the composer reports the state
                        // holder as changed. It captures both uiState and the drill MutableState.
                        val stateChanged = composer.changed(uiState)
                        var drillRef = composer.rememberedValue()
                        if (stateChanged || drillRef === empty) {
                            drillRef = `AddTimedNoteScreenKt$$ExternalSyntheticLambda4`(uiState, this.drillDelegate as MutableState<*>, 2)
                            composer.updateRememberedValue(drillRef)
                        }
                        val onDrill = drillRef as Function1<*, *>
                        composer.end(false)
                        // The detail content gets the snapshot and five callbacks: preset, bucket
                        // size, info, breaks and drill.
                        Okio.DetailContent(value, onPreset, onBucketSize, onInfo, onBreaks, onDrill, composer, 27648)
                        composer.end(false)
                    }
                    // Closes the outer column node opened at the start of this branch.
                    composer.end(true)
                }
            }
            1 -> {
                receiver as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // Skip rule shared by the scope-based branches: with a skipping composer, changed
                // = 16 or 18 masks to 16 and emits nothing, while changed = 17 masks to 17 and
                // runs the body.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Section header and caption that introduce the account connection controls.
                    MenheraWikiScreenKt.WikiSectionHeader("연결", composer, 6)
                    MenheraWikiScreenKt.WikiCaption("계정을 연결하면 위키 데이터를 읽을 수 있습니다. 토큰은 이 기기에만 저장됩니다.", composer, 6)
                    val widthModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val gap = MenheraWikiScreenKt.CARD_GAP
                    // Full-width row with CARD_GAP as top padding, and the same gap between its
                    // two buttons.
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(widthModifier, 0.0f, gap, 0.0f, 0.0f, 13)
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(gap), Alignment.Top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = Modifier_jvmKt.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-597302215)
                    // In this branch viewModel holds SharedPreferences, showBreaksDelegate the
                    // Context and drillDelegate a callback. The connect handler is rebuilt when
                    // any of the three changes.
                    val preferences = this.viewModel as SharedPreferences
                    val preferencesChanged = composer.changedInstance(preferences)
                    val context = this.showBreaksDelegate as Context
                    val contextChanged = preferencesChanged or composer.changedInstance(context)
                    val callback = this.drillDelegate as Function1<*, *>
                    val connectChanged = contextChanged or composer.changed(callback)
                    var connectRef = composer.rememberedValue()
                    if (connectChanged || connectRef === empty) {
                        // Besides the three keys, the handler also captures stateDelegate and
                        // pickerTargetDelegate.
                        connectRef = `IngestionFormKt$$ExternalSyntheticLambda12`(preferences, context, callback, this.stateDelegate, this.pickerTargetDelegate)
                        composer.updateRememberedValue(connectRef)
                    }
                    val onConnect = connectRef as Function0<*>
                    composer.end(false)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The connect button takes weight 1 with fill, and the disconnect button below
                    // does the same, so each gets half the row width. Its label content is built
                    // from the preferences.
                    CardKt.Button(onConnect, LayoutWeightElement(1.0f, true), false, null, null, null, null, null, ThreadMap_jvmKt.rememberComposableLambda(296419128, `FaqScreenKt$FaqCard$1`(1, preferences), composer), composer, 805306368, 508)
                    // Disconnect is enabled only while an access_token string is stored. A missing
                    // key yields null and disables it.
                    val hasToken = preferences.getString("access_token", null) != null
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    composer.startReplaceGroup(-597264878)
                    // The disconnect handler is keyed on context, preferences and callback, and it
                    // also captures infoOpenDelegate and tag 2.
                    val disconnectChanged = composer.changedInstance(context) or composer.changedInstance(preferences) or composer.changed(callback)
                    var disconnectRef = composer.rememberedValue()
                    if (disconnectChanged || disconnectRef === empty) {
                        disconnectRef = `IngestionFormKt$$ExternalSyntheticLambda12`(context, preferences, callback, this.infoOpenDelegate as MutableState<*>, 2)
                        composer.updateRememberedValue(disconnectRef)
                    }
                    val onDisconnect = disconnectRef as Function0<*>
                    composer.end(false)
                    CardKt.OutlinedButton(onDisconnect, weightElement, hasToken, null, null, null, null, `ComposableSingletons$MenheraWikiScreenKt`.lambda_6, composer, 805306368, 504)
                    // Closes the row node that holds both buttons.
                    composer.end(true)
                }
            }
            2 -> {
                receiver as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Section header and caption that introduce the sync button.
                    MenheraWikiScreenKt.WikiSectionHeader("위키 데이터 동기화", composer, 6)
                    MenheraWikiScreenKt.WikiCaption("menhera.network의 성분과 제품을 내려받아 KJournal 물질 목록에 더합니다. 이미 KJournal에 있는 성분은 건너뜁니다.", composer, 6)
                    val preferences = this.viewModel as SharedPreferences
                    // Token and expiry are read straight from the preferences on every composition
                    // of this section.
                    val accessToken = preferences.getString("access_token", null)
                    val expiresAt = preferences.getLong("expires_at", 0L)
                    // A stored token counts as expired once expires_at has passed.
                    val expired = accessToken != null && expiresAt > 0L && expiresAt <= System.currentTimeMillis()
                    // Sync is enabled only with a stored token that has not expired. expires_at =
                    // 0 never counts as expired, so any stored token enables sync. expires_at =
                    // 1000 with a current time of 2000 disables it, and no token disables it
                    // regardless of expiry.
                    val enabled = accessToken != null && !expired
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, MenheraWikiScreenKt.CARD_GAP, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1657046410)
                    val preferencesChanged = composer.changedInstance(preferences)
                    val context = this.infoOpenDelegate as Context
                    val contextChanged = preferencesChanged or composer.changedInstance(context)
                    val scope = this.showBreaksDelegate as ContextScope
                    // The sync handler is rebuilt when preferences, context, scope or callback
                    // change, and it also captures the state and message holders.
                    val syncChanged = contextChanged or composer.changedInstance(scope) or composer.changed(this.drillDelegate as Function1<*, *>)
                    var syncRef = composer.rememberedValue()
                    if (syncChanged || syncRef === empty) {
                        val callback = this.drillDelegate as Function1<*, *>
                        syncRef = `StatsDetailScreenKt$StatsDetailScreen$12$$ExternalSyntheticLambda0`(preferences, context, scope, callback, this.stateDelegate, this.pickerTargetDelegate, 1)
                        composer.updateRememberedValue(syncRef)
                    }
                    val onSync = syncRef as Function0<*>
                    composer.end(false)
                    // The button follows the computed enabled flag, so a disabled button delivers
                    // no clicks to onSync.
                    CardKt.Button(onSync, modifier, enabled, null, null, null, null, null, `ComposableSingletons$MenheraWikiScreenKt`.lambda_7, composer, 805306416, 504)
                    val message = this.pickerTargetDelegate
                    // The status text is shown below a divider only when it is non-empty.
                    // pickerTargetDelegate must hold a non-null String here, or the cast throws.
                    if ((message.value as String).length > 0) {
                        MenheraWikiScreenKt.WikiDivider(0, composer)
                        MenheraWikiScreenKt.WikiBody_iJQMabo(message.value as String, 0L, composer, 0, 2)
                    }
                }
            }
            3 -> {
                receiver as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Header, divider and explanatory text for the dose and duration section. The
                    // text has 10 of padding on each axis.
                    UnsignedKt.SectionHeader("투여량 및 지속시간", composer, 6)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 1f, CustomUnitPalette.getDivider(composer), composer, 48, 1)
                    val bodySmall = composer.consume(TypographyKt.LocalTypography).bodySmall
                    val onSurface = CustomUnitPalette.getOnSurface(composer)
                    val textModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val textPadding = 10f
                    TextKt.Text__4IGK_g(
                        "이 사용자 정의 물질/혼합물로 수행된 섭취는 타임라인과 복용량 점을 그리는 데 이 용량 및 지속 시간 정보를 사용합니다. 만약 여기서 용량과 지속 시간이 정의되어 있지 않고 이 사용자 정의 물질/혼합물에 하위 구성 요소가 있다면, 각 하위 구성 요소별로 개별 타임라인과 복용량 점이 표시됩니다.",
                        OffsetKt.padding_VpY3zN4(textModifier, textPadding, textPadding), onSurface, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, bodySmall, composer, 54, 0, 65528
                    )
                    composer.startReplaceGroup(655702828)
                    // viewModel holds the CustomRoaInfo entries. Each entry gets its own replace
                    // group and an edit handler that is recreated only when that entry instance
                    // changes.
                    for (item in this.viewModel as List<*>) {
                        val info = item as CustomRoaInfo
                        composer.startReplaceGroup(-42249060)
                        val keyChanged = composer.changed(null)
                        val infoChanged = composer.changedInstance(info) or keyChanged
                        var editRef = composer.rememberedValue()
                        if (infoChanged || editRef === empty) {
                            editRef = `JournalCalendarKt$$ExternalSyntheticLambda4`(info, 5, this.stateDelegate)
                            composer.updateRememberedValue(editRef)
                        }
                        val onEdit = editRef as Function0<*>
                        composer.end(false)
                        // drillDelegate is passed to every block as an optional String, alongside
                        // the entry and its edit handler.
                        UnsignedKt.RoaInfoBlock(info, this.drillDelegate as String?, onEdit, composer, 0)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(655716732)
                    // The add handler is keyed on the onAdd function taken from
                    // showBreaksDelegate. It also captures pickerTargetDelegate and
                    // infoOpenDelegate.
                    val addKeyChanged = composer.changed(null)
                    val onAdd = this.showBreaksDelegate as Function1<*, *>
                    val addChanged = addKeyChanged or composer.changed(onAdd)
                    var addRef = composer.rememberedValue()
                    if (addChanged || addRef === empty) {
                        addRef = `SettingsTabScreenKt$$ExternalSyntheticLambda6`(onAdd, this.pickerTargetDelegate, this.infoOpenDelegate as MutableState<*>, 7)
                        composer.updateRememberedValue(addRef)
                    }
                    val onAddClick = addRef as Function0<*>
                    composer.end(false)
                    // The add action sits below the list and is always shown, even when the list
                    // is empty.
                    UnsignedKt.CardActionText("투여량 및 지속시간 추가", onAddClick, composer, 6)
                }
            }
            4 -> {
                receiver as RowScope
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1869089169)
                    // viewModel is an optional back callback. When it is null no back button is
                    // emitted, but the replace group still opens and closes, so the group
                    // structure is the same either way.
                    val onBack = this.viewModel as Function0<*>?
                    if (onBack != null) {
                        CardKt.IconButton(onBack, null, false, null, `ComposableSingletons$AddTimedNoteScreenKt`.lambda_5, composer, 196608, 30)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-1869081206)
                    // drillDelegate is a four-argument save function. The click handler wrapping
                    // it captures all four state holders and is rebuilt only when that function
                    // changes.
                    val onSave = this.drillDelegate as Function4<*, *, *, *>
                    val saveChanged = composer.changed(onSave)
                    var saveRef = composer.rememberedValue()
                    if (saveChanged || saveRef === empty) {
                        val lambda = `AddCustomUnitScreenKt$$ExternalSyntheticLambda4`(onSave, this.stateDelegate, this.pickerTargetDelegate, this.infoOpenDelegate as MutableState<*>, this.showBreaksDelegate as MutableState<*>)
                        composer.updateRememberedValue(lambda)
                        saveRef = lambda
                    }
                    val onSaveClick = saveRef as Function0<*>
                    composer.end(false)
                    // The save button is always shown in this branch, whether or not a back button
                    // exists.
                    CardKt.IconButton(onSaveClick, null, false, null, `ComposableSingletons$AddTimedNoteScreenKt`.lambda_6, composer, 196608, 30)
                }
            }
            5 -> {
                receiver as RowScope
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((this.stateDelegate.value as String).length > 0) {
                    composer.startReplaceGroup(2141585818)
                    val model = this.viewModel as EditExperienceViewModel
                    // The save handler is rebuilt when the view model instance or the done
                    // callback changes.
                    val saveChanged = composer.changedInstance(model) or composer.changed(this.drillDelegate as Function0<*>)
                    var saveRef = composer.rememberedValue()
                    if (saveChanged || saveRef === empty) {
                        val onDone = this.drillDelegate as Function0<*>
                        // The handler captures the view model, the done callback and all four
                        // state holders.
                        saveRef = `StatsDetailScreenKt$StatsDetailScreen$12$$ExternalSyntheticLambda0`(model, onDone, this.stateDelegate, this.pickerTargetDelegate, this.infoOpenDelegate as MutableState<*>, this.showBreaksDelegate as MutableState<*>)
                        composer.updateRememberedValue(saveRef)
                    }
                    val onSave = saveRef as Function0<*>
                    composer.end(false)
                    CardKt.IconButton(onSave, null, false, null, `ComposableSingletons$EditExperienceScreenKt`.lambda_3, composer, 196608, 30)
                }
            }
            else -> {
                receiver as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each of the four switches reads its checked value from a different state
                    // holder cast to Boolean. A null or non-Boolean value throws.
                    val hideTimeline = this.stateDelegate.value as Boolean
                    composer.startReplaceGroup(-929598728)
                    // viewModel is a coroutine scope and drillDelegate the SettingsRepository.
                    // Each switch callback is built from both plus a tag from 1 to 4, and is
                    // rebuilt only when either of them changes.
                    val scope = this.viewModel as ContextScope
                    val scopeChanged = composer.changedInstance(scope)
                    val repository = this.drillDelegate as SettingsRepository
                    val timelineChanged = scopeChanged or composer.changedInstance(repository)
                    var timelineRef = composer.rememberedValue()
                    if (timelineChanged || timelineRef === empty) {
                        timelineRef = `PreferencesScreenKt$PreferencesScreen$1$2$$ExternalSyntheticLambda2`(scope, repository, 1)
                        composer.updateRememberedValue(timelineRef)
                    }
                    val onTimeline = timelineRef as Function1<*, *>
                    composer.end(false)
                    // First switch row, followed by a divider drawn with the shared group outline
                    // color.
                    SettingsComponentsKt.SettingsSwitchRow("타임라인 숨기기", hideTimeline, onTimeline, null, false, null, composer, 6, 56)
                    val outline = PreferencesScreenKt.PreferencesGroupOutline
                    SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(6, 0, outline, composer)
                    val hideAmounts = this.pickerTargetDelegate.value as Boolean
                    composer.startReplaceGroup(-929587484)
                    val amountsChanged = composer.changedInstance(scope) or composer.changedInstance(repository)
                    var amountsRef = composer.rememberedValue()
                    if (amountsChanged || amountsRef === empty) {
                        amountsRef = `PreferencesScreenKt$PreferencesScreen$1$2$$ExternalSyntheticLambda2`(scope, repository, 2)
                        composer.updateRememberedValue(amountsRef)
                    }
                    val onAmounts = amountsRef as Function1<*, *>
                    composer.end(false)
                    // Second switch row, using tag 2 and the value from pickerTargetDelegate.
                    SettingsComponentsKt.SettingsSwitchRow("타임라인 수량 세부 정보 숨기기", hideAmounts, onAmounts, null, false, null, composer, 6, 56)
                    SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(6, 0, outline, composer)
                    val independentHeights = (this.infoOpenDelegate as MutableState<*>).value as Boolean
                    composer.startReplaceGroup(-929575931)
                    val heightsChanged = composer.changedInstance(scope) or composer.changedInstance(repository)
                    var heightsRef = composer.rememberedValue()
                    if (heightsChanged || heightsRef === empty) {
                        heightsRef = `PreferencesScreenKt$PreferencesScreen$1$2$$ExternalSyntheticLambda2`(scope, repository, 3)
                        composer.updateRememberedValue(heightsRef)
                    }
                    val onHeights = heightsRef as Function1<*, *>
                    composer.end(false)
                    // Only this row passes extra info content, SubstanceHeightsIndependentInfo,
                    // and it takes its value from infoOpenDelegate.
                    SettingsComponentsKt.SettingsSwitchRow("물질별 높이 독립", independentHeights, onHeights, null, false, PreferencesScreenKt.SubstanceHeightsIndependentInfo, composer, 6, 24)
                    SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(6, 0, outline, composer)
                    val hideTolerance = (this.showBreaksDelegate as MutableState<*>).value as Boolean
                    composer.startReplaceGroup(-929562328)
                    val toleranceChanged = composer.changedInstance(scope) or composer.changedInstance(repository)
                    var toleranceRef = composer.rememberedValue()
                    if (toleranceChanged || toleranceRef === empty) {
                        toleranceRef = `PreferencesScreenKt$PreferencesScreen$1$2$$ExternalSyntheticLambda2`(scope, repository, 4)
                        composer.updateRememberedValue(toleranceRef)
                    }
                    val onTolerance = toleranceRef as Function1<*, *>
                    composer.end(false)
                    // Last switch row, reading showBreaksDelegate. No divider follows it.
                    SettingsComponentsKt.SettingsSwitchRow("경험에서 내성 차트 숨기기", hideTolerance, onTolerance, null, false, null, composer, 6, 56)
                }
            }
        }
        // Every branch, skipped ones included, returns Unit as the Function3 result.
        return Unit
    }
}
