/*
 * Holds the OTA screen's fixed colors as packed long values: four are built by ColorKt.Color from
 * ARGB integers, and White comes from Compose's Color.White.
 */
package com.cybenex.kjournal.feature.ota;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * The OTA screen's bespoke colors.
 */
public abstract class OtaColors {
    public static final long Background = ColorKt.Color(4279377190L);
    public static final long Cyan = ColorKt.Color(4283486975L);
    public static final long Muted = ColorKt.Color(4290694615L);
    public static final long BadgeText = ColorKt.Color(4278853160L);
    public static final long White = Color.White;
}
