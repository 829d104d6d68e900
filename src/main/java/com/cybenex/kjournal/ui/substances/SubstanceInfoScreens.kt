/*
 * Holds the Korean explanation text about dose classes and timeline drawing, along with three
 * full-screen Compose pages that display it. The top-level lists hold the content. BodyText,
 * BulletText, HeadingCard and PlainCard give it shared styling. Each screen places these pieces
 * inside a Scaffold whose back arrow calls the caller's onBack. The lists are only read during
 * composition. Beyond them, the volumetric screen keeps its own scroll state and can open an
 * external wiki page.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.ui.theme.kjournalDividerColor

/**
 * 섭취/정보 관련 설명 스크린들
 */

val DOSE_CLASSES = listOf(
    DoseClassInfo(
        "역치",
        "역치 용량은 물질로 인한 정신적·신체적 변화가 처음으로 나타나기 시작하는 용량입니다.\n" +
            "이 효과는 위약과는 분명히 다르지만, 주의를 외부 환경으로 돌리면 어느 정도 노력으로 무시할 수도 있습니다.\n" +
            "이 단계에서는 막연히 '무언가'가 느껴지거나 뒤에서 기대감 같은 에너지가 쌓이는 것을 감지할 수 있습니다."
    ),
    DoseClassInfo(
        "낮음",
        "낮은 용량은 술을 마시지 않은 상태와 어느 정도 구분되지만, 평소의 자각을 덮어쓸 정도는 아닌 상태를 만듭니다.\n" +
            "주의를 외부 환경으로 더 돌리고 복잡한 작업을 하면 효과를 무시할 수 있습니다.\n" +
            "물질의 효과를 알아차리려면 특별히 주의를 기울여야 하거나, 약간 느껴지더라도 계속 주의를 끌지는 않습니다."
    ),
    DoseClassInfo(
        "보통",
        "보통 용량은 물질의 효과와 성질이 꽤 분명하고 뚜렷하게 나타나는 용량으로, 평소의 자각이 흐려져 효과를 무시하기 어려워집니다.\n" +
            "대체로 일상적인 행동을 할 수 있고 기능과 의사소통 능력도 유지되지만, 이는 개인차가 있습니다.\n" +
            "효과가 주된 역할을 하도록 둘 수도 있고, 충분히 노력하거나 긴급한 상황에서는 다른 활동에 우선하도록 억누를 수도 있습니다."
    ),
    DoseClassInfo(
        "강함",
        "강한 용량에서는 대부분 기능을 하거나 정상적으로 상호작용하거나 논리적으로 생각하기 어려워집니다.\n" +
            "물질의 효과가 뚜렷해 더 이상 무시하거나 억누를 수 없으며, 원하든 원하지 않든 경험에 완전히 몰입하게 됩니다. 이 단계에서는 부정적인 효과가 더 흔해집니다.\n" +
            "강한 용량에서는 행동의 방향을 스스로 바꾸기 어려우므로, 미리 환경과 활동을 준비하고 필요한 예방 조치를 취해 두는 것이 매우 중요합니다."
    ),
    DoseClassInfo(
        "매우 강함",
        "매우 강한 용량은 물질이 정신활성 효과 면에서 낼 수 있는 상한에 해당하며, 이 범위를 넘어서면 부작용이 빠르게 늘고 바람직한 효과는 거의 늘지 않습니다.\n" +
            "섭취한 물질에 따라 기능과 의사소통이 불가능해질 수 있고, 낮은 용량에서 느꼈던 긍정적 효과를 덮어쓸 정도로 극도로 불편한 부작용이 나타날 수 있습니다.\n" +
            "매우 강한 용량에서는 응급 상황이 생겨도 스스로를 제대로 돌보기 어려우므로 위해 감소 조치를 반드시 취해야 합니다. 트립 시터를 두는 것을 강력히 권장합니다.\n" +
            "또한 매우 강한 용량과 과다복용의 경계는 흔히 매우 모호하다는 점을 알아야 하며, 매우 강한 용량을 택할 때마다 부상, 입원, 사망 위험이 크게 높아집니다.\n" +
            "매우 강한 용량을 규칙적으로 섭취하려는 욕구나 강박('만성 사용')은 내성, 중독 또는 다른 정신 건강 문제의 신호일 수 있습니다."
    )
)

/**
 * Each sentence becomes one bullet, in list order, in the first card of ExplainTimelineScreen.
 * Nothing in this file computes with these sentences, so editing them changes only the text on
 * screen.
 */
val SIMPLIFIED_ASSUMPTIONS_BULLETS = listOf(
    "예를 들어 지금 x만큼 복용하면 나중에 같은 x만큼을 복용했을 때와 같은 효과를 낸다고 가정합니다. 즉 즉각적인 내성은 없습니다.",
    "복용량을 두 배로 하면 효과도 두 배가 됩니다.",
    "PsychonautWiki의 지속시간 범위는 모든 복용량에 적용할 수 있습니다.",
    "경구 섭취는 항상 공복 상태에서 이뤄진다고 가정하므로(최대 4시간까지 지연되는 경우 없음) 지연되지 않는 것으로 간주합니다."
)

/**
 * These seven bullets appear in order in the second card of ExplainTimelineScreen. The second
 * bullet describes dose-weighted interpolation: a threshold dose uses the bottom of a range and a
 * heavy dose uses the top. For example, with a peak range of 1–3 hours, a dose halfway between
 * those two would map to 2 hours.
 */
val UNDERSTANDING_TIMELINE_BULLETS = listOf(
    "타임라인은 PsychonautWiki에 기재된 onset, comeup, peak 및 offset(때로는 total)을 기반으로 그려집니다.",
    "이상적으로는 네 가지 지속시간(발현(onset), 상승(comeup), 최고(peak), 감소(offset))이 모두 정의되고 전체 타임라인은 averageOnset -> averageComeup -> weightedPeak -> weightedOffset로 그려집니다. 여기서 \"weighted\"는 해당 범위가 복용량에 따라 선형적으로 보간되었음을 의미합니다. 즉 기준 용량(threshold dose)을 복용한 경우 범위의 최소값을 사용하고, 많은 용량을 복용한 경우 최대값을 사용하며, 그 사이의 모든 경우에는 선형적으로 보간됩니다.",
    "동일한 물질 및 투여 경로에서 onset, comeup, peak 및 offset이 정의된 섭취들의 타임라인은 개별 선들을 겹쳐 놓는 방식으로 누적 타임라인으로 합쳐집니다. onset, comeup, peak 또는 offset 중 하나라도 누락된 섭취에 대해서는 이 작업을 수행하지 않습니다.",
    "투여 경로가 다르면 동일한 물질이라도 항상 별도의 타임라인으로 그려집니다. 또한 이들은 용량이나 효과에 비례한 높이가 아니라 캔버스의 전체 높이를 차지합니다.",
    "만약 네 가지 지속시간 중 일부가 누락되었지만 total이 주어진다면, 먼저 정의된 지속시간까지는 그려지고 누락된 지속시간이 처음 나타나는 지점에서는 total을 사용해 타임라인의 끝을 유추하여 끝까지 점선을 그립니다. total도 주어지지 않으면 선 그리기를 중단합니다. 따라서 타임라인이 없거나 일부가 비어있다면 그것은 PsychonautWiki에 해당 지속시간이 정의되어 있지 않다는 뜻입니다. PsychonautWiki에 누락된 지속시간을 추가하면 다음 업데이트에서 전체 타임라인이 표시됩니다.",
    "점선의 수직 궤적은 알려져 있지 않습니다. 따라서 점선을 보면 해당 기간 동안 효과가 어떻게 전개되는지는 알 수 없다는 뜻입니다. 알려진 것은 선이 어디에서 끝나는지뿐입니다.",
    "섭취에 시간 범위가 주어지고 모든 지속시간이 투여 경로에 대해 정의되어 있으면, 앱은 해당 시간 동안 용량이 균등하게 소비된 것으로 가정하고 미소 섭취들의 곡선을 컨볼루션을 사용해 누적합니다."
)

/**
 * Every screen here uses this for body copy, so a change to its colour or style applies to all
 * paragraphs and card bodies at once.
 */
@Composable
fun BodyText(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Draws one bullet line: a 6 dp filled circle, an 8 dp gap, then the text.
 */
@Composable
fun BulletText(text: String) {
    // The Row sets no vertical alignment, so its children sit at the top. The dot's 8 dp top
    // padding puts it roughly level with the first text line at default text size. Wrapped lines
    // continue under the text, not under the dot.
    Row(modifier = Modifier.fillMaxWidth()) {
        // 글머리 점
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(6.dp)
                .background(MaterialTheme.colorScheme.onSurface, CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Row measures this Text with only the width left after the dot and the spacer, so long
        // bullets wrap inside that column.
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * 주요 섹션(제목) 카드
 */
@Composable
fun HeadingCard(heading: String, content: @Composable ColumnScope.() -> Unit) {
    // The outer column stacks the heading, a divider, then the caller's content. The content
    // lambda becomes the inner Column's content, so it runs in that Column's ColumnScope with 10
    // dp side padding and 4 dp bottom padding.
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                heading,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            // The divider sits outside the padded inner Column, so it spans the card from edge to
            // edge while the heading and content stay inset.
            HorizontalDivider(color = kjournalDividerColor())
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 4.dp),
                content = content
            )
        }
    }
}

/**
 * Uses the same rounded outlined card as HeadingCard but has no heading or divider; the caller's
 * content gets an even 10 dp inset on every side.
 */
@Composable
fun PlainCard(content: @Composable ColumnScope.() -> Unit) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            content = content
        )
    }
}

/**
 * Shows an introductory paragraph, then one PlainCard per DOSE_CLASSES entry with its heading in
 * large type above its body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DosageExplanationScreen(onBack: () -> Unit) {
    // Zero contentWindowInsets means the padding handed to the body covers only the top bar, not
    // the status or navigation bars.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("용량 분류") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The arrow only calls the caller's onBack; this screen does no navigation
                        // of its own.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로가기")
                    }
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                // The introduction is its own lazy item, so it scrolls together with the cards and
                // gets the same 12 dp spacing.
                BodyText("약물의 효과는 복용량에 따라 다양하게 변화합니다. 이 문서는 주관적 경험을 기준으로 효과의 정도를 분류한 지침이며, 사람마다 받아들이는 효과는 다릅니다. 따라서 여기에는 절대적인 기준이 없습니다.")
            }

            // Each card is keyed by its heading, and LazyColumn throws at runtime on duplicate
            // keys. Every heading in DOSE_CLASSES must therefore stay unique; the five current
            // ones are distinct.
            items(items = DOSE_CLASSES, key = { it.heading }) { info ->
                PlainCard {
                    Text(
                        info.heading,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    // The body strings contain newline characters, so each sentence group starts
                    // on its own line inside the card.
                    BodyText(info.body)
                }
            }
        }
    }
}

/**
 * Shows two HeadingCards, each listing one bullet list in its stored order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExplainTimelineScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("타임라인 설명") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로가기")
                    }
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each card is a separate lazy item, so spacedBy puts 12 dp between the two cards.
            item {
                HeadingCard(heading = "단순화된 가정") {
                    // forEach composes every bullet at once inside this one lazy item, so the card
                    // is laid out as a single unit however many bullets the list holds.
                    SIMPLIFIED_ASSUMPTIONS_BULLETS.forEach { BulletText(it) }
                }
            }
            item {
                HeadingCard(heading = "타임라인 이해하기") {
                    UNDERSTANDING_TIMELINE_BULLETS.forEach { BulletText(it) }
                }
            }
        }
    }
}

/**
 * Shows fixed explanatory text about volumetric dosing, plus a top-bar action that opens the
 * matching wiki page through the platform's URI handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VolumetricDosingScreen(onBack: () -> Unit) {
    // Reading LocalUriHandler.current is a composition read, so it must happen here; the onClick
    // lambda is not composable and cannot read it.
    val uriHandler = LocalUriHandler.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("체적·질량 기반 투여")
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로가기")
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            runCatching {
                                // runCatching discards any exception thrown by openUri. If nothing
                                // can open the link, the screen stays as it was and shows no
                                // message.
                                uriHandler.openUri("https://psychonautwiki.org/wiki/Volumetric_liquid_dosing")
                            }
                        }
                    ) { Text("위키에서 보기") }
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        val scroll = rememberScrollState()
        // The Scaffold padding is applied outside verticalScroll, so the scrolling area starts
        // below the top bar. The 16 dp padding is applied inside it, so that margin scrolls with
        // the content.
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(scroll)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            BodyText(
                "여기서는 희석액의 체적을 정하고, 체적당 용량을 계산해 소분하는 방식인 체적·질량 기반 투여 방식에 대해 설명합니다."
            )
            HeadingCard(heading = "체적/질량 기반 투여 비율") {
                // The ratio is liquid volume divided by the mass of solid added. For example, 100
                // mL of liquid with 100 mg dissolved gives a ratio of 1, meaning each mL carries 1
                // mg.
                BodyText("희석액 체적 / 첨가된 고체 무게")
            }
            BodyText("권장 소분 기준: 1 / 2 / 3 / 4 / 5 / 7 / 10 ud")

            HeadingCard(heading = "좀 더 고급 사용자를 위한 설명") {
                // Worked example: 100/100 gives a ratio of 1, so the 5 mL teaspoon listed below
                // would carry 5 mg.
                BulletText("희석비 1 (e.g.: 100/100): 1udl = 1mg")
                BulletText("base: 1mL(ml)")
                BulletText("티스푼: 5mL(ml)")
                BulletText("푸드 스푼: 15mL(ml)")
                BulletText("양주 한 잔: 40mL(ml)")
                // Worked example: 100 mL with 50 mg dissolved gives 2 mL per mg, so 1 mg needs 2
                // mL and a 5 mL teaspoon carries 2.5 mg.
                BulletText("희석비 0 (e.g. 100/50)(잘 쓰이지 않음): 2udl = 1mg")
            }
        }
    }
}
