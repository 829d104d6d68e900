/*
 * Shows the Compose UI in a fixed theme and passes it two optional ids read from the launching
 * intent, where -1 means the extra was absent.
 */
package com.cybenex.kjournal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cybenex.kjournal.ui.KJournalApp
import com.cybenex.kjournal.ui.theme.KJournalTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash library requires installSplashScreen to run before super.onCreate.
        installSplashScreen()

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The safe call and the elvis give -1 when the intent is null, and getIntExtra returns the
        // -1 default when the key is missing.
        val openExperienceId = intent?.getIntExtra("open_experience_id", -1) ?: -1
        val openAddIngestionFor = intent?.getIntExtra("open_add_ingestion", -1) ?: -1
        setContent {
            KJournalTheme(false, false) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    KJournalApp(
                        openExperienceId,
                        openAddIngestionFor,
                    )
                }
            }
        }
    }
}
