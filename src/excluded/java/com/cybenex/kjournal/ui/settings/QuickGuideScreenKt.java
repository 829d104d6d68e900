/*
 * Defines the quick guide: a fixed list of eight numbered help sections and two Compose functions,
 * one that draws a single section as a bordered card and one that builds the screen scaffold.
 * QuickGuideScreen settles on a back action, using the caller's lambda or a remembered fallback
 * tied to the activity's back dispatcher, and passes it into the top bar. Both functions wrap
 * their body in a restart group and register a restart block, so the runtime can re-run them with
 * the same arguments when their inputs change.
 */
package com.cybenex.kjournal.ui.settings;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import com.cybenex.kjournal.ui.theme.ThemeKt;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt__StringsKt$$ExternalSyntheticLambda0;

public abstract class QuickGuideScreenKt {

    /**
     * Built once when the class loads. Each entry pairs a numbered Korean title with its ordered
     * lines, and the titles run 1 to 8 in list order.
     */
    public static final List<GuideSection> GuideSections = CollectionsKt__CollectionsKt.listOf(
            new GuideSection(
                    "1. 시작하기",
                    CollectionsKt__CollectionsKt.listOf(
                            "앱을 열면 `저널` 탭이 나옵니다. `오늘` 날짜의 경험(experience)을 보여줍니다.",
                            "경험은 하루 동안의 섭취·효과·메모·평점을 모아 둔 기록 단위입니다.",
                            "오른쪽 아래 `섭취` 버튼을 눌러 오늘의 섭취를 기록합니다."
                    )
            ),
            new GuideSection(
                    "2. 섭취 기록",
                    CollectionsKt__CollectionsKt.listOf(
                            "`섭취 추가` 화면의 `물질 검색`에서 물질을 찾습니다.",
                            "투여 경로(예: 경구 투여)를 고르고, 복용량을 선택하거나 직접 입력합니다.",
                            "완료 화면에서 `시간`, `메모`, `섭취자`를 정하고 `타임라인 알림 표시` 여부를 켭니다.",
                            "`타임라인에서 숨기기`를 켜면 그 섭취는 그래프에 표시되지 않습니다."
                    )
            ),
            new GuideSection(
                    "3. 경험 상세",
                    CollectionsKt__CollectionsKt.listOf(
                            "경험을 열면 효과 타임라인(그래프)이 보입니다. 그래프를 드래그하면 그 시점의 시간과 피크%를 읽을 수 있습니다.",
                            "타임라인 아래 읽기 패널에서 각 물질의 상태를 확인합니다.",
                            "진행 중인 경험은 `알림`으로 현재 효과 타임라인을 계속 볼 수 있습니다.",
                            "`옵션 추가`에서 `시간 메모 추가`와 `Shulgin 평점 추가`를 할 수 있습니다.",
                            "섭취 행을 눌러 섭취를 편집하거나 `같은 시간에 섭취 추가`를 할 수 있습니다."
                    )
            ),
            new GuideSection(
                    "4. 검색 탭",
                    CollectionsKt__CollectionsKt.listOf(
                            "검색 탭에서 `PsychonautWiki 물질`, `맨헤라 네트워크 물질`, `사용자 지정 물질`을 함께 검색합니다.",
                            "물질을 열면 `복용량`, `지속시간`, `내성`, `효과`, `위험`, `상호작용` 정보를 볼 수 있습니다.",
                            "직접 만든 물질·단위는 `사용자 지정 물질`에서 관리합니다."
                    )
            ),
            new GuideSection(
                    "5. 통계 탭",
                    CollectionsKt__CollectionsKt.listOf(
                            "`현재 내성` 카드에서 지금 활성인 내성과 그래프를 봅니다.",
                            "`최근 반년간 가장 많이 사용한 물질` 카드에서 사용 빈도를 봅니다.",
                            "카드를 눌러 상세 통계로 들어가면 `날짜 범위`와 `물질 필터`를 정하고, `위 물질의 경험 사이 간격 보기`로 경험 사이 간격을 볼 수 있습니다."
                    )
            ),
            new GuideSection(
                    "6. 안전 탭",
                    CollectionsKt__CollectionsKt.listOf(
                            "안전한 사용을 위한 문서를 단계별 카드로 보여줍니다.",
                            "본문의 링크와 `약물 검사 서비스`, `시약 검사` 버튼으로 관련 문서를 엽니다."
                    )
            ),
            new GuideSection(
                    "7. 설정",
                    CollectionsKt__CollectionsKt.listOf(

                            "`맞춤 설정`: `사용자 지정 물질 및 배합`, `물질 색상`, `상호작용 설정`, `환경설정`.",
                            "`K저널 도구`(백업·영문 데이터 변환)와 `menhera.network 위키`.",
                            "`워치 동기화` 그룹: `동기화 주기`와 `지금 동기화`.",
                            "`워치` 그룹: `워치에 설치`, `워치용 APK 내보내기`, `워치에 ADB로 설치`.",
                            "`앱 데이터` 그룹: `파일 내보내기`, `파일 가져오기`, `모두 삭제`.",
                            "`업데이트` 그룹과 `피드백` 그룹(`자주 묻는 질문`, `질문·버그 신고`, `지원 정보 복사`)."
                    )
            ),
            new GuideSection(
                    "8. 워치",
                    CollectionsKt__CollectionsKt.listOf(

                            "워치 앱, 타일, 컴플리케이션으로 저널 요약을 볼 수 있습니다.",
                            "설정의 `워치 동기화`에서 폰이 워치로 보내는 주기를 정합니다.",
                            "설치·업데이트는 `워치에 설치`를 쓰고, 워치에 앱이 전혀 없으면 `워치에 ADB로 설치` 또는 `워치용 APK 내보내기`를 씁니다."
                    )
            )
    );

    public static final void GuideCard(GuideSection section, ComposerImpl composer, int changed) {
        composer.startRestartGroup(1354434425);
        // Skip check with changed = 0: an unchanged section gives 2 & 3 = 2, so the body is
        // skipped while the composer is skipping. A new section gives 4 & 3 = 0, so the card is
        // emitted again.
        if ((((composer.changedInstance(section) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The card fills the width and has a 1-unit border in the theme divider color. Its
            // content lambda is remembered under a fixed key and captures the section.
            CardKt.OutlinedCard(SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0F), null, null, null,
                    ImageKt.BorderStroke_cXLIe8U(1, ThemeKt.kjournalDividerColor(composer)),
                    ThreadMap_jvmKt.rememberComposableLambda(1864182661, new FaqScreenKt$FaqCard$1(6, section), composer),
                    composer, 196614, 14);
        }
        // endRestartGroup returns null when nothing in the group was read in a way that needs a
        // restart, so the block is only attached when a scope exists.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the same changed flags and section, so a restart redraws
            // this exact card.
            endRestartGroup.block = new StringsKt__StringsKt$$ExternalSyntheticLambda0(changed, 7, section);
        }
    }

    public static final void QuickGuideScreen(int changed, ComposerImpl composer, Modifier modifier, Function0 onBack) {
        Function0 backAction = onBack;
        composer.startRestartGroup(-295003928);
        Modifier modifier2;
        // Mask 0x13 keeps bits 0, 1 and 4, and changed | 6 always sets bit 1. With changed = 0, an
        // unchanged onBack gives 22 & 19 = 18 and may skip, while a new onBack gives 38 & 19 = 2
        // and recomposes. If bit 0 of changed is set, the result is odd and never equals 18.
        if (((changed | 6 | (composer.changedInstance(onBack) ? 32 : 16)) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            Modifier$Companion defaultModifier = Modifier$Companion.$$INSTANCE;
            OnBackPressedDispatcherOwner activityOwner = LocalOnBackPressedDispatcherOwner.getCurrent(composer);
            // backDispatcher is null when no dispatcher owner is provided in the composition.
            OnBackPressedDispatcher backDispatcher = activityOwner != null ? activityOwner.getOnBackPressedDispatcher() : null;
            // This outer replace group is always opened and closed, and the inner one only when
            // onBack is null. The pairs must stay balanced so the remembered value keeps its slot
            // across recompositions.
            composer.startReplaceGroup(-1127042305);
            // Without a back action, fall back to the activity's back dispatcher.
            if (onBack == null) {
                composer.startReplaceGroup(-1127041995);
                boolean changedInstance = composer.changedInstance(backDispatcher);
                Object value = composer.rememberedValue();
                // The fallback is rebuilt only when the dispatcher instance changes or nothing has
                // been remembered yet. Otherwise the same lambda object is reused.
                if (changedInstance || value == Composer$Companion.Empty) {
                    value = new FaqScreenKt$$ExternalSyntheticLambda0(backDispatcher, 2);
                    composer.updateRememberedValue(value);
                }
                backAction = (Function0) value;
                composer.end(false);
            }
            composer.end(false);
            // In the Material3 Scaffold order, the second argument is the top bar, which gets the
            // resolved backAction. The content slot takes a shared singleton lambda, and the
            // caller's modifier is not passed in.
            ScaffoldKt.Scaffold_TvnljyQ(SizeKt.FillWholeMaxSize,
                    ThreadMap_jvmKt.rememberComposableLambda(-658900564, new FaqScreenKt$FaqScreen$1$1(backAction, 12),
                    composer), null, null, null, 0, 0L, 0L, null, ComposableSingletons$QuickGuideScreenKt.lambda_3, composer,
                    805306416, 508);
            // The restart block then receives the default Modifier instead of the caller's
            // modifier.
            modifier2 = defaultModifier;
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The original onBack is stored, even if it is null, so a restart resolves the
            // fallback again.
            endRestartGroup.block = new ScreenLambda(modifier2, onBack, changed);
        }
    }
}
