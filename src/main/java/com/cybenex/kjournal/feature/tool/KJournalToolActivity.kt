/*
 * Hosts the tool screen in a Compose activity with no title bar, and finishes when the screen asks
 * to go back.
 */
package com.cybenex.kjournal.feature.tool

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.cybenex.kjournal.ui.theme.KJournalTheme

internal class KJournalToolActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContent {
            KJournalTheme(false, false) {
                KJournalToolScreen(onBack = ::finish)
            }
        }
    }
}
