/*
 * Checks that SettingsRepository values survive into a new instance on the same context, and that
 * two setter names for the journal calendar flag write the same stored key. FreshSettings runs as
 * a rule, so the test starts from default settings.
 */
package com.cybenex.kjournal.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.FreshSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @get:Rule
    val fresh = FreshSettings()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun settingsPersistAndBothSetterNamesWriteOneKey() = runBlocking {
        val settings = SettingsRepository(context)
        assertEquals(false, settings.isJournalCalendar.first())
        settings.saveIsJournalCalendar(true)
        settings.setTimeDisplayOption(SavedTimeDisplayOption.TIME_SINCE)
        settings.setExperienceToleranceChartRangeOption(ToleranceChartRangeOption.ONE_YEAR)

        val reopened = SettingsRepository(context)
        assertEquals(true, reopened.isJournalCalendar.first())
        assertEquals(SavedTimeDisplayOption.TIME_SINCE, reopened.timeDisplayOption.first())
        assertEquals(ToleranceChartRangeOption.ONE_YEAR, reopened.experienceToleranceChartRangeOption.first())
        // The overall range was never set, so it stays DEFAULT_OVERALL; the experience range has a
        // key of its own.
        assertEquals(ToleranceChartRangeOption.DEFAULT_OVERALL, reopened.toleranceChartRangeOption.first())
        reopened.setJournalCalendar(false)
        // Written through the reopened instance and read through the first one, so both instances
        // share one store.
        assertEquals(false, settings.isJournalCalendar.first())
    }
}
