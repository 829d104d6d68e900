package com.cybenex.kjournal

import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Clears the settings before a test: the DataStore instance outlives Robolectric's per-test
 * application, so without this one test's settings leak into the next.
 */
class FreshSettings : ExternalResource() {
    override fun before() = runBlocking {
        SettingsRepository(ApplicationProvider.getApplicationContext()).edit { it.clear() }
    }
}
