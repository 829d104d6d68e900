/*
 * Turns the enum-valued watch UI settings into Korean display labels and a colour palette; palette
 * reads both the theme and the accent, while each label function depends only on its own enum.
 */
package com.cybenex.kjournal.wear.watch

object WearTheme {
    /**
     * Each when here lists every value with no else branch, so adding an enum value will not
     * compile until a label is added for it.
     */
    fun layoutLabel(mode: WearLayoutMode): String = when (mode) {
        WearLayoutMode.SUMMARY_FIRST -> "요약 중심"
        WearLayoutMode.GRAPH_FIRST -> "그래프 중심"
    }

    /**
     * The accent colour goes to accent in both themes; only accentText differs, taking accent.argb
     * in DARK and accent.textArgb in LIGHT.
     */
    fun palette(settings: WearUiSettings): WearPalette = when (settings.theme) {
        WearThemeMode.DARK -> WearPalette(
            dark = true,
            bg = 0xFF000000.toInt(),
            card = 0xFF17171E.toInt(),
            cardPressed = 0xFF23232C.toInt(),
            accent = settings.accent.argb,
            accentText = settings.accent.argb,
            onAccent = 0xFF000000.toInt(),
            primary = 0xFFFFFFFF.toInt(),
            secondary = 0xFFB0B0B8.toInt(),
            track = 0xFF2A2A32.toInt(),
            divider = 0xFF2A2A32.toInt(),
            good = 0xFF9FE6C7.toInt(),
            warn = 0xFFFFD79A.toInt(),
        )
        WearThemeMode.LIGHT -> WearPalette(
            dark = false,
            bg = 0xFFF3F3F7.toInt(),
            card = 0xFFFFFFFF.toInt(),
            cardPressed = 0xFFE9E9F0.toInt(),
            accent = settings.accent.argb,
            accentText = settings.accent.textArgb,
            onAccent = 0xFF14141A.toInt(),
            primary = 0xFF16161A.toInt(),
            secondary = 0xFF5A5A64.toInt(),
            track = 0xFFDDDDE4.toInt(),
            divider = 0xFFE6E6EC.toInt(),
            good = 0xFF2E7D5B.toInt(),
            warn = 0xFF9A6B00.toInt(),
        )
    }

    fun themeLabel(mode: WearThemeMode): String = when (mode) {
        WearThemeMode.DARK -> "다크"
        WearThemeMode.LIGHT -> "라이트"
    }

    fun tileLayoutLabel(mode: WearTileLayout): String = when (mode) {
        WearTileLayout.SUMMARY -> "요약"
        WearTileLayout.GRAPH -> "그래프"
        WearTileLayout.STATS -> "통계"
    }
}
