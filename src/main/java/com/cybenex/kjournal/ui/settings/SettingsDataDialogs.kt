/*
 * Hosts the three data flows of the settings tab, chosen by a SettingsDataAction: an export bottom
 * sheet, an import flow and a delete confirmation. The DAO, the name dictionary and the
 * import/export service are built once and remembered. Two pending-import states are also
 * remembered and handed to the picker callback. On each composition, the import branch shows the
 * dialog for whichever pending state is set, English first, and opens the file picker only while
 * both are null. Every path out ends in onDismiss, which the settings tab uses to reset the action
 * to null.
 */
package com.cybenex.kjournal.ui.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.feature.tool.ToolImportPickerCallback
import com.cybenex.kjournal.ui.addingestion.RunImportFlagClearAction
import com.cybenex.kjournal.ui.addingestion.RunImportFlagSetAction
import kotlinx.coroutines.launch

/**
 * The launchers are registered before the null check: the export buttons close the sheet before
 * the picker opens, and the picker's result must still reach this composable.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsDataDialogs(action: SettingsDataAction?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The cast throws if the application object is not a KJournalApplication. The container it
    // yields supplies the database.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val dao = remember(container) { container.database.journalDao() }
    val dictionary = remember(context) { KJournalNameDictionary(context) }
    // The service is keyed on dao and dictionary, so it is rebuilt only when one of them changes.
    val service = remember(dao, dictionary) { JournalImportExportService(context, dao, dictionary) }
    // Both pending states start as null and go to the picker callback. What they hold decides
    // which import dialog appears below.
    val pendingEnglishImport = remember { mutableStateOf<String?>(null) }
    val pendingConfirmImport = remember { mutableStateOf<String?>(null) }
    // The flag is keyed on action, so every change of action, such as null and then IMPORT again,
    // starts from a fresh false flag that is handed to launchImportPicker.
    val importPickerLaunched = remember(action) { mutableStateOf(false) }

    // The two CreateDocument launchers both ask for a JSON file. Their export callbacks differ
    // only in the last argument: 0 here and 1 for the legacy launcher.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
        SettingsDataDialogsExportCallback(scope, service, context, 0),
    )
    val legacyLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
        SettingsDataDialogsExportCallback(scope, service, context, 1),
    )
    // The import launcher opens any document. Its callback gets both pending states and onDismiss,
    // so a picked file can lead to a dialog or close the flow.
    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        ToolImportPickerCallback(scope, pendingEnglishImport, context, pendingConfirmImport, onDismiss),
    )
    if (action == null) return

    // The branch is picked by ordinal, which follows declaration order (EXPORT 0, IMPORT 1, DELETE
    // 2). Reordering SettingsDataAction therefore changes which UI each row opens.
    when (action.ordinal) {
        // Swiping the sheet away or tapping the scrim calls onDismiss, just like the cancel
        // button.
        0 -> ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(),
        ) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
                Text("데이터 내보내기", style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(12.dp))
                Text(
                    "이전 형식으로 내보내면 버전 11.11 호환 형식으로 저장돼요. 이전 형식은 지원하는 기능이 적어서 일부 데이터가 변환되지 않을 수 있어요.",
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(12.dp))
                // Each export button's lambda receives onDismiss and one launcher, with the same 0
                // or 1 that launcher's callback was given above.
                Button(SettingsDataDialogsExportLambda(onDismiss, exportLauncher, 0), Modifier.fillMaxWidth()) {
                    Text("일반 내보내기")
                }
                Spacer(Modifier.height(8.dp))
                TextButton(SettingsDataDialogsExportLambda(onDismiss, legacyLauncher, 1), Modifier.fillMaxWidth()) {
                    Text("구버전 내보내기")
                }
                TextButton(onDismiss, Modifier.fillMaxWidth()) { Text("취소") }
            }
        }

        1 -> {
            // Both states are read during composition, so once the picker callback sets one, this
            // branch recomposes and shows a dialog in place of the picker.
            val english = pendingEnglishImport.value
            val pending = pendingConfirmImport.value
            // English data takes priority: when both states are set, only the English dialog
            // shows, and the confirm dialog waits until the English state is cleared.
            if (english != null) {
                // English data: convert the names first, or import them as they are.
                AlertDialog(
                    onDismissRequest = SettingsDataDialogsDismissCallback(onDismiss, pendingEnglishImport as MutableState<Any?>, 0),
                    confirmButton = {
                        TextButton(onClick = RunImportFlagSetAction(context, pendingEnglishImport, service, dictionary, english, onDismiss, scope)) { Text("변환하기") }
                    },
                    dismissButton = {
                        TextButton(onClick = RunImportFlagClearAction(context, pendingEnglishImport, service, dictionary, english, onDismiss, scope)) { Text("무시하고 계속") }
                    },
                    text = { Text("영문 데이터가 감지되었습니다. K저널 데이터로 변환할까요?") },
                )
            } else if (pending != null) {
                // Tapping outside and the cancel button go through the same callback with the same
                // arguments, so the two ways of leaving behave alike.
                AlertDialog(
                    onDismissRequest = SettingsDataDialogsDismissCallback(onDismiss, pendingConfirmImport as MutableState<Any?>, 9),
                    confirmButton = {
                        TextButton(onClick = RunImportFlagClearAction(context, pendingConfirmImport, service, dictionary, pending, onDismiss, scope)) { Text("가져오기") }
                    },
                    dismissButton = {
                        TextButton(SettingsDataDialogsDismissCallback(onDismiss, pendingConfirmImport as MutableState<Any?>, 9)) {
                            Text("취소")
                        }
                    },
                    title = { Text("파일을 가져올까요?") },
                    text = { Text("이전에 내보낸 파일을 가져옵니다. 가져오면 앱에 이미 있는 데이터는 삭제됩니다.") },
                )
            } else {
                // The Unit key starts the effect once each time this branch enters composition,
                // not on every recomposition. Coming back here from one of the dialogs starts it
                // again.
                LaunchedEffect(Unit) {
                    launchImportPicker(importLauncher, importPickerLaunched)
                }
            }
        }

        // The confirm button closes the dialog first and then runs the delete in the remembered
        // scope. The settings tab keeps this composable in composition while the action is null,
        // so closing the dialog does not cancel the delete.
        2 -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismiss()
                        scope.launch { deleteAllData(service) }
                    },
                ) { Text("삭제") }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text("취소") }
            },
            title = { Text("모두 삭제할까요?") },
            text = { Text("모든 경험·섭취·사용자 지정 물질이 삭제됩니다.") },
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
