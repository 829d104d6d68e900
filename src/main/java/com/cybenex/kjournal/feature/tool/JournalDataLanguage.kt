package com.cybenex.kjournal.feature.tool

/** Language of the substance names in a journal JSON, as the import detects it. */
enum class JournalDataLanguage { UNKNOWN, KOREAN, ENGLISH }
