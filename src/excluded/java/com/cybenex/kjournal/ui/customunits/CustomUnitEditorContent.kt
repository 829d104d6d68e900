/*
 * Draws one of five Compose screens, chosen by classId: the editor top bar (0), the note colour
 * picker body (1) or that body inside a padded rounded surface (2), and the substance colour
 * picker body (3) or that body inside a surface (any other value). The class is itself a
 * (Composer, Int) function, so callers invoke it directly, and invoke hands off to Content, which
 * picks the screen. The same three constructor fields are cast differently per mode. For 0 they
 * are a title String, a () -> Unit and a MutableState<Boolean>. For the pickers they are the
 * unused-colour list, an (Any) -> Unit and the used-colour list.
 */
package com.cybenex.kjournal.ui.customunits

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cybenex.kjournal.ui.experience.NOTE_CANCEL_GAP
import com.cybenex.kjournal.ui.experience.NOTE_CANCEL_ROW_HEIGHT
import com.cybenex.kjournal.ui.experience.NOTE_CONTENT_PADDING
import com.cybenex.kjournal.ui.experience.NOTE_DIALOG_CORNER
import com.cybenex.kjournal.ui.experience.NOTE_DIALOG_NAV_BAR_HEIGHT
import com.cybenex.kjournal.ui.experience.NOTE_DIALOG_SIDE_PADDING
import com.cybenex.kjournal.ui.experience.NOTE_DIALOG_TOP_INSET
import com.cybenex.kjournal.ui.experience.NOTE_SECTION_BOTTOM_PADDING
import com.cybenex.kjournal.ui.experience.NOTE_TITLE_GAP
import com.cybenex.kjournal.ui.experience.NoteSectionLabel
import com.cybenex.kjournal.ui.experience.NoteSwatchRows
import com.cybenex.kjournal.ui.substancecolors.CANCEL_GAP
import com.cybenex.kjournal.ui.substancecolors.CANCEL_ROW_HEIGHT
import com.cybenex.kjournal.ui.substancecolors.CONTENT_PADDING
import com.cybenex.kjournal.ui.substancecolors.DIALOG_BOTTOM_PADDING
import com.cybenex.kjournal.ui.substancecolors.DIALOG_CORNER
import com.cybenex.kjournal.ui.substancecolors.DIALOG_SIDE_PADDING
import com.cybenex.kjournal.ui.substancecolors.SectionLabel
import com.cybenex.kjournal.ui.substancecolors.SwatchRows
import com.cybenex.kjournal.ui.substancecolors.TITLE_GAP

/**
 * 커스텀 단위 편집기의 상단 바, 노트 색상 선택 대화상자, 물질 색상 선택 대화상자의 본문을
 * [classId]에 따라 골라 그린다.
 */
internal class CustomUnitEditorContent(
    private val onBack: () -> Unit,
    private val titleOrColors: Any,
    private val showEditActions: Boolean,
    private val onDelete: Any,
    private val showDeleteConfirmOrUsedColors: Any,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds the top-bar mode. It reorders the arguments so the title lands in titleOrColors and
     * showDeleteConfirm lands in showDeleteConfirmOrUsedColors, and it fixes classId to 0.
     */
    constructor(
        title: String,
        onBack: () -> Unit,
        showEditActions: Boolean,
        onDelete: () -> Unit,
        showDeleteConfirm: MutableState<Boolean>,
    ) : this(onBack, title, showEditActions, onDelete, showDeleteConfirm, 0)

    /**
     * The changed flags from the caller are passed to the wrapped lambda exactly as given.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        // 컴포즈 컴파일러가 만든 컴포저블 람다는 (Composer, Int) 함수로 호출된다.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Content() {
        // Any value outside 0..3, including a negative one, falls to the substance surface branch.
        when (classId) {
            0 -> EditorTopBar()
            1 -> NoteColorPickerBody()
            2 -> NoteColorPickerSurface()
            3 -> SubstanceColorPickerBody()
            else -> SubstanceColorPickerSurface()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun EditorTopBar() {
        // These casts hold only when classId is 0. If the instance was built with picker lists,
        // the first composition throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val showDeleteConfirm = showDeleteConfirmOrUsedColors as MutableState<Boolean>
        @Suppress("UNCHECKED_CAST")
        val onDeleteFn = onDelete as () -> Unit
        TopAppBar(
            title = { Text(text = titleOrColors as String) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = { EditActions(showEditActions, onDeleteFn, showDeleteConfirm) },
        )
    }

    @Composable
    private fun NoteColorPickerBody() {
        // Fills all the space its parent gives it, so in mode 2 it fills the rounded Surface.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(NOTE_CONTENT_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "색상 선택",
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(NOTE_TITLE_GAP))
            // 남은 세로 공간을 채우고, 색상 행이 많으면 스크롤한다.
            val list = titleOrColors as ArrayList<*>
            // Both sections below share this single callback and the same showEditActions flag.
            @Suppress("UNCHECKED_CAST")
            val onDeleteFn = onDelete as (Any) -> Unit
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty unused list still shows a message, but an empty used list shows
                // nothing. With both lists empty, only the message remains.
                if (list.isEmpty()) {
                    Text(
                        text = "사용하지 않은 색상 없음",
                        modifier = Modifier.padding(bottom = NOTE_SECTION_BOTTOM_PADDING),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    NoteSectionLabel("아직 사용 안 함")
                    NoteSwatchRows(list, showEditActions, onDeleteFn)
                }
                // Read inside the scrolling column, so a wrong type here fails only when this part
                // composes.
                val used = showDeleteConfirmOrUsedColors as ArrayList<*>
                if (!used.isEmpty()) {
                    NoteSectionLabel("이미 사용함")
                    NoteSwatchRows(used, showEditActions, onDeleteFn)
                }
            }
            // The spacer and cancel row sit below the weighted column. They keep their fixed
            // height and stay visible however many swatch rows scroll above them.
            Spacer(Modifier.height(NOTE_CANCEL_GAP))
            TextButton(
                onClick = onBack,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(NOTE_CANCEL_ROW_HEIGHT),
                content = { Text(text = "") },
            )
        }
    }

    @Composable
    private fun NoteColorPickerSurface() {
        // The bottom padding is a fixed sum of two constants rather than measured insets, unlike
        // the substance surface.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = NOTE_DIALOG_SIDE_PADDING)
                    .padding(bottom = NOTE_DIALOG_TOP_INSET + NOTE_DIALOG_NAV_BAR_HEIGHT),
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(NOTE_DIALOG_CORNER),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                // Reuses the mode 1 body unchanged, so both modes read the same cast fields.
                NoteColorPickerBody()
            }
        }
    }

    @Composable
    private fun SubstanceColorPickerBody() {
        // Has the same layout as the note body but uses the substance colour constants and
        // helpers.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(CONTENT_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "색상 선택",
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(TITLE_GAP))
            val list = titleOrColors as ArrayList<*>
            @Suppress("UNCHECKED_CAST")
            val onDeleteFn = onDelete as (Any) -> Unit
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Unlike the note body, the empty case here uses SectionLabel instead of a styled
                // bodyMedium Text.
                if (list.isEmpty()) {
                    SectionLabel("사용하지 않은 색상 없음")
                } else {
                    SectionLabel("아직 사용 안 함")
                    SwatchRows(list, showEditActions, onDeleteFn)
                }
                val used = showDeleteConfirmOrUsedColors as ArrayList<*>
                if (!used.isEmpty()) {
                    SectionLabel("이미 사용함")
                    SwatchRows(used, showEditActions, onDeleteFn)
                }
            }
            Spacer(Modifier.height(CANCEL_GAP))
            TextButton(
                onClick = onBack,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(CANCEL_ROW_HEIGHT),
                content = { Text(text = "") },
            )
        }
    }

    @Composable
    private fun SubstanceColorPickerSurface() {
        // Density is needed to turn the measured pixel insets into dp.
        val density = LocalDensity.current
        val context = LocalContext.current
        // 디스플레이 컷아웃 상단과 내비게이션 바 하단 inset(px)의 합.
        val bottomInsetPx =
            remember(context) {
                // remember keys this on context, so the insets are measured once and later inset
                // changes are not re-read while the context stays the same.
                var current: Context = context
                var activity: Activity? = null
                // Walks the ContextWrapper chain to the first Activity. If the chain ends at a
                // context that is not a wrapper, activity stays null and both insets become 0.
                while (current is ContextWrapper) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    current = current.baseContext
                }
                val insets =
                    activity?.window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }
                val top = insets?.getInsets(WindowInsetsCompat.Type.displayCutout())?.top ?: 0
                val bottom = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
                top + bottom
            }
        val bottomPadding =
            if (bottomInsetPx > 0) with(density) { bottomInsetPx.toDp() } else DIALOG_BOTTOM_PADDING
        // Horizontal and bottom padding are applied outside the Surface, so the rounded card is
        // inset from the screen edges and the bottom inset.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = DIALOG_SIDE_PADDING)
                    .padding(bottom = bottomPadding),
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(DIALOG_CORNER),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                // Reuses the mode 3 body, so only this wrapper's padding differs between modes 3
                // and 4.
                SubstanceColorPickerBody()
            }
        }
    }

    @Composable
    private fun EditActions(showEditActions: Boolean, onDelete: () -> Unit, showDeleteConfirm: MutableState<Boolean>) {
        // With edit actions turned off, the actions slot stays empty.
        if (!showEditActions) return
        // Tapping only sets the shared confirmation state to true; this method never sets it back
        // to false.
        IconButton(onClick = { showDeleteConfirm.value = true }) {
            Icon(Icons.Outlined.Delete, contentDescription = "삭제")
        }
    }
}
