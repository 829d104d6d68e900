package com.cybenex.kjournal.ui.onboarding

import com.cybenex.kjournal.di.AppContainer

/** 사용자가 안내문에 동의했음을 설정에 저장한다. */
suspend fun saveConditionsConsent(container: AppContainer) {
    container.settings.edit {
        // Consent is stored as a version number, and this always writes 1.
        it[PreferenceKeys.ACK_CONDITIONS_VERSION] = 1
    }
}
