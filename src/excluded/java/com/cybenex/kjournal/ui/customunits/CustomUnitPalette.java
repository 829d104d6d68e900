/*
 * Defines a color palette as paired light and dark constants, plus dialog colors that use only
 * light values. Each getter must be called during composition. It opens a replace group with its
 * own fixed key, asks whether the system is in dark theme, picks the dark or light constant, then
 * closes the group with end(false). For example, getDivider returns DarkDivider in dark theme and
 * LightDivider otherwise. The start and end calls must stay paired on every path.
 */
package com.cybenex.kjournal.ui.customunits;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.ColorKt;

public abstract class CustomUnitPalette {
    /**
     * Values are packed ARGB colors built through ColorKt.Color. Each Light constant has a Dark
     * counterpart with the same role further down.
     */
    public static final long LightOnSurface = ColorKt.Color(4279900960L);
    public static final long LightOnSurfaceVariant = ColorKt.Color(4282401611L);
    public static final long LightPrimaryAccent = ColorKt.Color(4280959348L);
    /**
     * This holds the same color value as DarkFabContent.
     */
    public static final long LightFabContainer = ColorKt.Color(4292535039L);
    public static final long LightFabContent = ColorKt.Color(4278196297L);
    public static final long LightSearchContainer = ColorKt.Color(4293059305L);
    public static final long LightDivider = ColorKt.Color(4286217092L);
    public static final long LightFieldOutline = ColorKt.Color(4284309351L);
    /**
     * These dark counterparts are returned by the getters when isSystemInDarkTheme reports true.
     */
    public static final long DarkOnSurface = ColorKt.Color(4293124841L);
    public static final long DarkOnSurfaceVariant = ColorKt.Color(4291151568L);
    public static final long DarkPrimaryAccent = ColorKt.Color(4289906175L);
    public static final long DarkFabContainer = ColorKt.Color(4281419128L);
    public static final long DarkFabContent = ColorKt.Color(4292535039L);
    public static final long DarkSearchContainer = ColorKt.Color(4281545786L);
    public static final long DarkDivider = ColorKt.Color(4282730063L);
    public static final long DarkFieldOutline = ColorKt.Color(4287598746L);
    // Dialogs always use the light palette
    public static final long dialogSurface = ColorKt.Color(4293453807L);
    public static final long dialogOnSurface = LightOnSurface;
    public static final long dialogOnSurfaceVariant = LightOnSurfaceVariant;
    public static final long dialogPrimary = LightPrimaryAccent;

    /**
     * The result is chosen at call time, so it follows a theme change on the next recomposition.
     * Each getter uses a distinct group key.
     */
    public static long getDivider(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(241937692);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkDivider;
        } else {
            l = LightDivider;
        }
        // The group is closed after either branch, before returning, so the composer's groups stay
        // balanced.
        composer.end(false);
        return l;
    }

    public static long getFabContainer(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(1916556642);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkFabContainer;
        } else {
            l = LightFabContainer;
        }
        composer.end(false);
        return l;
    }

    public static long getFabContent(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(947308514);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkFabContent;
        } else {
            l = LightFabContent;
        }
        composer.end(false);
        return l;
    }

    public static long getFieldOutline(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(-433600862);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkFieldOutline;
        } else {
            l = LightFieldOutline;
        }
        composer.end(false);
        return l;
    }

    /**
     * Returns DarkOnSurface in dark theme and LightOnSurface otherwise. dialogOnSurface stays on
     * the light value in both themes.
     */
    public static long getOnSurface(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(123349362);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkOnSurface;
        } else {
            l = LightOnSurface;
        }
        composer.end(false);
        return l;
    }

    public static long getOnSurfaceVariant(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(-2085723454);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkOnSurfaceVariant;
        } else {
            l = LightOnSurfaceVariant;
        }
        composer.end(false);
        return l;
    }

    /**
     * Returns DarkPrimaryAccent in dark theme and LightPrimaryAccent otherwise. dialogPrimary
     * always keeps the light value.
     */
    public static long getPrimaryAccent(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(914136374);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkPrimaryAccent;
        } else {
            l = LightPrimaryAccent;
        }
        composer.end(false);
        return l;
    }

    /**
     * Follows the same pattern as the other getters, choosing between the light and dark search
     * container colors inside its own group.
     */
    public static long getSearchContainer(ComposerImpl composer) {
        long l;
        composer.startReplaceGroup(-534205220);
        if (ImageKt.isSystemInDarkTheme(composer)) {
            l = DarkSearchContainer;
        } else {
            l = LightSearchContainer;
        }
        composer.end(false);
        return l;
    }
}
