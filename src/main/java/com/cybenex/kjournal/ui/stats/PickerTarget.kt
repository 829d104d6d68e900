package com.cybenex.kjournal.ui.stats

/** Which end of the custom range the date picker edits. */
enum class PickerTarget { START, END }
