/*
 * Turns one zero-argument callback class into many different UI actions by branching on classId,
 * casting f0, f1 and f2 back to the types each branch expects. Each branch reads its fields in
 * fixed roles, so a caller must pass values in the order that branch casts them, or invoke throws
 * a ClassCastException. The branches copy diagnostics, share a report, navigate, forward items to
 * view models, and launch work in a captured CoroutineScope. Several branches also write a
 * MutableState flag, which lets Compose close the dialog or menu that triggered them.
 */
package com.cybenex.kjournal.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.ui.customunits.CustomUnitEditorViewModel
import com.cybenex.kjournal.ui.experience.ExperienceUiState
import com.cybenex.kjournal.ui.experience.ExperienceViewModel
import com.cybenex.kjournal.ui.experience.RatingViewModel
import com.cybenex.kjournal.ui.experience.TimedNoteViewModel
import com.cybenex.kjournal.wear.WearSync

import java.time.Instant
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared action lambda; classId selects the action and f0..f2 hold its captured values.
internal class SettingsTabActionLambda(
    private val f0: Any?,
    private val f1: Any?,
    private val f2: Any?,
    private val classId: Int,
) : () -> Unit {
    /**
     * Secondary form for the install action: it stores the context in f0, the scope in f1 and the
     * callback in f2, and fixes classId at 15, which no numbered branch matches, so invoke takes
     * the else branch.
     */
    constructor(
        scope: CoroutineScope,
        function: (Any?) -> Unit,
        context: Context,
    ) : this(context, scope, function, 15)

    /**
     * Runs the branch for classId on every call; the object holds no mutable state of its own, so
     * repeated calls repeat the same action.
     */
    override fun invoke() {
        when (classId) {
            // Builds a plain-text diagnostics report from fixed labels, the current instant,
            // package and install data, and Build fields, puts it on the system clipboard, then
            // shows a confirmation snackbar in the captured scope.
            0 -> {
                val context = f0 as Context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = buildString {
                    appendLine("PsychonautWiki Journal support info")
                    appendLine("Generated at: ${Instant.now()}")
                    appendLine("App version: 15.7 (90)")
                    appendLine("Build type: release")
                    appendLine("Debug build: false")
                    appendLine("Package name: ${context.packageName}")
                    // Both package lookups are wrapped in runCatching, so any throwable becomes
                    // null; a null installer is printed as the text null, while a null packageInfo
                    // drops the two time lines.
                    val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
                    val installer = runCatching { context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName }.getOrNull()
                    appendLine("Installer package: $installer")
                    if (packageInfo != null) {
                        appendLine("First install time: ${Date(packageInfo.firstInstallTime)}")
                        appendLine("Last update time: ${Date(packageInfo.lastUpdateTime)}")
                    }
                    appendLine("Android release: ${Build.VERSION.RELEASE}")
                    appendLine("Android SDK: ${Build.VERSION.SDK_INT}")
                    appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
                    appendLine("Timezone: ${TimeZone.getDefault().id}")
                    appendLine("UI has premium: false")
                }
                // The clipboard is set before the snackbar coroutine is launched, so the message
                // only appears after the copy call has returned.
                clipboard.setPrimaryClip(ClipData.newPlainText("PsychonautWiki Journal 지원 정보", text))
                (f1 as CoroutineScope).launch {
                    (f2 as SnackbarHostState).showSnackbar("지원 정보를 복사했습니다")
                }
            }
            // An empty report means no summary has been produced yet, so the error state is set
            // and nothing is shared; otherwise the text is sent through an ACTION_SEND chooser.
            1 -> {
                val report = f1 as MutableState<String>
                val errorMessage = f2 as MutableState<String?>
                val message = report.value
                if (message.isEmpty()) {
                    errorMessage.value = "먼저 JSON 기록 요약을 실행해 주세요."
                } else {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, message)
                    }
                    (f0 as Context).startActivity(Intent.createChooser(intent, "K저널 요약 공유"))
                }
            }
            2 -> {
                val substanceName = f1 as String
                val route = f2 as AdministrationRoute
                // Encoding keeps the name a single route segment; for example "A B/C" becomes
                // "A%20B%2FC", so the slash cannot split the path.
                val encodedSubstanceName = Uri.encode(substanceName)
                (f0 as NavHostController).navigate("customUnits/createFor/$encodedSubstanceName/${route.name}")
            }
            3 -> {
                val editingUnit = f1 as CustomUnit?
                val currentTemplate = f2 as MutableState<List<DoseComponent>>
                // Picks the first available name: the edited unit's substance, then the first
                // template component with a non-null substance name, then the unit's own name, and
                // finally an empty string when all are null.
                val substanceName = editingUnit?.substanceName
                    ?: currentTemplate.value.firstNotNullOfOrNull { component -> component.substanceName }
                    ?: editingUnit?.name
                    ?: ""
                (f0 as (String) -> Unit).invoke(substanceName)
            }
            // Passes the captured Double and String straight to the two-argument callback.
            4 -> {
                val function = f0 as (Double, String) -> Unit
                val conversion = f1 as Double
                val component = f2 as String
                val factor = conversion
                val componentName = component
                function(factor, componentName)
            }
            // The callback receives the component before the f2 state is cleared to null.
            5 -> {
                val function = f0 as (DoseComponent) -> Unit
                val component = f1 as DoseComponent
                val somethingToTake = f2 as MutableState<Any?>
                val confirmedDose = component
                function(confirmedDose)
                somethingToTake.value = null
            }
            6 -> {
                val route = f0 as AdministrationRoute
                val showRoutePicker = f1 as MutableState<Boolean>
                val editingRoa = f2 as MutableState<Any?>
                // The picker flag is cleared first, then a fresh CustomRoaInfo is placed in the
                // editing state with id 0, the current instant, the chosen route, null optional
                // fields and zero numeric fields.
                showRoutePicker.value = false
                val now = Instant.now()
                editingRoa.value = CustomRoaInfo(
                    0, now, route,
                    null, null, null, null, null, null, null, null, null, null, null, null,
                    0.0, 0.0, 0.0, 0.0, 0,
                )
            }
            7 -> {
                val autoConfirmation = f0 as ((Any?) -> Unit)?
                val value = f1 as MutableState<Boolean>
                val bool = f2 as MutableState<Boolean>
                // Sets exactly one flag to true: the f1 state when the f0 callback is non-null,
                // otherwise the f2 state; the callback itself is never called here.
                if (autoConfirmation != null) {
                    val expanded = value
                    expanded.value = true
                } else {
                    val isDarkMode = bool
                    isDarkMode.value = true
                }
            }
            // Cases 8 to 10 hand the captured item and completion callback to the matching view
            // model's delete; whether and when that callback runs is decided there.
            8 -> {
                val editor = f0 as CustomUnitEditorViewModel
                val unit = f1 as CustomUnit
                val onPersisted = f2 as () -> Unit
                editor.delete(unit, onPersisted)
            }
            9 -> {
                val viewModel = f0 as RatingViewModel
                val saturatedColor = f1 as ShulginRating
                val opacity = f2 as () -> Unit
                viewModel.delete(saturatedColor, opacity)
            }
            10 -> {
                val viewModel = f0 as TimedNoteViewModel
                val saturatedColor = f1 as TimedNote
                val opacity = f2 as () -> Unit
                viewModel.delete(saturatedColor, opacity)
            }
            11 -> {
                val viewModel = f0 as ExperienceViewModel
                val option = f1 as SavedTimeDisplayOption
                val saturatedColor = f2 as MutableState<Boolean>
                // Stores the chosen option, then clears the f2 flag.
                viewModel.setTimeDisplayOption(option)
                saturatedColor.value = false
            }
            12 -> {
                val viewModel = f0 as ExperienceViewModel
                val experiencePage = f1 as ExperienceUiState
                val saturatedColor = f2 as MutableState<Boolean>
                // The new favorite value is the negation of the captured state snapshot, so it
                // reflects the experience as it was when this callback was created; for example, a
                // captured false leads to setFavorite(true).
                saturatedColor.value = false
                val isFavorite = !experiencePage.experience.isFavorite
                viewModel.setFavorite(isFavorite)
            }
            13 -> {
                val onConfirm = f0 as () -> Unit
                val scope = f1 as CoroutineScope
                val service = f2 as JournalImportExportService
                // onConfirm runs synchronously before importExport starts in the captured scope,
                // so whatever onConfirm updates is finished before the coroutine begins.
                onConfirm()
                scope.launch {
                    importExport(service)
                }
            }
            14 -> {
                val context = f0 as Context
                val onInstalled = f1 as () -> Unit
                val onDismiss = f2 as MutableState<Boolean>
                // Clears the f2 flag, calls WearSync.dismissWatchUpdate with the context and a
                // fixed 5040L argument, then calls onInstalled, in that order.
                onDismiss.value = false
                WearSync.dismissWatchUpdate(context, 5040L)
                onInstalled()
            }
            else -> {
                val context = f0 as Context
                val function = f1 as CoroutineScope
                val remoteId = f2 as (Any?) -> Unit
                // Reached with classId 15 from the secondary constructor or with any other
                // unmatched id; installWear runs in the captured scope with the context and
                // callback.
                function.launch {
                    installWear(context, remoteId)
                }
            }
        }
    }
}
