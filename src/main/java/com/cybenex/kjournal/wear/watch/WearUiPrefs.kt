/*
 * Persists the watch UI settings in a private SharedPreferences file, one key per field, and
 * rebuilds a WearUiSettings from it on every load. Each setter writes a single key with apply,
 * while toggleSection reads the current settings through load before writing the whole section set
 * back.
 */
package com.cybenex.kjournal.wear.watch

import android.content.Context
import android.content.SharedPreferences

object WearUiPrefs {
    private const val PREFS = "kjournal_wear_ui"
    private const val KEY_THEME = "theme"
    private const val KEY_LAYOUT = "layout"
    private const val KEY_TILE_LAYOUT = "tile_layout"
    private const val KEY_ACCENT = "accent"
    private const val KEY_SECTIONS = "sections"
    private const val KEY_VIBRATE = "vibrate_on_sync"

    fun load(context: Context): WearUiSettings {
        val prefs = prefs(context)
        // Unknown stored keys are dropped, and a missing set yields defaultVisible.
        val sections = prefs.getStringSet(KEY_SECTIONS, null)
            ?.mapNotNull { key -> WearSection.entries.firstOrNull { it.key == key } }
            ?.toSet()
            ?: WearSection.defaultVisible
        return WearUiSettings(
            theme = WearThemeMode.from(prefs.getString(KEY_THEME, null)),
            layout = WearLayoutMode.from(prefs.getString(KEY_LAYOUT, null)),
            accent = WearAccent.from(prefs.getString(KEY_ACCENT, null)),
            // 표시할 화면이 하나도 없으면 기본 표시 화면으로 되돌린다.
            visibleSections = sections.ifEmpty { WearSection.defaultVisible },
            tileLayout = WearTileLayout.from(prefs.getString(KEY_TILE_LAYOUT, null)),
            vibrateOnSync = prefs.getBoolean(KEY_VIBRATE, false),
        )
    }

    fun setTheme(context: Context, mode: WearThemeMode) {
        prefs(context).edit().putString(KEY_THEME, mode.key).apply()
    }

    fun setLayout(context: Context, mode: WearLayoutMode) {
        prefs(context).edit().putString(KEY_LAYOUT, mode.key).apply()
    }

    fun setTileLayout(context: Context, layout: WearTileLayout) {
        prefs(context).edit().putString(KEY_TILE_LAYOUT, layout.key).apply()
    }

    fun setAccent(context: Context, accent: WearAccent) {
        prefs(context).edit().putString(KEY_ACCENT, accent.key).apply()
    }

    fun toggleSection(context: Context, section: WearSection) {
        // Starts from the loaded set, so with nothing stored yet, toggling STATS writes summary,
        // timeline, status and recent. Removing the last visible section writes an empty set,
        // which load turns back into every content section.
        val next = load(context).visibleSections.toMutableSet()
        if (!next.remove(section)) next += section
        prefs(context).edit().putStringSet(KEY_SECTIONS, next.map { it.key }.toSet()).apply()
    }

    fun setVibrateOnSync(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_VIBRATE, enabled).apply()
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREFS, 0)
}
