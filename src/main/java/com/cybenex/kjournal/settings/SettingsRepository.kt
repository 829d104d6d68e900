package com.cybenex.kjournal.settings

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cybenex.kjournal.ui.onboarding.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// 初始化 DataStore，name 为文件名
private val Context.settingsStore by preferencesDataStore(name = "user_preferences")

/** The user's settings, kept in the `user_preferences` DataStore. */
class SettingsRepository(context: Context) {

    object Keys {
        val SUBSTANCE_HEIGHTS_INDEPENDENT = booleanPreferencesKey("areSubstanceHeightsIndependent")
        val JOURNAL_CALENDAR = booleanPreferencesKey("isJournalCalendar")
        val JOURNAL_DATES_RELATIVE = booleanPreferencesKey("areJournalDatesRelative")
        val SUB_COMPONENTS_SHOWN = booleanPreferencesKey("areSubComponentsShown")
        val HIDE_DOSAGE_DOTS = booleanPreferencesKey("hideDosageDots")
        val TIMELINE_HIDDEN = booleanPreferencesKey("isTimelineHidden")
        val HIDE_TIMELINE_QUANTITY_INFO = booleanPreferencesKey("hideTimelineQuantityInfo")
        val EXPERIENCE_TOLERANCE_CHART_HIDDEN = booleanPreferencesKey("isExperienceToleranceChartHidden")
        val IS_LIVE_NOTIFICATION_ENABLED_AFTER_INGESTION =
            booleanPreferencesKey("isLiveNotificationEnabledAfterIngestion")
        val TOLERANCE_CHART_RANGE_OPTION = stringPreferencesKey("toleranceChartRangeOption")
        val EXPERIENCE_TOLERANCE_CHART_RANGE_OPTION = stringPreferencesKey("experienceToleranceChartRangeOption")
        val TIME_DISPLAY_OPTION = stringPreferencesKey("timeDisplayOption")
        val INGESTION_TIME_INPUT_MODE = stringPreferencesKey("ingestionTimeInputMode")
        val WEAR_SYNC_INTERVAL_OPTION = stringPreferencesKey("wearSyncIntervalOption")
        val SUBSTANCE_INTERACTIONS = stringSetPreferencesKey("substanceInteractions")

        /** Epoch seconds of the ingestion that "add at the same time" copies. */
        val CLONED_INGESTION_TIME = longPreferencesKey("clonedIngestionTime")
        val CLONED_INGESTION_END_TIME = longPreferencesKey("clonedIngestionEndTime")
        val INGESTION_CHIP_SOURCE_TIME = longPreferencesKey("ingestionChipSourceTime")
    }

    private val store = context.applicationContext.settingsStore

    val preferences: Flow<Preferences> = store.data

    suspend fun edit(transform: suspend (MutablePreferences) -> Unit) {
        store.edit(transform)
    }

    private fun flag(key: Preferences.Key<Boolean>, default: Boolean = false): Flow<Boolean> =
        store.data.map { it[key] ?: default }

    private suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        store.edit { it[key] = value }
    }

    private inline fun <reified E : Enum<E>> option(key: Preferences.Key<String>, default: E): Flow<E> =
        store.data.map { prefs -> prefs[key]?.let { name -> enumValues<E>().firstOrNull { it.name == name } } ?: default }

    val areConditionsAccepted: Flow<Boolean> = store.data.map { (it[PreferenceKeys.ACK_CONDITIONS_VERSION] ?: 0) >= 1 }
    val areSubstanceHeightsIndependent: Flow<Boolean> = flag(Keys.SUBSTANCE_HEIGHTS_INDEPENDENT)
    val isJournalCalendar: Flow<Boolean> = flag(Keys.JOURNAL_CALENDAR)
    val areJournalDatesRelative: Flow<Boolean> = flag(Keys.JOURNAL_DATES_RELATIVE)
    val areSubComponentsShown: Flow<Boolean> = flag(Keys.SUB_COMPONENTS_SHOWN, true)
    val hideDosageDots: Flow<Boolean> = flag(Keys.HIDE_DOSAGE_DOTS)
    val isTimelineHidden: Flow<Boolean> = flag(Keys.TIMELINE_HIDDEN)
    val hideTimelineQuantityInfo: Flow<Boolean> = flag(Keys.HIDE_TIMELINE_QUANTITY_INFO)
    val isExperienceToleranceChartHidden: Flow<Boolean> = flag(Keys.EXPERIENCE_TOLERANCE_CHART_HIDDEN)
    val isLiveNotificationEnabledAfterIngestion: Flow<Boolean> = flag(Keys.IS_LIVE_NOTIFICATION_ENABLED_AFTER_INGESTION)

    val toleranceChartRangeOption: Flow<ToleranceChartRangeOption> =
        option(Keys.TOLERANCE_CHART_RANGE_OPTION, ToleranceChartRangeOption.DEFAULT_OVERALL)
    val experienceToleranceChartRangeOption: Flow<ToleranceChartRangeOption> =
        option(Keys.EXPERIENCE_TOLERANCE_CHART_RANGE_OPTION, ToleranceChartRangeOption.DEFAULT_EXPERIENCE)
    val timeDisplayOption: Flow<SavedTimeDisplayOption> = option(Keys.TIME_DISPLAY_OPTION, SavedTimeDisplayOption.AUTO)
    val ingestionTimeInputMode: Flow<IngestionTimeInputMode> =
        option(Keys.INGESTION_TIME_INPUT_MODE, IngestionTimeInputMode.RECENT)
    val wearSyncInterval: Flow<WearSyncIntervalOption> =
        option(Keys.WEAR_SYNC_INTERVAL_OPTION, WearSyncIntervalOption.DEFAULT)

    val substanceInteractions: Flow<Set<String>> = store.data.map { it[Keys.SUBSTANCE_INTERACTIONS] ?: emptySet() }

    suspend fun saveAreSubstanceHeightsIndependent(value: Boolean) = save(Keys.SUBSTANCE_HEIGHTS_INDEPENDENT, value)
    suspend fun setJournalCalendar(value: Boolean) = save(Keys.JOURNAL_CALENDAR, value)
    suspend fun saveIsJournalCalendar(value: Boolean) = setJournalCalendar(value)
    suspend fun saveAreJournalDatesRelative(value: Boolean) = save(Keys.JOURNAL_DATES_RELATIVE, value)
    suspend fun setJournalRelativeDates(value: Boolean) = saveAreJournalDatesRelative(value)
    suspend fun saveAreSubComponentsShown(value: Boolean) = save(Keys.SUB_COMPONENTS_SHOWN, value)
    suspend fun setShowSubComponents(value: Boolean) = saveAreSubComponentsShown(value)
    suspend fun saveHideDosageDots(value: Boolean) = save(Keys.HIDE_DOSAGE_DOTS, value)
    suspend fun saveIsTimelineHidden(value: Boolean) = save(Keys.TIMELINE_HIDDEN, value)
    suspend fun saveHideTimelineQuantityInfo(value: Boolean) = save(Keys.HIDE_TIMELINE_QUANTITY_INFO, value)
    suspend fun setTimelineQuantityInfoHidden(value: Boolean) = saveHideTimelineQuantityInfo(value)
    suspend fun saveIsExperienceToleranceChartHidden(value: Boolean) = save(Keys.EXPERIENCE_TOLERANCE_CHART_HIDDEN, value)
    suspend fun setLiveNotificationEnabledAfterIngestion(value: Boolean) =
        save(Keys.IS_LIVE_NOTIFICATION_ENABLED_AFTER_INGESTION, value)

    suspend fun setToleranceChartRangeOption(option: ToleranceChartRangeOption) =
        save(Keys.TOLERANCE_CHART_RANGE_OPTION, option.name)
    suspend fun setExperienceToleranceChartRangeOption(option: ToleranceChartRangeOption) =
        save(Keys.EXPERIENCE_TOLERANCE_CHART_RANGE_OPTION, option.name)
    suspend fun setTimeDisplayOption(option: SavedTimeDisplayOption) = save(Keys.TIME_DISPLAY_OPTION, option.name)

    suspend fun saveInteractionSubstances(names: Set<String>) = save(Keys.SUBSTANCE_INTERACTIONS, names)
    suspend fun setSubstanceInteractions(names: Set<String>) = saveInteractionSubstances(names)
}
