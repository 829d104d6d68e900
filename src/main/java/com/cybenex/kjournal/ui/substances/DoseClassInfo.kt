/*
 * Holds a heading and its body text as two immutable strings.
 */
package com.cybenex.kjournal.ui.substances

data class DoseClassInfo(
    val heading: String,
    val body: String
)
