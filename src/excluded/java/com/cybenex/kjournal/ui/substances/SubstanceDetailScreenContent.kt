/*
 * Supplies two composable bodies through one Function3, and classId fixes which one runs. Mode 0
 * builds a scrolling column of sections for a SubstanceDto, ordering its categories by the loaded
 * catalog when one is present. Mode 1 builds the editor card: text fields and a color swatch bound
 * to MutableStates that the caller owns. The eight constructor slots are shared by both modes, so
 * invoke casts each slot back to the type its mode stored there. Both modes follow the same order:
 * test the changed flags for a skip, emit a Column layout node by hand, fill it, then close the
 * node.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidUriHandler
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.feature.menhera.MenheraSource
import com.cybenex.kjournal.ui.substancecolors.SubstanceColorPaletteKt
import kotlin.UnsignedKt
import kotlin.jvm.functions.Function3

/**
 * Shared content body: classId 0 renders the substance detail page inside the scaffold padding,
 * classId 1 renders the fields of the substance editor card.
 */
class `SubstanceDetailScreenKt$SubstanceDetailScreen$6` private constructor(
    val classId: Int,
    val substance: Any?,
    val catalogState: MutableState<*>,
    val onOpenCategory: Any?,
    val onOpenVolumetricDosing: Any?,
    val onOpenDosageExplanation: Any?,
    val onOpenExplainTimeline: Any?,
    val uriHandler: Any?
) : Function3<Any, Any, Any, Unit> {
    /**
     * Detail-page constructor that fixes classId to 0. Every slot keeps the meaning its name
     * suggests, and catalogState may hold null until the catalog has loaded.
     */
    constructor(
        dto: SubstanceDto?,
        onOpenCategory: (String) -> Unit,
        onOpenVolumetricDosing: () -> Unit,
        onOpenDosageExplanation: () -> Unit,
        onOpenExplainTimeline: () -> Unit,
        uriHandler: AndroidUriHandler,
        catalogState: MutableState<SubstanceCatalog?>,
    ) : this(0, dto, catalogState, onOpenCategory, onOpenVolumetricDosing, onOpenDosageExplanation, onOpenExplainTimeline, uriHandler)

    /**
     * Editor constructor that fixes classId to 1 and reuses the slots positionally. The focus
     * requester goes into substance, name into catalogState, unitSingular into onOpenCategory,
     * unitPlural into onOpenVolumetricDosing, memo into onOpenDosageExplanation, color into
     * onOpenExplainTimeline, and colorPickerVisible into uriHandler. The casts in invoke depend on
     * exactly this order.
     */
    constructor(
        focusRequester: FocusRequester,
        name: MutableState<String>,
        unitSingular: MutableState<String>,
        unitPlural: MutableState<String>,
        memo: MutableState<String>,
        color: MutableState<AdaptiveColor>,
        colorPickerVisible: MutableState<Boolean>,
    ) : this(1, focusRequester, name, unitSingular, unitPlural, memo, color, colorPickerVisible)

    /**
     * The casts are unchecked, so a slot that holds another type fails only at runtime, when that
     * branch first reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any, composerArg: Any, changedArg: Any) {
        // Empty is the sentinel that rememberedValue returns when nothing has been stored at that
        // position. Each cached lambda below compares against it to detect its first composition.
        val empty = Composer.Companion.Empty
        // Only 0 selects the detail page; every other classId falls through to the editor branch.
        when (classId) {
            0 -> {
                val paddingValues = scopeArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                // If the caller left these low bits at zero, the composer compares paddingValues
                // itself and ORs in 4 when it changed or 2 when it did not.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // The body is skipped only when the masked flags equal 18 and the composer allows
                // skipping. For example, changed 16 with the same padding gives dirty 16 or 2 =
                // 18, and 18 and 0x13 = 18, so the previous output is reused.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1184775432)
                    val dto = substance as SubstanceDto?
                    if (dto == null) {
                        // Without a DTO, only an empty spacer fills the padded area, and no Column
                        // node is emitted.
                        OffsetKt.Spacer(composer, OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues))
                        composer.end(false)
                    } else {
                        // The replace group is closed before the Column node opens, so the node
                        // sits outside that group.
                        composer.end(false)
                        // Padding comes before verticalScroll, so the scroll viewport stays inside
                        // the scaffold padding. The 10/9 padding comes after it, so that padding
                        // scrolls along with the content.
                        val modifier = OffsetKt.padding_VpY3zN4(
                            ImageKt.`verticalScroll$default`(
                                OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues),
                                ImageKt.rememberScrollState(composer),
                            ),
                            10f,
                            9f,
                        )
                        // Column layout node
                        val measurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(8f),
                            Alignment.Companion.Start,
                            composer,
                            6,
                        )
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalScope()
                        val materializedModifier = Modifier_jvmKt.materializeModifier(composer, modifier)
                        val nodeConstructor = ComposeUiNode.Companion.Constructor
                        // On the first composition (inserting) a new node is created; later passes
                        // reuse the existing node, and the setters below update whichever node is
                        // current.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        // The call on the next line runs only on insertion or when the remembered
                        // value differs from the current compound key hash.
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                        // While the catalog is still null, the categories keep the DTO's own
                        // order.
                        val catalog = catalogState.value as SubstanceCatalog?
                        var categories = dto.categories
                        if (catalog != null) {
                            // Categories known to the catalog come first in catalog order, the rest keep their own order.
                            val substanceCategories = categories.toSet()
                            // For example, catalog [A, B, C] and DTO [C, X, A] give ordered [A, C]
                            // and unordered [X], so the result is [A, C, X]. A repeated DTO name
                            // that the catalog knows collapses to one entry per catalog
                            // occurrence.
                            val ordered = catalog.categories.map { it.name }.filter { it in substanceCategories }
                            val unordered = categories.filter { it !in ordered }
                            categories = ordered + unordered
                        }
                        // The summary and dosage sections are always emitted, and both receive the
                        // same MenheraSource.isMenhera flag computed from dto.name.
                        SubstanceDetailScreenKt.SummarySection(
                            dto, categories, MenheraSource.isMenhera(dto.name),
                            onOpenCategory as (String) -> Unit, composer, 0,
                        )
                        SubstanceDetailScreenKt.DosageSection(
                            dto, MenheraSource.isMenhera(dto.name), onOpenVolumetricDosing as () -> Unit,
                            onOpenDosageExplanation as () -> Unit, composer, 0,
                        )
                        // Each optional section sits in its own replace group. Whether or not a
                        // section appears, the slots of the later remembered values, such as the
                        // URL lambda, keep their positions.
                        composer.startReplaceGroup(917315186)
                        if (dto.toxicities.isNotEmpty()) {
                            SubstanceDetailScreenKt.TextListSection("\ub3c5\uc131", dto.toxicities, composer, 6)
                        }
                        composer.end(false)
                        // These three sections are called unconditionally and in a fixed order,
                        // between the toxicity section and the effects section.
                        SubstanceDetailScreenKt.ToleranceSection(dto, composer, 0)
                        SubstanceDetailScreenKt.DurationSection(dto, onOpenExplainTimeline as () -> Unit, composer, 0)
                        SubstanceDetailScreenKt.InteractionsSection(dto.interactions, composer, 0)
                        composer.startReplaceGroup(917328162)
                        if (dto.effectsSummary.isNotEmpty()) {
                            SubstanceDetailScreenKt.TextListSection("\ud6a8\uacfc", listOf(dto.effectsSummary), composer, 6)
                        }
                        composer.end(false)
                        composer.startReplaceGroup(917333370)
                        val generalRisks = dto.generalRisks
                        val longtermRisks = dto.longtermRisks
                        // The section appears if either text is non-empty, and it lists only the
                        // non-empty ones, general before long-term.
                        if (generalRisks.isNotEmpty() || longtermRisks.isNotEmpty()) {
                            SubstanceDetailScreenKt.TextListSection(
                                "\uc704\ud5d8",
                                listOfNotNull(
                                    generalRisks.takeIf { it.isNotEmpty() },
                                    longtermRisks.takeIf { it.isNotEmpty() },
                                ),
                                composer,
                                6,
                            )
                        }
                        composer.end(false)
                        composer.startReplaceGroup(917346062)
                        if (dto.addictionPotential.isNotEmpty()) {
                            SubstanceDetailScreenKt.TextListSection(
                                "\uc911\ub3c5 \uac00\ub2a5\uc131",
                                listOf(dto.addictionPotential),
                                composer,
                                6,
                            )
                        }
                        composer.end(false)
                        composer.startReplaceGroup(917358403)
                        val handler = uriHandler as AndroidUriHandler
                        val handlerChanged = composer.changedInstance(handler)
                        var onOpenUrl = composer.rememberedValue()
                        // The URL lambda is rebuilt whenever a different handler instance arrives,
                        // so it never calls a replaced handler.
                        if (handlerChanged || onOpenUrl === empty) {
                            onOpenUrl = { url: String -> handler.openUri(url) }
                            composer.updateRememberedValue(onOpenUrl)
                        }
                        composer.end(false)
                        SubstanceDetailScreenKt.ImproveDataSection(dto.url, onOpenUrl as (String) -> Unit, composer, 0)
                        // A trailing spacer of height 16 ends the scrolling content.
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 16f))
                        // This closes the Column node that was opened with startReusableNode.
                        composer.end(true)
                    }
                }
            }
            else -> {
                scopeArg as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // The skip works the same way with a different mask. For example, changed 16 gives
                // 16 and 0x11 = 16 and skips when allowed, while changed 17 gives 17 and
                // recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val inset = 10f
                    // The modifier fills the full width, passes the inset of 10 for the first
                    // three padding arguments and 0 for the fourth, and uses no vertical spacing
                    // between the fields.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1f), inset, inset, inset, 0f, 8,
                    )
                    // Column layout node
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(0f),
                        Alignment.Companion.Start,
                        composer,
                        6,
                    )
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Modifier_jvmKt.materializeModifier(composer, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)

                    // In this mode the catalogState slot holds the name state.
                    val nameState = catalogState as MutableState<String>
                    val name = nameState.value
                    composer.startReplaceGroup(1292172672)
                    // The editor lambdas are remembered without keys. Each one is created on the
                    // first composition and keeps the state object it captured then.
                    var onNameChange = composer.rememberedValue()
                    if (onNameChange === empty) {
                        onNameChange = { value: String -> nameState.value = value }
                        composer.updateRememberedValue(onNameChange)
                    }
                    composer.end(false)
                    // Only the name field carries the focus requester, so callers can move focus
                    // to it.
                    UnsignedKt.EditorField(
                        name, onNameChange as (String) -> Unit, "Name",
                        FocusTraversalKt.focusRequester(Modifier.Companion, substance as FocusRequester),
                        false, composer, 432, 16,
                    )

                    val unitSingularState = onOpenCategory as MutableState<String>
                    val unitSingular = unitSingularState.value
                    composer.startReplaceGroup(1292179392)
                    var onUnitSingularChange = composer.rememberedValue()
                    if (onUnitSingularChange === empty) {
                        onUnitSingularChange = { value: String -> unitSingularState.value = value }
                        composer.updateRememberedValue(onUnitSingularChange)
                    }
                    composer.end(false)
                    UnsignedKt.EditorField(
                        unitSingular, onUnitSingularChange as (String) -> Unit,
                        "\ub2e8\uc218\ud615 \ub2e8\uc704", null, false, composer, 432, 24,
                    )

                    val unitPluralState = onOpenVolumetricDosing as MutableState<String>
                    val unitPlural = unitPluralState.value
                    composer.startReplaceGroup(1292184198)
                    var onUnitPluralChange = composer.rememberedValue()
                    if (onUnitPluralChange === empty) {
                        onUnitPluralChange = { value: String -> unitPluralState.value = value }
                        composer.updateRememberedValue(onUnitPluralChange)
                    }
                    composer.end(false)
                    UnsignedKt.EditorField(
                        unitPlural, onUnitPluralChange as (String) -> Unit,
                        "\ub2e8\uc704 \ubcf5\uc218\ud615", null, false, composer, 432, 24,
                    )

                    val memoState = onOpenDosageExplanation as MutableState<String>
                    val memo = memoState.value
                    composer.startReplaceGroup(1292188896)
                    var onMemoChange = composer.rememberedValue()
                    if (onMemoChange === empty) {
                        onMemoChange = { value: String -> memoState.value = value }
                        composer.updateRememberedValue(onMemoChange)
                    }
                    composer.end(false)
                    UnsignedKt.EditorField(
                        memo, onMemoChange as (String) -> Unit,
                        "\uba54\ubaa8", null, false, composer, 432, 24,
                    )
                    // This closes the Column node, so the color swatch below is emitted after the
                    // fields and outside that node.
                    composer.end(true)

                    // The swatch color is recomputed on every pass from the stored AdaptiveColor
                    // and the current dark-theme setting.
                    val swatchColor = SubstanceColorPaletteKt.composeColor(
                        (onOpenExplainTimeline as MutableState<AdaptiveColor>).value,
                        ImageKt.isSystemInDarkTheme(composer),
                    )
                    composer.startReplaceGroup(-1106239730)
                    var onSwatchClick = composer.rememberedValue()
                    // A tap only sets the picker flag to true; nothing in this file sets it back
                    // to false.
                    if (onSwatchClick === empty) {
                        val colorPickerVisible = uriHandler as MutableState<Boolean>
                        onSwatchClick = { colorPickerVisible.value = true }
                        composer.updateRememberedValue(onSwatchClick)
                    }
                    composer.end(false)
                    UnsignedKt.ColorSwatch_Iv8Zu3U(swatchColor, onSwatchClick as () -> Unit, composer, 48)
                }
            }
        }
    }
}
