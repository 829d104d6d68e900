/*
 * Saves the chosen watch sync interval by writing the option's enum name under its settings key in
 * a single edit.
 */
package com.cybenex.kjournal.ui.settings

import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.SettingsRepository.Keys as SettingsKeys
import com.cybenex.kjournal.settings.WearSyncIntervalOption

internal suspend fun applyWearSyncInterval(settings: SettingsRepository, option: WearSyncIntervalOption) {
    settings.edit { prefs ->
        prefs[SettingsKeys.WEAR_SYNC_INTERVAL_OPTION] = option.name
    }
}
