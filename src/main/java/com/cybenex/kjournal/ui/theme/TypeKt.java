package com.cybenex.kjournal.ui.theme;

import androidx.compose.material3.Typography;

public abstract class TypeKt {

    /**
     * No-argument constructor, so every text style keeps the Material 3 default.
     */
    public static final Typography KJournalTypography = new Typography();
}
