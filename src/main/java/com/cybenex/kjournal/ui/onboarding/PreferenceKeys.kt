package com.cybenex.kjournal.ui.onboarding

import androidx.datastore.preferences.core.intPreferencesKey

/** Keys of the consent gate; consent is stored as the version of the conditions accepted. */
object PreferenceKeys {
    val ACK_CONDITIONS_VERSION = intPreferencesKey("ackConditionsVersion")
}
