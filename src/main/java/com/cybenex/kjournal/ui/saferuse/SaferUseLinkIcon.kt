package com.cybenex.kjournal.ui.saferuse

/** Icon of a section link button: GLOBAL for testing services, DATABASE for reagent testing. */
internal enum class SaferUseLinkIcon { GLOBAL, DATABASE }
