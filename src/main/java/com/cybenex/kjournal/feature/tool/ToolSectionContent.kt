/*
 * Draws one of three tool sections into a column. Each has a header, a caption and a button, and
 * the button's action comes from launchJsonPicker with the shared launcher and a section number of
 * 1, 2 or 4. Because invoke extends ColumnScope, it can only be called from inside a column's
 * content.
 */
package com.cybenex.kjournal.feature.tool

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember

internal class ToolSectionContent(
    private val kind: Int,
    private val launcher: ManagedActivityResultLauncher<*, *>,
) {
    @Composable @NonRestartableComposable operator fun ColumnScope.invoke() {
        // Values 0 and 1 pick fixed sections; any other value shows the personal-data removal
        // section.
        when (kind) {
        0 -> {
            ToolSectionHeader("JSON 물질명 한국어 표기표")
            ToolCaption("Journal 내보내기 파일 또는 호환 JSON을 선택하면 원본 substanceName은 절대 바꾸지 않고, 원문 물질명과 한국어 표시명을 나란히 담은 참고용 표기표를 만듭니다. 내성·상호작용·타임라인 식별자 호환성을 보존합니다.")
            // remember keyed on launcher builds the picker action once and keeps the same lambda
            // across recompositions, making a new one only when the launcher instance changes.
            val launch = remember(launcher) { launchJsonPicker(launcher, 1) }
            ToolButton("원문 보존 한국어 표기표 만들기", launch)
        }
        1 -> {
            ToolSectionHeader("가져오기용 파일 변환")
            ToolCaption("영문 Journal(또는 구버전) 내보내기 JSON을 선택하면 물질명을 한국어로 바꾸고, 한국어 KJournal 설정 → 앱 데이터 → 파일 가져오기에서 바로 불러올 수 있는 형식으로 변환해 저장합니다.")
            val launch = remember(launcher) { launchJsonPicker(launcher, 2) }
            ToolButton("가져오기용 형식으로 변환", launch)
        }
        else -> {
            ToolSectionHeader("공유용 개인정보 제거 사본")
            ToolCaption("공유할 JSON 사본에서 ID·위치 좌표·메모·섭취자 이름 항목을 제거합니다. 원본 파일은 보존되고, 정리된 사본만 별도로 저장됩니다.")
            // This branch passes 4 rather than 3, so the number sent to launchJsonPicker does not
            // follow kind.
            val launch = remember(launcher) { launchJsonPicker(launcher, 4) }
            ToolButton("개인정보 제거 사본 만들기", launch)
        }
        }
    }
}
