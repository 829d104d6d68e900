/*
 * Provides the Compose screens that edit a saved ingestion or finish a new one, plus the shared
 * form and small time-picking helpers they use. Both screens get AddIngestionViewModel from the
 * application container, keep an IngestionDraft in local state, and pass it to IngestionForm.
 * IngestionForm never changes the draft itself; every edit goes back through onDraftChange as a
 * copy, and the caller stores it so the next recomposition shows it. The edit screen shows only a
 * progress indicator until the record has loaded and been turned into a draft. The new-ingestion
 * screen also shows a live-notification card whose permission state is checked again each time the
 * screen resumes.
 */
package com.cybenex.kjournal.ui.addingestion

import android.Manifest
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.substances.SubstanceDto
import java.text.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** 섭취 시간 선택 UI 상수. **/
private val timeFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일 (E) a h:mm", Locale.KOREAN)

/**
 * Public pattern for year, month and day only, in the Korean locale, without the weekday that
 * fullDayFormatter adds.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일", Locale.KOREAN)

/**
 * Date with the weekday name; timePillText uses it for every full-date pill and for any day other
 * than yesterday, today or tomorrow.
 */
val fullDayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일 (E)", Locale.KOREAN)

/**
 * Label and minute-offset pairs for TimeQuickChips, shown in list order. A negative offset moves
 * into the past, so the 60-minute chip gives now minus 60 minutes; 0 keeps the current instant and
 * 30 moves forward.
 */
val quickTimePicks = listOf(
    "지금" to 0L,
    "5분 전" to -5L,
    "15분 전" to -15L,
    "30분 전" to -30L,
    "1시간 전" to -60L,
    "2시간 전" to -120L,
    "30분 후" to 30L,
)

/** 섭취 편집 화면 진입점. **/
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditIngestionScreen(
    ingestionId: Int,
    onBack: () -> Unit,
    onFinished: () -> Unit,
    onCloneIngestion: (IngestionDraft) -> Unit,
) {
    // The container is looked up again only when the context changes; the cast assumes the
    // application class is KJournalApplication.
    val context = LocalContext.current
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    // viewModel returns the instance already stored for this owner, so the factory runs only when
    // no AddIngestionViewModel exists yet.
    val model: AddIngestionViewModel = viewModel(factory = viewModelFactory { initializer { AddIngestionViewModel(container) } })
    val scope = rememberCoroutineScope()
    val isLiveNotificationEnabled by model.isLiveNotificationEnabled.collectAsStateWithLifecycle()
    // The permission result is ignored here; the launcher is only handed on to the save action.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // The draft as first loaded, kept apart from the edited draft; delete uses it.
    var original by remember { mutableStateOf<IngestionDraft?>(null) }
    // Holds the loaded entity so the save action can pass it on.
    val loaded = remember { mutableStateOf<Ingestion?>(null) }
    // Loading fills loaded and original, and the next effect copies original into draft. Until
    // both have run, draft is null and only the progress indicator shows, so the form never
    // composes without a draft. Any later change to original resets draft and drops edits.
    LaunchedEffect(ingestionId) {
        // The effect restarts, and the record reloads, whenever ingestionId changes.
        loaded.value = model.loadIngestion(ingestionId)
        original = mutableStateOf<IngestionDraft?>(null).also { buildIngestionDraft(loaded, it) }.value
    }
    var draft by remember { mutableStateOf<IngestionDraft?>(null) }
    LaunchedEffect(original) {
        draft = original
    }
    // Copied into a plain val so the null check below smart-casts it; a delegated state property
    // cannot be smart-cast.
    val current = draft
    if (current == null) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("섭취 편집") },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "뒤로") } },
                )
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // Leaving early keeps IngestionForm out of composition until a draft exists.
        return
    }

    // The onDraftChange lambda replaces the draft state, so each edit recomposes this screen with
    // the new copy.
    IngestionForm(
        "섭취 편집",
        current,
        model,
        { draft = it },
        onBack,
        // Saves the loaded record, then starts the live notification when it is on (asking for the
        // permission if needed), as a new ingestion's save does.
        onSave = IngestionFormAction(scope, model, current, loaded, context, permissionLauncher, onFinished, mutableStateOf(isLiveNotificationEnabled)),
        onDelete = {
            scope.launch {
                // Deletes by the unedited original, not by current. If original is still null
                // nothing is deleted, but onFinished still runs.
                original?.let { model.deleteDraft(it) }
                // Runs inside the coroutine, after deleteDraft returns.
                onFinished()
            }
        },
        onCloneIngestion = onCloneIngestion,
    )
}

/** 간소 섭취 마무리 화면 진입점. **/
@Composable
fun FinishIngestionScreen(
    experienceId: Int,
    substanceName: String,
    route: AdministrationRoute,
    dose: Double?,
    units: String?,
    customUnitId: Int?,
    onBack: () -> Unit,
    onSaved: (IngestionDraft) -> Unit,
    onCloneIngestion: (IngestionDraft) -> Unit,
) {
    val context = LocalContext.current
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val model: AddIngestionViewModel = viewModel(factory = viewModelFactory { initializer { AddIngestionViewModel(container) } })
    val scope = rememberCoroutineScope()
    val isLiveNotificationEnabled by model.isLiveNotificationEnabled.collectAsStateWithLifecycle()
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // Remembered without keys, so later changes to the arguments do not rebuild the draft. A null
    // dose becomes a blank string, which also makes the form start with the dose field disabled.
    var draft by remember {
        mutableStateOf(
            IngestionDraft(
                0,
                experienceId,
                substanceName,
                route,
                dose?.let { formatNumber(it) } ?: "",
                units ?: "",
                false,
                "",
                Instant.now(),
                null,
                "",
                "",
                customUnitId,
                false,
                null,
            ),
        )
    }
    // Runs once when this screen enters composition. prepareDraft receives the draft as it is at
    // that moment, and its result replaces the state, so edits made while it is suspended are
    // overwritten.
    LaunchedEffect(Unit) {
        draft = model.prepareDraft(draft)
    }

    IngestionForm(
        "$substanceName 섭취",
        draft,
        model,
        { draft = it },
        onBack,
        onSave = {
            scope.launch {
                // Read once when the coroutine starts, so onSaved gets the same draft that was
                // saved even if the state changes while saving suspends.
                val saved = draft
                // Saves, then starts the live notification when it is on (asking for the permission if needed).
                saveAndNotify(model, mutableStateOf(saved), mutableStateOf(isLiveNotificationEnabled), context, permissionLauncher) { onSaved(saved) }
            }
        },
        onDelete = null,
        onCloneIngestion = onCloneIngestion,
        isNewIngestion = true,
        showCloneRow = true,
        onRequestNotificationPermission = { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
        isLiveNotificationEnabled = isLiveNotificationEnabled,
        onLiveNotificationChange = model::setLiveNotificationEnabled,
    )
}

/** 재사용 가능한 폼 섹션 카드. **/
@Composable
fun FormCard(
    initialTitle: String,
    extraInfo: (@Composable () -> Unit)? = null,
    spacing: Dp = 3.dp,
    content: @Composable () -> Unit,
) {
    // Draws the title, then the optional extraInfo, then content, spaced by spacing (3 dp unless
    // given).
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = surface,
        border = BorderStroke(1.dp, divider),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            Text(
                initialTitle,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            extraInfo?.invoke()
            content()
        }
    }
}

/**
 * Looks up the substance by name and derives its route list, recomputing the list only when the
 * looked-up substance changes.
 */
@Composable
private fun rememberAvailableRoutes(model: AddIngestionViewModel, substanceName: String?): List<AdministrationRoute> {
    var substance by remember { mutableStateOf<SubstanceDto?>(null) }
    LaunchedEffect(substanceName) {
        // Until this returns, substance is null and the list comes from availableRoutes(null).
        // When the name changes, the old substance stays in place until the new lookup finishes.
        substance = model.substanceRepository.findSubstance(substanceName)
    }
    return remember(substance) { availableRoutes(substance) }
}

/** 섭취 폼 상태와 제출 슬롯을 화면 UI로 연결하는 컨테이너. **/
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IngestionForm(
    title: String,
    draft: IngestionDraft,
    model: AddIngestionViewModel,
    onDraftChange: (IngestionDraft) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onDelete: (() -> Unit)? = null,
    onCloneIngestion: (IngestionDraft) -> Unit,
    isNewIngestion: Boolean = false,
    showCloneRow: Boolean = false,
    onRequestNotificationPermission: () -> Unit = {},
    isLiveNotificationEnabled: Boolean = false,
    onLiveNotificationChange: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    // Routes offered in the route dialog; the list follows the draft's substance name.
    val availableRoutes = rememberAvailableRoutes(model, draft.substanceName)
    val consumerNames by model.consumerNames.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Allowed when the device is below API 33 or POST_NOTIFICATIONS is granted, app notifications
    // are on, and the "live_timeline" channel is not set to IMPORTANCE_NONE. A channel that does
    // not exist yields null importance, which is not IMPORTANCE_NONE, so it counts as allowed.
    var notificationsAllowed by remember {
        mutableStateOf(
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) &&
                NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                NotificationManagerCompat.from(context).getNotificationChannel("live_timeline")
                    ?.importance != NotificationManager.IMPORTANCE_NONE,
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, context) {
        // 설정에서 돌아오면 알림 허용 상태를 다시 확인한다
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Repeats the check from the initial value, so the permission row at the bottom
                // appears or disappears after a return to the screen.
                notificationsAllowed =
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) &&
                        NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                        NotificationManagerCompat.from(context).getNotificationChannel("live_timeline")
                            ?.importance != NotificationManager.IMPORTANCE_NONE
            }
        }
        // One observer for each lifecycle owner and context pair; onDispose removes it so it does
        // not outlive this composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Kept as state objects so IngestionFormActions and SelectRouteAction can receive them; the
    // delegated vars read and write the same state here.
    val showDeleteDialogState = remember { mutableStateOf(false) }
    var showDeleteDialog by showDeleteDialogState
    val showRouteDialogState = remember { mutableStateOf(false) }
    var showRouteDialog by showRouteDialogState
    var showConsumerDialog by remember { mutableStateOf(false) }
    var addingConsumer by remember { mutableStateOf(false) }
    // Starts checked only when the draft already has a dose; a null dose on the finish screen
    // becomes "", so the box starts unchecked. With no remember key, later draft changes never
    // reset it.
    val doseConfirmed = remember { mutableStateOf(draft.dose.isNotBlank()) }
    // Taken from the draft at first composition only. On the edit screen the form composes only
    // after loading, so a loaded end time opens the form in range mode.
    var isRange by remember { mutableStateOf(draft.endTime != null) }
    // Becomes true only when an edit changes the dose string (see the wrapper below); it never
    // goes back to false.
    var doseEdited by remember { mutableStateOf(false) }
    val doseValue = draft.doseValue
    // True for 0.0 or any negative value, false when doseValue is null. Example: dose "0" gives
    // true and "2.5" gives false.
    val isZeroDose = doseValue != null && doseValue <= 0.0

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "뒤로") } },
                actions = {
                    if (onDelete != null) {
                        // The delete action appears only when onDelete is given, and
                        // FinishIngestionScreen passes null.
                        IconButton(onClick = { showDeleteDialog = true }) {
                            Icon(Icons.Default.Delete, contentDescription = "삭제")
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onSave) { Icon(Icons.Default.Check, contentDescription = "저장") }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            FormCard("시간") {
                TimeModeSelector(isRange) { range ->
                    isRange = range
                    // Turning range mode on keeps an existing end time or copies the start, so a
                    // 14:00 start with no end gets a 14:00 end. Turning it off clears endTime.
                    onDraftChange(draft.copy(endTime = if (range) draft.endTime ?: draft.time else null))
                }
                if (isRange) {
                    // Range rows always show the full date, and each has its own button that sets
                    // that bound to now.
                    RangeTimeRow(
                        "시작",
                        timePillText(draft.time, true),
                        { ctx -> IngestionFormKtExternalSyntheticLambda29(ctx, { onDraftChange(draft.copy(time = it as Instant)) }, 0)() },
                        { onDraftChange(draft.copy(time = Instant.now())) },
                    )
                    val endTime = draft.endTime
                    RangeTimeRow(
                        "종료",
                        endTime?.let { timePillText(it, true) }.orEmpty(),
                        { ctx -> IngestionFormKtExternalSyntheticLambda29(ctx, { onDraftChange(draft.copy(endTime = it as Instant)) }, 0)() },
                        { onDraftChange(draft.copy(endTime = Instant.now())) },
                    )
                } else {
                    // Point mode shows a relative day word when the date is yesterday, today or
                    // tomorrow.
                    TimePill(
                        icon = {},
                        text = timePillText(draft.time, false),
                        onClick = IngestionFormLambda5(context, draft, onDraftChange, 1),
                    )
                    // The time of day has its own pill; the one above changes the date only.
                    TimePill(
                        icon = {},
                        text = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date.from(draft.time)),
                        onClick = IngestionFormLambda5(context, draft, onDraftChange, 0),
                    )
                    // Quick chips appear only for new ingestions. Their offsets count from now,
                    // not from the draft's time: at 10:00 the 30-minutes-earlier chip gives 9:30
                    // today even if another date was picked.
                    if (isNewIngestion) {
                        TimeQuickChips { minutes ->
                            onDraftChange(draft.copy(time = Instant.now().plus(minutes, ChronoUnit.MINUTES)))
                        }
                    }
                }
            }
            FormCard("섭취") {
                // A null substance name shows as an empty pill; without onClick the row does not
                // respond to taps.
                ValuePillRow("물질", draft.substanceName.orEmpty())
                // Opens the route dialog, which lists availableRoutes.
                ValuePillRow("투여 경로", draft.administrationRoute.label, onClick = { showRouteDialog = true })
                // Units, the dose (editable once "복용량 확인됨" is checked), "추정" and its deviation.
                Column {
                    // The wrapper marks doseEdited only when the incoming copy's dose string
                    // differs, then forwards it. The last argument is true only after an edit has
                    // produced a dose of zero or less, so a record loaded with zero is not flagged
                    // until its dose is changed.
                    with(IngestionFormSlot(draft, { if (it.dose != draft.dose) doseEdited = true; onDraftChange(it) }, doseConfirmed, doseEdited && isZeroDose)) { invoke() }
                }
            }
            FormCard("섭취 메모") {
                Column {
                    IngestionNoteCardContent(0, draft, onDraftChange)(this)
                    IngestionNoteCardContent(2, draft, onDraftChange)(this)
                }
            }
            FormCard("섭취자") {
                // A blank consumer name shows the placeholder label instead.
                PickerRow(draft.consumerName.ifBlank { "선택" }, false) { showConsumerDialog = true }
            }
            if (isNewIngestion) {
                FormCard("라이브 알림") {
                    SwitchRow("타임라인 알림 표시", isLiveNotificationEnabled, onLiveNotificationChange)
                    // The permission row shows only while the switch is on and the last check
                    // found notifications blocked.
                    if (isLiveNotificationEnabled && !notificationsAllowed) {
                        PickerRow("알림 권한 허용", false, onRequestNotificationPermission)
                    }
                }
            }
            if (showCloneRow) {
                // Clones the draft as currently edited, not as it was first opened.
                CloneIngestionRow { onCloneIngestion(draft) }
            }
            // Leaves room at the end of the scroll so the last row can move clear of the floating
            // save button.
            Spacer(Modifier.height(72.dp))
        }
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = { IngestionFormActions({ onDelete?.invoke() }, showDeleteDialogState, 0) },
            title = { Text("이 섭취 기록을 삭제하시겠습니까?") },
        )
    }

    if (showRouteDialog) {
        AlertDialog(
            onDismissRequest = { showRouteDialog = false },
            confirmButton = { TextButton(onClick = { showRouteDialog = false }) { Text("닫기") } },
            title = { Text("투여 경로") },
            text = {
                Column {
                    // Marks the draft's current route as selected; the row's action receives the
                    // dialog state along with the draft and route.
                    availableRoutes.forEach { route ->
                        PickerRow(route.label, route == draft.administrationRoute, SelectRouteAction(onDraftChange, draft, route, showRouteDialogState))
                    }
                }
            },
        )
    }

    if (showConsumerDialog) {
        AlertDialog(
            onDismissRequest = { showConsumerDialog = false },
            confirmButton = { TextButton(onClick = { showConsumerDialog = false }) { Text("닫기") } },
            title = { Text("섭취자") },
            text = {
                Column {
                    // Picking an existing name sets it and closes the dialog at once.
                    consumerNames.forEach { name ->
                        PickerRow(name, name == draft.consumerName) {
                            onDraftChange(draft.copy(consumerName = name))
                            showConsumerDialog = false
                        }
                    }
                    // The text field writes each keystroke straight into draft.consumerName.
                    // addingConsumer is not reset when the dialog closes, so reopening it shows
                    // the field again.
                    if (addingConsumer) {
                        OutlinedTextField(
                            value = draft.consumerName,
                            onValueChange = { onDraftChange(draft.copy(consumerName = it)) },
                            label = { Text("새 섭취자") },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    } else {
                        PickerRow("새 섭취자 추가", false) { addingConsumer = true }
                    }
                }
            },
        )
    }
}

/** 선택 항목을 단일 행 형태로 표시하는 컴포넌트. **/
@Composable
fun PickerRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the tap target, with 12 dp of vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun CloneIngestionRow(onClick: () -> Unit) {
    // Tapping the row calls onClick; here that clones the current draft.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Default.Add, contentDescription = "추가", tint = onSurface)
        Spacer(Modifier.width(8.dp))
        Text("같은 시간에 섭취 추가", color = onSurface, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun RangeTimeRow(label: String, time: String, onPick: (Context) -> Unit, onSetNow: () -> Unit) {
    // Passes this composition's context to onPick, so the picker the caller opens is built with
    // it.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                label,
                style = MaterialTheme.typography.titleMedium,
                color = if (isSystemInDarkTheme()) Color(0xFFE3E2E9) else Color(0xFF1A1B21),
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onSetNow) { Text("지금") }
        }
        Spacer(Modifier.height(4.dp))
        TimePill(
            icon = {},
            text = time,
            onClick = { onPick(context) },
        )
    }
}

/** 스위치 토글 값을 레이블과 함께 보여주는 행. **/
@Composable
fun SwitchRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the switch toggles the value; the label beside it does not respond to taps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Switch(checked = checked, onCheckedChange = onCheckedChange)
        Spacer(Modifier.width(12.dp))
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
fun CheckRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The label is fixed, so this row serves only the dose-confirmed flag.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text("복용량 확인됨", style = MaterialTheme.typography.bodyLarge)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeModeSelector(isRange: Boolean, onSelect: (Boolean) -> Unit) {
    val options = listOf("특정 시점", "시간 범위")
    // Index 1 is the range option, so onSelect receives true only when that segment is tapped.
    val selectedIndex = if (isRange) 1 else 0
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onSelect(index == 1) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
            ) { Text(label) }
        }
    }
}

@Composable
fun ValuePillRow(
    title: String,
    value: String,
    onClick: (() -> Unit)? = null,
) {
    // The clickable modifier is added only when onClick is non-null, so rows without a handler
    // show no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                },
            )
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            style = MaterialTheme.typography.bodyLarge,
            color = onSurface,
            modifier = Modifier.weight(1f),
        )
        Surface(
            shape = RoundedCornerShape(999.dp),
            color = surface,
            border = BorderStroke(1.dp, divider),
        ) {
            Text(
                value,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun TimePill(icon: @Composable () -> Unit, text: String, onClick: () -> Unit) {
    // A 999 dp radius is larger than half the pill's height, so the corners clamp into fully
    // rounded ends.
    val shape = RoundedCornerShape(999.dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = shape,
        color = surface,
        border = BorderStroke(1.dp, divider),
    ) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Text(text, color = MaterialTheme.colorScheme.onSurface)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeQuickChips(onSelect: (Long) -> Unit) {
    // Chips wrap onto new lines when the row runs out of width, with 16 dp between lines.
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        quickTimePicks.forEach { (label, minutes) ->
            AssistChip(onClick = { onSelect(minutes) }, label = { Text(label) })
        }
    }
}

/**
 * Changes only the date and keeps the time of day, both in the system zone. The platform dialog
 * counts months from 0, hence the -1 and +1: an instant at 14:30 whose month is March opens at
 * month index 2, and picking index 3, day 10 gives the 10th of April at 14:30.
 */
fun showDatePicker(context: Context, instant: Instant, onPicked: (Instant) -> Unit) {
    val zone = ZoneId.systemDefault()
    val time = instant.atZone(zone)
    DatePickerDialog(
        context,
        { _, year, month, dayOfMonth ->
            onPicked(LocalDate.of(year, month + 1, dayOfMonth).atTime(time.toLocalTime()).atZone(zone).toInstant())
        },
        time.year,
        time.monthValue - 1,
        time.dayOfMonth,
    ).show()
}

/**
 * With showFullDate, always returns the weekday date and a short time. Otherwise a date one day
 * before, on or after today becomes a relative word: an instant at 23:10 on the previous day gives
 * that word followed by the time.
 */
private fun timePillText(instant: Instant, showFullDate: Boolean): String {
    if (showFullDate) {
        val day = fullDayFormatter.format(instant.atZone(ZoneId.systemDefault()))
        val time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date.from(instant))
        return "$day $time"
    }
    val zone = ZoneId.systemDefault()
    val today = LocalDate.now(zone)
    val date = instant.atZone(zone).toLocalDate()
    val day = when (date) {
        today.minusDays(1) -> "어제"
        today -> "오늘"
        today.plusDays(1) -> "내일"
        else -> fullDayFormatter.format(date)
    }
    // The time follows the default locale, while the day text is always in Korean.
    val time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date.from(instant))
    return "$day $time"
}
