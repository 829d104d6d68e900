/*
 * Supplies the composable slot bodies for several screens: stats detail, the ingestion route and
 * dose screens, custom units, the tolerance card, the journal bar, settings and data export. All
 * of them go through one function object whose integer kind selects the body to run. A caller
 * builds the object with up to three captured values and a kind, and the Compose runtime later
 * calls invoke with the slot's receiver scope, the composer and the changed flags. Most bodies
 * follow the same order: skip when the flags and the composer allow it, otherwise emit layout
 * nodes, remember click lambdas keyed on their captured inputs, then close every group they
 * opened. Some bodies create another instance of this class for a nested slot, and vector icons
 * are built on first use and cached in static fields that later compositions share.
 */
package com.cybenex.kjournal.ui.stats

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowLayoutKt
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
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextStyleKt
import androidx.compose.ui.unit.DpKt
import androidx.work.impl.`WorkManagerImpl$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.settings.ToleranceChartRangeOption
import com.cybenex.kjournal.ui.`KJournalAppKt$KJournalApp$5`
import com.cybenex.kjournal.ui.`KJournalAppKt$KJournalApp$5$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.`KJournalAppKt$KJournalBottomBar$2$1$3`
import com.cybenex.kjournal.ui.addingestion.ChooseRouteAndDoseScreenKt
import com.cybenex.kjournal.ui.addingestion.`ComposableSingletons$ChooseDoseCustomUnitScreenKt`
import com.cybenex.kjournal.ui.addingestion.`ComposableSingletons$ChooseRouteAndDoseScreenKt`
import com.cybenex.kjournal.ui.addingestion.IngestionDraft
import com.cybenex.kjournal.ui.addingestion.IngestionFormKt
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda16`
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$IngestionForm$6$1$5$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.addingestion.IngestionModelsKt
import com.cybenex.kjournal.ui.customunits.`ComposableSingletons$CustomUnitsScreenKt`
import com.cybenex.kjournal.ui.customunits.`CustomUnitsScreenKt$CustomUnitsScreen$5$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.ui.experience.ExperienceToleranceCardKt
import com.cybenex.kjournal.ui.experience.ExperienceToleranceState
import com.cybenex.kjournal.ui.journal.`ComposableSingletons$JournalTabScreenKt`
import com.cybenex.kjournal.ui.journal.`JournalTabScreenKt$JournalTabScreen$1$1$1$$ExternalSyntheticLambda1`
import com.cybenex.kjournal.ui.journal.JournalViewModel
import com.cybenex.kjournal.ui.settings.`ComposableSingletons$SettingsDataDialogsKt`
import com.cybenex.kjournal.ui.settings.SettingsComponentsKt
import com.cybenex.kjournal.ui.settings.`SettingsDataDialogsKt$SettingsDataDialogs$2$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.ui.settings.`SettingsTabScreenKt$$ExternalSyntheticLambda2`
import com.cybenex.kjournal.ui.settings.`WearInstallSectionKt$WearInstallGroup$3$$ExternalSyntheticLambda0`
import java.time.ZoneId
import kotlin.math.MathKt
import kotlin.reflect.KFunction
import okhttp3.Headers

/**
 * Composable content slots of several screens bundled in one class; [kind] selects the slot and
 * [state], [onPreset] and [onBucketSize] hold the values that slot captured.
 */
@Suppress("UNCHECKED_CAST")
class StatsDetailContentLambda(
    val state: Any?,
    val onPreset: Any?,
    val onBucketSize: Any?,
    val kind: Int,
) : (Any, Any, Any?) -> Unit {

    /**
     * Takes the callback third and moves it into onPreset, so positional order differs from the
     * primary constructor. Kotlin picks the most specific overload, so a call whose third argument
     * is statically a Function1 lands here and has its second and third values swapped relative to
     * the primary constructor.
     */
    constructor(state: Any?, onBucketSize: Any?, onPreset: Function1<*, *>, kind: Int) :
        this(state, onPreset, onBucketSize, kind)

    /**
     * Fixes kind 12, the segmented bucket buttons. The detail state becomes state, the selection
     * callback becomes onPreset and the size list travels in onBucketSize, which is the field
     * segmentedButtonContent reads back as its list.
     */
    constructor(sizes: List<*>, detailState: StatsDetailState, onSelect: Function1<*, *>) :
        this(detailState, onSelect, sizes, 12)

    /**
     * Fixes kind 4, the route slot. Routes go into state, the route callback into onPreset and the
     * other-routes flag into onBucketSize, which is the layout paddingContent expects.
     */
    constructor(onRouteChosen: Function1<*, *>, routes: List<*>, showOtherRoutes: MutableState<*>) :
        this(routes, onRouteChosen, showOtherRoutes, 4)

    /**
     * Each branch casts the scope, composer and flags to the types its body needs. A kind paired
     * with captured values or a scope of another type fails with ClassCastException at the first
     * cast that does not match. The changed value must be a Number and is narrowed to Int.
     */
    override fun invoke(scope: Any, composer: Any, changed: Any?) {
        // Kinds 0 to 13 map to fixed bodies. Any other value, including negatives, falls through
        // to sectionCardContent.
        when (kind) {
            0 -> itemContent(scope as LazyItemScopeImpl, composer as ComposerImpl, (changed as Number).toInt())
            1 -> outlinedCardContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            2 -> ingestionCardContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            3 -> ingestionCardTwoContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            4 -> paddingContent(scope as PaddingValues, composer as ComposerImpl, (changed as Number).toInt())
            5 -> formCardContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            6 -> dropdownContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            7 -> toleranceCardContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            8 -> topAppBarContent(scope as RowScope, composer as ComposerImpl, (changed as Number).toInt())
            9 -> bottomSheetContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            10 -> settingsGroupContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            11 -> settingsShareContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
            12 -> segmentedButtonContent(scope as SingleChoiceSegmentedButtonScopeWrapper, composer as ComposerImpl, (changed as Number).toInt())
            13 -> topAppBarStatsContent(scope as RowScope, composer as ComposerImpl, (changed as Number).toInt())
            else -> sectionCardContent(scope as ColumnScopeInstance, composer as ComposerImpl, (changed as Number).toInt())
        }
    }

    /** Preset row while no custom range is set, bucket size row otherwise. */
    private fun itemContent(item: LazyItemScopeImpl, impl: ComposerImpl, changed: Int) {
        // After masking with 0x11, a value of 16 means the flags report nothing changed and
        // nothing forces work. If the composer is also skipping, the whole group is skipped and
        // the earlier output stays on screen. The same check opens most bodies in this class.
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            val detailState = state as StatsDetailState
            // The two branches use different group keys, so switching between preset mode and
            // custom range mode replaces the row instead of reusing slots written by the other
            // branch.
            if (detailState.dateRange == null) {
                impl.startReplaceGroup(996358349)
                // The row fills the width with 2 dp of horizontal padding. Its buttons come from a
                // composable lambda capturing the detail state and onPreset, remembered under a
                // fixed key so the same lambda object is reused across recompositions.
                SegmentedButtonKt.SingleChoiceSegmentedButtonRow_uFdPcIQ(
                    OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 2f, 0.0f, 2),
                    0.0f,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        1753756821,
                        `KJournalAppKt$KJournalApp$5`(detailState, 11, onPreset as Function1<*, *>),
                        impl,
                    ),
                    impl,
                    390,
                )
                // Every startReplaceGroup must be matched by an end(false). An unbalanced group
                // shifts the slot positions that later code reads and writes.
                impl.end(false)
            } else {
                impl.startReplaceGroup(997189056)
                // This inner group holds only the remembered size list, giving it a slot of its
                // own separate from the row that follows.
                impl.startReplaceGroup(1279097790)
                var remembered = impl.rememberedValue()
                // Composer.Empty marks a slot that has not been written yet. The list of WEEK,
                // MONTH and YEAR is therefore created on the first composition in this branch
                // only, and the same instance is handed back afterwards.
                if (remembered === Composer.Empty) {
                    remembered = listOf(StatsBucketSize.WEEK, StatsBucketSize.MONTH, StatsBucketSize.YEAR)
                    impl.updateRememberedValue(remembered)
                }
                val sizes = remembered as List<*>
                impl.end(false)
                // Uses the same layout as the preset row. Its content is a kind 12 instance of
                // this class carrying the size list, the detail state and onBucketSize as the
                // selection callback.
                SegmentedButtonKt.SingleChoiceSegmentedButtonRow_uFdPcIQ(
                    OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 2f, 0.0f, 2),
                    0.0f,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -1452370516,
                        StatsDetailContentLambda(sizes, detailState, onBucketSize as Function1<*, *>),
                        impl,
                    ),
                    impl,
                    390,
                )
                impl.end(false)
            }
        }
    }

    /** Dose card for a custom unit. */
    private fun outlinedCardContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            // state holds the route. The title is the route's label followed by a fixed Korean
            // suffix, so a label X becomes "X 용량".
            val title = RouteLabels.label(state as AdministrationRoute) + " 용량"
            val titleMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).titleMedium
            // The title is limited to 70 percent of the column's width and sits above the row that
            // follows.
            TextKt.Text__4IGK_g(
                title, SizeKt.fillMaxWidth(companion, 0.7f), 0L, 0L, null, 0L, null, null, 0L,
                0, false, 0, 0, titleMedium, impl, 48, 0, 65532,
            )
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 6f))
            // Starts a Row node emitted by hand. The measure policy, composition locals, key hash
            // and modifier are set on the node in that order, and the end(true) after the surface
            // closes it.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, impl, 48)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, companion)
            val constructor = ComposeUiNode.Constructor
            // startReusableNode opens the node group. While inserting, a new node is made with the
            // constructor; otherwise the existing node is reused and only updated.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, rowPolicy, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so an unchanged hash costs no apply on recomposition.
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                impl.updateRememberedValue(compoundKeyHash)
                impl.apply(compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // A weighted spacer with fill set takes all leftover width in the row, which pushes
            // the surface to the row's end.
            OffsetKt.Spacer(impl, LayoutWeightElement(1.0f, true))
            val shape = RoundedCornerShapeKt.RoundedCornerShape()
            impl.startReplaceGroup(-1987540629)
            impl.startReplaceGroup(-1223225920)
            val darkTheme = ImageKt.isSystemInDarkTheme(impl)
            impl.end(false)
            // The surface color is one of two fixed literals picked by the system dark theme
            // setting, not a color from the app's color scheme.
            val surfaceColor = if (darkTheme) ColorKt.Color(4281545786L) else ColorKt.Color(4293124841L)
            impl.end(false)
            // The surface's content is a shared singleton lambda, so this body only supplies the
            // shape and color.
            SurfaceKt.Surface_T9BRK9s(
                null, shape, surfaceColor, 0L, 0.0f, 0.0f, null,
                `ComposableSingletons$ChooseDoseCustomUnitScreenKt`.lambda_3, impl, 12582912, 121,
            )
            // end(true) closes the Row node opened above. It has to run before the ruler is
            // emitted, so that the ruler becomes a child of the column and not of the row.
            impl.end(true)
            // onBucketSize holds a MutableState whose value is the custom route info and may be
            // null. Reading it during composition makes this body recompose when that value
            // changes.
            val info = (onBucketSize as MutableState<*>).value as CustomRoaInfo?
            val customUnit = onPreset as CustomUnit?
            val unitName = customUnit?.unit
            // When the custom unit or its unit name is missing, an empty string is passed, so the
            // ruler still renders with no unit name.
            IngestionModelsKt.CustomUnitDoseRuler(info, unitName ?: "", impl, 0)
        }
    }

    /** Dose text with an expand toggle, followed by the dose ruler. */
    private fun ingestionCardContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            // Aligning the row's children to the top keeps the icon level with the first line when
            // the dose text wraps onto several lines.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, impl, 48)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, companion)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, rowPolicy, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                impl.updateRememberedValue(compoundKeyHash)
                impl.apply(compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
            val bodyLarge = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
            impl.startReplaceGroup(-774145387)
            impl.startReplaceGroup(-1223225920)
            val darkTheme = ImageKt.isSystemInDarkTheme(impl)
            impl.end(false)
            // The text color is one of two fixed literals picked by the system dark theme setting.
            val textColor = if (darkTheme) ColorKt.Color(4293124841L) else ColorKt.Color(4279900961L)
            impl.end(false)
            val expanded = onBucketSize as MutableState<*>
            // A collapsed card caps the text at 2 lines, and an expanded card lifts the cap with
            // Int.MAX_VALUE. The flag is read from the MutableState in onBucketSize, so toggling
            // it recomposes this body.
            val maxLines = if (expanded.value as Boolean) Int.MAX_VALUE else 2
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val weightModifier = LayoutWeightElement(1.0f, true)
            // onPreset holds the dose text. A weight of 1 gives it all the width the 24 dp icon
            // leaves free.
            TextKt.Text__4IGK_g(
                onPreset as String, weightModifier, textColor, 0L, null, 0L, null, null, 0L,
                2, false, maxLines, 0, bodyLarge, impl, 0, 48, 55288,
            )
            // The expand icon is built once and stored in a static field. Later compositions, and
            // any other code reading the same field, reuse that instance instead of rebuilding the
            // path.
            var expandIcon: ImageVector? = DpKt._expand
            if (expandIcon == null) {
                // The icon uses a 24 by 24 viewport. Its three subpaths draw a bar at the top, a
                // bar at the bottom and a double-headed vertical arrow between them.
                val builder = ImageVector.Builder("Filled.Expand", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidColor(Color.Black)
                val path = Headers.Builder(4, false)
                path.moveTo(4.0f, 20.0f)
                path.horizontalLineToRelative(16.0f)
                path.verticalLineToRelative(2.0f)
                path.lineTo(4.0f, 22.0f)
                path.close()
                path.moveTo(4.0f, 2.0f)
                path.horizontalLineToRelative(16.0f)
                path.verticalLineToRelative(2.0f)
                path.lineTo(4.0f, 4.0f)
                path.close()
                path.moveTo(13.0f, 9.0f)
                path.horizontalLineToRelative(3.0f)
                path.lineToRelative(-4.0f, -4.0f)
                path.lineToRelative(-4.0f, 4.0f)
                path.horizontalLineToRelative(3.0f)
                path.verticalLineToRelative(6.0f)
                path.lineTo(8.0f, 15.0f)
                path.lineToRelative(4.0f, 4.0f)
                path.lineToRelative(4.0f, -4.0f)
                path.horizontalLineToRelative(-3.0f)
                path.close()
                // All commands form one path filled with solid black.
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.namesAndValues, fill)
                expandIcon = builder.build()
                DpKt._expand = expandIcon
            }
            val iconModifier = SizeKt.size_3ABfNKs(companion, 24f)
            impl.startReplaceGroup(592748663)
            // The toggle lambda is remembered with no keys. It is built once and stays bound to
            // the expanded state it captured on the first composition.
            var onToggle = impl.rememberedValue()
            if (onToggle === Composer.Empty) {
                onToggle = `IngestionFormKt$$ExternalSyntheticLambda16`(expanded, 7)
                impl.updateRememberedValue(onToggle)
            }
            val toggle = onToggle as () -> Unit
            impl.end(false)
            // The icon becomes clickable through the remembered toggle, is sized to 24 dp and
            // carries a fixed Korean content description.
            IconKt.Icon_ww6aTOc(
                expandIcon, "펼치기",
                ImageKt.`clickable_XHw0xAI$default`(iconModifier, false, null, toggle, 7), 0L, impl, 48, 8,
            )
            // Closes the row so that the 8 dp spacer and the ruler stack below it in the column.
            impl.end(true)
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8f))
            // state holds the DoseDto that the ruler draws.
            ChooseRouteAndDoseScreenKt.DoseRuler(state as DoseDto, impl, 0)
        }
    }

    /** Suggests recording the dose in another unit for the chosen substance and route. */
    private fun ingestionCardTwoContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            val substanceName = state as String
            val route = onPreset as AdministrationRoute
            // The checks run in order. THC matches only together with the inhaled route, while the
            // other three named substances match on name alone. For example, THC with any other
            // route fails the first branch, matches none of the names after it, and gets the
            // route-based text.
            val message = if (substanceName == "THC" && route == AdministrationRoute.INHALED) {
                "버드(꽃)이나 해시의 무게를 기록하거나 조인트·베이퍼라이저·봉과 관련된 다른 단위를 기록하시겠습니까?"
            } else if (substanceName == "Psilocybin") {
                "mg 실로시빈 대신 버섯의 무게를 기록하시겠습니까?"
            } else if (substanceName == "알코올") {
                "에탄올(g) 대신 음료(잔), 맥주 또는 와인의 개수를 기록하시겠습니까?"
            } else if (substanceName == "카페인") {
                "mg 카페인 대신 커피, 차 또는 에너지 음료의 양을 기록하시겠습니까?"
            } else {
                // The examples are picked by the route's ordinal, so reordering the entries of
                // AdministrationRoute changes which text a route receives. Ordinals 0, 2, 3, 5 and
                // 7 have their own text, and every other ordinal shares the generic one.
                val examples = when (route.ordinal) {
                    0 -> "알약, 캡슐 또는 분말 무게"
                    5 -> "hits"
                    7 -> "patches"
                    2 -> "pouches"
                    3 -> "스프레이, 숟가락, 스쿱, 라인 또는 분말 무게"
                    else -> "알약, 스프레이, 숟가락 또는 가루 무게"
                }
                "다른 단위로 기록하려면 예: " + examples + "?"
            }
            val bodyLarge = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
            impl.startReplaceGroup(-774145387)
            impl.startReplaceGroup(-1223225920)
            val darkTheme = ImageKt.isSystemInDarkTheme(impl)
            impl.end(false)
            val textColor = if (darkTheme) ColorKt.Color(4293124841L) else ColorKt.Color(4279900961L)
            impl.end(false)
            // The message uses the dark-theme-dependent fixed color with no modifier. It wraps
            // freely because no line limit is passed.
            TextKt.Text__4IGK_g(
                message, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, impl,
                0, 0, 65530,
            )
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4f))
            val shape = RoundedCornerShapeKt.RoundedCornerShape()
            val buttonContent = `ComposableSingletons$ChooseRouteAndDoseScreenKt`.lambda_7
            // onBucketSize is the click callback, and the button's label comes from a shared
            // singleton lambda.
            CardKt.OutlinedButton(
                onBucketSize as () -> Unit, null, false, shape, null, null, null, buttonContent, impl,
                805306368, 502,
            )
        }
    }

    /** Route chooser, or the list of other routes once that is opened. */
    private fun paddingContent(values: PaddingValues, impl: ComposerImpl, changed: Int) {
        // The PaddingValues receiver is forwarded to the child content, so this body works out its
        // own change bits instead of relying only on the incoming flags.
        var dirty = changed
        // When the parameter's bits are unset, the caller left its state uncertain. The composer
        // then compares values and records 4 for changed or 2 for same.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (impl.changed(values)) 4 else 2)
        }
        // The group is skipped only when the values bits say "same" and nothing forces work. With
        // changed at 16 and unchanged padding, dirty becomes 18 and the group is skipped while
        // skipping. With new padding, dirty is 20 and the body runs.
        if ((dirty and 0x13) == 18 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val showOtherRoutes = onBucketSize as MutableState<*>
            // The flag in onBucketSize picks the body: true shows the other-routes list, false
            // shows the route chooser.
            if (showOtherRoutes.value as Boolean) {
                impl.startReplaceGroup(11164226)
                // Masking with 0xe forwards only the values bits, because values is the callee's
                // first parameter.
                ChooseRouteAndDoseScreenKt.OtherRoutesContent(
                    values, onPreset as (AdministrationRoute) -> Unit, impl, dirty and 0xe,
                )
                impl.end(false)
            } else {
                impl.startReplaceGroup(11269874)
                impl.startReplaceGroup(-276725379)
                // Remembered with no keys, so the lambda keeps the showOtherRoutes state captured
                // on first use. It is passed as the chooser's fourth argument.
                var onOtherRoutes = impl.rememberedValue()
                if (onOtherRoutes === Composer.Empty) {
                    onOtherRoutes = `IngestionFormKt$$ExternalSyntheticLambda16`(showOtherRoutes, 9)
                    impl.updateRememberedValue(onOtherRoutes)
                }
                val openOtherRoutes = onOtherRoutes as () -> Unit
                impl.end(false)
                // Shifting the flags left by 3 moves the values bits into the second parameter's
                // position, matching the place of values in RouteChooserContent. 0xc00 adds fixed
                // flags for the fourth parameter, the remembered lambda.
                ChooseRouteAndDoseScreenKt.RouteChooserContent(
                    state as List<*>, values, onPreset as (AdministrationRoute) -> Unit, openOtherRoutes, impl,
                    ((dirty shl 3) and 0x70) or 0xc00,
                )
                impl.end(false)
            }
        }
    }

    /** Time pill showing the ingestion time. */
    private fun formCardContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val draft = state as IngestionDraft
            val time = draft.time
            // The time value is placed in the device's current default zone, so the label follows
            // a change of the zone setting on the next composition.
            val zonedDateTime = time.atZone(ZoneId.systemDefault())
            val dateText = IngestionFormKt.dateFormatter.format(zonedDateTime)
            // The label is a fixed Korean prefix followed by the formatted date.
            val label = "일부 " + dateText
            impl.startReplaceGroup(-1913092018)
            val context = onBucketSize as Context
            // The non-short-circuit or makes every changed check run, so each input's remembered
            // slot is updated. If the context, the draft or the callback differs, the click lambda
            // is rebuilt and holds the current ones.
            val changedInputs = impl.changedInstance(context) or impl.changedInstance(draft)
            val onTimeChange = onPreset as Function1<*, *>
            val invalid = changedInputs or impl.changed(onTimeChange)
            var onClick = impl.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = `IngestionFormKt$IngestionForm$6$1$5$$ExternalSyntheticLambda5`(context, draft, onTimeChange, 2)
                impl.updateRememberedValue(onClick)
            }
            val openPicker = onClick as () -> Unit
            impl.end(false)
            // The pill shows the label and opens the picker through the remembered lambda.
            IngestionFormKt.TimePill(6, impl, null, label, openPicker)
        }
    }

    /** Custom units overflow menu items. */
    private fun dropdownContent(column: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val launcherItemText = `ComposableSingletons$CustomUnitsScreenKt`.lambda_4
            impl.startReplaceGroup(1943096450)
            val launcher = state as ManagedActivityResultLauncher<*, *>
            // The first item's lambda is rebuilt whenever the launcher instance changes. It
            // captures the launcher and the menu-expanded state.
            val changedLauncher = impl.changedInstance(launcher)
            var onLauncherItem = impl.rememberedValue()
            val menuExpanded = onPreset as MutableState<*>
            if (changedLauncher || onLauncherItem === Composer.Empty) {
                onLauncherItem = `CustomUnitsScreenKt$CustomUnitsScreen$5$$ExternalSyntheticLambda0`(launcher, menuExpanded, 1)
                impl.updateRememberedValue(onLauncherItem)
            }
            val launcherItemClick = onLauncherItem as () -> Unit
            impl.end(false)
            // Each item gets its text and leading icon from shared singleton lambdas, and this
            // body supplies only the click handler.
            AndroidMenu_androidKt.DropdownMenuItem(
                launcherItemText, launcherItemClick, null, `ComposableSingletons$CustomUnitsScreenKt`.lambda_5,
                false, null, null, impl, 3078, 500,
            )
            val otherItemText = `ComposableSingletons$CustomUnitsScreenKt`.lambda_6
            impl.startReplaceGroup(1943117891)
            // The second item's lambda is remembered with no keys. It captures menuExpanded and
            // the MutableState in onBucketSize as first seen.
            var onOtherItem = impl.rememberedValue()
            if (onOtherItem === Composer.Empty) {
                onOtherItem = `WearInstallSectionKt$WearInstallGroup$3$$ExternalSyntheticLambda0`(
                    menuExpanded, onBucketSize as MutableState<*>, 1,
                )
                impl.updateRememberedValue(onOtherItem)
            }
            val otherItemClick = onOtherItem as () -> Unit
            impl.end(false)
            AndroidMenu_androidKt.DropdownMenuItem(
                otherItemText, otherItemClick, null, `ComposableSingletons$CustomUnitsScreenKt`.lambda_7,
                false, null, null, impl, 3126, 500,
            )
        }
    }

    /** Tolerance card with range link, chart and missing tolerance names. */
    private fun toleranceCardContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            // The outer column fills the width with 10 dp of padding on all sides. Its node stays
            // open until the last end(true).
            val columnModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 10f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, columnModifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            AnchoredGroupPath.set_impl(impl, localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                impl.updateRememberedValue(compoundKeyHash)
                impl.apply(compoundKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            AnchoredGroupPath.set_impl(impl, materialized, setModifier)
            // The header row fills the width. Its title takes the weight, which pushes RangeLink
            // to the row's end.
            val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, impl, 48)
            val rowKeyHash = impl.compoundKeyHash
            val rowLocalMap = impl.currentCompositionLocalScope()
            val rowMaterialized = Modifier_jvmKt.materializeModifier(impl, rowModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, rowLocalMap, setLocals)
            if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                impl.updateRememberedValue(rowKeyHash)
                impl.apply(rowKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, rowMaterialized, setModifier)
            // The typography local is kept and read again for the later texts in this card.
            val typography = TypographyKt.LocalTypography
            val titleMedium = (impl.consume(typography) as Typography).titleMedium
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            TextKt.Text__4IGK_g(
                "여기까지 섭취의 내성", LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, null, null, 0L,
                0, false, 0, 0, titleMedium, impl, 6, 0, 65532,
            )
            // onBucketSize is the currently chosen range option, and onPreset receives the new
            // option when the user picks one.
            ExperienceToleranceCardKt.RangeLink(
                onBucketSize as ToleranceChartRangeOption, onPreset as (ToleranceChartRangeOption) -> Unit, impl, 0,
            )
            // Closes the header row, so the spacer and chart are placed in the outer column.
            impl.end(true)
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 7f))
            val toleranceState = state as ExperienceToleranceState
            val lanes = toleranceState.lanes
            // With no lanes, a fixed notice replaces the chart. Each branch has its own group key,
            // so switching between them replaces the content cleanly.
            if (lanes.isEmpty()) {
                impl.startReplaceGroup(-718775506)
                val bodyMedium = (impl.consume(typography) as Typography).bodyMedium
                TextKt.Text__4IGK_g(
                    "선택한 기간에 내성 정보가 있는 섭취가 없습니다",
                    OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 6f, 1), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, bodyMedium, impl, 54, 0, 65532,
                )
                impl.end(false)
            } else {
                impl.startReplaceGroup(-718532993)
                ExperienceToleranceCardKt.ToleranceCanvas(toleranceState, SizeKt.fillMaxWidth(companion, 1.0f), impl, 48)
                impl.end(false)
            }
            // The missing-names text sits in its own group, so whether it is present or not does
            // not shift the slots of anything emitted after it.
            impl.startReplaceGroup(-1408647959)
            // Names are listed only when there are no lanes and at least one name is missing. For
            // example, missing names A and B give "내성 정보 누락: A, B", and an empty list shows
            // nothing. While lanes exist, the names are not shown.
            if (lanes.isEmpty()) {
                val missingNames = toleranceState.missingNames
                if (!missingNames.isEmpty()) {
                    val missingText = "내성 정보 누락: " + missingNames.joinToString(", ")
                    // Copies bodyMedium with the word-break setting from StatsSupportKt, so long
                    // joined name lists wrap by that rule.
                    val style = TextStyle.`copy_p1EtxEg$default`(
                        (impl.consume(typography) as Typography).bodyMedium,
                        0L, 0L, null, null, 0L, 0L, null, StatsSupportKt.kjournalWordBreak, 14680063,
                    )
                    TextKt.Text__4IGK_g(
                        missingText, OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 6f, 0.0f, 0.0f, 13),
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, impl, 48, 0, 65532,
                    )
                }
            }
            impl.end(false)
            // Closes the outer column. The two end(true) calls in this body pair with its two
            // startReusableNode calls, inner row first.
            impl.end(true)
        }
    }

    /** Journal top bar actions. */
    private fun topAppBarContent(scope: RowScope, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // The MutableState value in onPreset chooses between the two action sets. Reading it
            // makes the bar recompose when that value flips.
            val active = (onPreset as MutableState<*>).value as Boolean
            val model = state as JournalViewModel
            if (active) {
                impl.startReplaceGroup(754725445)
                impl.startReplaceGroup(-1084029495)
                var onTextClick = impl.rememberedValue()
                if (onTextClick === Composer.Empty) {
                    // Remembered once, capturing the int state held in onBucketSize.
                    onTextClick = `WorkManagerImpl$$ExternalSyntheticLambda0`(6, onBucketSize as ParcelableSnapshotMutableIntState)
                    impl.updateRememberedValue(onTextClick)
                }
                val textClick = onTextClick as () -> Unit
                impl.end(false)
                CardKt.TextButton(
                    textClick, null, false, null, null, null,
                    `ComposableSingletons$JournalTabScreenKt`.lambda_2, impl, 805306374, 510,
                )
                impl.startReplaceGroup(-1084024711)
                // The icon lambda is rebuilt when the model instance changes. This branch creates
                // it with variant 0 and the other branch with variant 1.
                val changedModel = impl.changedInstance(model)
                var onIconClick = impl.rememberedValue()
                if (changedModel || onIconClick === Composer.Empty) {
                    onIconClick = `JournalTabScreenKt$JournalTabScreen$1$1$1$$ExternalSyntheticLambda1`(model, 0)
                    impl.updateRememberedValue(onIconClick)
                }
                val iconClick = onIconClick as () -> Unit
                impl.end(false)
                CardKt.IconButton(
                    iconClick, null, false, null, `ComposableSingletons$JournalTabScreenKt`.lambda_3, impl, 196608, 30,
                )
                impl.end(false)
            } else {
                // A separate group key means that flipping the flag replaces the actions instead
                // of reusing the other branch's slots.
                impl.startReplaceGroup(755306788)
                impl.startReplaceGroup(-1084012616)
                val changedModel = impl.changedInstance(model)
                var onIconClick = impl.rememberedValue()
                if (changedModel || onIconClick === Composer.Empty) {
                    onIconClick = `JournalTabScreenKt$JournalTabScreen$1$1$1$$ExternalSyntheticLambda1`(model, 1)
                    impl.updateRememberedValue(onIconClick)
                }
                val iconClick = onIconClick as () -> Unit
                impl.end(false)
                CardKt.IconButton(
                    iconClick, null, false, null, `ComposableSingletons$JournalTabScreenKt`.lambda_4, impl, 196608, 30,
                )
                impl.end(false)
            }
        }
    }

    /** Data export sheet. */
    private fun bottomSheetContent(column: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            // The sheet's column fills the width with 16 dp of horizontal padding and 24 dp at the
            // bottom.
            val sheetModifier = OffsetKt.`padding_qDBjuR0$default`(
                OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 16f, 0.0f, 2),
                0.0f, 0.0f, 0.0f, 24f, 7,
            )
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, sheetModifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                impl.updateRememberedValue(compoundKeyHash)
                impl.apply(compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
            val typography = TypographyKt.LocalTypography
            TextKt.Text__4IGK_g(
                "데이터 내보내기", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (impl.consume(typography) as Typography).titleLarge, impl, 6, 0, 65534,
            )
            // The same 12 dp gap follows both the title and the explanation.
            val gap = 12f
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, gap))
            TextKt.Text__4IGK_g(
                "이전 형식으로 내보내면 버전 11.11 호환 형식으로 저장돼요. 이전 형식은 지원하는 기능이 적어서 일부 데이터가 변환되지 않을 수 있어요.",
                null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (impl.consume(typography) as Typography).bodyLarge, impl, 6, 0, 65534,
            )
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, gap))
            impl.startReplaceGroup(-168550211)
            // state holds the dismiss callback. Both export buttons capture it together with their
            // own launcher.
            val onDismiss = state as () -> Unit
            val changedDismiss = impl.changed(onDismiss)
            val primaryLauncher = onPreset as ManagedActivityResultLauncher<*, *>
            // The non-short-circuit or runs both checks, so a new dismiss callback or a new
            // launcher rebuilds the primary click lambda.
            val invalidPrimary = changedDismiss or impl.changedInstance(primaryLauncher)
            var onPrimary = impl.rememberedValue()
            if (invalidPrimary || onPrimary === Composer.Empty) {
                onPrimary = `SettingsDataDialogsKt$SettingsDataDialogs$2$$ExternalSyntheticLambda0`(onDismiss, primaryLauncher, 0)
                impl.updateRememberedValue(onPrimary)
            }
            val primaryClick = onPrimary as () -> Unit
            impl.end(false)
            // The primary button uses the launcher held in onPreset and fills the sheet's width.
            CardKt.Button(
                primaryClick, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null, null, null,
                `ComposableSingletons$SettingsDataDialogsKt`.lambda_1, impl, 805306416, 508,
            )
            OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8f))
            impl.startReplaceGroup(-168538596)
            val changedDismissAgain = impl.changed(onDismiss)
            // onBucketSize holds the second launcher, which the text button below uses.
            val legacyLauncher = onBucketSize as ManagedActivityResultLauncher<*, *>
            val invalidLegacy = changedDismissAgain or impl.changedInstance(legacyLauncher)
            var onLegacy = impl.rememberedValue()
            if (invalidLegacy || onLegacy === Composer.Empty) {
                onLegacy = `SettingsDataDialogsKt$SettingsDataDialogs$2$$ExternalSyntheticLambda0`(onDismiss, legacyLauncher, 1)
                impl.updateRememberedValue(onLegacy)
            }
            val legacyClick = onLegacy as () -> Unit
            impl.end(false)
            CardKt.TextButton(
                legacyClick, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null,
                `ComposableSingletons$SettingsDataDialogsKt`.lambda_2, impl, 805306416, 508,
            )
            // The last button calls onDismiss directly, with no remembered wrapper.
            CardKt.TextButton(
                onDismiss, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null,
                `ComposableSingletons$SettingsDataDialogsKt`.lambda_3, impl, 805306416, 508,
            )
            // Closes the sheet's column node.
            impl.end(true)
        }
    }

    /** Help rows of the settings tab: guide, FAQ, support contact and support info copy. */
    private fun settingsGroupContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // Each of the four row icons is built only when its static cache field is null, then
            // stored there for later compositions.
            var guideIcon: ImageVector? = DpKt._menuBook
            if (guideIcon == null) {
                // The autoMirror argument is true, so this icon is mirrored in right-to-left
                // layouts.
                val builder = ImageVector.Builder(
                    "AutoMirrored.Outlined.MenuBook", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96,
                )
                val black = Color.Black
                val fill = SolidColor(black)
                val path = Headers.Builder(4, false)
                path.moveTo(21.0f, 5.0f)
                path.curveToRelative(-1.11f, -0.35f, -2.33f, -0.5f, -3.5f, -0.5f)
                path.curveToRelative(-1.95f, 0.0f, -4.05f, 0.4f, -5.5f, 1.5f)
                path.curveToRelative(-1.45f, -1.1f, -3.55f, -1.5f, -5.5f, -1.5f)
                path.reflectiveCurveTo(2.45f, 4.9f, 1.0f, 6.0f)
                path.verticalLineToRelative(14.65f)
                path.curveToRelative(0.0f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f)
                path.curveToRelative(0.1f, 0.0f, 0.15f, -0.05f, 0.25f, -0.05f)
                path.curveTo(3.1f, 20.45f, 5.05f, 20.0f, 6.5f, 20.0f)
                path.curveToRelative(1.95f, 0.0f, 4.05f, 0.4f, 5.5f, 1.5f)
                path.curveToRelative(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                path.curveToRelative(1.65f, 0.0f, 3.35f, 0.3f, 4.75f, 1.05f)
                path.curveToRelative(0.1f, 0.05f, 0.15f, 0.05f, 0.25f, 0.05f)
                path.curveToRelative(0.25f, 0.0f, 0.5f, -0.25f, 0.5f, -0.5f)
                path.verticalLineTo(6.0f)
                path.curveTo(22.4f, 5.55f, 21.75f, 5.25f, 21.0f, 5.0f)
                path.close()
                path.moveTo(21.0f, 18.5f)
                path.curveToRelative(-1.1f, -0.35f, -2.3f, -0.5f, -3.5f, -0.5f)
                path.curveToRelative(-1.7f, 0.0f, -4.15f, 0.65f, -5.5f, 1.5f)
                path.verticalLineTo(8.0f)
                path.curveToRelative(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                path.curveToRelative(1.2f, 0.0f, 2.4f, 0.15f, 3.5f, 0.5f)
                path.verticalLineTo(18.5f)
                path.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.namesAndValues, fill)
                val secondFill = SolidColor(black)
                // The remaining subpaths are built as explicit PathNode lists with an initial
                // capacity of 32. Each is added as a separate path with its own black fill.
                val secondNodes = ArrayList<PathNode>(32)
                secondNodes.add(PathNode.MoveTo(17.5f, 10.5f))
                secondNodes.add(PathNode.RelativeCurveTo(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f))
                secondNodes.add(PathNode.VerticalTo(9.24f))
                secondNodes.add(PathNode.CurveTo(19.21f, 9.09f, 18.36f, 9.0f, 17.5f, 9.0f))
                secondNodes.add(PathNode.RelativeCurveTo(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f))
                secondNodes.add(PathNode.RelativeVerticalTo(1.66f))
                secondNodes.add(PathNode.CurveTo(14.13f, 10.85f, 15.7f, 10.5f, 17.5f, 10.5f))
                // A single Close node instance ends each of the later subpaths.
                val close = PathNode.Close
                secondNodes.add(close)
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, secondNodes, secondFill)
                val thirdFill = SolidColor(black)
                val thirdNodes = ArrayList<PathNode>(32)
                thirdNodes.add(PathNode.MoveTo(13.0f, 12.49f))
                thirdNodes.add(PathNode.RelativeVerticalTo(1.66f))
                thirdNodes.add(PathNode.RelativeCurveTo(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f))
                thirdNodes.add(PathNode.RelativeCurveTo(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f))
                thirdNodes.add(PathNode.VerticalTo(11.9f))
                thirdNodes.add(PathNode.RelativeCurveTo(-0.79f, -0.15f, -1.64f, -0.24f, -2.5f, -0.24f))
                thirdNodes.add(PathNode.CurveTo(15.8f, 11.66f, 14.26f, 11.96f, 13.0f, 12.49f))
                thirdNodes.add(close)
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, thirdNodes, thirdFill)
                val fourthFill = SolidColor(black)
                val fourthNodes = ArrayList<PathNode>(32)
                fourthNodes.add(PathNode.MoveTo(17.5f, 14.33f))
                fourthNodes.add(PathNode.RelativeCurveTo(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f))
                fourthNodes.add(PathNode.RelativeVerticalTo(1.66f))
                fourthNodes.add(PathNode.RelativeCurveTo(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f))
                fourthNodes.add(PathNode.RelativeCurveTo(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f))
                fourthNodes.add(PathNode.RelativeVerticalTo(-1.52f))
                fourthNodes.add(PathNode.CurveTo(19.21f, 14.41f, 18.36f, 14.33f, 17.5f, 14.33f))
                fourthNodes.add(close)
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, fourthNodes, fourthFill)
                guideIcon = builder.build()
                DpKt._menuBook = guideIcon
            }
            impl.startReplaceGroup(1741681413)
            // state holds an app-level action. The guide and FAQ rows wrap it with variants 6 and
            // 7 and rebuild their wrappers when the action changes.
            val onAction = state as `KJournalAppKt$KJournalApp$5$$ExternalSyntheticLambda5`
            val changedAction = impl.changed(onAction)
            var onGuide = impl.rememberedValue()
            // Composer.Empty is read once and reused as the sentinel for both remembered lambdas.
            val empty = Composer.Empty
            if (changedAction || onGuide === empty) {
                onGuide = `SettingsTabScreenKt$$ExternalSyntheticLambda2`(onAction, 6)
                impl.updateRememberedValue(onGuide)
            }
            val guideClick = onGuide as () -> Unit
            impl.end(false)
            // Each row gets a fixed label, its icon, the icon's name as the third argument and the
            // remembered click.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "사용 가이드", guideIcon, "AutoMirrored.Outlined.MenuBook", guideClick, null, 0.0f, 0.0f, impl, 390, 112,
            )
            SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(0, 1, 0L, impl)
            var faqIcon: ImageVector? = DpKt._questionAnswer
            if (faqIcon == null) {
                val builder = ImageVector.Builder(
                    "Outlined.QuestionAnswer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                )
                val fill = SolidColor(Color.Black)
                val path = Headers.Builder(4, false)
                path.moveTo(15.0f, 4.0f)
                path.verticalLineToRelative(7.0f)
                path.lineTo(5.17f, 11.0f)
                path.lineToRelative(-0.59f, 0.59f)
                path.lineToRelative(-0.58f, 0.58f)
                path.lineTo(4.0f, 4.0f)
                path.horizontalLineToRelative(11.0f)
                val nodes = path.namesAndValues
                // This move is added straight to the list read from the path builder, and that
                // same list is the one passed to addPath below.
                nodes.add(PathNode.RelativeMoveTo(1.0f, -2.0f))
                path.lineTo(3.0f, 2.0f)
                path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.verticalLineToRelative(14.0f)
                path.lineToRelative(4.0f, -4.0f)
                path.horizontalLineToRelative(10.0f)
                path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.lineTo(17.0f, 3.0f)
                path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.close()
                path.moveTo(21.0f, 6.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(9.0f)
                path.lineTo(6.0f, 15.0f)
                path.verticalLineToRelative(2.0f)
                path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.horizontalLineToRelative(11.0f)
                path.lineToRelative(4.0f, 4.0f)
                path.lineTo(22.0f, 7.0f)
                path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes, fill)
                faqIcon = builder.build()
                DpKt._questionAnswer = faqIcon
            }
            impl.startReplaceGroup(1741691326)
            val changedActionAgain = impl.changed(onAction)
            var onFaq = impl.rememberedValue()
            if (changedActionAgain || onFaq === empty) {
                onFaq = `SettingsTabScreenKt$$ExternalSyntheticLambda2`(onAction, 7)
                impl.updateRememberedValue(onFaq)
            }
            val faqClick = onFaq as () -> Unit
            impl.end(false)
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "자주 묻는 질문", faqIcon, "Outlined.QuestionAnswer", faqClick, null, 0.0f, 0.0f, impl, 390, 112,
            )
            SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(0, 1, 0L, impl)
            var supportIcon: ImageVector? = MathKt._contactSupport
            if (supportIcon == null) {
                val builder = ImageVector.Builder(
                    "AutoMirrored.Outlined.ContactSupport", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96,
                )
                val fill = SolidColor(Color.Black)
                val path = Headers.Builder(4, false)
                path.moveTo(11.0f, 23.59f)
                path.verticalLineToRelative(-3.6f)
                path.curveToRelative(-5.01f, -0.26f, -9.0f, -4.42f, -9.0f, -9.49f)
                path.curveTo(2.0f, 5.26f, 6.26f, 1.0f, 11.5f, 1.0f)
                path.reflectiveCurveTo(21.0f, 5.26f, 21.0f, 10.5f)
                path.curveToRelative(0.0f, 4.95f, -3.44f, 9.93f, -8.57f, 12.4f)
                path.lineToRelative(-1.43f, 0.69f)
                path.close()
                path.moveTo(11.5f, 3.0f)
                path.curveTo(7.36f, 3.0f, 4.0f, 6.36f, 4.0f, 10.5f)
                path.reflectiveCurveTo(7.36f, 18.0f, 11.5f, 18.0f)
                path.lineTo(13.0f, 18.0f)
                path.verticalLineToRelative(2.3f)
                path.curveToRelative(3.64f, -2.3f, 6.0f, -6.08f, 6.0f, -9.8f)
                path.curveTo(19.0f, 6.36f, 15.64f, 3.0f, 11.5f, 3.0f)
                path.close()
                path.moveTo(10.5f, 14.5f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(-2.0f)
                path.close()
                path.moveTo(12.5f, 13.0f)
                path.horizontalLineToRelative(-2.0f)
                path.curveToRelative(0.0f, -3.25f, 3.0f, -3.0f, 3.0f, -5.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                path.horizontalLineToRelative(-2.0f)
                path.curveToRelative(0.0f, -2.21f, 1.79f, -4.0f, 4.0f, -4.0f)
                path.reflectiveCurveToRelative(4.0f, 1.79f, 4.0f, 4.0f)
                path.curveToRelative(0.0f, 2.5f, -3.0f, 2.75f, -3.0f, 5.0f)
                path.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.namesAndValues, fill)
                supportIcon = builder.build()
                MathKt._contactSupport = supportIcon
            }
            // The support row calls onPreset directly, without a remembered wrapper.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "질문·버그 신고", supportIcon, "AutoMirrored.Outlined.ContactSupport", onPreset as () -> Unit,
                null, 0.0f, 0.0f, impl, 390, 112,
            )
            SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(0, 1, 0L, impl)
            var copyIcon: ImageVector? = TextStyleKt._contentCopy
            if (copyIcon == null) {
                val builder = ImageVector.Builder(
                    "Outlined.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                )
                val fill = SolidColor(Color.Black)
                val path = Headers.Builder(4, false)
                path.moveTo(16.0f, 1.0f)
                path.lineTo(4.0f, 1.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.horizontalLineToRelative(2.0f)
                path.lineTo(4.0f, 3.0f)
                path.horizontalLineToRelative(12.0f)
                path.lineTo(16.0f, 1.0f)
                path.close()
                path.moveTo(19.0f, 5.0f)
                path.lineTo(8.0f, 5.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(11.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(21.0f, 7.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                path.moveTo(19.0f, 21.0f)
                path.lineTo(8.0f, 21.0f)
                path.lineTo(8.0f, 7.0f)
                path.horizontalLineToRelative(11.0f)
                path.verticalLineToRelative(14.0f)
                path.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.namesAndValues, fill)
                copyIcon = builder.build()
                TextStyleKt._contentCopy = copyIcon
            }
            // The copy row calls onBucketSize directly, without a remembered wrapper.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "지원 정보 복사", copyIcon, "Outlined.ContentCopy", onBucketSize as () -> Unit,
                null, 0.0f, 0.0f, impl, 390, 112,
            )
        }
    }

    /** Share row and version row of the settings tab. */
    private fun settingsShareContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // The share row calls state directly, and its icon comes from TextStyleKt.getShare.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "공유", TextStyleKt.getShare(), "Outlined.Share", state as () -> Unit, null, 0.0f, 0.0f, impl, 390, 112,
            )
            SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(0, 1, 0L, impl)
            // The version text is built by string concatenation, so a null onPreset prints as
            // "null". Two fixed credit lines follow after line breaks.
            val versionText = "버전 " + (onPreset as String?) + "\n개발진 : 홍길동, 김영희\n기여자 : 이철수"
            var versionIcon: ImageVector? = DpKt._sell
            if (versionIcon == null) {
                // The icon is a tag outline followed by a dot drawn as two half-circle arcs of
                // radius 1.5 centred at 6.5, 6.5.
                val builder = ImageVector.Builder("Outlined.Sell", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val black = Color.Black
                val fill = SolidColor(black)
                val path = Headers.Builder(4, false)
                path.moveTo(21.41f, 11.41f)
                path.lineToRelative(-8.83f, -8.83f)
                path.curveTo(12.21f, 2.21f, 11.7f, 2.0f, 11.17f, 2.0f)
                path.horizontalLineTo(4.0f)
                path.curveTo(2.9f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f)
                path.verticalLineToRelative(7.17f)
                path.curveToRelative(0.0f, 0.53f, 0.21f, 1.04f, 0.59f, 1.41f)
                path.lineToRelative(8.83f, 8.83f)
                path.curveToRelative(0.78f, 0.78f, 2.05f, 0.78f, 2.83f, 0.0f)
                path.lineToRelative(7.17f, -7.17f)
                path.curveTo(22.2f, 13.46f, 22.2f, 12.2f, 21.41f, 11.41f)
                path.close()
                path.moveTo(12.83f, 20.0f)
                path.lineTo(4.0f, 11.17f)
                path.verticalLineTo(4.0f)
                path.horizontalLineToRelative(7.17f)
                path.lineTo(20.0f, 12.83f)
                path.lineTo(12.83f, 20.0f)
                path.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.namesAndValues, fill)
                val dotFill = SolidColor(black)
                val dotNodes = ArrayList<PathNode>(32)
                dotNodes.add(PathNode.MoveTo(6.5f, 6.5f))
                dotNodes.add(PathNode.RelativeMoveTo(-1.5f, 0.0f))
                dotNodes.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f))
                dotNodes.add(PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f))
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, dotNodes, dotFill)
                versionIcon = builder.build()
                DpKt._sell = versionIcon
            }
            impl.startReplaceGroup(1741766888)
            // onBucketSize holds the app-level action. It is wrapped with variant 8, and the
            // wrapper is rebuilt when the action changes.
            val onAction = onBucketSize as `KJournalAppKt$KJournalApp$5$$ExternalSyntheticLambda5`
            val changedAction = impl.changed(onAction)
            var onVersion = impl.rememberedValue()
            if (changedAction || onVersion === Composer.Empty) {
                onVersion = `SettingsTabScreenKt$$ExternalSyntheticLambda2`(onAction, 8)
                impl.updateRememberedValue(onVersion)
            }
            val versionClick = onVersion as () -> Unit
            impl.end(false)
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                versionText, versionIcon, "Outlined.Sell", versionClick, null, 0.0f, 0.0f, impl, 384, 112,
            )
        }
    }

    /** One segmented button per bucket size. */
    private fun segmentedButtonContent(scope: SingleChoiceSegmentedButtonScopeWrapper, impl: ComposerImpl, changed: Int) {
        // Works out the scope's change bits in the same way as paddingContent when the caller left
        // them uncertain.
        val dirty = if ((changed and 6) == 0) changed or (if (impl.changed(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            // onBucketSize carries the remembered size list that itemContent passed in.
            val sizes = onBucketSize as List<*>
            sizes.forEachIndexed { index, item ->
                val size = item as StatsBucketSize
                // A size is selected when it equals the state's current bucketSize. With MONTH
                // current, only the second button of WEEK, MONTH and YEAR is selected.
                val selected = (state as StatsDetailState).bucketSize == size
                impl.startReplaceGroup(1535264408)
                val onSelect = onPreset as (StatsBucketSize) -> Unit
                // Each item's click lambda is rebuilt when the callback or that item's size
                // changes.
                val invalid = impl.changed(onSelect) or impl.changed(size)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = { onSelect(size) }
                    impl.updateRememberedValue(onClick)
                }
                val click = onClick as () -> Unit
                impl.end(false)
                // itemShape uses the index and the item count to shape end segments differently
                // from middle ones; with three sizes, indices 0 and 2 are the ends. The label
                // lambda captures the size, and only the scope bits are forwarded.
                SegmentedButtonKt.SegmentedButton(
                    scope, selected, click, SegmentedButtonDefaults.itemShape(index, sizes.size, impl),
                    null, false, null, null, null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        2125142175, `KJournalAppKt$KJournalBottomBar$2$1$3`(12, size), impl,
                    ),
                    impl, dirty and 0xe,
                )
            }
        }
    }

    /** Stats detail top bar actions: custom range button and overflow menu. */
    private fun topAppBarStatsContent(scope: RowScope, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            impl.startReplaceGroup(-847380182)
            val uiState = onPreset as MutableState<*>
            // The date range is read from the StatsDetailState inside the MutableState held in
            // onPreset.
            val dateRange = (uiState.value as StatsDetailState).dateRange
            val model = state as StatsDetailViewModel
            // The custom range button appears only while no range is set. Its surrounding group
            // still opens and closes in both cases, which keeps the slots balanced.
            if (dateRange == null) {
                impl.startReplaceGroup(-847378061)
                val changedModel = impl.changedInstance(model)
                var enableCustomRange = impl.rememberedValue()
                if (changedModel || enableCustomRange === Composer.Empty) {
                    // The bound reference to enableCustomRange is remembered keyed on the model
                    // and cast to a no-argument function when it is passed to the button.
                    val reference = model::enableCustomRange
                    impl.updateRememberedValue(reference)
                    enableCustomRange = reference
                }
                val customRangeAction = enableCustomRange as KFunction<*>
                impl.end(false)
                CardKt.IconButton(
                    customRangeAction as () -> Unit, null, false, null,
                    `ComposableSingletons$StatsDetailScreenKt`.lambda_2, impl, 196608, 30,
                )
            }
            impl.end(false)
            // A Box holds the menu button and the dropdown together, so the menu is positioned
            // relative to this box.
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, companion)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, boxPolicy, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                impl.updateRememberedValue(compoundKeyHash)
                impl.apply(compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
            impl.startReplaceGroup(428354255)
            var onMenuClick = impl.rememberedValue()
            val menuExpanded = onBucketSize as MutableState<*>
            // The open and dismiss lambdas are remembered once, with variants 5 and 6. Both
            // capture the menuExpanded state.
            if (onMenuClick === Composer.Empty) {
                onMenuClick = `StatsDetailScreenKt$$ExternalSyntheticLambda3`(menuExpanded, 5)
                impl.updateRememberedValue(onMenuClick)
            }
            val menuClick = onMenuClick as () -> Unit
            impl.end(false)
            CardKt.IconButton(
                menuClick, null, false, null, `ComposableSingletons$StatsDetailScreenKt`.lambda_3, impl, 196614, 30,
            )
            // Reading the expanded flag here makes the menu recompose when it opens or closes.
            val expanded = menuExpanded.value as Boolean
            impl.startReplaceGroup(428366352)
            var onDismiss = impl.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = `StatsDetailScreenKt$$ExternalSyntheticLambda3`(menuExpanded, 6)
                impl.updateRememberedValue(onDismiss)
            }
            val dismiss = onDismiss as () -> Unit
            impl.end(false)
            // The menu's items come from a lambda capturing the model and uiState, remembered
            // under a fixed key.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                expanded, dismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                ThreadMap_jvmKt.rememberComposableLambda(
                    185929491, `KJournalAppKt$KJournalApp$5`(model, 14, uiState), impl,
                ),
                impl, 48,
            )
            // Closes the Box node that holds the button and the menu.
            impl.end(true)
        }
    }

    /** Substance summary followed by a flow row of the given items. */
    private fun sectionCardContent(content: ColumnScopeInstance, impl: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val companion = Modifier
            // The card's column has 10 dp of padding on all sides and stays open until the final
            // end(true).
            val cardModifier = OffsetKt.padding_3ABfNKs(companion, 10f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalScope()
            val materialized = Modifier_jvmKt.materializeModifier(impl, cardModifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                impl.updateRememberedValue(compoundKeyHash)
                impl.apply(compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.SetModifier)
            impl.startReplaceGroup(-2063316450)
            val dto = state as SubstanceDto
            // The summary is shown only when it is not empty, in the color scheme's onSurface
            // color.
            if (dto.summary.length > 0) {
                val bodyLarge = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                val onSurface = (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface
                TextKt.Text__4IGK_g(
                    dto.summary, null, onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, impl,
                    0, 0, 65530,
                )
            }
            impl.end(false)
            impl.startReplaceGroup(-2063307021)
            val items = onBucketSize as List<*>
            // An empty list emits neither the spacer nor the flow row.
            if (!items.isEmpty()) {
                val spacing = 5f
                OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                // Items are spaced 5 dp apart both within a line and between lines. The item
                // lambda captures the list and the onPreset callback.
                FlowLayoutKt.FlowRow(
                    null, Arrangement.SpacedAligned(spacing), Arrangement.SpacedAligned(spacing), 0, 0, null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        1946665539, `KJournalAppKt$KJournalApp$5`(items, 20, onPreset as Function1<*, *>), impl,
                    ),
                    impl, 1573296, 57,
                )
            }
            impl.end(false)
            // Closes the card's column node opened at the start of this body.
            impl.end(true)
        }
    }
}
