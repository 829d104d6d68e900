/*
 * Resolves stored theme keys; a null or unrecognised key falls back to DARK.
 */
package com.cybenex.kjournal.wear.watch

enum class WearThemeMode(val key: String) {
    DARK("dark"),
    LIGHT("light");

    companion object {
        fun from(value: String?): WearThemeMode = entries.firstOrNull { it.key == value } ?: DARK
    }
}
