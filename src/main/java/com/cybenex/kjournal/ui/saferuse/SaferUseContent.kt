/*
 * Static Korean text for the safer-use screens, held as data: the tab's numbered steps, the
 * reagent-testing article, and testing services by country. A section may carry inline links and
 * button links. An inline link's phrase must occur in the body to be linked. A button link's
 * target is a route handed to onNavigate.
 */
package com.cybenex.kjournal.ui.saferuse

// The tree holds no safer-use content; this is its plainest working form (see README).

internal const val DRUG_TESTING_ROUTE = "saferUse/drugTesting"
/**
 * These route strings are passed unchanged as link targets; the drug-testing route is shared by a
 * tab step and the reagent article.
 */
internal const val REAGENT_TESTING_ROUTE = "saferUse/reagentTesting"

/** The safer-use tab's step cards. */
internal val SaferUseSections = listOf(
    SaferUseSection(
        heading = "1. 알고 쓰기",
        body = "쓰려는 물질의 효과, 용량, 지속 시간과 위험을 미리 알아보세요. 더 자세한 정보는 PsychonautWiki에 있습니다.",
        inlineLinks = listOf(SaferUseInlineLink("PsychonautWiki", "https://psychonautwiki.org")),
    ),
    SaferUseSection(
        heading = "2. 성분 확인",
        body = "겉모습만으로는 성분을 알 수 없습니다. 약물 검사 서비스나 시약 검사로 확인하세요.",
        links = listOf(
            SaferUseLink("약물 검사 서비스", DRUG_TESTING_ROUTE, SaferUseLinkIcon.GLOBAL),
            SaferUseLink("시약 검사", REAGENT_TESTING_ROUTE, SaferUseLinkIcon.DATABASE),
        ),
    ),
    SaferUseSection(
        heading = "3. 적게 시작하기",
        body = "처음에는 적은 양으로 시작하고, 효과가 나타날 때까지 충분히 기다린 뒤에 더 쓸지 정하세요.",
    ),
)

/** The reagent-testing article. */
internal val ReagentTestingSections = listOf(
    SaferUseSection(
        heading = "시약 검사란",
        body = "물질을 조금 덜어 시약을 떨어뜨리고, 나타나는 색으로 어떤 성분이 들어 있을 수 있는지 확인하는 방법입니다.",
    ),
    SaferUseSection(
        heading = "한계",
        body = "시약 검사로는 양과 순도를 알 수 없고, 섞인 성분을 모두 찾지도 못합니다. 정확한 분석은 약물 검사 서비스에 맡기세요.",
        links = listOf(SaferUseLink("약물 검사 서비스", DRUG_TESTING_ROUTE, SaferUseLinkIcon.GLOBAL)),
    ),
)

/** Drug-testing services by country. */
internal val DrugTestingCountries = listOf(
    DrugTestingCountry("스위스", listOf(DrugTestingEntry("DIZ 취리히 약물정보센터", "취리히", "https://www.saferparty.ch"))),
    DrugTestingCountry("스페인", listOf(DrugTestingEntry("Energy Control", "바르셀로나", "https://energycontrol-international.org"))),
)
