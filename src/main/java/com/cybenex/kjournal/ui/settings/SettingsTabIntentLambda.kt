/*
 * Starts one of three Android intents from a stored Context, chosen by classId: 0 opens an
 * activity named by class inside the app's own package, 1 opens a web page with ACTION_VIEW, and
 * any other id shares a fixed link as plain text through a chooser.
 */
package com.cybenex.kjournal.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class SettingsTabIntentLambda(
    private val context: Context,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val intent = Intent().setClassName(context.packageName, "com.cybenex.kjournal.feature.tool.KJournalToolActivity")
                // runCatching swallows a failed startActivity, such as when no activity matches,
                // so the tap simply does nothing.
                runCatching { context.startActivity(intent) }
            }
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/o/support"))
                runCatching { context.startActivity(intent) }
            }
            else -> {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "https://psychonautwiki.org/wiki/PsychonautWiki_Journal")
                }
                runCatching { context.startActivity(Intent.createChooser(intent, null)) }
            }
        }
    }
}
