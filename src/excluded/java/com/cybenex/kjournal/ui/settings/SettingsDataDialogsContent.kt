/*
 * Composable function object that draws one of four UI pieces, chosen by classId. Ids 0 to 2 draw
 * a TextButton whose click handler is an IngestionFormImportAction built from the dialog's
 * context, pending English-import state, service, dictionary, raw JSON, dismiss callback and
 * scope. The handler is kept in the composer's slot table and rebuilt only when one of its
 * compared inputs changes. Any other id draws a TopAppBar with a fixed title, a navigation icon
 * wrapping onDismiss and an actions slot. Fields are stored loosely typed and cast back in each
 * branch, so the constructor used decides what each field holds.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.ui.addingestion.IngestionFormImportAction
import com.cybenex.kjournal.ui.addingestion.IngestionFormSlotContent
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$EditExperienceScreenKt`
import com.cybenex.kjournal.ui.experience.EditExperienceViewModel
import com.cybenex.kjournal.ui.stats.StatsDetailScreenSlotContent
import kotlinx.coroutines.CoroutineScope

// 0~2: 가져오기 확인 대화상자의 버튼, 3: 경험 편집 화면의 상단 바.
internal class SettingsDataDialogsContent private constructor(
    private val classId: Int,
    private val scope: Any?,
    private val dictionary: Any?,
    private val service: Any?,
    private val context: Any?,
    private val onDismiss: () -> Unit,
    private val pendingRaw: Any?,
    private val pendingEnglishImport: MutableState<*>,
) : (Composer, Int) -> Unit {

    /**
     * Constructor for the confirmation buttons: the fields keep the meaning of their names, and
     * invoke casts scope, dictionary, service, context and pendingRaw back to exactly these types,
     * so classId must be 0, 1 or 2 here or the top-bar casts throw ClassCastException.
     */
    constructor(
        classId: Int,
        context: Context,
        pendingEnglishImport: MutableState<String?>,
        service: JournalImportExportService,
        dictionary: KJournalNameDictionary,
        pendingRaw: String,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
    ) : this(classId, scope, dictionary, service, context, onDismiss, pendingRaw, pendingEnglishImport)

    /**
     * Constructor for the top bar, with classId fixed to 3. Arguments land in fields whose names
     * do not match: model goes to scope, importPicker to dictionary, context to service,
     * exportState to context, pendingKJournal to pendingRaw and exportPicker to
     * pendingEnglishImport. The else branch of invoke reads them back through this mapping.
     */
    constructor(
        onDismiss: () -> Unit,
        model: EditExperienceViewModel,
        importPicker: () -> Unit,
        exportPicker: MutableState<*>,
        context: MutableState<*>,
        exportState: MutableState<*>,
        pendingKJournal: MutableState<*>,
    ) : this(3, model, importPicker, context, exportState, onDismiss, pendingKJournal, exportPicker)

    /**
     * p2 carries the change bits for this call. In every branch, when its low two bits equal 2 and
     * the composer reports skipping, skipToGroupEnd keeps the previous output and nothing below
     * runs.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Every branch calls members through this ComposerImpl reference, so invoke relies on the
        // runtime passing that implementation.
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This replace group brackets only the remember lookup and is closed by
                    // composer.end(false) before the button is emitted; each button branch uses
                    // its own group key.
                    composer.startReplaceGroup(-585663833)
                    // scope and pendingRaw are cast once here because both the change check and
                    // the handler need them; a field of another type throws ClassCastException.
                    val scope = scope as CoroutineScope
                    val pendingRaw = pendingRaw as String
                    // The non-short-circuit or runs every changed and changedInstance call, so
                    // each input's current value is recorded in the slot table even after an
                    // earlier one has already reported a change; any true result marks the stored
                    // handler stale.
                    val invalid = composer.changedInstance(scope) or
                            composer.changedInstance(dictionary as KJournalNameDictionary) or
                            composer.changedInstance(service as JournalImportExportService) or
                            composer.changedInstance(context as Context) or
                            composer.changed(onDismiss) or
                            composer.changed(pendingRaw)
                    var it = composer.rememberedValue()
                    // Composer.Empty means nothing has been remembered yet, as on first
                    // composition. So the handler is built on the first pass and whenever an input
                    // changed; otherwise the stored instance is reused and onClick keeps the same
                    // identity across recompositions.
                    if (invalid || it == Composer.Empty) {
                        // The state object is passed by reference, so the handler works on the
                        // same pendingEnglishImport the dialog reads.
                        val changed = pendingEnglishImport
                        val onConfirmDismiss = onDismiss
                        val dictionarySnapshot = dictionary as KJournalNameDictionary
                        val serviceSnapshot = service as JournalImportExportService
                        val context1 = context as Context
                        // The leading 1 is passed unchanged as IngestionFormImportAction's
                        // selector; the three buttons differ only in this number, the group key
                        // and the label lambda.
                        val importLambda = IngestionFormImportAction(
                            1,
                            context1,
                            changed,
                            serviceSnapshot,
                            dictionarySnapshot,
                            pendingRaw,
                            onConfirmDismiss,
                            scope
                        )
                        // Stores the new handler in the slot that rememberedValue reads, so the
                        // next composition gets it back unless an input changes.
                        composer.updateRememberedValue(importLambda)
                        val runConversion = importLambda
                        it = runConversion
                    }
                    // The slot holds either the handler just built or the one stored on an earlier
                    // pass, and both are used as a plain () -> Unit click handler.
                    val function = it as () -> Unit
                    // Closes the replace group before TextButton emits its own groups; the start
                    // and end calls must stay paired on every path through this branch.
                    composer.end(false)
                    // The label is a shared composable singleton, so no new content lambda is
                    // created on each recomposition.
                    CardKt.TextButton(
                        onClick = function,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        elevation = null,
                        content = `ComposableSingletons$SettingsDataDialogsKt`.lambda_4,
                        composer,
                        805306368,
                        510
                    )
                }
            }

            // Second button: the same remember-and-rebuild steps as id 0, with its own group key,
            // selector 2 and label lambda_5.
            1 -> {
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-585652920)
                    val scope = scope as CoroutineScope
                    val pendingRaw = pendingRaw as String
                    val invalid = composer.changedInstance(scope) or
                            composer.changedInstance(dictionary as KJournalNameDictionary) or
                            composer.changedInstance(service as JournalImportExportService) or
                            composer.changedInstance(context as Context) or
                            composer.changed(onDismiss) or
                            composer.changed(pendingRaw)
                    var it = composer.rememberedValue()
                    if (invalid || it == Composer.Empty) {
                        val changed = pendingEnglishImport
                        val onConfirmDismiss = onDismiss
                        val dictionarySnapshot = dictionary as KJournalNameDictionary
                        val serviceSnapshot = service as JournalImportExportService
                        val context1 = context as Context
                        // Selector 2 tells this button's handler apart from the other two, which
                        // receive the same inputs.
                        val importLambda = IngestionFormImportAction(
                            2,
                            context1,
                            changed,
                            serviceSnapshot,
                            dictionarySnapshot,
                            pendingRaw,
                            onConfirmDismiss,
                            scope
                        )
                        composer.updateRememberedValue(importLambda)
                        val runConversion = importLambda
                        it = runConversion
                    }
                    val function = it as () -> Unit
                    composer.end(false)
                    CardKt.TextButton(
                        onClick = function,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        elevation = null,
                        content = `ComposableSingletons$SettingsDataDialogsKt`.lambda_5,
                        composer,
                        805306368,
                        510
                    )
                }
            }

            // Third button: the same steps again, with its own group key, selector 3 and label
            // lambda_7.
            2 -> {
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-585628436)
                    val scope = scope as CoroutineScope
                    val pendingRaw = pendingRaw as String
                    val invalid = composer.changedInstance(scope) or
                            composer.changedInstance(dictionary as KJournalNameDictionary) or
                            composer.changedInstance(service as JournalImportExportService) or
                            composer.changedInstance(context as Context) or
                            composer.changed(onDismiss) or
                            composer.changed(pendingRaw)
                    var it = composer.rememberedValue()
                    if (invalid || it == Composer.Empty) {
                        val changed = pendingEnglishImport
                        val onConfirmDismiss = onDismiss
                        val dictionarySnapshot = dictionary as KJournalNameDictionary
                        val serviceSnapshot = service as JournalImportExportService
                        val context1 = context as Context
                        // Selector 3 is the only argument here that differs from the other
                        // buttons' handlers.
                        val importLambda = IngestionFormImportAction(
                            3,
                            context1,
                            changed,
                            serviceSnapshot,
                            dictionarySnapshot,
                            pendingRaw,
                            onConfirmDismiss,
                            scope
                        )
                        composer.updateRememberedValue(importLambda)
                        val runConversion = importLambda
                        it = runConversion
                    }
                    val function = it as () -> Unit
                    composer.end(false)
                    CardKt.TextButton(
                        onClick = function,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        elevation = null,
                        content = `ComposableSingletons$SettingsDataDialogsKt`.lambda_7,
                        composer,
                        805306368,
                        510
                    )
                }
            }

            else -> {
                // Top-bar branch: it uses no replace group and remembers nothing by hand, since
                // both lambdas below are kept by rememberComposableLambda.
                if ((p2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title is a fixed composable singleton and takes no arguments.
                    val lambda1 = `ComposableSingletons$EditExperienceScreenKt`.lambda_1
                    val onBack = onDismiss
                    // rememberComposableLambda keeps one lambda per key and call site and swaps in
                    // the new block on each recomposition, so the navigation icon always uses the
                    // current onDismiss passed to IngestionFormSlotContent with selector 26.
                    val it = ThreadMap_jvmKt.rememberComposableLambda(
                        1709266089,
                        IngestionFormSlotContent(
                            onBack,
                            26
                        ),
                        composer
                    )
                    // These casts undo the second constructor's mapping: scope holds the view
                    // model, context and pendingRaw hold state objects, dictionary holds the
                    // picker callback and service holds a state; any other type throws
                    // ClassCastException.
                    val onAdd = scope as EditExperienceViewModel
                    val onEdit = context as MutableState<*>
                    val onImportJson = pendingRaw as MutableState<*>
                    val onExportJson = dictionary as () -> Unit
                    val onImportKJournal = pendingEnglishImport
                    val onLogout = service as MutableState<*>
                    // The actions slot gets the view model, the callback and four state objects
                    // through StatsDetailScreenSlotContent with selector 5, remembered under its
                    // own key like the navigation icon.
                    AppBarKt.TopAppBar_GHTll3U(
                        title = lambda1,
                        modifier = null,
                        navigationIcon = it,
                        actions = ThreadMap_jvmKt.rememberComposableLambda(
                            -1189878766,
                            StatsDetailScreenSlotContent(
                                onAdd,
                                onExportJson,
                                onImportKJournal,
                                onLogout,
                                onEdit,
                                onImportJson,
                                5
                            ),
                            composer
                        ),
                        0.0f,
                        null,
                        null,
                        composer,
                        3462,
                        242
                    )
                }
            }
        }
    }
}
