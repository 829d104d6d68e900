/*
 * Supplies the bodies of eleven composable content lambdas behind one Function2 that Compose calls
 * with a composer and an int of change flags. Each instance is built with a fixed classId and
 * three untyped slots whose meaning depends on that id. Each branch casts the slots to the types
 * it needs, so a slot holding the wrong type fails with a ClassCastException during composition.
 * Every branch first decides whether it may skip. It then either emits a Column node with children
 * or calls a Material composable directly, and it caches click and change handlers in the
 * composer's remembered slots.
 */
package com.cybenex.kjournal.ui.journal

import android.content.Context
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.FloatingActionButtonKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TabKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.ui.`KJournalAppKt$KJournalApp$5`
import com.cybenex.kjournal.ui.`KJournalAppKt$KJournalBottomBar$2$1$3`
import com.cybenex.kjournal.ui.addingestion.`ComposableSingletons$ChooseRouteAndDoseScreenKt`
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$IngestionForm$5`
import com.cybenex.kjournal.ui.customunits.`ComposableSingletons$CustomUnitEditorKt`
import com.cybenex.kjournal.ui.customunits.CustomUnitDraft
import com.cybenex.kjournal.ui.customunits.`CustomUnitEditorKt$$ExternalSyntheticLambda7`
import com.cybenex.kjournal.ui.search.SearchListEntry
import com.cybenex.kjournal.ui.search.`SearchListEntry$Experience`
import com.cybenex.kjournal.ui.search.`SearchListEntry$Substance`
import com.cybenex.kjournal.ui.search.SubstanceSearchScreenKt
import com.cybenex.kjournal.ui.search.`SubstanceSearchScreenKt$SearchEntryRow$1$$ExternalSyntheticLambda0`
import com.cybenex.kjournal.ui.settings.`ComposableSingletons$SettingsDataDialogsKt`
import com.cybenex.kjournal.ui.settings.`ComposableSingletons$WearInstallSectionKt`
import com.cybenex.kjournal.ui.settings.`FaqScreenKt$FaqScreen$1$1`
import com.cybenex.kjournal.ui.settings.`SettingsTabScreenKt$$ExternalSyntheticLambda6`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$ToleranceChartScreenKt`
import com.cybenex.kjournal.ui.stats.`StatsDetailScreenKt$DetailContent$1$1$1`
import com.cybenex.kjournal.ui.stats.StatsDetailState
import com.cybenex.kjournal.ui.stats.StatsDetailViewModel
import com.cybenex.kjournal.ui.stats.StatsOverviewViewModel
import com.cybenex.kjournal.ui.theme.ThemeKt
import com.cybenex.kjournal.widget.`TimelineWidget$provideGlance$2`
import kotlinx.coroutines.internal.ContextScope

/** Several composable lambdas sharing one class; [classId] picks the body that runs. */
class `JournalTabScreenKt$JournalTabScreen$1` : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. Values 0 through 9 have their own branch, and any other value,
     * negative ones included, runs the else branch.
     */
    @JvmField val classId: Int
    /**
     * Despite its name, this slot holds what the chosen branch expects: a MutableState in branches
     * 0, 3, 4, 8, 9 and else, an AdministrationRoute in 1, a Function2 in 2, a Function1 in 5, a
     * Map in 6 and a ContextScope in 7. The other two slots vary by branch in the same way.
     */
    @JvmField val isCalendar: Any?
    @JvmField val viewModel: Any?
    @JvmField val todayScrollSignal: Any?

    constructor(isCalendar: MutableState<*>,
                viewModel: MutableState<*>,
                todayScrollSignal: MutableState<*>) {
        // Fixes classId to 4. That branch reads all three slots as MutableState and casts each
        // value to String, matching the parameter types here.
        this.classId = 4
        this.isCalendar = isCalendar
        this.viewModel = viewModel
        this.todayScrollSignal = todayScrollSignal
    }

    /**
     * The argument order is viewModel, todayScrollSignal, isCalendar, which differs from the next
     * constructor. Swapping them sends values into the wrong slots, and the branch's casts then
     * fail at composition.
     */
    constructor(viewModel: Any?,
                todayScrollSignal: Any?,
                isCalendar: MutableState<*>,
                classId: Int) {
        this.classId = classId
        this.viewModel = viewModel
        this.todayScrollSignal = todayScrollSignal
        this.isCalendar = isCalendar
    }

    /**
     * Fully untyped form with the order viewModel, isCalendar, todayScrollSignal. It suits
     * branches whose isCalendar slot is not a MutableState, such as 1, 2, 5, 6 and 7.
     */
    constructor(viewModel: Any?,
                isCalendar: Any?,
                todayScrollSignal: Any?,
                classId: Int) {
        this.classId = classId
        this.viewModel = viewModel
        this.isCalendar = isCalendar
        this.todayScrollSignal = todayScrollSignal
    }

    /**
     * The composer is cast to ComposerImpl, so this only works with the runtime's own composer.
     * Whatever branch runs, the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // This sentinel is what rememberedValue returns for a slot never written. Branches compare
        // against it by identity so they can build a handler on first composition.
        val empty = `Composer$Companion`.Empty
        when (classId) {
            0 -> {
                val composer = composerObject as ComposerImpl
                // The body is skipped, keeping the previous output, only when the low two bits of
                // the flags are exactly 2 and the composer allows skipping. For example, flags 6
                // give 6 and 3 = 2, so the body may skip, while flags 7 give 3, so the body runs.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits a Column by hand. The measure policy, composition locals and modifier
                    // are resolved before the node opens so that they can be applied to it right
                    // after.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top,
                            `Alignment$Companion`.Start, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(composer, companion)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On recomposition the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    // The key hash is written only for a new node or when the stored hash differs,
                    // which avoids a redundant update on ordinary recomposition.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash,
                                setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, modifier, `ComposeUiNode$Companion`.SetModifier)
                    // The column's children are a top app bar and a divider below it. The app bar
                    // gets a remembered composable lambda that captures all three slots, cast to
                    // JournalViewModel, MutableState and ParcelableSnapshotMutableIntState.
                    AppBarKt.TopAppBar_GHTll3U(`ComposableSingletons$JournalTabScreenKt`.lambda_1, null, null,
                            ThreadMap_jvmKt.rememberComposableLambda(-222583609,
                                    `StatsDetailScreenKt$DetailContent$1$1$1`(viewModel as JournalViewModel,
                                            isCalendar as MutableState<*>,
                                            todayScrollSignal as ParcelableSnapshotMutableIntState, 8), composer),
                            0.0f, null, null, composer, 3078, 246)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, ThemeKt.kjournalDividerColor(composer), composer, 0, 3)
                    // Closes the node opened by startReusableNode. Without this call the
                    // composer's group stack stays unbalanced, and later groups would nest inside
                    // this node.
                    composer.end(true)
                }
            }
            1 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both lambdas go through rememberComposableLambda under fixed keys. The same
                    // lambda instance is therefore kept across recompositions, and only its
                    // captured values are refreshed.
                    AppBarKt.TopAppBar_GHTll3U(
                            ThreadMap_jvmKt.rememberComposableLambda(-157839025,
                                    `TimelineWidget$provideGlance$2`(viewModel as String, 4,
                                            isCalendar as AdministrationRoute), composer),
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(929120525,
                                    `IngestionFormKt$IngestionForm$5`(todayScrollSignal as Function0<*>, 7), composer),
                            null, 0.0f, null, null, composer, 390, 250)
                }
            }
            2 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The extended button appears only when a dose is present. A null dose emits
                    // nothing for this branch, and no replace group is opened.
                    val dose = viewModel as Double?
                    if (dose != null) {
                        val text = `ComposableSingletons$ChooseRouteAndDoseScreenKt`.lambda_4
                        val icon = `ComposableSingletons$ChooseRouteAndDoseScreenKt`.lambda_5
                        composer.startReplaceGroup(-157646052)
                        val onConfirm = isCalendar as Function2<*, *, *>
                        // The non-short-circuit or makes every changed call run each time. Each
                        // call reads and stores its own slot, so skipping one would shift the slot
                        // order seen by the next composition.
                        val invalid = composer.changed(onConfirm) or composer.changed(dose as Any)
                        val label = todayScrollSignal as String
                        val invalidAll = invalid or composer.changed(label)
                        var onClick = composer.rememberedValue()
                        // The click handler is rebuilt on first composition or when the callback,
                        // the dose or the label differs from the last composition. Otherwise the
                        // cached handler is reused, so the button keeps a stable reference.
                        if (invalidAll || onClick === empty) {
                            onClick = `SettingsTabScreenKt$$ExternalSyntheticLambda6`(onConfirm, dose, label, 4)
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as Function0<*>
                        // Closes the replace group around the remembered handler. The false
                        // argument marks it as a plain group, not a node.
                        composer.end(false)
                        FloatingActionButtonKt.ExtendedFloatingActionButton_ElI5_7k(text, icon, onClickAction,
                                null, false, null, 0L, 0L, null, composer, 54, 1016)
                    }
                }
            }
            3 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the state's value during composition subscribes this body to that
                    // state, so a change to it triggers recomposition and the field shows the new
                    // text.
                    val state = isCalendar as MutableState<*>
                    val value = state.value as String
                    val options = KeyboardOptions(9, 123)
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-743000769)
                    val onDraftChange = viewModel as Function1<*, *>
                    val changed = composer.changed(onDraftChange)
                    val draft = todayScrollSignal as CustomUnitDraft
                    val invalid = changed or composer.changed(draft)
                    var onValueChange = composer.rememberedValue()
                    // Only the callback and the draft decide whether the handler is rebuilt. The
                    // state object it also captures takes no part in that check.
                    if (invalid || onValueChange === empty) {
                        onValueChange = `CustomUnitEditorKt$$ExternalSyntheticLambda7`(onDraftChange, draft, state, 1)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeAction = onValueChange as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(value, onValueChangeAction, modifier, false, null,
                            `ComposableSingletons$CustomUnitEditorKt`.lambda_8, null, null, null, false, null,
                            options, null, false, 0, 0, null, null, composer, 1573248, 196608, 8355768)
                }
            }
            4 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same node-emission steps as branch 0, but the column spaces its children 8
                    // apart and holds three full-width text fields.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(`Arrangement$SpacedAligned`(8),
                            `Alignment$Companion`.Start, composer, 6)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = Modifier_jvmKt.materializeModifier(composer, companion)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash,
                                setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, modifier, `ComposeUiNode$Companion`.SetModifier)

                    // The first field is bound to the isCalendar slot. The second and third fields
                    // are bound to the viewModel and todayScrollSignal slots. Each handler is the
                    // same lambda type, told apart only by the int 25, 26 or 27.
                    val firstState = isCalendar as MutableState<*>
                    val firstValue = firstState.value as String
                    val firstModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1862688241)
                    var firstOnChange = composer.rememberedValue()
                    // No input is compared here. The handler is built only when the slot is empty,
                    // that is on first composition, and the same instance is reused after that.
                    if (firstOnChange === empty) {
                        firstOnChange = `IngestionFormKt$$ExternalSyntheticLambda5`(firstState, 25)
                        composer.updateRememberedValue(firstOnChange)
                    }
                    val firstOnChangeAction = firstOnChange as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(firstValue, firstOnChangeAction, firstModifier, false, null,
                            `ComposableSingletons$CustomUnitEditorKt`.lambda_20, null, null, null, false, null, null,
                            null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)

                    val secondState = viewModel as MutableState<*>
                    val secondValue = secondState.value as String
                    // Only the second field gets keyboard options, and they are the same values
                    // branch 3 uses.
                    val options = KeyboardOptions(9, 123)
                    val secondModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1862680561)
                    var secondOnChange = composer.rememberedValue()
                    if (secondOnChange === empty) {
                        secondOnChange = `IngestionFormKt$$ExternalSyntheticLambda5`(secondState, 26)
                        composer.updateRememberedValue(secondOnChange)
                    }
                    val secondOnChangeAction = secondOnChange as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(secondValue, secondOnChangeAction, secondModifier, false,
                            null, `ComposableSingletons$CustomUnitEditorKt`.lambda_21, null, null, null, false, null,
                            options, null, false, 0, 0, null, null, composer, 1573296, 196608, 8355768)

                    val thirdState = todayScrollSignal as MutableState<*>
                    val thirdValue = thirdState.value as String
                    val thirdModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1862669969)
                    var thirdOnChange = composer.rememberedValue()
                    if (thirdOnChange === empty) {
                        thirdOnChange = `IngestionFormKt$$ExternalSyntheticLambda5`(thirdState, 27)
                        composer.updateRememberedValue(thirdOnChange)
                    }
                    val thirdOnChangeAction = thirdOnChange as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(thirdValue, thirdOnChangeAction, thirdModifier, false, null,
                            `ComposableSingletons$CustomUnitEditorKt`.lambda_22, null, null, null, false, null, null,
                            null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
                    // Closes the column node after all three fields, balancing startReusableNode
                    // above.
                    composer.end(true)
                }
            }
            5 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = viewModel as SearchListEntry
                    // Requires the entry to be a Substance. Any other SearchListEntry throws a
                    // ClassCastException here.
                    val item = (entry as `SearchListEntry$Substance`).item
                    composer.startReplaceGroup(-1406620684)
                    // changedInstance compares by reference, so a new entry object that is equal
                    // to the old one still rebuilds the handler. The callback check uses changed,
                    // which compares by equality.
                    val changedInstance = composer.changedInstance(entry)
                    val onSelect = isCalendar as Function1<*, *>
                    val invalid = changedInstance or composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = `SubstanceSearchScreenKt$SearchEntryRow$1$$ExternalSyntheticLambda0`(entry, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.end(false)
                    // The todayScrollSignal slot is passed straight to the row as a Function1 and
                    // is not part of the handler's change check.
                    SubstanceSearchScreenKt.SearchRow(item, onClickAction, todayScrollSignal as Function1<*, *>,
                            composer, 0)
                }
            }
            6 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = viewModel as SearchListEntry
                    // Requires the entry to be an Experience. Any other SearchListEntry throws a
                    // ClassCastException here.
                    val row = (entry as `SearchListEntry$Experience`).row
                    // The system dark-theme flag is read on every composition and passed to the
                    // row together with the map from the isCalendar slot.
                    val systemInDarkTheme = ImageKt.isSystemInDarkTheme(composer)
                    composer.startReplaceGroup(-1406601873)
                    val onSelect = todayScrollSignal as Function1<*, *>
                    val invalid = composer.changed(onSelect) or composer.changedInstance(entry)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = `SubstanceSearchScreenKt$SearchEntryRow$1$$ExternalSyntheticLambda0`(onSelect, entry,
                                2)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.end(false)
                    SubstanceSearchScreenKt.ExperienceSearchRow(row, isCalendar as Map<*, *>, systemInDarkTheme,
                            onClickAction, composer, 0)
                }
            }
            7 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-585585250)
                    val onDone = viewModel as Function0<*>
                    val changed = composer.changed(onDone)
                    // The handler is rebuilt when the callback changes by equality or when the
                    // scope or the service changes by reference. All three are captured by the
                    // handler.
                    val scope = isCalendar as ContextScope
                    val invalid = changed or composer.changedInstance(scope)
                    val service = todayScrollSignal as JournalImportExportService
                    val invalidAll = invalid or composer.changedInstance(service)
                    var onClick = composer.rememberedValue()
                    if (invalidAll || onClick === empty) {
                        onClick = `SettingsTabScreenKt$$ExternalSyntheticLambda6`(onDone, scope, service, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.end(false)
                    CardKt.TextButton(onClickAction, null, false, null, null, null,
                            `ComposableSingletons$SettingsDataDialogsKt`.lambda_11, composer, 805306368, 510)
                }
            }
            8 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1604084797)
                    val context = viewModel as Context
                    val invalid = composer.changedInstance(context) or composer.changed(5040L)
                    val onDone = todayScrollSignal as Function0<*>
                    val invalidAll = invalid or composer.changed(onDone)
                    var onClick = composer.rememberedValue()
                    // The captured context and callback are part of the change check, but the
                    // isCalendar state that the handler also captures is not.
                    if (invalidAll || onClick === empty) {
                        onClick = `SettingsTabScreenKt$$ExternalSyntheticLambda6`(context, onDone,
                                isCalendar as MutableState<*>, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.end(false)
                    CardKt.TextButton(onClickAction, null, false, null, null, null,
                            `ComposableSingletons$WearInstallSectionKt`.lambda_9, composer, 805306368, 510)
                }
            }
            9 -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits one tab per StatsType in the list. For example, a three-item list
                    // gives three tabs, and a tab is selected only if its type equals the
                    // statsType of the current StatsDetailState. An empty list emits no tabs.
                    for (type in viewModel as List<StatsType>) {
                        val selected = ((isCalendar as MutableState<*>).value as StatsDetailState).statsType == type
                        // Every iteration uses the same group key, so the composer tells the tabs
                        // apart by position. If the list is reordered, changed(type) sees a
                        // different type in that slot and rebuilds that tab's handler.
                        composer.startReplaceGroup(1582982581)
                        val model = todayScrollSignal as StatsDetailViewModel
                        val invalid = composer.changedInstance(model) or composer.changed(type)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = `JournalCalendarKt$$ExternalSyntheticLambda4`(model, 22, type)
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as Function0<*>
                        composer.end(false)
                        // Each tab's content is a remembered composable lambda keyed on the tab's
                        // type. The selected flag computed above is passed along with the cached
                        // click handler.
                        TabKt.Tab_wqdebIU(24576, 0L, 0L, composer,
                                ThreadMap_jvmKt.rememberComposableLambda(632626668,
                                        `KJournalAppKt$KJournalBottomBar$2$1$3`(14, type), composer),
                                null, onClickAction, selected, false)
                    }
                }
            }
            else -> {
                val composer = composerObject as ComposerImpl
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The else branch shows a top app bar with two remembered composable lambdas.
                    // One captures the viewModel slot as a Function0, and the other captures the
                    // StatsOverviewViewModel and the isCalendar state.
                    AppBarKt.TopAppBar_GHTll3U(`ComposableSingletons$ToleranceChartScreenKt`.lambda_1, null,
                            ThreadMap_jvmKt.rememberComposableLambda(1884225079,
                                    `FaqScreenKt$FaqScreen$1$1`(viewModel as Function0<*>, 19), composer),
                            ThreadMap_jvmKt.rememberComposableLambda(-1083592416,
                                    `KJournalAppKt$KJournalApp$5`(todayScrollSignal as StatsOverviewViewModel, 15,
                                            isCalendar as MutableState<*>), composer),
                            0.0f, null, null, composer, 3462, 242)
                }
            }
        }
        // Reached after every branch, whether it skipped or emitted. Any UI has already been
        // recorded through the composer.
        return Unit
    }
}
