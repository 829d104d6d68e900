@file:JvmName("TypeKt")

package com.cybenex.kjournal.ui.theme

import androidx.compose.material3.Typography

/**
 * No-argument constructor, so every text style keeps the Material 3 default.
 */
val KJournalTypography = Typography()
