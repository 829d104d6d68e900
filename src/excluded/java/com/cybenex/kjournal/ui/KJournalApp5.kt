/*
 * Implements one Function3 composable content lambda whose integer classId picks one of 23 bodies;
 * each body gets a layout scope, the ComposerImpl and the changed flags, and reads the two
 * captured fields as whatever it needs, such as a navigation controller, view model, state holder,
 * list, callback or URI handler. Most bodies first test whether they can skip, then emit layout
 * nodes by hand through ComposerImpl: open a reusable node, create it on insertion or reuse it
 * otherwise, write its measure policy, composition locals, key hash and modifier, and close it
 * with end(true). Click handlers and derived values are cached in remembered slots inside replace
 * groups with fixed integer keys. A cached value is rebuilt only when an input the body compares
 * has changed or the slot still holds the Empty marker. invoke dispatches on classId, sends cases
 * 11 to 21 to private helpers, and every path returns Unit.
 */
package com.cybenex.kjournal.ui

import android.content.Context
import android.content.res.Configuration
import android.text.format.DateFormat
import androidx.activity.`OnBackPressedDispatcher$addCallback$1`
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.material3.IconKt
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyleKt
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.DpKt
import androidx.navigation.NavHostController
import androidx.tracing.Trace
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import androidx.work.WorkManager
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.substances.CategoryDto
import com.cybenex.kjournal.data.substances.CategoryKo
import com.cybenex.kjournal.data.substances.InteractionWarning
import com.cybenex.kjournal.data.substances.RoaDto
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.feature.menhera.`MenheraApi$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.feature.tool.`KJournalToolScreenKt$ToolInput$1`
import com.cybenex.kjournal.settings.`SettingsRepository$$ExternalSyntheticLambda10`
import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import com.cybenex.kjournal.ui.addingestion.`ComposableSingletons$IngestionFormKt`
import com.cybenex.kjournal.ui.addingestion.IngestionDraft
import com.cybenex.kjournal.ui.addingestion.IngestionFormKt
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda16`
import com.cybenex.kjournal.ui.addingestion.IngestionModelsKt
import com.cybenex.kjournal.ui.customunits.CustomUnitDraft
import com.cybenex.kjournal.ui.customunits.`CustomUnitEditorKt$CustomUnitEditor$4$1$2$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import com.cybenex.kjournal.ui.experience.ExpandedTimelineScreenKt
import com.cybenex.kjournal.ui.experience.ExperienceScreenKt
import com.cybenex.kjournal.ui.experience.`ExperienceScreenKt$ExperienceScreen$6$1$1$1$$ExternalSyntheticLambda2`
import com.cybenex.kjournal.ui.experience.ExperienceUiState
import com.cybenex.kjournal.ui.experience.ExperienceViewModel
import com.cybenex.kjournal.ui.experience.InteractionExplanation
import com.cybenex.kjournal.ui.journal.`JournalCalendarKt$$ExternalSyntheticLambda4`
import com.cybenex.kjournal.ui.journal.TimelineCanvasKt
import com.cybenex.kjournal.ui.journal.TimelineReadoutState
import com.cybenex.kjournal.ui.navigation.BottomTab
import com.cybenex.kjournal.ui.saferuse.DrugTestingCountry
import com.cybenex.kjournal.ui.saferuse.`SaferUseTabScreenKt$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.search.SearchListItem
import com.cybenex.kjournal.ui.search.SubstanceSearchScreenKt
import com.cybenex.kjournal.ui.search.`SubstanceSearchScreenKt$SearchRow$1$1$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.ui.settings.SettingsComponentsKt
import com.cybenex.kjournal.ui.settings.`SettingsTabScreenKt$$ExternalSyntheticLambda2`
import com.cybenex.kjournal.ui.settings.`WearInstallSectionKt$$ExternalSyntheticLambda8`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$StatsDetailScreenKt`
import com.cybenex.kjournal.ui.stats.PickerTarget
import com.cybenex.kjournal.ui.stats.StatsDetailState
import com.cybenex.kjournal.ui.stats.StatsDetailViewModel
import com.cybenex.kjournal.ui.stats.StatsOverviewViewModel
import com.cybenex.kjournal.ui.stats.StatsRangePreset
import com.cybenex.kjournal.ui.stats.StatsSupportKt
import com.cybenex.kjournal.ui.substances.`ComposableSingletons$CategoryScreenKt`
import com.cybenex.kjournal.ui.substances.`ComposableSingletons$SubstanceDetailScreenKt`
import com.cybenex.kjournal.ui.substances.DurationChartKt
import com.cybenex.kjournal.ui.substances.SubstanceDetailScreenKt
import com.cybenex.kjournal.ui.substances.`SubstanceDetailScreenKt$DurationSection$1$$ExternalSyntheticLambda1`
import com.cybenex.kjournal.ui.theme.ColorKt
import com.cybenex.kjournal.ui.theme.ThemeKt
import com.cybenex.kjournal.widget.`TimelineWidget$provideGlance$2`
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlin.ResultKt
import kotlin.UnsignedKt
import kotlin.reflect.KFunction
import kotlin.text.`StringsKt__IndentKt$$ExternalSyntheticLambda0`
import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`
import kotlinx.coroutines.android.`HandlerContext$$ExternalSyntheticLambda1`
import kotlinx.coroutines.internal.ContextScope
import org.conscrypt.`OpenSSLProvider$$ExternalSyntheticOutline0`

/**
 * Shared composable content lambda; [classId] selects which body runs, and the two captured
 * values are interpreted per body.
 */
class KJournalApp5(
    @JvmField val `$navController`: Any?,
    @JvmField val classId: Int,
    @JvmField val `$ota`: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Emits one SegmentedButton per StatsRangePreset entry inside the single-choice row that the
     * receiver stands for. `$navController` must hold a StatsDetailState, whose preset decides
     * which button is selected, and `$ota` a one-argument callback; tapping a button hands that
     * callback the button's preset through the remembered click lambda.
     */
    private fun invokeStatsSegmentButtons(receiver: Any?, composer: Any?, changed: Any?): Any {
        val scope = receiver as SingleChoiceSegmentedButtonScopeWrapper
        val impl = composer as ComposerImpl
        var flags = (changed as Number).toInt()
        // When the caller left the receiver's change bits (mask 6) unknown, the scope is compared
        // here: 4 records it as changed and 2 as unchanged, and those bits are later passed on to
        // each SegmentedButton.
        if ((flags and 6) == 0) flags = flags or (if (impl.changed(scope)) 4 else 2)
        // Skipping the body leaves the buttons from the previous pass in place, without rereading
        // the preset or the callback.
        if ((flags and 0x13) == 18 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // Buttons follow enum declaration order and selection is by equality with the state's
            // preset, so one button is selected when that preset is one of the entries; for
            // example, a preset equal to the second entry selects only the button at index 1.
            StatsRangePreset.entries.forEachIndexed { index, preset ->
                val isSelected = (`$navController` as StatsDetailState).preset == preset
                // The same group key is used on every loop pass; groups are matched by position,
                // so the remembered lambda in pass n stays paired with the preset at index n as
                // long as the enum order is fixed.
                impl.startReplaceGroup(1535225076)
                val onRangeSelect = `$ota` as Function1<*, *>
                // Using `or` instead of `||` makes both changed calls run every time, so both
                // compared slots are consumed in order; the lambda is rebuilt when either the
                // callback or this preset differs from the previous composition.
                val invalid = impl.changed(onRangeSelect) or impl.changed(preset)
                var onClick = impl.rememberedValue()
                // Empty is the marker the composer returns for a slot that was never written, so
                // the first composition always builds the lambda even though no input was reported
                // as changed.
                if (invalid || onClick === `Composer$Companion`.Empty) {
                    // The lambda captures the callback and the preset, which is why both serve as
                    // the rebuild keys above.
                    onClick = `JournalCalendarKt$$ExternalSyntheticLambda4`(onRangeSelect, 19, preset)
                    impl.updateRememberedValue(onClick)
                }
                // end(false) closes the replace group opened for this button's remembered lambda;
                // each startReplaceGroup must be matched by one end before the next sibling group
                // starts.
                impl.end(false)
                // itemShape gets the index and the entry count, so the ends of the row get the
                // outer corners; with three entries, indexes 0 and 2 are the ends and index 1 gets
                // neither. flags and 0xe forwards only the receiver's change bits.
                SegmentedButtonKt.SegmentedButton(
                    scope,
                    isSelected,
                    onClick as Function0<*>,
                    SegmentedButtonDefaults.itemShape(index, StatsRangePreset.entries.size, impl),
                    null,
                    false,
                    null,
                    null,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(349465451, `KJournalAppKt$KJournalBottomBar$2$1$3`(11, preset), impl),
                    impl,
                    flags and 0xe,
                )
            }
        }
        return Unit
    }

    /**
     * Draws the header row of a lazy list item: a text naming the stats type and its date span, a
     * flexible spacer, and an icon button at the end. `$navController` must be a StatsDetailState
     * and `$ota` a no-argument action for the button.
     */
    private fun invokeStatsRangeItem(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as LazyItemScopeImpl
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        // When the composer is skipping and the flags under mask 0x11 read 16, nothing this body
        // depends on is reported as changed, so the row from the previous pass is kept as is.
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val modifier = SizeKt.fillMaxWidth(`Modifier$Companion`.`$$INSTANCE`, 1.0f)
            val horizontal = 10f
            // Padding is start 10, top 8 and end 10; the default mask 8 marks the fourth value
            // (bottom) as omitted, so the bottom edge takes the default instead of the 0 passed.
            val modifier2 = OffsetKt.`padding_qDBjuR0$default`(modifier, horizontal, 8f, horizontal, 0.0f, 8)
            // Start arrangement with vertical centring, so the label, spacer and button share one
            // centre line.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, `Alignment$Companion`.CenterVertically, impl, 48)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            // The modifier is materialized against this composer before the node is opened, so
            // SetModifier below receives the resolved chain.
            val materialized = Modifier_jvmKt.materializeModifier(impl, modifier2)
            val constructor = `ComposeUiNode$Companion`.Constructor
            // The layout node is emitted by hand. startReusableNode opens its group, createNode
            // builds a new node on first insertion, and useNode reuses the existing node when
            // recomposing. The group is closed with end(true) after the children.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            // The row policy and the captured composition locals are handed to the node through
            // the ComposeUiNode setter functions.
            AnchoredGroupPath.set_impl(impl, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            // The compound key hash is written only on first insertion or when the value stored in
            // the slot differs from the current one, so a reused node is rewritten only when its
            // position key changed.
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
            }
            // The modifier is set last, after the policy, the locals and the key hash.
            AnchoredGroupPath.set_impl(impl, materialized, `ComposeUiNode$Companion`.SetModifier)
            val statsDetailState = `$navController` as StatsDetailState
            val dateRange = statsDetailState.dateRange
            val statsType = statsDetailState.statsType
            // With a date range, the label is built from the stats-type label, a single space, and
            // the range formatted by ResultKt.formatRange for the default locale.
            val rangeLabel: String = if (dateRange != null) {
                val label = StatsSupportKt.getLabel(statsType)
                val locale = Locale.getDefault()
                `Scale$$ExternalSyntheticOutline0`.`m$1`(label, " ", ResultKt.formatRange(dateRange, locale))
            } else {
                // Without a date range, the label is the stats-type label followed by a fixed word
                // between spaces and then the state's sinceLabel, so the header still names an
                // open-ended start.
                StatsSupportKt.getLabel(statsType) + " \uc774\ud6c4 " + statsDetailState.sinceLabel
            }
            // titleMedium is taken from LocalTypography, so the header follows the theme's
            // typography.
            TextKt.Text__4IGK_g(
                rangeLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (impl.consume(TypographyKt.LocalTypography) as Typography).titleMedium, impl, 0, 0, 65534,
            )
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            // A weight of 1 with fill set to true makes this spacer take all width left over after
            // the text and the button, pushing the button against the row's end.
            OffsetKt.Spacer(impl, LayoutWeightElement(1.0f, true))
            // The icon button calls `$ota` directly, so its action is whatever the caller
            // captured; its icon content is the shared lambda_8.
            CardKt.IconButton(
                `$ota` as Function0<*>, null, false, null,
                `ComposableSingletons$StatsDetailScreenKt`.lambda_8, impl, 196608, 30,
            )
            // end(true) closes the row node opened by startReusableNode above.
            impl.end(true)
        }
        return Unit
    }

    /**
     * Fills a dropdown menu for the stats detail screen with a select-all item, a deselect-all
     * item, a divider, and one item per substance name. `$navController` must be the
     * StatsDetailViewModel that owns the actions, and `$ota` the MutableState holding its
     * StatsDetailState.
     */
    private fun invokeStatsSortMenu(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as ColumnScopeInstance
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val selectAllLabel = `ComposableSingletons$StatsDetailScreenKt`.lambda_4
            impl.startReplaceGroup(1582834761)
            val statsDetailViewModel = `$navController` as StatsDetailViewModel
            // changedInstance compares the view model by reference, so the bound reference below
            // is rebuilt only when a different view model instance arrives.
            val modelChanged = impl.changedInstance(statsDetailViewModel)
            var selectAll = impl.rememberedValue()
            val empty = `Composer$Companion`.Empty
            if (modelChanged || selectAll === empty) {
                // Builds a bound, zero-argument reference to the view model's selectAll method,
                // recording its owner class, name and JVM signature; it is stored in the slot and
                // later cast to Function0 for the menu item.
                selectAll = `OnBackPressedDispatcher$addCallback$1`(
                    0, statsDetailViewModel, StatsDetailViewModel::class.java, "selectAll", "selectAll()V", 0, 10,
                )
                impl.updateRememberedValue(selectAll)
            }
            impl.end(false)
            AndroidMenu_androidKt.DropdownMenuItem(
                selectAllLabel, selectAll as KFunction<*> as Function0<*>, null, null, false, null, null, impl, 6, 508,
            )
            val deselectAllLabel = `ComposableSingletons$StatsDetailScreenKt`.lambda_5
            // A second replace group with its own key gives the deselect reference its own slot.
            impl.startReplaceGroup(1582841195)
            val modelChanged2 = impl.changedInstance(statsDetailViewModel)
            var deselectAll = impl.rememberedValue()
            if (modelChanged2 || deselectAll === empty) {
                // Builds the same kind of bound reference, this time to deselectAll, rebuilt under
                // the same view-model identity rule.
                deselectAll = `OnBackPressedDispatcher$addCallback$1`(
                    0, statsDetailViewModel, StatsDetailViewModel::class.java, "deselectAll", "deselectAll()V", 0, 11,
                )
                impl.updateRememberedValue(deselectAll)
            }
            impl.end(false)
            AndroidMenu_androidKt.DropdownMenuItem(
                deselectAllLabel, deselectAll as KFunction<*> as Function0<*>, null, null, false, null, null, impl, 6, 508,
            )
            // A divider separates the two bulk actions from the per-substance entries.
            CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, impl, 0, 7)
            val statsDetailState: State<*> = `$ota` as MutableState<*>
            // Reading the holder's value during composition subscribes this body to it, so a new
            // StatsDetailState with a different allSubstances list recomposes the menu. An empty
            // list leaves only the two bulk items and the divider.
            for (substance in (statsDetailState.value as StatsDetailState).allSubstances as List<String>) {
                // Each item's text slot is a remembered composable lambda with a fixed id that
                // captures just the substance name.
                val text = ThreadMap_jvmKt.rememberComposableLambda(
                    -91154285, `KJournalToolScreenKt$ToolInput$1`(substance, 16), impl,
                )
                // As with the segment buttons, each pass uses the same key and slots are matched
                // by position; if names are reordered, the changed check on the name rebuilds the
                // click lambda at each moved position.
                impl.startReplaceGroup(-1918649577)
                // Rebuilt when the view model instance differs or the name at this position
                // differs from the previous composition.
                val invalid = impl.changedInstance(statsDetailViewModel) or impl.changed(substance)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === empty) {
                    // The click lambda captures the view model and this substance name.
                    onClick = `JournalCalendarKt$$ExternalSyntheticLambda4`(statsDetailViewModel, 21, substance)
                    impl.updateRememberedValue(onClick)
                }
                impl.end(false)
                // A further composable slot is built from the name and the whole state holder
                // rather than its current value, so that slot reads the holder itself when it is
                // drawn.
                AndroidMenu_androidKt.DropdownMenuItem(
                    text,
                    onClick as Function0<*>,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        394964438, `TimelineWidget$provideGlance$2`(substance, 16, statsDetailState), impl,
                    ),
                    false,
                    null,
                    null,
                    impl,
                    3078,
                    500,
                )
            }
        }
        return Unit
    }

    /**
     * Draws the tolerance chart range menu for the stats overview. `$ota` is a MutableState whose
     * value is the selected ToleranceChartRangeOption or null, and `$navController` is the
     * StatsOverviewViewModel that receives new selections.
     */
    private fun invokeToleranceRangeMenu(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as RowScope
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // Reading the state value here subscribes the body, so a new selection recomposes the
            // menu with it; a null value is passed through unchanged.
            val selectedRange = (`$ota` as MutableState<*>).value as ToleranceChartRangeOption?
            impl.startReplaceGroup(-17042118)
            val statsOverviewViewModel = `$navController` as StatsOverviewViewModel
            val modelChanged = impl.changedInstance(statsOverviewViewModel)
            var onSelectedRangeChange = impl.rememberedValue()
            if (modelChanged || onSelectedRangeChange === `Composer$Companion`.Empty) {
                // Bound one-argument reference to setToleranceRange, whose JVM signature names a
                // ToleranceChartRangeOption parameter; it is rebuilt only when the view model
                // instance changes by reference.
                onSelectedRangeChange = `JobKt__JobKt$invokeOnCompletion$1`(
                    1,
                    statsOverviewViewModel,
                    StatsOverviewViewModel::class.java,
                    "setToleranceRange",
                    "setToleranceRange(Lcom/cybenex/kjournal/settings/ToleranceChartRangeOption;)V",
                    0,
                    10,
                )
                impl.updateRememberedValue(onSelectedRangeChange)
            }
            impl.end(false)
            // The menu gets the current selection and the reference cast to Function1, with no
            // extra wrapping lambda.
            UnsignedKt.ToleranceRangeMenu(
                selectedRange, onSelectedRangeChange as KFunction<*> as Function1<*, *>, impl, 0,
            )
        }
        return Unit
    }

    /**
     * Top-bar action for a category. `$navController` is a nullable CategoryDto and `$ota` the
     * AndroidUriHandler; a text button is emitted only when the category has a non-empty url, and
     * otherwise the row gets nothing.
     */
    private fun invokeCategoryActions(receiver: Any?, composer: Any?, changed: Any?): Any {
        val scope = receiver as RowScope
        val impl = composer as ComposerImpl
        var flags = (changed as Number).toInt()
        // Same receiver check as the segment buttons: unknown bits are resolved by comparing the
        // RowScope, because the click lambda captures it.
        if ((flags and 6) == 0) flags = flags or (if (impl.changed(scope)) 4 else 2)
        if ((flags and 0x13) == 18 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val categoryDto = `$navController` as CategoryDto?
            val url = categoryDto?.url
            // A null category, a null url and an empty url all skip the button and its replace
            // group entirely; a url made only of spaces still counts as present here.
            if (!url.isNullOrEmpty()) {
                impl.startReplaceGroup(1342380010)
                val uriHandler = `$ota` as AndroidUriHandler
                // (flags and 0xe) == 4 means the receiver was reported as changed. Because the
                // lambda captures the scope, a new scope, a different handler instance or a
                // different url string each force a rebuild.
                val invalid = ((flags and 0xe) == 4) or impl.changedInstance(uriHandler) or impl.changed(url)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === `Composer$Companion`.Empty) {
                    // The click lambda captures the scope, the handler and the url.
                    onClick = `WearInstallSectionKt$$ExternalSyntheticLambda8`(scope, uriHandler, url)
                    impl.updateRememberedValue(onClick)
                }
                impl.end(false)
                // The button's label comes from lambda_2 of the category screen's shared lambdas;
                // 510 leaves the other optional arguments at their defaults.
                CardKt.TextButton(
                    onClick as Function0<*>, null, false, null, null, null,
                    `ComposableSingletons$CategoryScreenKt`.lambda_2, impl, 805306368, 510,
                )
            }
        }
        return Unit
    }

    /**
     * Renders the duration section of a substance detail screen as a padded column. It holds a
     * title, a start-time row the user can change, a duration chart drawn from that start, and one
     * block per recognised route of administration. `$navController` must be the SubstanceDto and
     * `$ota` a no-argument action for the info icon.
     */
    private fun invokeDurationSection(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as ColumnScopeInstance
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = `Modifier$Companion`.`$$INSTANCE`
            // Full width, with 10 of padding on every side.
            val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 10f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
            AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
            val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
            AnchoredGroupPath.set_impl(impl, localMap, setLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
            }
            val setModifier = `ComposeUiNode$Companion`.SetModifier
            AnchoredGroupPath.set_impl(impl, materialized, setModifier)
            // Fixed section title; the 6 in the flags marks that first argument as static, so its
            // value is never compared.
            SubstanceDetailScreenKt.SectionTitle("\uc9c0\uc18d\uc2dc\uac04", null, impl, 6, 2)
            val iconSize = 20f
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, iconSize))
            val context = impl.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
            // The 24-hour setting is read from the context on every composition and feeds both the
            // label format and the picker lambda.
            val is24HourFormat = DateFormat.is24HourFormat(context)
            impl.startReplaceGroup(-1406529954)
            var startHolder = impl.rememberedValue()
            val empty = `Composer$Companion`.Empty
            // The start holder has no keys, so it is created once for this position and survives
            // recompositions. Its first value is the current instant cut to the minute; for
            // example, 14:37:52.3 becomes 14:37:00.
            if (startHolder === empty) {
                startHolder = AnchoredGroupPath.mutableStateOf(
                    Instant.now().truncatedTo(ChronoUnit.MINUTES), NeverEqualPolicy.`INSTANCE$3`,
                )
                impl.updateRememberedValue(startHolder)
            }
            val startState = startHolder as MutableState<*>
            impl.end(false)
            val startTime = startState.value as Instant
            impl.startReplaceGroup(-1406525461)
            // The label is cached against both the start instant and the 24-hour flag, so it is
            // reformatted only when one of them changes.
            val formatChanged = impl.changed(startTime) or impl.changed(is24HourFormat)
            var formatted = impl.rememberedValue()
            if (formatChanged || formatted === empty) {
                // "H:mm" gives 9:05 for 09:05 and 21:05 for 21:05. "a h:mm" puts the day-period
                // marker first and uses a 12-hour clock, giving PM 9:05 for 21:05 under an English
                // locale; the marker text comes from the default locale.
                formatted = DateTimeFormatter.ofPattern(if (is24HourFormat) "H:mm" else "a h:mm", Locale.getDefault())
                    .format((startState.value as Instant).atZone(ZoneId.systemDefault()))
                impl.updateRememberedValue(formatted)
            }
            val startLabel = formatted as String
            impl.end(false)
            impl.startReplaceGroup(-1406505483)
            // The picker lambda is rebuilt when the context instance or the 24-hour flag changes;
            // it also captures the start holder, whose identity stays fixed because of the
            // remember above.
            val pickerChanged = impl.changedInstance(context) or impl.changed(is24HourFormat)
            var onPickTime = impl.rememberedValue()
            if (pickerChanged || onPickTime === empty) {
                onPickTime = `SubstanceDetailScreenKt$DurationSection$1$$ExternalSyntheticLambda1`(
                    context, is24HourFormat, startState,
                )
                impl.updateRememberedValue(onPickTime)
            }
            impl.end(false)
            val modifier3 = SizeKt.fillMaxWidth(companion, 1.0f)
            val vertical = `Alignment$Companion`.CenterVertically
            val start = Arrangement.Start
            // Outer row holding the label, the clickable time, a flexible spacer and the info
            // icon, all vertically centred.
            val rowPolicy = RowKt.rowMeasurePolicy(start, vertical, impl, 48)
            val rowKeyHash = impl.compoundKeyHash
            val rowLocalMap = impl.currentCompositionLocalScope()
            val rowMaterialized = Modifier_jvmKt.materializeModifier(impl, modifier3)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, rowLocalMap, setLocals)
            if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, rowMaterialized, setModifier)
            val localTypography = TypographyKt.LocalTypography
            val bodySmall = (impl.consume(localTypography) as Typography).bodySmall
            val localColorScheme = ColorSchemeKt.LocalColorScheme
            val onSurfaceVariant = (impl.consume(localColorScheme) as ColorScheme).onSurfaceVariant
            // The label uses bodySmall and onSurfaceVariant, so it reads as secondary to the time
            // beside it.
            TextKt.Text__4IGK_g(
                "\uc2dc\uc791:", null, onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                bodySmall, impl, 6, 0, 65530,
            )
            val gap = 5f
            // A gap of 5 separates the label from the clickable part; the same gap is reused
            // between the icon and the time.
            OffsetKt.Spacer(impl, SizeKt.width_3ABfNKs(companion, gap))
            // Only the inner row is clickable; mask 7 leaves enabled, click label and role at
            // their defaults. Tapping the schedule icon or the time runs the picker lambda, while
            // the leading label does not.
            val modifier5 = ImageKt.`clickable_XHw0xAI$default`(companion, false, null, onPickTime as Function0<*>, 7)
            val clickRowPolicy = RowKt.rowMeasurePolicy(start, vertical, impl, 48)
            val clickRowKeyHash = impl.compoundKeyHash
            val clickRowLocalMap = impl.currentCompositionLocalScope()
            val clickRowMaterialized = Modifier_jvmKt.materializeModifier(impl, modifier5)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, clickRowPolicy, setMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, clickRowLocalMap, setLocals)
            if (impl.inserting || impl.rememberedValue() != clickRowKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(clickRowKeyHash, impl, clickRowKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, clickRowMaterialized, setModifier)
            // The schedule icon from TextStyleKt.getSchedule uses the same 20 size as the spacer
            // above and is tinted primary.
            val schedule = TextStyleKt.getSchedule()
            val primary = (impl.consume(localColorScheme) as ColorScheme).primary
            IconKt.Icon_ww6aTOc(schedule, null, SizeKt.size_3ABfNKs(companion, iconSize), primary, impl, 432, 0)
            OffsetKt.Spacer(impl, SizeKt.width_3ABfNKs(companion, gap))
            val bodyLarge = (impl.consume(localTypography) as Typography).bodyLarge
            // The time label uses bodyLarge and primary, so it stands out against the secondary
            // label.
            TextKt.Text__4IGK_g(
                startLabel, null, (impl.consume(localColorScheme) as ColorScheme).primary, 0L, null, 0L, null, null,
                0L, 0, false, 0, 0, bodyLarge, impl, 0, 0, 65530,
            )
            // Closes the clickable inner row.
            impl.end(true)
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            // The weight spacer pushes the info icon to the far end of the outer row.
            OffsetKt.Spacer(impl, LayoutWeightElement(1.0f, true))
            val info = TextStyleKt.getInfo()
            val onSurface = (impl.consume(localColorScheme) as ColorScheme).onSurface
            // The info icon carries a fixed content description for accessibility, is 24 square,
            // and runs `$ota` when clicked.
            IconKt.Icon_ww6aTOc(
                info,
                "\ud0c0\uc784\ub77c\uc778 \uace0\uc9c0",
                ImageKt.`clickable_XHw0xAI$default`(
                    SizeKt.size_3ABfNKs(companion, 24f), false, null, `$ota` as Function0<*>, 7,
                ),
                onSurface,
                impl,
                48,
                0,
            )
            // Closes the outer row; the chart and route blocks below are children of the column.
            impl.end(true)
            // The chart reads the holder again at this point, so a new start time redraws the
            // chart from that instant.
            val chartStart = startState.value as Instant
            val dto = `$navController` as SubstanceDto
            // SubstanceDurationChart receives the whole dto and the chosen start instant.
            DurationChartKt.SubstanceDurationChart(dto, chartStart, null, impl, 0)
            // A replace group wraps the whole route loop, so the number of blocks can change
            // between compositions without shifting the slots after it.
            impl.startReplaceGroup(-1406389800)
            // Routes are shown in the dto's list order; an empty list shows only the chart.
            for (roa in dto.roas as List<RoaDto>) {
                val name = roa.name
                // Map the route name to an AdministrationRoute constant, e.g. "sublingual" -> SUBLINGUAL.
                val route: AdministrationRoute? = if (name != null) {
                    val normalized = name.trim().uppercase(Locale.ROOT).replace(' ', '_')
                    AdministrationRoute.entries.firstOrNull { it.name == normalized }
                } else {
                    null
                }
                // A route whose name is null or matches no AdministrationRoute constant is skipped
                // completely, with no divider, header or duration block.
                if (route != null) {
                    // Divider with 9 of top padding; mask 13 defaults start, end and bottom, so
                    // only the top value is applied.
                    CardKt.HorizontalDivider_9IZ8Weo(
                        OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 9f, 0.0f, 0.0f, 13), 0.0f, 0L, impl, 6, 6,
                    )
                    val spacing = 8f
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                    SubstanceDetailScreenKt.RouteHeader(route, impl, 0)
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4f))
                    SubstanceDetailScreenKt.RoaDurationBlock(roa.duration, impl, 0)
                    // The oral-only note sits in its own replace group, so routes with and without
                    // it keep separate slots.
                    impl.startReplaceGroup(-1406377507)
                    // Only ORAL adds a spacer and a fixed note in bodySmall under its duration
                    // block.
                    if (route == AdministrationRoute.ORAL) {
                        OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                        val oralBodySmall = (impl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                        TextKt.Text__4IGK_g(
                            "\uc2dd\uc0ac \uc9c1\ud6c4\uc5d0\ub294 \uacbd\uad6c \uc12d\ucde8\uc758 \ubc1c\ud604\uc774 \uc57d 3\uc2dc\uac04 \uc9c0\uc5f0\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                            null,
                            (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
                            0L, null, 0L, null, null, 0L, 0, false, 0, 0, oralBodySmall, impl, 6, 0, 65530,
                        )
                    }
                    impl.end(false)
                }
            }
            // Closes the route loop group, and the next line closes the column node.
            impl.end(false)
            impl.end(true)
        }
        return Unit
    }

    /**
     * Shows a padded column with a fixed title and paragraph. When `$navController` holds a
     * non-blank url string, it adds a text button that hands that url to the `$ota` callback.
     */
    private fun invokeImproveDataSection(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as ColumnScopeInstance
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = `Modifier$Companion`.`$$INSTANCE`
            val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 10f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, `ComposeUiNode$Companion`.SetModifier)
            SubstanceDetailScreenKt.SectionTitle("\uc774 \ub370\uc774\ud130 \uac1c\uc120\ud558\uae30", null, impl, 6, 2)
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8f))
            val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
            TextKt.Text__4IGK_g(
                "\uc6a9\ub7c9(\ubcf5\uc6a9\ub7c9), \uc9c0\uc18d\uc2dc\uac04, \ub0b4\uc131 \ub610\ub294 \uc0c1\ud638\uc791\uc6a9 \uc815\ubcf4\uac00 \ub204\ub77d\ub418\uc5c8\uac70\ub098 \uc624\ub798\ub418\uc5c8\ub098\uc694? PsychonautWiki\uc5d0\uc11c \uc774 \uc815\ubcf4\ub97c \uac1c\uc120\ud558\ub294 \ub370 \ub3c4\uc6c0\uc744 \uc904 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
                null,
                (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface,
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, impl, 6, 0, 65530,
            )
            // The replace group is opened even when the url is missing, so the slot layout after
            // it stays the same either way.
            impl.startReplaceGroup(827991646)
            val psychonautEditUrl = `$navController` as String?
            if (!psychonautEditUrl.isNullOrBlank()) {
                OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4f))
                impl.startReplaceGroup(827995914)
                val onEditOnPsychonautWiki = `$ota` as Function1<*, *>
                // Rebuilt when the callback or the url string differs from the previous
                // composition.
                val invalid = impl.changed(onEditOnPsychonautWiki) or impl.changed(psychonautEditUrl)
                var onClick = impl.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (invalid || onClick === empty) {
                    // The click lambda captures the url and the callback.
                    onClick = `SubstanceSearchScreenKt$SearchRow$1$1$$ExternalSyntheticLambda0`(
                        1, psychonautEditUrl, onEditOnPsychonautWiki,
                    )
                    impl.updateRememberedValue(onClick)
                }
                var semantics = `OpenSSLProvider$$ExternalSyntheticOutline0`.m(impl, false, 827998165)
                // The semantics lambda captures no value from this body, so it is built on the
                // first composition and never rebuilt.
                if (semantics === empty) {
                    semantics = `StringsKt__IndentKt$$ExternalSyntheticLambda0`(4)
                    impl.updateRememberedValue(semantics)
                }
                impl.end(false)
                // The TextButton label is lambda_3 of the substance screen's shared lambdas, and
                // the semantics modifier is applied with mergeDescendants false.
                CardKt.TextButton(
                    onClick as Function0<*>,
                    SemanticsModifierKt.semantics(companion, false, semantics as Function1<*, *>),
                    false,
                    null,
                    null,
                    null,
                    `ComposableSingletons$SubstanceDetailScreenKt`.lambda_3,
                    impl,
                    805306368,
                    508,
                )
            }
            impl.end(false)
            impl.end(true)
        }
        return Unit
    }

    /**
     * Top-bar action for a substance. `$navController` is a nullable SubstanceDto and `$ota` the
     * AndroidUriHandler; a text button appears only when the dto has a non-empty url.
     */
    private fun invokeSubstanceTopBarAction(receiver: Any?, composer: Any?, changed: Any?): Any {
        val scope = receiver as RowScope
        val impl = composer as ComposerImpl
        var flags = (changed as Number).toInt()
        if ((flags and 6) == 0) flags = flags or (if (impl.changed(scope)) 4 else 2)
        if ((flags and 0x13) == 18 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val dto = `$navController` as SubstanceDto?
            val url = dto?.url
            if (!url.isNullOrEmpty()) {
                impl.startReplaceGroup(917246912)
                val uriHandler = `$ota` as AndroidUriHandler
                // Unlike the category action, the rebuild key is the dto instance compared by
                // reference rather than the url string, so a new dto object rebuilds the lambda
                // even when its url is the same.
                val invalid = ((flags and 0xe) == 4) or impl.changedInstance(uriHandler) or impl.changedInstance(dto)
                var onClick = impl.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (invalid || onClick === empty) {
                    // The click lambda captures the scope, the handler and the whole dto.
                    onClick = `JournalCalendarKt$$ExternalSyntheticLambda4`(scope, uriHandler, dto, 23)
                    impl.updateRememberedValue(onClick)
                }
                impl.end(false)
                val companion = `Modifier$Companion`.`$$INSTANCE`
                impl.startReplaceGroup(917263487)
                var semantics = impl.rememberedValue()
                // The semantics lambda has no keys and is built once.
                if (semantics === empty) {
                    semantics = `StringsKt__IndentKt$$ExternalSyntheticLambda0`(5)
                    impl.updateRememberedValue(semantics)
                }
                impl.end(false)
                CardKt.TextButton(
                    onClick as Function0<*>,
                    SemanticsModifierKt.semantics(companion, false, semantics as Function1<*, *>),
                    false,
                    null,
                    null,
                    null,
                    `ComposableSingletons$SubstanceDetailScreenKt`.lambda_2,
                    impl,
                    805306368,
                    508,
                )
            }
        }
        return Unit
    }

    /**
     * Emits one CategoryPill per category name in `$navController`, a list of strings, inside a
     * flow row; `$ota` is the callback that receives the tapped category.
     */
    private fun invokeCategoryPills(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as FlowRowScopeInstance
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            for (category in `$navController` as List<String>) {
                // The displayed text comes from CategoryKo.label, while the raw name is kept for
                // the color lookup and the click.
                val label = CategoryKo.label(category)
                // The color map is keyed by raw category name. A name without an entry yields null
                // and the pill falls back to DefaultSubstanceColor, so all unmapped names share
                // that one color.
                val color = (ColorKt.CategoryColors as Map<*, *>)[category] as Color?
                val pillColor = if (color != null) color.value else ColorKt.DefaultSubstanceColor
                impl.startReplaceGroup(-413868082)
                val onCategoryClick = `$ota` as Function1<*, *>
                // Rebuilt when the callback or the category name at this position changes.
                val invalid = impl.changed(onCategoryClick) or impl.changed(category)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === `Composer$Companion`.Empty) {
                    // The click lambda captures the category and the callback.
                    onClick = `SubstanceSearchScreenKt$SearchRow$1$1$$ExternalSyntheticLambda0`(2, category, onCategoryClick)
                    impl.updateRememberedValue(onClick)
                }
                impl.end(false)
                SubstanceDetailScreenKt.CategoryPill_iJQMabo(label, pillColor, onClick as Function0<*>, impl, 0)
            }
        }
        return Unit
    }

    /**
     * Renders a padded column with `$navController` as its section title and one bodyMedium text
     * per string in `$ota`, each preceded by an 8 spacer; an empty list leaves just the title.
     */
    private fun invokeTextListSection(receiver: Any?, composer: Any?, changed: Any?): Any {
        receiver as ColumnScopeInstance
        val impl = composer as ComposerImpl
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = `Modifier$Companion`.`$$INSTANCE`
            val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 10f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
            val constructor = `ComposeUiNode$Companion`.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, `ComposeUiNode$Companion`.SetModifier)
            // Flags 0 leave the title's change state unknown, unlike the fixed titles elsewhere,
            // which pass 6 to mark them static.
            SubstanceDetailScreenKt.SectionTitle(`$navController` as String, null, impl, 0, 2)
            impl.startReplaceGroup(-345698460)
            // Lines are drawn in list order; the replace group around the loop lets the count
            // change between compositions.
            for (line in `$ota` as List<String>) {
                OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8f))
                val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                TextKt.Text__4IGK_g(
                    line, null, (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0, 65530,
                )
            }
            impl.end(false)
            impl.end(true)
        }
        return Unit
    }

    /**
     * Dispatches on classId. Cases 11 to 21 go to the private helpers above, ids above 21 or below
     * 0 fall to the tolerance section at the end, and every path returns Unit.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // Hoisted once, so all inline bodies share the same Modifier companion and Empty marker.
        val companion = `Modifier$Companion`.`$$INSTANCE`
        val empty = `Composer$Companion`.Empty
        when (classId) {
            // Main app content: places the NavHost inside the receiver's padding, with transitions
            // built from the bottom-tab routes, then composes the OTA update host after it.
            // `$navController` must be the NavHostController and `$ota` the OtaController.
            0 -> {
                val padding = receiver as PaddingValues
                val impl = composer as ComposerImpl
                var flags = (changed as Number).toInt()
                // Here the receiver is the PaddingValues; unknown change bits are resolved by
                // comparing it, so new padding recomposes the host.
                if ((flags and 6) == 0) flags = flags or (if (impl.changed(padding)) 4 else 2)
                if ((flags and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The set of bottom-tab routes is rebuilt on each run of this body.
                    // changedInstance compares by reference, so each run sees a new set and also
                    // rebuilds the four transition lambdas below.
                    val bottomTabRoutes = BottomTab.entries.map { it.route }.toSet()
                    // The start destination is the route of BottomTab.START.
                    val startRoute = BottomTab.START.route
                    // The receiver's padding, applied as a modifier, insets the whole NavHost.
                    val modifier = OffsetKt.padding(companion, padding)
                    impl.startReplaceGroup(714305656)
                    val routesChanged = impl.changedInstance(bottomTabRoutes)
                    var enterTransition = impl.rememberedValue()
                    if (routesChanged || enterTransition === empty) {
                        // All four transition lambdas capture the route set and differ only in the
                        // number passed. They go to NavHost in the order enter, exit, pop-enter,
                        // pop-exit.
                        enterTransition = `SettingsRepository$$ExternalSyntheticLambda10`(bottomTabRoutes, 1)
                        impl.updateRememberedValue(enterTransition)
                    }
                    impl.end(false)
                    impl.startReplaceGroup(714314588)
                    val routesChanged1 = impl.changedInstance(bottomTabRoutes)
                    var exitTransition = impl.rememberedValue()
                    if (routesChanged1 || exitTransition === empty) {
                        exitTransition = `SettingsRepository$$ExternalSyntheticLambda10`(bottomTabRoutes, 2)
                        impl.updateRememberedValue(exitTransition)
                    }
                    impl.end(false)
                    impl.startReplaceGroup(714323769)
                    val routesChanged2 = impl.changedInstance(bottomTabRoutes)
                    var popEnterTransition = impl.rememberedValue()
                    if (routesChanged2 || popEnterTransition === empty) {
                        popEnterTransition = `SettingsRepository$$ExternalSyntheticLambda10`(bottomTabRoutes, 3)
                        impl.updateRememberedValue(popEnterTransition)
                    }
                    impl.end(false)
                    impl.startReplaceGroup(714332827)
                    val routesChanged3 = impl.changedInstance(bottomTabRoutes)
                    var popExitTransition = impl.rememberedValue()
                    if (routesChanged3 || popExitTransition === empty) {
                        popExitTransition = `SettingsRepository$$ExternalSyntheticLambda10`(bottomTabRoutes, 4)
                        impl.updateRememberedValue(popExitTransition)
                    }
                    impl.end(false)
                    impl.startReplaceGroup(714355073)
                    val navController = `$navController` as NavHostController
                    val navChanged = impl.changedInstance(navController)
                    val otaController = `$ota` as OtaController
                    // The graph builder is rebuilt when the nav controller instance changes by
                    // reference or the OTA controller differs; it captures both.
                    val invalid = navChanged or impl.changed(otaController)
                    var graphBuilder = impl.rememberedValue()
                    if (invalid || graphBuilder === empty) {
                        graphBuilder = `HandlerContext$$ExternalSyntheticLambda1`(navController, 2, otaController)
                        impl.updateRememberedValue(graphBuilder)
                    }
                    impl.end(false)
                    // NavHost receives the controller, the start route, the padded modifier, a
                    // null fourth argument, the four transitions and the graph builder.
                    WorkManager.NavHost(
                        navController,
                        startRoute,
                        modifier,
                        null,
                        enterTransition as Function1<*, *>,
                        exitTransition as Function1<*, *>,
                        popEnterTransition as Function1<*, *>,
                        popExitTransition as Function1<*, *>,
                        graphBuilder as Function1<*, *>,
                        impl,
                        48,
                    )
                    // Composed after the NavHost in the same scope, so it is emitted as a later
                    // sibling of the navigation content.
                    ResultKt.OtaUpdateHost(otaController, impl, 0)
                }
            }
            // Row action for the ingestion form. An icon button appears only when
            // `$navController`, a nullable no-argument function, is non-null; the button's action
            // comes from the MutableState in `$ota`, not from that function.
            1 -> {
                receiver as RowScope
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else if ((`$navController` as Function0<*>?) != null) {
                    impl.startReplaceGroup(513940615)
                    // The click lambda has no keys, so it is built once and keeps the holder that
                    // `$ota` held on the first composition.
                    var onIconClick = impl.rememberedValue()
                    if (onIconClick === empty) {
                        onIconClick = `IngestionFormKt$$ExternalSyntheticLambda16`(`$ota` as MutableState<*>, 14)
                        impl.updateRememberedValue(onIconClick)
                    }
                    impl.end(false)
                    // The icon content is lambda_5 of the ingestion form's shared lambdas.
                    CardKt.IconButton(
                        onIconClick as Function0<*>, null, false, null,
                        `ComposableSingletons$IngestionFormKt`.lambda_5, impl, 196614, 30,
                    )
                }
            }
            // Shows two value pills for the ingestion draft in `$navController`. The
            // substance-name pill has no click action; the route-label pill runs a lambda built on
            // the MutableState in `$ota`.
            2 -> {
                receiver as ColumnScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val draft = `$navController` as IngestionDraft
                    val substanceName = draft.substanceName
                    // A null substance name is shown as an empty string rather than omitted, so
                    // the pill row keeps its place.
                    IngestionFormKt.ValuePillRow("\ubb3c\uc9c8", substanceName ?: "", null, impl, 6, 4)
                    // The route label is derived from the draft's administrationRoute on every
                    // composition.
                    val routeLabel = IngestionModelsKt.getLabel(draft.administrationRoute)
                    impl.startReplaceGroup(-1913350200)
                    var onRouteClick = impl.rememberedValue()
                    // Built once with no keys, capturing the `$ota` holder.
                    if (onRouteClick === empty) {
                        onRouteClick = `IngestionFormKt$$ExternalSyntheticLambda16`(`$ota` as MutableState<*>, 15)
                        impl.updateRememberedValue(onRouteClick)
                    }
                    impl.end(false)
                    // Flags 390 are 6 plus 384, marking both the fixed label and the remembered
                    // click lambda as static.
                    IngestionFormKt.ValuePillRow("\ud22c\uc5ec \uacbd\ub85c", routeLabel, onRouteClick as Function0<*>, impl, 390, 0)
                }
            }
            // Tolerance part of the custom unit editor: a section header, a divider, then a padded
            // column with two day-value editor fields and a note. `$navController` is the
            // CustomUnitDraft being edited and `$ota` the callback that receives changed drafts.
            3 -> {
                receiver as ColumnScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    UnsignedKt.SectionHeader("\ub0b4\uc131", impl, 6)
                    // A divider of thickness 1 in the palette's divider color.
                    CardKt.HorizontalDivider_9IZ8Weo(null, 1f, CustomUnitPalette.getDivider(impl), impl, 48, 1)
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val padding = 10f
                    val modifier1 = OffsetKt.padding_3ABfNKs(modifier, padding)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(0), `Alignment$Companion`.Start, impl, 6,
                    )
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(impl, modifier1)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, `ComposeUiNode$Companion`.SetModifier)
                    val draft = `$navController` as CustomUnitDraft
                    val halfToleranceInDays = draft.halfToleranceInDays
                    impl.startReplaceGroup(-42215495)
                    val onDraftChange = `$ota` as Function1<*, *>
                    // Rebuilt when the callback or the draft differs by equals; if the draft
                    // equals the previous one, the old lambda is kept, still holding the previous
                    // equal draft.
                    val halfChanged = impl.changed(onDraftChange) or impl.changed(draft)
                    var onHalfToleranceChange = impl.rememberedValue()
                    if (halfChanged || onHalfToleranceChange === empty) {
                        // The lambda captures the callback and the current draft.
                        onHalfToleranceChange = `CustomUnitEditorKt$CustomUnitEditor$4$1$2$$ExternalSyntheticLambda0`(
                            onDraftChange, draft, 6,
                        )
                        impl.updateRememberedValue(onHalfToleranceChange)
                    }
                    impl.end(false)
                    // The first field shows halfToleranceInDays under a fixed label.
                    UnsignedKt.EditorField(
                        halfToleranceInDays, onHalfToleranceChange as Function1<*, *>,
                        "\ub0b4\uc131 \ubc18\uac10(\uc77c)", null, true, impl, 24960, 8,
                    )
                    // A separate replace group and slot hold the zero-tolerance lambda, rebuilt
                    // under the same two keys as the first.
                    impl.startReplaceGroup(-42206055)
                    val zeroChanged = impl.changed(onDraftChange) or impl.changed(draft)
                    var onZeroToleranceChange = impl.rememberedValue()
                    if (zeroChanged || onZeroToleranceChange === empty) {
                        onZeroToleranceChange = `CustomUnitEditorKt$CustomUnitEditor$4$1$2$$ExternalSyntheticLambda0`(
                            onDraftChange, draft, 7,
                        )
                        impl.updateRememberedValue(onZeroToleranceChange)
                    }
                    impl.end(false)
                    UnsignedKt.EditorField(
                        draft.zeroToleranceInDays, onZeroToleranceChange as Function1<*, *>,
                        "\ub0b4\uc131 \uc18c\uba78(\uc77c)", null, true, impl, 24960, 8,
                    )
                    // The note uses bodySmall and the palette's on-surface color; it is padded 10
                    // at the top only, because mask 13 defaults the other sides.
                    val bodySmall = (impl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    val onSurface = CustomUnitPalette.getOnSurface(impl)
                    TextKt.Text__4IGK_g(
                        "\uc808\ubc18 \ub0b4\uc131\uc740 \uc12d\ucde8 \ud6c4 \ub0b4\uc131\uc774 \uc57d \uc808\ubc18 \uc815\ub3c4 \uc0ac\ub77c\uc9c4 \uc2dc\uc810\uc744 \uc758\ubbf8\ud569\ub2c8\ub2e4. \ub0b4\uc131 \uc5c6\uc74c\uc740 \ub0b4\uc131\uc774 \uc644\uc804\ud788 \uc0ac\ub77c\uc9c4 \uc2dc\uc810\uc744 \uc758\ubbf8\ud569\ub2c8\ub2e4.",
                        OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, padding, 0.0f, 0.0f, 13),
                        onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 54, 0, 65528,
                    )
                    // Closes the padded column node.
                    impl.end(true)
                }
            }
            // Body of the expanded timeline screen. With a timeline that has content, it stacks
            // the timeline canvas, an optional readout panel, a scrubber track and a slider;
            // otherwise it emits only a spacer filling the padded area. `$ota` is the MutableState
            // of ExperienceUiState and `$navController` the ExperienceViewModel.
            4 -> {
                val padding = receiver as PaddingValues
                val impl = composer as ComposerImpl
                var flags = (changed as Number).toInt()
                if ((flags and 6) == 0) flags = flags or (if (impl.changed(padding)) 4 else 2)
                if ((flags and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // A null ui state gives a null timeline, which takes the spacer branch.
                    val uiState = (`$ota` as MutableState<*>).value as ExperienceUiState?
                    val timeline = uiState?.timeline
                    impl.startReplaceGroup(1863366989)
                    var readoutHolder = impl.rememberedValue()
                    // The readout holder is created once and starts at null, so no panel shows
                    // until a readout value is stored in it.
                    if (readoutHolder === empty) {
                        readoutHolder = AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.`INSTANCE$3`)
                        impl.updateRememberedValue(readoutHolder)
                    }
                    val readoutState = readoutHolder as MutableState<*>
                    impl.end(false)
                    val experienceViewModel = `$navController` as ExperienceViewModel
                    // Collects the view model's hideTimelineQuantityInfo flow as lifecycle-aware
                    // state. This runs before the branch, so the collection stays in place whether
                    // or not the timeline is shown.
                    val hideQuantityInfo = Trace.collectAsStateWithLifecycle(experienceViewModel.hideTimelineQuantityInfo, impl)
                    if (timeline != null && timeline.hasContent) {
                        impl.startReplaceGroup(1930106791)
                        val fillMaxSize = SizeKt.FillWholeMaxSize
                        // Fills the available size inside the receiver padding and adds 32 at the
                        // bottom; mask 7 defaults start, top and end.
                        val modifier = OffsetKt.`padding_qDBjuR0$default`(
                            OffsetKt.padding(fillMaxSize, padding), 0.0f, 0.0f, 0.0f, 32f, 7,
                        )
                        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl, 0)
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalScope()
                        val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
                        val constructor = `ComposeUiNode$Companion`.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                        AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                        val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                        AnchoredGroupPath.set_impl(impl, localMap, setLocals)
                        val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                        }
                        val setModifier = `ComposeUiNode$Companion`.SetModifier
                        AnchoredGroupPath.set_impl(impl, materialized, setModifier)
                        val timelineHeight = ExpandedTimelineScreenKt.ExpandedTimelineHeight
                        // The canvas box is full width and ExpandedTimelineHeight tall, with
                        // top-start alignment.
                        val boxModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), timelineHeight)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                        val boxKeyHash = impl.compoundKeyHash
                        val boxLocalMap = impl.currentCompositionLocalScope()
                        val boxMaterialized = Modifier_jvmKt.materializeModifier(impl, boxModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, boxPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, boxLocalMap, setLocals)
                        if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(boxKeyHash, impl, boxKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, boxMaterialized, setModifier)
                        impl.startReplaceGroup(-906703544)
                        var onReadoutChange = impl.rememberedValue()
                        if (onReadoutChange === empty) {
                            // Built once around readoutState, the same holder read below to decide
                            // whether a readout panel appears.
                            onReadoutChange = `SaferUseTabScreenKt$$ExternalSyntheticLambda5`(readoutState, 23)
                            impl.updateRememberedValue(onReadoutChange)
                        }
                        impl.end(false)
                        // The canvas gets the timeline, fills its fixed-height box, and also
                        // receives the same height value explicitly.
                        TimelineCanvasKt.TimelineCanvas_942rkJo(
                            timeline, fillMaxSize, timelineHeight, onReadoutChange as Function1<*, *>, impl, 3504, 0,
                        )
                        // Closes the canvas box.
                        impl.end(true)
                        // Reading the holder here subscribes the body, so each new readout
                        // recomposes the panel area.
                        val readoutValue = readoutState.value as TimelineReadoutState?
                        impl.startReplaceGroup(493788144)
                        // The panel needs both a readout and the hide flag off; hiding quantity
                        // info suppresses the whole panel.
                        if (readoutValue != null && !(hideQuantityInfo.value as Boolean)) {
                            val readout = readoutValue.readout
                            // A readout at the current moment shows a fixed word. Any other
                            // readout shows its instant as a short time in the default locale and
                            // zone, such as 2:05 PM for 14:05 under a US English locale.
                            val timeLabel: String = if (readoutValue.isNow) {
                                "\ud604\uc7ac"
                            } else {
                                val instant = readout.instant
                                java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())
                                    .format(Date.from(instant))
                            }
                            impl.startReplaceGroup(493801061)
                            val modelChanged = impl.changedInstance(experienceViewModel)
                            var onPanelAction = impl.rememberedValue()
                            if (modelChanged || onPanelAction === empty) {
                                // Rebuilt only when the view model instance changes by reference.
                                onPanelAction = `ExperienceScreenKt$ExperienceScreen$6$1$1$1$$ExternalSyntheticLambda2`(
                                    experienceViewModel, 1,
                                )
                                impl.updateRememberedValue(onPanelAction)
                            }
                            impl.end(false)
                            ExperienceScreenKt.TimelineReadoutPanel(readout, timeLabel, onPanelAction as Function0<*>, impl, 0)
                        }
                        // Closes the optional panel group.
                        impl.end(false)
                        // The scrubber area is full width and ScrubberAreaHeight tall, with
                        // ScrubberHorizontalInset on both sides; mask 2 leaves the vertical
                        // padding at its default.
                        val scrubberModifier = OffsetKt.`padding_VpY3zN4$default`(
                            SizeKt.height_3ABfNKs(
                                SizeKt.fillMaxWidth(companion, 1.0f), ExpandedTimelineScreenKt.ScrubberAreaHeight,
                            ),
                            ExpandedTimelineScreenKt.ScrubberHorizontalInset,
                            0.0f,
                            2,
                        )
                        // Centre alignment places the track in the middle of the area.
                        val scrubberPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
                        val scrubberKeyHash = impl.compoundKeyHash
                        val scrubberLocalMap = impl.currentCompositionLocalScope()
                        val scrubberMaterialized = Modifier_jvmKt.materializeModifier(impl, scrubberModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, scrubberPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, scrubberLocalMap, setLocals)
                        if (impl.inserting || impl.rememberedValue() != scrubberKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(scrubberKeyHash, impl, scrubberKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, scrubberMaterialized, setModifier)
                        val trackModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        val trackHeight = ExpandedTimelineScreenKt.ScrubberTrackHeight
                        // The track is full width and trackHeight tall, clipped with a corner
                        // radius of half its height to give round ends; a height of 4 gives a
                        // radius of 2. The background is drawn inside the clipped shape.
                        BoxKt.Box(
                            ImageKt.background_bw27NRU(
                                ClipKt.clip(
                                    SizeKt.height_3ABfNKs(trackModifier, trackHeight),
                                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(trackHeight / 2),
                                ),
                                ExpandedTimelineScreenKt.ScrubberTrackColor,
                                androidx.compose.ui.graphics.ColorKt.RectangleShape,
                            ),
                            impl,
                            0,
                        )
                        // Closes the scrubber area.
                        impl.end(true)
                        // A default column-weight spacer takes the remaining height, pushing the
                        // slider to the bottom of the column.
                        OffsetKt.Spacer(impl, ColumnScopeInstance.`weight$default`(companion))
                        impl.startReplaceGroup(493837078)
                        var onSliderChange = impl.rememberedValue()
                        if (onSliderChange === empty) {
                            // The slider callback is built once with no keys and captures nothing
                            // from this body.
                            onSliderChange = `MenheraApi$$ExternalSyntheticLambda0`(18)
                            impl.updateRememberedValue(onSliderChange)
                        }
                        impl.end(false)
                        // The slider spans the full width with 20 of horizontal padding.
                        val sliderModifier = OffsetKt.`padding_VpY3zN4$default`(
                            SizeKt.fillMaxWidth(companion, 1.0f), 20f, 0.0f, 2,
                        )
                        val activeColor = ExpandedTimelineScreenKt.SliderActiveColor
                        val inactiveColor = ExpandedTimelineScreenKt.SliderInactiveColor
                        val unspecified = Color.Unspecified
                        // The defaults come from the current color scheme and are used only where
                        // the chosen color is unspecified.
                        val defaults = SliderDefaults.`getDefaultSliderColors$material3_release`(
                            impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme,
                        )
                        // 16L is the packed value of an unspecified color; such colors fall back to the defaults.
                        val thumbColor = if (activeColor != 16L) activeColor else defaults.thumbColor
                        val activeTrackColor = if (activeColor == 16L) defaults.activeTrackColor else activeColor
                        // Every tick and disabled color is Color.Unspecified, so each resolves to
                        // its default; only the thumb, active track and inactive track can take
                        // the screen's own colors.
                        val activeTickColor = if (unspecified != 16L) unspecified else defaults.activeTickColor
                        val inactiveTrackColor = if (inactiveColor == 16L) defaults.inactiveTrackColor else inactiveColor
                        val inactiveTickColor = if (unspecified != 16L) unspecified else defaults.inactiveTickColor
                        val disabledThumbColor = if (unspecified != 16L) unspecified else defaults.disabledThumbColor
                        val disabledActiveTrackColor =
                            if (unspecified != 16L) unspecified else defaults.disabledActiveTrackColor
                        val disabledActiveTickColor =
                            if (unspecified != 16L) unspecified else defaults.disabledActiveTickColor
                        val disabledInactiveTrackColor =
                            if (unspecified != 16L) unspecified else defaults.disabledInactiveTrackColor
                        val disabledInactiveTickColor =
                            if (unspecified == 16L) defaults.disabledInactiveTickColor else unspecified
                        // The resolved colors go into one SliderColors in the order thumb, active
                        // track, active tick, inactive track, inactive tick, then the five
                        // disabled values.
                        SliderKt.Slider(
                            onSliderChange as Function1<*, *>,
                            sliderModifier,
                            false,
                            null,
                            SliderColors(
                                thumbColor,
                                activeTrackColor,
                                activeTickColor,
                                inactiveTrackColor,
                                inactiveTickColor,
                                disabledThumbColor,
                                disabledActiveTrackColor,
                                disabledActiveTickColor,
                                disabledInactiveTrackColor,
                                disabledInactiveTickColor,
                            ),
                            null,
                            impl,
                            438,
                        )
                        // Closes the column node, and the next line closes the replace group of
                        // the content branch.
                        impl.end(true)
                        impl.end(false)
                    } else {
                        // The empty branch has its own group key, so switching branches replaces
                        // the content instead of reusing the other branch's slots.
                        impl.startReplaceGroup(1933350011)
                        OffsetKt.Spacer(impl, OffsetKt.padding(SizeKt.FillWholeMaxSize, padding))
                        impl.end(false)
                    }
                }
            }
            // Flow row of assist chips, one per InteractionExplanation in `$navController`; `$ota`
            // is the AndroidUriHandler that each chip's click lambda captures along with the
            // flow-row scope.
            5 -> {
                val flowScope = receiver as FlowRowScopeInstance
                val impl = composer as ComposerImpl
                var flags = (changed as Number).toInt()
                // Unknown receiver bits are resolved by comparing the flow-row scope, since the
                // click lambdas capture it.
                if ((flags and 6) == 0) flags = flags or (if (impl.changed(flowScope)) 4 else 2)
                if ((flags and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Any element that is not an InteractionExplanation makes the cast throw
                    // ClassCastException.
                    for (item in `$navController` as Iterable<*>) {
                        val explanation = item as InteractionExplanation
                        impl.startReplaceGroup(1892345519)
                        val uriHandler = `$ota` as AndroidUriHandler
                        // Rebuilt when the receiver was reported as changed, the handler instance
                        // differs, or the explanation differs by equals.
                        val invalid = ((flags and 0xe) == 4) or impl.changedInstance(uriHandler) or impl.changed(explanation)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = `JournalCalendarKt$$ExternalSyntheticLambda4`(flowScope, uriHandler, explanation, 11)
                            impl.updateRememberedValue(onClick)
                        }
                        impl.end(false)
                        // The chip label is a remembered composable lambda that captures the
                        // explanation.
                        ChipKt.AssistChip(
                            onClick as Function0<*>,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                398448687, `KJournalAppKt$KJournalBottomBar$2$1$3`(6, explanation), impl,
                            ),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            impl,
                            48,
                            2044,
                        )
                    }
                }
            }
            // Interaction section: a title, one InteractionRow per warning in `$navController`
            // with dividers between rows, and an explanations section built from `$ota` when that
            // list is not empty.
            6 -> {
                receiver as ColumnScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, `ComposeUiNode$Companion`.SetModifier)
                    val titleMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    val padding = 10f
                    // The title is padded 10 on start, top and end and 2 at the bottom, so the
                    // first row sits close beneath it.
                    TextKt.Text__4IGK_g(
                        "\uc0c1\ud638\uc791\uc6a9", OffsetKt.padding_qDBjuR0(companion, padding, padding, padding, 2f),
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, impl, 54, 0, 65532,
                    )
                    impl.startReplaceGroup(-178750430)
                    (`$navController` as List<*>).forEachIndexed { index, item ->
                        val warning = item as InteractionWarning
                        impl.startReplaceGroup(-178748903)
                        // Dividers go only between rows, so three warnings give two dividers. Each
                        // divider sits in a per-row replace group, so rows with and without one
                        // keep separate slots.
                        if (index != 0) {
                            CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, ThemeKt.kjournalDividerColor(impl), impl, 0, 3)
                        }
                        impl.end(false)
                        ExperienceScreenKt.InteractionRow(warning, impl, 0)
                    }
                    impl.end(false)
                    impl.startReplaceGroup(-178743408)
                    // An empty list skips the explanations section entirely.
                    if (!(`$ota` as Collection<*>).isEmpty()) {
                        ExperienceScreenKt.ExplanationsSection(`$ota` as List<*>, impl, 0)
                    }
                    impl.end(false)
                    // Closes the column node.
                    impl.end(true)
                }
            }
            // Lazy list item for a DrugTestingCountry: a full-width Surface with 12 rounded
            // corners, the scheme background, a 1-wide outlineVariant border and 5 of vertical
            // padding. Its content lambda captures the country from `$navController` and the
            // AndroidUriHandler from `$ota`.
            7 -> {
                receiver as LazyItemScopeImpl
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f)
                    val localColorScheme = ColorSchemeKt.LocalColorScheme
                    val background = (impl.consume(localColorScheme) as ColorScheme).background
                    val border = ImageKt.BorderStroke_cXLIe8U(1f, (impl.consume(localColorScheme) as ColorScheme).outlineVariant)
                    // Mask 1 defaults the horizontal padding, so only the vertical value of 5 is
                    // applied.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 5f, 1)
                    val country = `$navController` as DrugTestingCountry
                    val uriHandler = `$ota` as AndroidUriHandler
                    SurfaceKt.Surface_T9BRK9s(
                        modifier,
                        shape,
                        background,
                        0L,
                        0.0f,
                        0.0f,
                        border,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1370537254, `TimelineWidget$provideGlance$2`(country, 10, uriHandler), impl,
                        ),
                        impl,
                        12582918,
                        56,
                    )
                }
            }
            // Lazy list item showing an underlined clickable text; its click lambda is built from
            // the coroutine scope in `$navController` and the SnackbarHostState in `$ota`.
            8 -> {
                receiver as LazyItemScopeImpl
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val underline = TextDecoration.Underline
                    impl.startReplaceGroup(-72177488)
                    val coroutineScope = `$navController` as ContextScope
                    // Only the scope is compared; the snackbar state is read when the lambda is
                    // built, so a new SnackbarHostState alone keeps the old lambda.
                    val scopeChanged = impl.changedInstance(coroutineScope)
                    var onReport = impl.rememberedValue()
                    if (scopeChanged || onReport === empty) {
                        val snackbarHostState = `$ota` as SnackbarHostState
                        onReport = `JournalCalendarKt$$ExternalSyntheticLambda4`(coroutineScope, 15, snackbarHostState)
                        impl.updateRememberedValue(onReport)
                    }
                    impl.end(false)
                    // The text itself is the click target, padded 16 vertically inside the
                    // clickable, so the tappable area is taller than the glyphs; mask 1 defaults
                    // the horizontal padding, and the decoration is underline.
                    TextKt.Text__4IGK_g(
                        "\ub204\ub77d\ub41c \uc11c\ube44\uc2a4 \uc2e0\uace0",
                        OffsetKt.`padding_VpY3zN4$default`(
                            ImageKt.`clickable_XHw0xAI$default`(companion, false, null, onReport as Function0<*>, 7),
                            0.0f,
                            16f,
                            1,
                        ),
                        0L, 0L, null, 0L, underline, null, 0L, 0, false, 0, 0, null, impl, 100663302, 0, 130812,
                    )
                }
            }
            // Same pill row as the category pills helper, but for the categories of the
            // SearchListItem in `$navController`, drawn with the search screen's CategoryPill;
            // `$ota` is the category callback.
            9 -> {
                receiver as FlowRowScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    for (category in (`$navController` as SearchListItem).categories as List<String>) {
                        val label = CategoryKo.label(category)
                        val color = (ColorKt.CategoryColors as Map<*, *>)[category] as Color?
                        val pillColor = if (color != null) color.value else ColorKt.DefaultSubstanceColor
                        impl.startReplaceGroup(1489995322)
                        val onCategoryClick = `$ota` as Function1<*, *>
                        val invalid = impl.changed(onCategoryClick) or impl.changed(category)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = `SubstanceSearchScreenKt$SearchRow$1$1$$ExternalSyntheticLambda0`(0, category, onCategoryClick)
                            impl.updateRememberedValue(onClick)
                        }
                        impl.end(false)
                        SubstanceSearchScreenKt.CategoryPill_iJQMabo(label, pillColor, onClick as Function0<*>, impl, 0)
                    }
                }
            }
            // Settings row for the app update: `$navController` is a nullable title and `$ota` the
            // update action; a null title falls back to a fixed text.
            10 -> {
                receiver as ColumnScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val updateLabel = `$navController` as String?
                    val title = updateLabel ?: "\ucf00\uc774\uc800\ub110 \ucd5c\uc2e0 \ubc84\uc804\uc785\ub2c8\ub2e4"
                    val arrowUpward = DpKt.getArrowUpward()
                    impl.startReplaceGroup(1741610984)
                    // `$ota` must be exactly this lambda class; any other function type makes the
                    // cast throw.
                    val onUpdate = `$ota` as `KJournalAppKt$KJournalApp$5$$ExternalSyntheticLambda5`
                    // The row's click lambda wraps that action and is rebuilt when the action
                    // differs from the previous composition.
                    val updateChanged = impl.changed(onUpdate)
                    var onClick = impl.rememberedValue()
                    if (updateChanged || onClick === empty) {
                        onClick = `SettingsTabScreenKt$$ExternalSyntheticLambda2`(onUpdate, 2)
                        impl.updateRememberedValue(onClick)
                    }
                    impl.end(false)
                    // The row shows the ArrowUpward icon along with its fixed name string.
                    SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                        title, arrowUpward, "Filled.ArrowUpward", onClick as Function0<*>, null, 3, 0.0f, impl, 196992, 80,
                    )
                }
            }
            11 -> return invokeStatsSegmentButtons(receiver, composer, changed)
            12 -> return invokeStatsRangeItem(receiver, composer, changed)
            // Wraps date-picker content so that it sees a Korean-locale Configuration;
            // `$navController` is the DatePickerStateImpl and `$ota` the PickerTarget, both
            // captured by the inner content lambda.
            13 -> {
                receiver as ColumnScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val localConfiguration = AndroidCompositionLocals_androidKt.LocalConfiguration
                    val configuration = impl.consume(localConfiguration) as Configuration
                    impl.startReplaceGroup(-847056416)
                    // Cached against the current configuration by equals, so a configuration
                    // change rebuilds the copy with the new values.
                    val configurationChanged = impl.changed(configuration)
                    var koreanConfiguration = impl.rememberedValue()
                    if (configurationChanged || koreanConfiguration === empty) {
                        // A copy is edited instead of the consumed configuration, which every
                        // other reader of LocalConfiguration still sees.
                        val copy = Configuration(configuration)
                        koreanConfiguration = copy
                        copy.setLocale(Locale.KOREAN)
                        impl.updateRememberedValue(koreanConfiguration)
                    }
                    impl.end(false)
                    // Only LocalConfiguration is overridden, and only inside the provided content;
                    // the rest of the screen keeps the device configuration.
                    val providedValue = localConfiguration.`defaultProvidedValue$runtime_release`(
                        koreanConfiguration as Configuration,
                    )
                    val target = `$ota` as PickerTarget
                    val datePickerState = `$navController` as DatePickerStateImpl
                    AnchoredGroupPath.CompositionLocalProvider(
                        providedValue,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -106574415, `TimelineWidget$provideGlance$2`(datePickerState, 15, target), impl,
                        ),
                        impl,
                        56,
                    )
                }
            }
            14 -> return invokeStatsSortMenu(receiver, composer, changed)
            15 -> return invokeToleranceRangeMenu(receiver, composer, changed)
            16 -> return invokeCategoryActions(receiver, composer, changed)
            17 -> return invokeDurationSection(receiver, composer, changed)
            18 -> return invokeImproveDataSection(receiver, composer, changed)
            19 -> return invokeSubstanceTopBarAction(receiver, composer, changed)
            20 -> return invokeCategoryPills(receiver, composer, changed)
            21 -> return invokeTextListSection(receiver, composer, changed)
            else -> {
                receiver as ColumnScopeInstance
                val impl = composer as ComposerImpl
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 10f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, `ComposeUiNode$Companion`.SetModifier)
                    SubstanceDetailScreenKt.SectionTitle("\ub0b4\uc131", null, impl, 6, 2)
                    impl.startReplaceGroup(-856504804)
                    // `$navController` must be an ArrayList of pairs whose halves are nullable
                    // strings; each pair is preceded by an 8 spacer.
                    for (pair in `$navController` as ArrayList<Pair<*, *>>) {
                        val first = pair.first as String?
                        val second = pair.second as String?
                        OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8f))
                        val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        // Top alignment keeps the label level with the first line of a value that
                        // wraps.
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, `Alignment$Companion`.Top, impl, 0)
                        val rowKeyHash = impl.compoundKeyHash
                        val rowLocalMap = impl.currentCompositionLocalScope()
                        val rowMaterialized = Modifier_jvmKt.materializeModifier(impl, rowModifier)
                        val rowConstructor = `ComposeUiNode$Companion`.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(rowConstructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, rowLocalMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                        val rowSetKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, rowKeyHash, rowSetKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, rowMaterialized, `ComposeUiNode$Companion`.SetModifier)
                        // The label is the pair's first value followed by a colon, set in a fixed
                        // 48-wide column so values line up across rows.
                        val label = first + ":"
                        val localTypography = TypographyKt.LocalTypography
                        val bodyMedium = (impl.consume(localTypography) as Typography).bodyMedium
                        val localColorScheme = ColorSchemeKt.LocalColorScheme
                        val onSurfaceVariant = (impl.consume(localColorScheme) as ColorScheme).onSurfaceVariant
                        TextKt.Text__4IGK_g(
                            label, SizeKt.width_3ABfNKs(companion, 48f), onSurfaceVariant, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, bodyMedium, impl, 48, 0, 65528,
                        )
                        val valueBodyMedium = (impl.consume(localTypography) as Typography).bodyMedium
                        // The value text, in onSurface, takes the rest of the row.
                        TextKt.Text__4IGK_g(
                            second, null, (impl.consume(localColorScheme) as ColorScheme).onSurface, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, valueBodyMedium, impl, 0, 0, 65530,
                        )
                        // Closes this pair's row node.
                        impl.end(true)
                    }
                    impl.end(false)
                    impl.startReplaceGroup(-856482713)
                    val dto = `$ota` as SubstanceDto
                    // An empty cross-tolerance list skips both the spacer and the line.
                    if (!dto.crossTolerances.isEmpty()) {
                        OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8f))
                        // The line is built from a fixed prefix and the names joined with a comma
                        // and space; names A and B join to "A, B".
                        val crossToleranceText = `NetworkType$EnumUnboxingLocalUtility`.m(
                            "\uad50\ucc28 \ub0b4\uc131: ", dto.crossTolerances.joinToString(", "),
                        )
                        val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g(
                            crossToleranceText, null,
                            (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                            null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0, 65530,
                        )
                    }
                    impl.end(false)
                    // Closes the column node.
                    impl.end(true)
                }
            }
        }
        return Unit
    }
}
