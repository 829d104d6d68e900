package com.cybenex.kjournal.ui.settings

/** Which data dialog the settings tab's "앱 데이터" rows open. */
enum class SettingsDataAction { EXPORT, IMPORT, DELETE }
