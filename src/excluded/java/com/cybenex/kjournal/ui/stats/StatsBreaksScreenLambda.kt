/*
 * Renders eighteen small Compose content bodies from one Function3 class. The body is chosen by
 * the classId given at construction, and each body reads the single shared MutableState as the
 * type it expects: a stats-detail state, a String, a List, a Boolean, an Instant, a rating option,
 * a search filter or a tolerance card state. invoke receives the layout scope (padding values,
 * column, row or lazy item scope) as its first argument, the ComposerImpl as its second and the
 * change flags as its third, and most bodies skip their work when the flags and the composer both
 * allow it. Ids 13 and 16 are routed to two private methods, and three icons are built lazily into
 * static fields on first use. Each body opens and closes composer groups and layout nodes in
 * matched pairs, so the order of start and end calls must be kept whenever a body is edited.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.selection.`SelectableGroupKt$selectableGroup$1`
import androidx.compose.foundation.selection.SelectableKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextStyleKt
import androidx.compose.ui.unit.DensityKt
import androidx.compose.ui.unit.DpKt
import androidx.startup.StartupException
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.feature.menhera.MenheraWikiScreenKt
import com.cybenex.kjournal.feature.tool.KJournalToolScreenKt
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import com.cybenex.kjournal.ui.experience.AddRatingScreenKt
import com.cybenex.kjournal.ui.experience.AddTimedNoteScreenKt
import com.cybenex.kjournal.ui.experience.ExperienceFormattingKt
import com.cybenex.kjournal.ui.journal.`JournalCalendarKt$$ExternalSyntheticLambda4`
import com.cybenex.kjournal.ui.saferuse.`SaferUseTabScreenKt$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.search.SearchFilter
import com.cybenex.kjournal.ui.search.SubstanceSearchScreenKt
import com.cybenex.kjournal.ui.search.`SubstanceSearchScreenKt$$ExternalSyntheticLambda2`
import com.cybenex.kjournal.ui.settings.SettingsComponentsKt
import com.cybenex.kjournal.ui.substances.SubstanceFormatKt
import java.time.Instant
import java.time.ZoneId
import kotlin.math.MathKt
import okhttp3.Headers

/**
 * Composable content bodies that share one class; [classId] selects which body runs.
 */
class StatsBreaksScreenLambda(private val state: MutableState<*>, private val classId: Int) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Emits three clickable settings rows (export file, import file, delete all) separated by two
     * dividers, into a column scope supplied by the caller. Each row's click handler is a lambda
     * built from the shared state and held in its own remembered slot, so recomposition hands the
     * same handler object back to the row. The first and third icons are built on demand and
     * cached. The second comes ready-made from DensityKt.getFileDownload.
     */
    private fun settingsGroupContent(c: Any?, m: Any?, i: Any?): Any {
        val ColumnScopeInstance = c as ColumnScopeInstance
        val ComposerImpl = m as ComposerImpl
        // The third argument is the change-flag integer; going through Number accepts it whatever
        // boxed integer type the caller used.
        val i = (i as Number).toInt()
        // The body is skipped only when flags & 0x11 equals 16 and the composer reports that it
        // may skip. For example, flags 16 give 16 and skip, while flags 17 give 17 and recompose.
        // skipToGroupEnd leaves the rows emitted earlier in place rather than removing them.
        if ((i and 0x11) == 16 && ComposerImpl.skipping) {
            ComposerImpl.skipToGroupEnd()
        } else {
            // Icon is built once and cached in a static field
            var fileUpload: ImageVector? = DpKt._fileUpload
            // A null field means this is the first use since the process started. Every later
            // call, from any instance of this class, takes the cached ImageVector and skips all of
            // the path building below.
            if (fileUpload == null) {
                // The icon is declared 24 by 24 in both default size and viewport, so every
                // coordinate passed to pathBuilder below is in that 24-unit space.
                val imageVectorBuilder = ImageVector.Builder("Outlined.FileUpload", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                val solidColor = SolidColor(Color.Black)
                // The commands below form two subpaths, each begun by moveTo and ended by close.
                // Their order must be kept, because every relative command is measured from the
                // point the previous command ended on.
                val pathBuilder = Headers.Builder(4, false)
                pathBuilder.moveTo(18f, 15f)
                pathBuilder.verticalLineToRelative(3f)
                pathBuilder.horizontalLineTo(6f)
                pathBuilder.verticalLineToRelative(-3f)
                pathBuilder.horizontalLineTo(4f)
                pathBuilder.verticalLineToRelative(3f)
                pathBuilder.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                pathBuilder.horizontalLineToRelative(12f)
                pathBuilder.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                pathBuilder.verticalLineToRelative(-3f)
                pathBuilder.horizontalLineTo(18f)
                pathBuilder.close()
                pathBuilder.moveTo(7f, 9f)
                pathBuilder.lineToRelative(1.41f, 1.41f)
                pathBuilder.lineTo(11f, 7.83f)
                pathBuilder.verticalLineTo(16f)
                pathBuilder.horizontalLineToRelative(2f)
                pathBuilder.verticalLineTo(7.83f)
                pathBuilder.lineToRelative(2.59f, 2.58f)
                pathBuilder.lineTo(17f, 9f)
                pathBuilder.lineToRelative(-5f, -5f)
                pathBuilder.lineTo(7f, 9f)
                pathBuilder.close()
                // The collected commands (namesAndValues) are added to the builder as one path
                // with a solid black fill.
                ImageVector.Builder.`addPath_oIyEayM$default`(
                    imageVectorBuilder,
                    pathBuilder.namesAndValues,
                    solidColor
                )
                // Building happens once; storing the result in DpKt._fileUpload is what makes the
                // null check above take the cached branch from now on.
                fileUpload = imageVectorBuilder.build()
                DpKt._fileUpload = fileUpload
            }
            // Each row gets its own replace group with a distinct key, so the three remembered
            // handler slots never collide when recomposition walks this body again.
            ComposerImpl.startReplaceGroup(1741720366)
            var rememberValue = ComposerImpl.rememberedValue()
            // Composer.Companion.Empty is the sentinel that rememberedValue returns for a slot
            // never written. An identity comparison against it detects the first composition at
            // that position.
            val policy = Composer.Companion.Empty
            val state = this.state
            if (rememberValue === policy) {
                // The handler is created from the state paired with the number 17, and only when
                // the slot is empty. It is not keyed on state, so a later state change keeps the
                // first handler. The import and delete rows follow the same rule with 18 and 19.
                rememberValue = `StatsDetailScreenKt$$ExternalSyntheticLambda2`(state, 17)
                ComposerImpl.updateRememberedValue(rememberValue)
            }
            val onExport = rememberValue as Function0<Unit>
            // end(false) closes the replace group opened for the remembered slot; it has to
            // precede the row call so that the row's own groups are not nested inside this slot
            // group.
            ComposerImpl.end(false)
            // 'Export file' row: the label, the icon and the icon's name string go to
            // SettingsClickRow_nbWgWpA together with the remembered handler.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "파일 내보내기", fileUpload, "Outlined.FileUpload",
                onExport, null, 0f, 0f, ComposerImpl, 3462, 112
            )
            // Dividers appear only between rows, so three rows produce two dividers and the last
            // row has none below it.
            SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(0, 1, 0L, ComposerImpl)
            // Unlike the other two icons in this method, the download icon is obtained from a
            // getter instead of being built inline here.
            val fileDownload = DensityKt.getFileDownload()
            // Second remembered slot, under its own group key, with the same once-only creation
            // rule; here 18 is paired with the state.
            ComposerImpl.startReplaceGroup(1741730414)
            var rememberValue2 = ComposerImpl.rememberedValue()
            if (rememberValue2 === policy) {
                rememberValue2 = `StatsDetailScreenKt$$ExternalSyntheticLambda2`(state, 18)
                ComposerImpl.updateRememberedValue(rememberValue2)
            }
            val onImport = rememberValue2 as Function0<Unit>
            ComposerImpl.end(false)
            // 'Import file' row, wired to the handler remembered just above.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "파일 가져오기", fileDownload,
                "Outlined.FileDownload", onImport, null, 0f, 0f, ComposerImpl, 3462,
                112
            )
            SettingsComponentsKt.SettingsRowDivider_Iv8Zu3U(0, 1, 0L, ComposerImpl)
            // Same lazy static cache as the upload icon, held in DensityKt._deleteForever and
            // built only while that field is still null.
            var deleteForever: ImageVector? = DensityKt._deleteForever
            if (deleteForever == null) {
                val imageVectorBuilder = ImageVector.Builder("Outlined.DeleteForever", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                val solidColor = SolidColor(Color.Black)
                // This outline has four subpaths; each is closed before the next moveTo, and
                // relative steps depend on the point where the previous command ended.
                val pathBuilder = Headers.Builder(4, false)
                pathBuilder.moveTo(14.12f, 10.47f)
                pathBuilder.lineTo(12f, 12.59f)
                pathBuilder.lineToRelative(-2.13f, -2.12f)
                pathBuilder.lineToRelative(-1.41f, 1.41f)
                pathBuilder.lineTo(10.59f, 14f)
                pathBuilder.lineToRelative(-2.12f, 2.12f)
                pathBuilder.lineToRelative(1.41f, 1.41f)
                pathBuilder.lineTo(12f, 15.41f)
                pathBuilder.lineToRelative(2.12f, 2.12f)
                pathBuilder.lineToRelative(1.41f, -1.41f)
                pathBuilder.lineTo(13.41f, 14f)
                pathBuilder.lineToRelative(2.12f, -2.12f)
                pathBuilder.close()
                pathBuilder.moveTo(15.5f, 4f)
                pathBuilder.lineToRelative(-1f, -1f)
                pathBuilder.horizontalLineToRelative(-5f)
                pathBuilder.lineToRelative(-1f, 1f)
                pathBuilder.horizontalLineTo(5f)
                pathBuilder.verticalLineToRelative(2f)
                pathBuilder.horizontalLineToRelative(14f)
                pathBuilder.verticalLineTo(4f)
                pathBuilder.close()
                pathBuilder.moveTo(6f, 19f)
                pathBuilder.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                pathBuilder.horizontalLineToRelative(8f)
                pathBuilder.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                pathBuilder.verticalLineTo(7f)
                pathBuilder.horizontalLineTo(6f)
                pathBuilder.verticalLineToRelative(12f)
                pathBuilder.close()
                pathBuilder.moveTo(8f, 9f)
                pathBuilder.horizontalLineToRelative(8f)
                pathBuilder.verticalLineToRelative(10f)
                pathBuilder.horizontalLineTo(8f)
                pathBuilder.verticalLineTo(9f)
                pathBuilder.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(
                    imageVectorBuilder,
                    pathBuilder.namesAndValues,
                    solidColor
                )
                deleteForever = imageVectorBuilder.build()
                DensityKt._deleteForever = deleteForever
            }
            // Third remembered slot with its own key; the handler pairs the state with 19 and,
            // like the others, is created only on the first composition here.
            ComposerImpl.startReplaceGroup(1741740462)
            var rememberValue3 = ComposerImpl.rememberedValue()
            if (rememberValue3 === policy) {
                rememberValue3 = `StatsDetailScreenKt$$ExternalSyntheticLambda2`(state, 19)
                ComposerImpl.updateRememberedValue(rememberValue3)
            }
            val onDeleteAll = rememberValue3 as Function0<Unit>
            ComposerImpl.end(false)
            // 'Delete all' is the last row, which is why no divider is emitted after it.
            SettingsComponentsKt.SettingsClickRow_nbWgWpA(
                "모두 삭제", deleteForever, "Outlined.DeleteForever",
                onDeleteAll, null, 0f, 0f, ComposerImpl, 3462, 112
            )
        }
        // Returning Unit as Any lets invoke return this call's result directly from its when
        // branch.
        return Unit
    }

    /**
     * Draws the explanation sheet for a stats detail: a title naming what is counted and a
     * paragraph stating how substances are counted. Both are chosen from the statsType ordinal in
     * the StatsDetailState held by the shared state, and both sit in one padded column.
     */
    private fun statsDetailSheetContent(c: Any?, m: Any?, i: Any?): Any {
        val ColumnScopeInstance = c as ColumnScopeInstance
        val ComposerImpl = m as ComposerImpl
        val i = (i as Number).toInt()
        // Same skip rule as the other column bodies: the flags masked with 0x11 must equal 16 and
        // the composer must be skipping.
        if ((i and 0x11) == 16 && ComposerImpl.skipping) {
            ComposerImpl.skipToGroupEnd()
        } else {
            val companion = Modifier.Companion
            val f = 16f
            // The column is padded 16 at the start and end, 0 at the top and 32 at the bottom.
            val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, f, 0f, f, 32f, 2)
            // Top arrangement with start alignment stacks the title and the paragraph from the
            // top-left corner of the padded area.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Companion.Start,
                ComposerImpl,
                0
            )
            val compoundKeyHash = ComposerImpl.compoundKeyHash
            val currentCompositionLocalScope = ComposerImpl.currentCompositionLocalScope()
            val materializedModifier = Modifier_jvmKt.materializeModifier(ComposerImpl, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // Opens a reusable layout node for the column: createNode builds it on first
            // insertion, useNode reuses it afterwards, and the set_impl calls push the measure
            // policy, composition locals and modifier into it. The node stays open until end(true)
            // at the bottom, so every Text emitted in between becomes its child.
            ComposerImpl.startReusableNode()
            if (ComposerImpl.inserting) {
                ComposerImpl.createNode(constructor)
            } else {
                ComposerImpl.useNode()
            }
            AnchoredGroupPath.set_impl(ComposerImpl, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(ComposerImpl, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, so ordinary recompositions skip that update.
            if (ComposerImpl.inserting || ComposerImpl.rememberedValue() != compoundKeyHash) {
                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, ComposerImpl, compoundKeyHash, setCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(ComposerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier)
            val mutableState = this.state
            // The ordinal chooses the title: 0 gives the ingestion-count title, 1 the
            // experience-count title and 2 the dose-count title. Any other ordinal throws
            // StartupException, so a new stats type must be added both here and in the second
            // switch below.
            val statsType = (mutableState.value as StatsDetailState).statsType
            val kJournalWordBreak = StatsSupportKt.kjournalWordBreak
            val i2 = statsType.ordinal
            val str = if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        throw StartupException()
                    }
                    "복용 횟수"
                } else {
                    "경험 수"
                }
            } else {
                "섭취 횟수"
            }
            // The title uses titleMedium from the typography currently provided, with the default
            // text color.
            TextKt.Text__4IGK_g(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (ComposerImpl.consume(TypographyKt.LocalTypography) as Typography).titleMedium, ComposerImpl, 0, 0, 65534
            )
            // The second switch picks the counting rule. With 0 a substance counts once per
            // ingestion, with 1 once per experience. With 2 it counts once against its common dose
            // (cd), and not at all when the ingestion's dose is unknown or the substance has no
            // common dose defined.
            val statsType2 = (mutableState.value as StatsDetailState).statsType
            val i3 = statsType2.ordinal
            val str2 = if (i3 != 0) {
                if (i3 != 1) {
                    if (i3 != 2) {
                        throw StartupException()
                    }
                    "물질은 보통 용량(cd)을 기준으로 한 번만 집계됩니다. 섭취 기록의 용량을 알 수 없거나 해당 물질에 정의된 보통 용량이 없으면 전혀 집계되지 않습니다."
                } else {
                    "물질은 경험당 한 번 집계됩니다"
                }
            } else {
                "물질은 섭취당 한 번 집계됩니다"
            }
            // The rule text is styled bodyMedium in the color scheme's onSurfaceVariant and is set
            // 8 below the title by top padding.
            val bodyMedium = (ComposerImpl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
            val onSurfaceVariant = (ComposerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme)
                .onSurfaceVariant
            TextKt.Text__4IGK_g(str2, OffsetKt.`padding_qDBjuR0$default`(companion, 0f, 8f,
                0f, 0f, 13
            ), onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, ComposerImpl, 48, 0,
                65528
            )
            // end(true) closes the column node opened above; leaving it out would unbalance the
            // composer's group stack for everything composed after this sheet.
            ComposerImpl.end(true)
        }
        return Unit
    }

    /**
     * Every branch casts p2 to ComposerImpl and p3 through Number to an Int, and casts p1 to the
     * scope that id's caller passes. Passing a different scope, or a state holding another type
     * than the branch reads, fails with ClassCastException. Each id therefore has to be
     * constructed with the matching kind of state.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (this.classId) {
            0 -> {
                val paddingValues = p1 as PaddingValues
                val composerImpl = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                // When flags & 6 is 0, the padding's change status is folded in: 4 if
                // paddingValues changed, 2 if not. Flags 16 with unchanged padding give dirty 18,
                // which passes the skip test below. With changed padding they give 20, and 20 &
                // 0x13 is 16, so the list recomposes. Flags 0 give at most 4, so the body always
                // runs.
                val dirty = if ((flags and 6) == 0) flags or (if (composerImpl.changed(paddingValues)) 4 else 2) else flags
                if ((dirty and 0x13) != 18 || !composerImpl.skipping) {
                    // The list fills all the space inside the padding it is given and adds 16 of
                    // content padding on every side.
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues)
                    val f = 16f
                    val paddingValuesImpl = PaddingValuesImpl(f, f, f, f)
                    // The content lambda is rebuilt when composer.changed reports the state object
                    // as different from the last composition, or when the slot is still empty;
                    // otherwise the cached lambda is passed again.
                    composerImpl.startReplaceGroup(1237742085)
                    val mutableState = this.state
                    val changed = composerImpl.changed(mutableState)
                    var rememberValue = composerImpl.rememberedValue()
                    if (changed || rememberValue === Composer.Companion.Empty) {
                        // The lambda pairs the state with the number 9 and becomes the
                        // LazyColumn's item content.
                        rememberValue = `SubstanceSearchScreenKt$$ExternalSyntheticLambda2`(mutableState, 9)
                        composerImpl.updateRememberedValue(rememberValue)
                    }
                    val content = rememberValue as Function1<Any?, Unit>
                    composerImpl.end(false)
                    // LazyColumn receives the padded modifier, the 16-unit content padding and the
                    // remembered content lambda.
                    MathKt.LazyColumn(
                        modifier, null, paddingValuesImpl, null, null, null, false, content, composerImpl, 384, 250
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val columnScope = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val i = (p3 as Number).toInt()
                if ((i and 0x11) != 16 || !composer.skipping) {
                    // The section reads top to bottom: header, a status line saying service is
                    // temporarily suspended, shown in the color scheme's error color, a fixed
                    // caption, a divider, then the state's String.
                    MenheraWikiScreenKt.WikiSectionHeader("menhera.network 위키", composer, 6)
                    val mutableState = this.state
                    val localColorScheme = ColorSchemeKt.LocalColorScheme
                    MenheraWikiScreenKt.WikiBody_iJQMabo(
                        "현재 법적 문제로 인해 운영이 일시 중단되었습니다.",
                        (composer.consume(localColorScheme) as ColorScheme).error,
                        composer,
                        6, 0
                    )
                    // The caption says imported substance and product data are used together in
                    // search and experience logging, and that imported items are marked with their
                    // source.
                    MenheraWikiScreenKt.WikiCaption(
                        "menhera.network의 물질·제품 데이터를 KJournal로 가져와 검색과 경험 기록에 함께 사용합니다. 로그인은 menhera.network OAuth 2.0(PKCE)으로 이루어지며, 가져온 항목은 맨헤라 네트워크 출처로 표시됩니다.",
                        composer,
                        6
                    )
                    MenheraWikiScreenKt.WikiDivider(0, composer)
                    // The last body line is the only text that changes: state.value is cast
                    // straight to String, so a null or non-String value throws here.
                    MenheraWikiScreenKt.WikiBody_iJQMabo(
                        mutableState.value as String,
                        (composer.consume(localColorScheme) as ColorScheme).onSurfaceVariant, composer, 0, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val columnScopeInstance = p1 as ColumnScopeInstance
                val composerImpl = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composerImpl.skipping
                ) {
                    // Same layout as id 1. A header, then a caption saying conversion,
                    // summarising, personal-data removal and the personal dictionary run only on
                    // the device, nothing is sent to a server, and no medical judgement or dosage
                    // advice is offered. A divider and the state's String follow.
                    KJournalToolScreenKt.ToolSectionHeader("K저널 로컬 도구", composerImpl, 6)
                    KJournalToolScreenKt.ToolCaption(
                        "KJournal의 변환·요약·개인정보 제거·개인 사전은 이 기기 안에서만 처리됩니다. 파일이나 메모를 서버로 전송하지 않으며, 의학적 판단·복복용량 권고 기능은 제공하지 않습니다.",
                        composerImpl,
                        6
                    )
                    KJournalToolScreenKt.ToolDivider(0, composerImpl)
                    // The state's String is shown in the color scheme's onSurfaceVariant color.
                    KJournalToolScreenKt.ToolBody_8ag9jPM(
                        this.state.value as String,
                        (composerImpl.consume(
                            ColorSchemeKt.LocalColorScheme
                        ) as ColorScheme).onSurfaceVariant, null, composerImpl, 0, 4
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val columnScope = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val i = (p3 as Number).toInt()
                if ((i and 0x11) != 16 || !composer.skipping) {
                    // The 'Components' title is in titleMedium, followed by a divider with 6 of
                    // top padding.
                    TextKt.Text__4IGK_g(
                        "성분",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium,
                        composer,
                        6,
                        0,
                        65534
                    )
                    val mutableState = this.state
                    val companion = Modifier.Companion
                    CardKt.HorizontalDivider_9IZ8Weo(
                        OffsetKt.`padding_qDBjuR0$default`(companion, 0f, 6f, 0f, 0f, 13),
                        0f, 0L, composer, 6,
                        6
                    )
                    // The empty and non-empty layouts use separately keyed replace groups, so
                    // switching between them replaces the slots instead of reusing the other
                    // branch's. An empty list leaves only an 8-high spacer under the divider.
                    if ((mutableState.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(1603054857)
                        OffsetKt.Spacer(
                            composer,
                            SizeKt.height_3ABfNKs(companion, 8f)
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1603166736)
                        // One row per DoseComponent in list order. The unchecked cast means an
                        // element of another type fails only when its fields are read inside the
                        // loop.
                        for (componentRow in mutableState.value as List<DoseComponent>) {
                            val verticalAlignment = Alignment.Companion.CenterVertically
                            val f = 8f
                            // Each row has 8 of vertical padding and centers its children
                            // vertically.
                            val modifier = OffsetKt.`padding_VpY3zN4$default`(
                                companion,
                                0f,
                                f,
                                1
                            )
                            val measurePolicy = RowKt.rowMeasurePolicy(
                                Arrangement.Start,
                                verticalAlignment, composer, 48
                            )
                            val compoundKeyHash = composer.compoundKeyHash
                            val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                            val materializeModifier = Modifier_jvmKt.materializeModifier(composer, modifier)

                            val constructor = ComposeUiNode.Companion.Constructor
                            // Every iteration opens its own row node, closed by end(true) at the
                            // end of the loop body, so the bullet, spacer and text belong to that
                            // row.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                            AnchoredGroupPath.set_impl(
                                composer, currentCompositionLocalScope,
                                ComposeUiNode.Companion.SetResolvedCompositionLocals
                            )
                            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                                `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                            }
                            AnchoredGroupPath.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
                            val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                            // The bullet uses the palette's onSurface color and is followed by an
                            // 8-wide gap.
                            TextKt.Text__4IGK_g(
                                "●", null, CustomUnitPalette.getOnSurface(composer), 0L, null,
                                0L, null, null, 0L, 0, false, 0, 0,
                                bodyMedium, composer, 6,
                                0, 65530
                            )
                            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, f))
                            val childCustomUnitId = componentRow.childCustomUnitId
                            // Components that point at another custom unit show no substance name
                            val substanceName = if (childCustomUnitId == null) {
                                // A missing substance name also becomes empty, and empty parts are
                                // dropped when the row text is joined.
                                componentRow.substanceName ?: ""
                            } else {
                                ""
                            }
                            val componentDose = componentRow.dose
                            // The dose text is the formatted number, a space and the unit, or the
                            // unknown-dose label when dose is null. A component with a null dose
                            // that points at another custom unit has an empty name too, so its row
                            // shows only '알 수 없는 복용량'.
                            val str = if (componentDose != null) {
                                val formatDoseNumber = SubstanceFormatKt.formatDoseNumber(componentDose.toDouble())
                                val substanceUnit = componentRow.substanceUnit ?: ""
                                formatDoseNumber + " " + substanceUnit
                            } else {
                                "알 수 없는 복용량"
                            }
                            // Blank parts are removed before joining with one space. For example,
                            // a dose text 'D mg' and a name 'N' join to 'D mg N', while an empty
                            // name leaves just 'D mg'.
                            val joined = listOf(str, substanceName)
                                .filter { !it.isBlank() }
                                .joinToString(" ")
                            val bodyLarge = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                            // The joined text is shown in bodyLarge with the palette's
                            // onSurfaceVariant color.
                            TextKt.Text__4IGK_g(
                                joined, null, CustomUnitPalette.getOnSurfaceVariant(composer), 0L, null, 0L, null, null,
                                0L, 0, false, 0, 0,
                                bodyLarge, composer, 0, 0,
                                65530
                            )
                            composer.end(true)
                        }
                        // Closes the non-empty group after the last row; it pairs with the
                        // startReplaceGroup before the loop.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val pv = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                // Same dirty-flag folding as id 0 for the padding argument, with the skip branch
                // tested first: dirty & 0x13 equal to 18 together with a skipping composer skips
                // the body.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(pv)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An empty list shows a centered message in a box that fills the padded space;
                    // otherwise a LazyColumn lists the items. The two branches carry different
                    // group keys, so they never share slots.
                    val list = this.state.value as List<*>
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(1721568132)
                        val fillWholeModifier = SizeKt.FillWholeMaxSize
                        val modifier2 = OffsetKt.padding(fillWholeModifier, pv)
                        val center = Alignment.Companion.Center
                        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val compoundKeyHash = composer.compoundKeyHash
                        val currentResolvedCompositionLocals = composer.currentCompositionLocalScope()
                        val materializedModifier = Modifier_jvmKt.materializeModifier(composer, modifier2)
                        val constructorLambda = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructorLambda)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(
                            composer, currentResolvedCompositionLocals,
                            ComposeUiNode.Companion.SetResolvedCompositionLocals
                        )
                        val applier = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(
                                compoundKeyHash,
                                composer,
                                compoundKeyHash,
                                applier
                            )
                        }
                        AnchoredGroupPath.set_impl(
                            composer, materializedModifier,
                            ComposeUiNode.Companion.SetModifier
                        )
                        // The 'No custom substances' message is drawn in the default text style.
                        val substance = "사용자 지정 물질이 없습니다"
                        TextKt.Text__4IGK_g(
                            substance, null, 0L,
                            0L,
                            null, 0L,
                            null, null,
                            0L, 0, false,
                            0, 0, null,
                            composer, 6,
                            0, 131070
                        )
                        // end(true) closes the box node and then end(false) closes the
                        // empty-branch group. The node was opened inside the group, so the two
                        // calls must stay in this order.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1721806801)
                        val fillWholeModifier = SizeKt.FillWholeMaxSize
                        val modifier2 = OffsetKt.padding(fillWholeModifier, pv)

                        // This inner group holds the remembered content lambda. It is rebuilt from
                        // the state with the number 24 whenever the state object changes.
                        composer.startReplaceGroup(-1884118118)
                        val changed = composer.changed(this.state)
                        var rememberValue = composer.rememberedValue()
                        if (changed || rememberValue === Composer.Companion.Empty) {
                            rememberValue = `IngestionFormKt$$ExternalSyntheticLambda5`(this.state, 24)
                            composer.updateRememberedValue(rememberValue)
                        }
                        val content = rememberValue as Function1<Any?, Unit>
                        composer.end(false)
                        // Unlike id 0, no content padding is given, so items start right at the
                        // edge of the padded area.
                        MathKt.LazyColumn(
                            modifier2,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            content,
                            composer,
                            0,
                            254
                        )
                        composer.end(false)
                    }
                }
                return Unit
            }

            5 -> {
                val columnScopeInstance = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    val f = 10f
                    // The row is padded 10 horizontally and 3 vertically, and its children are
                    // spaced 10 apart and centered vertically.
                    val modifierPadding = OffsetKt.padding_VpY3zN4(
                        Modifier.Companion,
                        f,
                        3f
                    )
                    val modifierCenterVertically = Alignment.Companion.CenterVertically
                    val modifierStart = Arrangement.Start
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(f),
                        modifierCenterVertically,
                        composer,
                        54
                    )
                    val compoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier = Modifier_jvmKt.materializeModifier(composer, modifierPadding)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(
                        composer,
                        rowMeasurePolicy,
                        ComposeUiNode.Companion.SetMeasurePolicy
                    )
                    AnchoredGroupPath.set_impl(
                        composer, currentCompositionLocalScope,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals
                    )
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(
                            compoundKeyHash,
                            composer,
                            compoundKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    AnchoredGroupPath.set_impl(
                        composer, materializedModifier,
                        ComposeUiNode.Companion.SetModifier
                    )
                    val ratingDateFormatter = AddRatingScreenKt.RatingDateFormatter
                    // The switch's checked value is state.value read as a Boolean.
                    val checked = this.state.value as Boolean
                    composer.startReplaceGroup(1900073183)
                    // The change handler is built once, from the state with the number 17, and is
                    // not keyed on anything. It is therefore kept for as long as this slot exists.
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Companion.Empty) {
                        onCheckedChange = `SaferUseTabScreenKt$$ExternalSyntheticLambda5`(state, 17)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    val onChange = onCheckedChange as Function1<Any?, Unit>
                    composer.end(false)
                    // The switch is followed by the 'Overall rating' label in titleMedium.
                    SwitchKt.Switch(
                        checked, onChange, null, false, null, composer, 48,
                        124
                    )
                    TextKt.Text__4IGK_g(
                        "전체 평점",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).titleMedium,
                        composer,
                        6,
                        0,
                        65534
                    )
                    // end(true) closes the row node. This branch returns early, so the skip call
                    // after it runs only when the body was skipped.
                    composer.end(true)
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }

            6 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val i = (p3 as Number).toInt()
                if ((i and 0x11) != 16 || !composer.skipping) {
                    // Calendar icon is built once and cached in a static field
                    var imageVector: ImageVector? = TextStyleKt._event
                    // Four subpaths, built only while TextStyleKt._event is null; afterwards every
                    // instance reuses the stored vector.
                    if (imageVector == null) {
                        val imageVectorBuilder = ImageVector.Builder("Outlined.Event", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val solidColor = SolidColor(Color.Black)
                        val pathBuilder = Headers.Builder(4, false)
                        pathBuilder.moveTo(19f, 4f)
                        pathBuilder.horizontalLineToRelative(-1f)
                        pathBuilder.lineTo(18f, 2f)
                        pathBuilder.horizontalLineToRelative(-2f)
                        pathBuilder.verticalLineToRelative(2f)
                        pathBuilder.lineTo(8f, 4f)
                        pathBuilder.lineTo(8f, 2f)
                        pathBuilder.lineTo(6f, 2f)
                        pathBuilder.verticalLineToRelative(2f)
                        pathBuilder.lineTo(5f, 4f)
                        pathBuilder.curveToRelative(-1.11f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                        pathBuilder.lineTo(3f, 20f)
                        pathBuilder.curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                        pathBuilder.horizontalLineToRelative(14f)
                        pathBuilder.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        pathBuilder.lineTo(21f, 6f)
                        pathBuilder.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                        pathBuilder.close()
                        pathBuilder.moveTo(19f, 20f)
                        pathBuilder.lineTo(5f, 20f)
                        pathBuilder.lineTo(5f, 10f)
                        pathBuilder.horizontalLineToRelative(14f)
                        pathBuilder.verticalLineToRelative(10f)
                        pathBuilder.close()
                        pathBuilder.moveTo(19f, 8f)
                        pathBuilder.lineTo(5f, 8f)
                        pathBuilder.lineTo(5f, 6f)
                        pathBuilder.horizontalLineToRelative(14f)
                        pathBuilder.verticalLineToRelative(2f)
                        pathBuilder.close()
                        pathBuilder.moveTo(12f, 13f)
                        pathBuilder.horizontalLineToRelative(5f)
                        pathBuilder.verticalLineToRelative(5f)
                        pathBuilder.horizontalLineToRelative(-5f)
                        pathBuilder.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            imageVectorBuilder,
                            pathBuilder.namesAndValues,
                            solidColor
                        )
                        imageVector = imageVectorBuilder.build()
                        TextStyleKt._event = imageVector
                    }
                    // This icon carries the content description 'Open calendar' for accessibility,
                    // unlike the icons in ids 9 and 10, which pass null.
                    val contentDescription = "달력 열기"
                    IconKt.Icon_ww6aTOc(
                        imageVector, contentDescription, null,
                        0L, composer, 48, 12
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier.Companion, 8f))
                    // The Instant is converted to a date in the device's current default zone. An
                    // instant at 23:30 UTC therefore shows the following day in a UTC+9 zone, and
                    // the shown date can change when the zone changes.
                    val localDate = (this.state.value as Instant).atZone(ZoneId.systemDefault()).toLocalDate()
                    val formattedDate = AddRatingScreenKt.RatingDateFormatter.format(localDate)
                    TextKt.Text__4IGK_g(
                        formattedDate, null, 0L, 0L, null,
                        0L, null, null, 0L,
                        0, false, 0,
                        0, null, composer,
                        0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    // The schedule icon is described as 'Open time picker' and is followed by an
                    // 8-wide gap.
                    IconKt.Icon_ww6aTOc(
                        TextStyleKt.getSchedule(),
                        "시간 선택기 열기",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier.Companion, 8f))
                    // Only the time of day in the default zone is shown, via RatingTimeFormatter.
                    // For example, 15:00 UTC shows as midnight in a UTC+9 zone, and the date
                    // change is not visible here.
                    val localTime = (this.state.value as Instant).atZone(ZoneId.systemDefault()).toLocalTime()
                    val formattedTime = AddRatingScreenKt.RatingTimeFormatter.format(localTime)
                    TextKt.Text__4IGK_g(
                        formattedTime, null, 0L, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }

            8 -> {
                val columnScope = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val i = (p3 as Number).toInt()
                if ((i and 0x11) != 16 || !composer.skipping) {
                    val companion = Modifier.Companion
                    // The column carries selectable-group semantics, so accessibility services
                    // treat the rows below as one single-choice set.
                    val modifier3 = SemanticsModifierKt.semantics(companion, false, `SelectableGroupKt$selectableGroup$1`.INSTANCE)

                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Companion.Start
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materialized = Modifier_jvmKt.materializeModifier(composer, modifier3)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    composer.startReplaceGroup(1900136555)
                    // One row per ShulginRatingOption entry, in declaration order.
                    for (option in ShulginRatingOption.entries) {
                        val size = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1f), 56f)
                        val ratingDateFormatter = AddRatingScreenKt.RatingDateFormatter
                        // A row is selected when its option equals the current state value; the
                        // cast fails if the state holds something else.
                        val isSelected = option == this.state.value as ShulginRatingOption

                        val role = Role(3)

                        // The click lambda is keyed on the option, so each row keeps its own
                        // handler, built from the option, the number 6 and the state.
                        composer.startReplaceGroup(-362465886)
                        val changed = composer.changed(option)
                        var value = composer.rememberedValue()
                        if (changed || value === Composer.Companion.Empty) {
                            value = `JournalCalendarKt$$ExternalSyntheticLambda4`(option, 6, this.state)
                            composer.updateRememberedValue(value)
                        }
                        val onClick = value as Function0<Unit>
                        composer.end(false)
                        // The whole full-width, 56-high row is the selectable target, carrying the
                        // selected flag, the role and the click handler. The 16 of horizontal
                        // padding is applied inside that target, so the padding area is clickable
                        // too.
                        val selectable = SelectableKt.`selectable_XHw0xAI$default`(size, isSelected, role, onClick, 2)
                        val f = 16f
                        val padding = OffsetKt.`padding_VpY3zN4$default`(selectable, f, 0f, 2)

                        val verticalAlignment = Alignment.Companion.CenterVertically
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                        val crKeyHash = composer.compoundKeyHash
                        val localScope = composer.currentCompositionLocalScope()
                        val materializedModifier = Modifier_jvmKt.materializeModifier(composer, padding)
                        val constructorLambda = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructorLambda)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val applier = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != crKeyHash) {
                            `Scale$$ExternalSyntheticOutline0`.m(crKeyHash, composer, crKeyHash, applier)
                        }
                        AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                        // The radio button repeats the same equality check as the row, so both
                        // always agree on which option is selected.
                        RadioButtonKt.RadioButton(
                            option == this.state.value as ShulginRatingOption,
                            null,
                            false,
                            null,
                            composer,
                            48,
                            60
                        )
                        // The symbol is shown in titleLarge and the description in labelSmall,
                        // each with 16 of start padding.
                        val str = ExperienceFormattingKt.shulginSymbol(option)
                        val localTypography = TypographyKt.LocalTypography
                        val titleLarge = (composer.consume(localTypography) as Typography).titleLarge
                        TextKt.Text__4IGK_g(
                            str, OffsetKt.`padding_qDBjuR0$default`(companion, f, 0f, 0f, 0f, 14),
                            0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleLarge, composer,
                            48, 0, 65532
                        )
                        val strShulginDescription = ExperienceFormattingKt.shulginDescription(option)
                        val labelSmall = (composer.consume(localTypography) as Typography).labelSmall
                        TextKt.Text__4IGK_g(
                            strShulginDescription, OffsetKt.`padding_qDBjuR0$default`(companion, f, 0f, 0f, 0f, 14),
                            0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer,
                            48, 0, 65532
                        )
                        // Closes this option's row node before the next iteration opens another.
                        composer.end(true)
                    }
                    // end(false) closes the group around the loop and end(true) then closes the
                    // column node, in that order.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    // A calendar icon with no content description, then an 8-wide gap and the
                    // date.
                    IconKt.Icon_ww6aTOc(
                        MathKt.getCalendarMonth(),
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier.Companion, 8f))
                    // The date comes from the Instant in the default zone and is formatted with
                    // NoteDateFormatter instead of the rating formatter used by id 6.
                    val localDate = (this.state.value as Instant).atZone(ZoneId.systemDefault()).toLocalDate()
                    val formattedDate = AddTimedNoteScreenKt.NoteDateFormatter.format(localDate)
                    TextKt.Text__4IGK_g(
                        formattedDate, null, 0L, 0L, null,
                        0L, null, null, 0L,
                        0, false, 0,
                        0, null, composer,
                        0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    // A schedule icon with no content description, then an 8-wide gap and the
                    // time.
                    IconKt.Icon_ww6aTOc(
                        MathKt.getSchedule(),
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier.Companion, 8f))
                    // The local time is formatted with NoteTimeFormatter; as in id 7, only the
                    // time of day in the default zone is shown.
                    val localTime = (this.state.value as Instant).atZone(ZoneId.systemDefault()).toLocalTime()
                    val formattedTime = AddTimedNoteScreenKt.NoteTimeFormatter.format(localTime)
                    TextKt.Text__4IGK_g(
                        formattedTime, null, 0L, 0L, null,
                        0L, null, null, 0L,
                        0, false, 0,
                        0, null, composer,
                        0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()

                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    val sidePadding = SubstanceSearchScreenKt.SIDE_PADDING
                    // Shows only the element count of the state list, as plain text; an empty list
                    // shows '0'.
                    val valueOf = (this.state.value as List<*>).size.toString()
                    TextKt.Text__4IGK_g(
                        valueOf, null, 0L, 0L,
                        null, 0L, null, null, 0L,
                        0, false, 0, 0,
                        null, composer, 0,
                        0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                val lazyItemScopeImpl = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    // Ordinals 0 and 1 share the first source label, 2 has a second source label
                    // and 3 is labeled as custom substances. Any other ordinal throws
                    // StartupException.
                    val ordinal = (this.state.value as SearchFilter).ordinal
                    val str = if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw StartupException()
                            }
                            "사용자 지정 물질"
                        } else {
                            "맨헤라 네트워크 물질"
                        }
                    } else {
                        "PsychonautWiki 물질"
                    }
                    // The chosen label becomes a section header inside the lazy list item.
                    SubstanceSearchScreenKt.SectionHeader(str, composer, 0)
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }

            // Delegates to settingsGroupContent with the same three arguments and returns its
            // Unit.
            13 -> return this.settingsGroupContent(p1, p2, p3)
            14 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    // While state is true the label reads '설치 중…' (installing); otherwise it reads
                    // '설치' (install).
                    val str2 = if (this.state.value as Boolean) "설치 중…" else "설치"

                    TextKt.Text__4IGK_g(
                        str2, null, 0L, 0L,
                        null, 0L, null, null,
                        0L, 0, false, 0,
                        0, null, composer,
                        0, 0, 131070
                    )
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }

            15 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) != 16 || !composer.skipping
                ) {
                    // While state is true the label reads '확인 중…' (checking); otherwise it reads
                    // the connection-check label.
                    TextKt.Text__4IGK_g(
                        if (this.state.value as Boolean) "확인 중…" else "연결 확인",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }

            // Delegates to statsDetailSheetContent with the same three arguments and returns its
            // Unit.
            16 -> return this.statsDetailSheetContent(p1, p2, p3)
            else -> {
                // Fallback for every classId not matched above, including negative ids. It draws a
                // scrolling column with a tolerance chart and a note listing substances that lack
                // tolerance data.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val flags = (p3 as Number).toInt()
                // Same padding change folding and skip test as ids 0 and 4: dirty 18 together with
                // a skipping composer skips the body.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(paddingValues)) 4 else 2) else flags

                if ((dirty and 0x13) != 18 || !composer.skipping) {
                    val companion = Modifier.Companion
                    val fillWholeMaxSize = SizeKt.FillWholeMaxSize
                    val paddingModifier = OffsetKt.padding(fillWholeMaxSize, paddingValues)
                    // The scroll state is remembered by the composer, so the scroll position
                    // survives recomposition.
                    val rememberScrollState = ImageKt.rememberScrollState(composer)
                    val verticalScrollModifier = ImageKt.`verticalScroll$default`(paddingModifier, rememberScrollState)
                    // Because this padding comes after verticalScroll, the 10 inset sits inside
                    // the scrolled content and moves with it instead of staying fixed at the
                    // edges.
                    val paddingModifier2 = OffsetKt.padding_3ABfNKs(verticalScrollModifier, 10f)
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Companion.Start
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier = Modifier_jvmKt.materializeModifier(composer, paddingModifier2)
                    val constructorLambda = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructorLambda)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(
                            compoundKeyHash,
                            composer,
                            compoundKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The state may hold null; with a null ToleranceCardState the column stays
                    // empty apart from its padding.
                    val value = this.state.value as ToleranceCardState?
                    composer.startReplaceGroup(-17030084)
                    // The chart appears only when there is at least one lane, and it fills the
                    // full width.
                    if (value != null && !value.lanes.isEmpty()) {
                        StatsChartsKt.ToleranceChartWithAxis(
                            value,
                            SizeKt.fillMaxWidth(companion, 1f), composer, 48
                        )
                    }
                    composer.end(false)
                    // A null state is treated like an empty name list, so no note is shown.
                    val list = value?.missingToleranceNames ?: emptyList()
                    composer.startReplaceGroup(-17022235)
                    if (!list.isEmpty()) {
                        // For example, names A and B produce '내성 정보 누락: A, B'; an empty list adds
                        // no text at all.
                        val string = "내성 정보 누락: " + list.joinToString(", ")
                        val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                        val kJournalWordBreak = StatsSupportKt.kjournalWordBreak
                        // bodySmall is copied with kjournalWordBreak applied, so a long list of
                        // names wraps according to that setting.
                        val style = TextStyle.`copy_p1EtxEg$default`(
                            bodySmall, 0L, 0L, null, null, 0L, 0L, null, kJournalWordBreak, 14680063
                        )
                        // 12 of top padding separates the note from the chart above it.
                        val modifierPadding = OffsetKt.`padding_qDBjuR0$default`(
                            companion,
                            0f,
                            12f,
                            0f,
                            0f,
                            13
                        )
                        TextKt.Text__4IGK_g(
                            string, modifierPadding, 0L, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, style,
                            composer, 48, 0, 65532
                        )
                    }
                    // end(false) closes the note's group; end(true) after it closes the column
                    // node.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
