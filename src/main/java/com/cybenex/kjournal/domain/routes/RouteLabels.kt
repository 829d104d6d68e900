/*
 * Maps each listed administration route to a Korean display label and a short Korean description;
 * label() gives the display text with a fallback.
 */
package com.cybenex.kjournal.domain.routes

import com.cybenex.kjournal.data.room.converter.AdministrationRoute

object RouteLabels {

    /**
     * Covers eleven routes; any other route is shown under its enum name.
     */
    val labels: Map<AdministrationRoute, String> = mapOf(
        AdministrationRoute.ORAL to "경구 투여",
        AdministrationRoute.SUBLINGUAL to "설하 투여",
        AdministrationRoute.BUCCAL to "협측 투여",
        AdministrationRoute.INSUFFLATED to "비강 흡입",
        AdministrationRoute.SMOKED to "흡연",
        AdministrationRoute.INHALED to "흡입",
        AdministrationRoute.RECTAL to "직장 투여",
        AdministrationRoute.TRANSDERMAL to "경피 투여",
        AdministrationRoute.SUBCUTANEOUS to "피하 주사",
        AdministrationRoute.INTRAMUSCULAR to "근육 주사",
        AdministrationRoute.INTRAVENOUS to "정맥 주사"
    )

    /**
     * These are read by direct lookup, so an unlisted route yields null here, with no fallback.
     */
    val descriptions: Map<AdministrationRoute, String> = mapOf(
        AdministrationRoute.ORAL to "삼킴",
        AdministrationRoute.SUBLINGUAL to "혀 밑에서 흡수",
        AdministrationRoute.BUCCAL to "볼 안쪽 점막을 통해 흡수",
        AdministrationRoute.INSUFFLATED to "코로 흡입",
        AdministrationRoute.SMOKED to "태워서 흡입",
        AdministrationRoute.INHALED to "증기 또는 기체를 흡입",
        AdministrationRoute.RECTAL to "항문 투여",
        AdministrationRoute.TRANSDERMAL to "피부를 통해 흡수",
        AdministrationRoute.SUBCUTANEOUS to "피부 아래에 주사",
        AdministrationRoute.INTRAMUSCULAR to "근육 내에 주사",
        AdministrationRoute.INTRAVENOUS to "정맥 내에 주사"
    )

    fun label(route: AdministrationRoute): String {
        // Falls back to the enum constant's name, so an unlisted route still shows text; for
        // example, ORAL gives "경구 투여".
        return labels[route] ?: route.name
    }
}
