package com.cybenex.kjournal.ui.customunits

import androidx.activity.ComponentActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TmpRepro {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    @Test fun big() {
        compose.setContent { AlertDialog(onDismissRequest = {}, confirmButton = {}, text = { TextField("", {}) }) }
        compose.waitForIdle(); println("REPRO IDLE")
    }
}
