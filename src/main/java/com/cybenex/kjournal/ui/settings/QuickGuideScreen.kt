/*
 * Shows a fixed, Korean-language usage guide: eight numbered sections, each drawn as an outlined
 * card in a scrolling column under a top app bar. Data flows one way, from the GuideSections list
 * into GuideCard, which draws a section's title and then one bulleted line per entry. Nothing here
 * is stored, edited or fetched, so the text only changes when the list changes. The back arrow
 * runs the caller's onBack when one is given, and otherwise asks the activity's back dispatcher.
 */
package com.cybenex.kjournal.ui.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.theme.kjournalDividerColor

/**
 * Titles carry their own numbers, so moving a section means renumbering the titles. Backticked
 * words name labels on other screens and should follow them if those labels change.
 */
val GuideSections = listOf(
    GuideSection(
        "1. 시작하기",
        listOf(
            "앱을 열면 `저널` 탭이 나옵니다. `오늘` 날짜의 경험(experience)을 보여줍니다.",
            "경험은 하루 동안의 섭취·효과·메모·평점을 모아 둔 기록 단위입니다.",
            "오른쪽 아래 `섭취` 버튼을 눌러 오늘의 섭취를 기록합니다."
        )
    ),
    GuideSection(
        "2. 섭취 기록",
        listOf(
            "`섭취 추가` 화면의 `물질 검색`에서 물질을 찾습니다.",
            "투여 경로(예: 경구 투여)를 고르고, 복용량을 선택하거나 직접 입력합니다.",
            "완료 화면에서 `시간`, `메모`, `섭취자`를 정하고 `타임라인 알림 표시` 여부를 켭니다.",
            "`타임라인에서 숨기기`를 켜면 그 섭취는 그래프에 표시되지 않습니다."
        )
    ),
    GuideSection(
        "3. 경험 상세",
        listOf(
            "경험을 열면 효과 타임라인(그래프)이 보입니다. 그래프를 드래그하면 그 시점의 시간과 피크%를 읽을 수 있습니다.",
            "타임라인 아래 읽기 패널에서 각 물질의 상태를 확인합니다.",
            "진행 중인 경험은 `알림`으로 현재 효과 타임라인을 계속 볼 수 있습니다.",
            "`옵션 추가`에서 `시간 메모 추가`와 `Shulgin 평점 추가`를 할 수 있습니다.",
            "섭취 행을 눌러 섭취를 편집하거나 `같은 시간에 섭취 추가`를 할 수 있습니다."
        )
    ),
    GuideSection(
        "4. 검색 탭",
        listOf(
            "검색 탭에서 `PsychonautWiki 물질`, `맨헤라 네트워크 물질`, `사용자 지정 물질`을 함께 검색합니다.",
            "물질을 열면 `복용량`, `지속시간`, `내성`, `효과`, `위험`, `상호작용` 정보를 볼 수 있습니다.",
            "직접 만든 물질·단위는 `사용자 지정 물질`에서 관리합니다."
        )
    ),
    GuideSection(
        "5. 통계 탭",
        listOf(
            "`현재 내성` 카드에서 지금 활성인 내성과 그래프를 봅니다.",
            "`최근 반년간 가장 많이 사용한 물질` 카드에서 사용 빈도를 봅니다.",
            "카드를 눌러 상세 통계로 들어가면 `날짜 범위`와 `물질 필터`를 정하고, `위 물질의 경험 사이 간격 보기`로 경험 사이 간격을 볼 수 있습니다."
        )
    ),
    GuideSection(
        "6. 안전 탭",
        listOf(
            "안전한 사용을 위한 문서를 단계별 카드로 보여줍니다.",
            "본문의 링크와 `약물 검사 서비스`, `시약 검사` 버튼으로 관련 문서를 엽니다."
        )
    ),
    GuideSection(
        "7. 설정",
        listOf(
            "`맞춤 설정`: `사용자 지정 물질 및 배합`, `물질 색상`, `상호작용 설정`, `환경설정`.",
            "`K저널 도구`(백업·영문 데이터 변환)와 `menhera.network 위키`.",
            "`워치 동기화` 그룹: `동기화 주기`와 `지금 동기화`.",
            "`워치` 그룹: `워치에 설치`, `워치용 APK 내보내기`, `워치에 ADB로 설치`.",
            "`앱 데이터` 그룹: `파일 내보내기`, `파일 가져오기`, `모두 삭제`.",
            "`업데이트` 그룹과 `피드백` 그룹(`자주 묻는 질문`, `질문·버그 신고`, `지원 정보 복사`)."
        )
    ),
    GuideSection(
        "8. 워치",
        listOf(
            "워치 앱, 타일, 컴플리케이션으로 저널 요약을 볼 수 있습니다.",
            "설정의 `워치 동기화`에서 폰이 워치로 보내는 주기를 정합니다.",
            "설치·업데이트는 `워치에 설치`를 쓰고, 워치에 앱이 전혀 없으면 `워치에 ADB로 설치` 또는 `워치용 APK 내보내기`를 씁니다."
        )
    )
)

/** One guide section as a full-width outlined card with a divider-coloured border. */
@Composable
fun GuideCard(section: GuideSection) {
    // The card fills the width its parent allows and draws a 1dp border in the theme's divider
    // colour, so every section looks the same whatever its length.
    OutlinedCard(Modifier.fillMaxWidth(), border = BorderStroke(1.dp, kjournalDividerColor())) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is printed as stored, number included, so the card itself never counts
            // sections.
            Text(
                text = section.title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // The 8dp gap after the title is larger than the 4dp gap between lines, which keeps
            // the title visibly apart from its body.
            Spacer(Modifier.height(8.dp))
            // The spacer goes only before the second and later lines, so n lines get n − 1 gaps;
            // section 1 has three lines and gets two 4dp spacers, and no spacer sits above the
            // first bullet.
            section.lines.forEachIndexed { i, line ->
                if (i > 0) Spacer(Modifier.height(4.dp))
                // The "· " prefix is added at draw time, so entries in GuideSections are written
                // without any bullet.
                Text(
                    text = "· $line",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * The quick guide: an intro line and one card per section. Without [onBack] the back arrow goes
 * through the activity's back dispatcher. The caller's modifier is never applied: the scaffold
 * always fills the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickGuideScreen(modifier: Modifier = Modifier, onBack: (() -> Unit)? = null) {
    // This is null when no back-dispatcher owner is provided; the fallback lambda then does
    // nothing when tapped.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // A given onBack always wins. The fallback is remembered with the dispatcher as its key, so
    // the same lambda instance survives recompositions and is rebuilt only when the dispatcher
    // changes.
    val backAction = onBack ?: remember<() -> Unit>(backDispatcher) { { backDispatcher?.onBackPressed() } }
    // The scaffold draws the app bar above the content and passes its height in as innerPadding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text("사용 가이드") },
                navigationIcon = {
                    IconButton(onClick = backAction) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The intro line uses the smaller, muted body style so it reads as a lead-in and not
            // as a section.
            Text(
                "KJournal의 주요 기능을 순서대로 안내합니다. 각 탭을 누르며 아래 내용을 따라 하면 됩니다.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Cards appear in list order, with 8dp between them and after the intro, set by the
            // column's spacedBy.
            GuideSections.forEach { section ->
                GuideCard(section)
            }
            // The last card ends up 42dp above the bottom of the scrolled content: 8dp from
            // spacedBy, then this 24dp spacer, then the column's 10dp bottom padding.
            Spacer(Modifier.height(24.dp))
        }
    }
}
