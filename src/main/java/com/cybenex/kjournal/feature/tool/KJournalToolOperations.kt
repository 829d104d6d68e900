package com.cybenex.kjournal.feature.tool

internal object KJournalToolOperations {
    data class Reference(val json: String, val count: Int)
    /**
     * LinkedHashMap keeps aliases in insertion order. safetyNote may be null.
     */
    data class Restore(val aliases: LinkedHashMap<String, String>, val safetyNote: String?)
}
