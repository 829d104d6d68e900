/*
 * Shows a frequently-asked-questions screen as a fixed top app bar over a scrollable column of
 * outlined cards. FaqScreen lays out the bar and iterates the static FaqEntries list, handing each
 * entry to FaqCard, which renders its question and answer. The back arrow does not navigate
 * directly; it forwards to the activity's back-press dispatcher, so leaving the screen follows
 * whatever back handling is registered there.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.theme.kjournalDividerColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FaqScreen(modifier: Modifier = Modifier) {
    // The owner can be absent from the composition, so the dispatcher is nullable; in that case
    // the safe call in the lambda below makes the back button a no-op rather than a crash.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keying remember on the dispatcher keeps the same lambda instance across recompositions and
    // rebuilds it only if the dispatcher changes, so the IconButton's onClick stays stable.
    val goToSettingsScreen = remember<() -> Unit>(onBackPressedDispatcher) {
        { onBackPressedDispatcher?.onBackPressed() }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBar(
            title = { Text("자주 묻는 질문") },
            navigationIcon = {
                IconButton(onClick = goToSettingsScreen) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                    )
                }
            },
        )

        // Only this inner column scrolls, so the top bar stays pinned; verticalScroll comes before
        // padding, so the 10 dp padding scrolls with the cards instead of framing the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Cards appear in the list's order, and spacedBy inserts 8 dp between neighbours,
            // including before the trailing spacer.
            FaqEntries.forEach { entry ->
                FaqCard(entry)
            }

            // Together with the 8 dp gap from spacedBy and the 10 dp bottom padding, this leaves
            // 24 + 8 + 10 = 42 dp below the last card.
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
fun FaqCard(entry: FaqEntry) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, kjournalDividerColor()),
    ) {
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp)) {
            Text(text = entry.question, style = MaterialTheme.typography.titleMedium)
            Text(text = entry.answer)
        }
    }
}

/**
 * Display order of the screen comes from this list's order; adding a question means appending
 * another FaqEntry here.
 */
val FaqEntries = listOf(
    FaqEntry(
        question = "정보의 출처는 어디인가요?",
        answer = "용량, 지속 시간, 상호작용, 내성, 통용 명칭, 정신활성 작용 분류, 독성 및 의존 가능성 정보는 PsychonautWiki에서 제공합니다. 물질 요약과 추가 분류는 Tripsit에서 제공합니다. 효과, 용량 관련 주의사항, 일반 및 장기적 위험, 안전 사용 정보는 DIZ(취리히 약물정보센터)에서 제공합니다.",
    ),
    FaqEntry(
        question = "앱은 언제 상호작용을 감지하나요?",
        answer = "최근 2일 이내에 섭취한 물질과 상호작용이 있을 경우 감지합니다. 상호작용은 양방향으로 확인하며, 특정 물질이 직접 언급되지 않더라도 그 물질이 속한 정신활성 작용 분류를 통해 간접 언급 여부를 검사합니다.",
    ),
    FaqEntry(
        question = "정보를 어떻게 변경하거나 추가하나요?",
        answer = "PsychonautWiki의 문서를 편집하세요. 신뢰할 만한 출처를 함께 제시하면 PsychonautWiki 운영진이 검토하여 수정이 승인될 수 있습니다. 변경된 정보는 다음 앱 업데이트에 반영됩니다. PsychonautWiki 이외의 출처에서 가져온 정보를 수정하려면 고객지원에 문의하세요.",
    ),
    FaqEntry(
        question = "타임라인은 왜 각 섭취를 독립적으로 다루나요?",
        answer = "내성 및 교차 내성에 관한 정보가 아직 이를 신뢰할 수 있게 판단할 만큼 충분하지 않기 때문입니다.",
    ),
    FaqEntry(
        question = "섭취 복용량 옆의 점은 무엇인가요?",
        answer = "점 0개는 용량이 역치 미만임을 뜻하며, 1개: 낮음, 2개: 보통, 3개: 강함, 4개: 매우 강함입니다. 점이 4개를 넘으면 매우 강함 용량을 뺀 나머지를 다시 낮음, 보통, 강함으로 분류합니다.",
    ),
)
