/*
 * Lists the watch screens with their stored keys; every screen but SETTINGS is a content screen,
 * and all content screens are shown by default.
 */
package com.cybenex.kjournal.wear.watch

enum class WearSection(val key: String) {
    SUMMARY("summary"),
    TIMELINE("timeline"),
    STATUS("status"),
    RECENT("recent"),
    STATS("stats"),
    SETTINGS("settings");

    companion object {
        /** 감출 수 있는 콘텐츠 화면.  `SETTINGS` 는 뺀다. */
        val contentSections = WearSection.entries.filter { it != SETTINGS }
        val defaultVisible = contentSections.toSet()
    }
}
