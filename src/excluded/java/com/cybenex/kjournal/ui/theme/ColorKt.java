package com.cybenex.kjournal.ui.theme;

import androidx.compose.ui.graphics.Color;

import kotlin.Pair;
import kotlin.collections.MapsKt__MapsKt;

/**
 * Theme palette. Each literal is a 32-bit ARGB value written in decimal and passed to Color(long).
 * Many slots repeat another slot's literal. Every repeat is an independent copy, so editing one
 * leaves its twins unchanged.
 */
public abstract class ColorKt {
    public static final long LightPrimary = androidx.compose.ui.graphics.ColorKt.Color(4282407593L);
    public static final long LightOnPrimary = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    public static final long LightPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    public static final long LightOnPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4278195789L);
    public static final long LightInversePrimary = androidx.compose.ui.graphics.ColorKt.Color(4290102527L);
    public static final long LightSecondary = androidx.compose.ui.graphics.ColorKt.Color(4284046962L);
    public static final long LightOnSecondary = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    public static final long LightSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4292731385L);
    public static final long LightOnSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4279638828L);
    public static final long LightTertiary = androidx.compose.ui.graphics.ColorKt.Color(4285813872L);
    public static final long LightOnTertiary = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    public static final long LightTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294956791L);
    public static final long LightOnTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4281012778L);
    public static final long LightBackground = androidx.compose.ui.graphics.ColorKt.Color(4294900735L);
    public static final long LightOnBackground = androidx.compose.ui.graphics.ColorKt.Color(4279966495L);
    /**
     * Surface repeats Background here, and OnSurface repeats OnBackground.
     */
    public static final long LightSurface = androidx.compose.ui.graphics.ColorKt.Color(4294900735L);
    public static final long LightOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4279966495L);
    public static final long LightSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4293059052L);
    public static final long LightOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4282730063L);
    /**
     * Repeats LightPrimary. DarkInversePrimary repeats it again.
     */
    public static final long LightSurfaceTint = androidx.compose.ui.graphics.ColorKt.Color(4282407593L);
    public static final long LightInverseSurface = androidx.compose.ui.graphics.ColorKt.Color(4281348148L);
    public static final long LightInverseOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4294111476L);
    public static final long LightError = androidx.compose.ui.graphics.ColorKt.Color(4290386458L);
    public static final long LightOnError = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    public static final long LightErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
    public static final long LightOnErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(4282449922L);
    public static final long LightOutline = androidx.compose.ui.graphics.ColorKt.Color(4285953664L);
    public static final long LightOutlineVariant = androidx.compose.ui.graphics.ColorKt.Color(4291217104L);
    public static final long LightScrim = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
    public static final long LightDivider = androidx.compose.ui.graphics.ColorKt.Color(4286151299L);
    /**
     * Repeats LightInversePrimary, and so does DarkSurfaceTint.
     */
    public static final long DarkPrimary = androidx.compose.ui.graphics.ColorKt.Color(4290102527L);
    public static final long DarkOnPrimary = androidx.compose.ui.graphics.ColorKt.Color(4278397304L);
    public static final long DarkPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4280631696L);
    /**
     * Each dark OnContainer colour repeats the matching light Container colour. This holds for
     * primary, secondary, tertiary and error.
     */
    public static final long DarkOnPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4292600319L);
    public static final long DarkInversePrimary = androidx.compose.ui.graphics.ColorKt.Color(4282407593L);
    public static final long DarkSecondary = androidx.compose.ui.graphics.ColorKt.Color(4290889181L);
    public static final long DarkOnSecondary = androidx.compose.ui.graphics.ColorKt.Color(4281020482L);
    public static final long DarkSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4282467929L);
    public static final long DarkOnSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4292731385L);
    public static final long DarkTertiary = androidx.compose.ui.graphics.ColorKt.Color(4293049307L);
    public static final long DarkOnTertiary = androidx.compose.ui.graphics.ColorKt.Color(4282591040L);
    public static final long DarkTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4284169559L);
    public static final long DarkOnTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294956791L);
    /**
     * DarkBackground, DarkSurface and DarkInverseOnSurface all repeat LightOnBackground.
     * DarkOnBackground, DarkOnSurface and DarkInverseSurface share one further literal.
     */
    public static final long DarkBackground = androidx.compose.ui.graphics.ColorKt.Color(4279966495L);
    public static final long DarkOnBackground = androidx.compose.ui.graphics.ColorKt.Color(4293190374L);
    public static final long DarkSurface = androidx.compose.ui.graphics.ColorKt.Color(4279966495L);
    public static final long DarkOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4293190374L);
    /**
     * DarkSurfaceVariant and DarkOutlineVariant repeat LightOnSurfaceVariant. DarkOnSurfaceVariant
     * repeats LightOutlineVariant.
     */
    public static final long DarkSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4282730063L);
    public static final long DarkOnSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4291217104L);
    public static final long DarkSurfaceTint = androidx.compose.ui.graphics.ColorKt.Color(4290102527L);
    public static final long DarkInverseSurface = androidx.compose.ui.graphics.ColorKt.Color(4293190374L);
    public static final long DarkInverseOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4279966495L);
    public static final long DarkError = androidx.compose.ui.graphics.ColorKt.Color(4294948011L);
    public static final long DarkOnError = androidx.compose.ui.graphics.ColorKt.Color(4285071365L);
    public static final long DarkErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(4287823882L);
    public static final long DarkOnErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
    public static final long DarkOutline = androidx.compose.ui.graphics.ColorKt.Color(4287598746L);
    public static final long DarkOutlineVariant = androidx.compose.ui.graphics.ColorKt.Color(4282730063L);
    /**
     * Same literal as LightScrim.
     */
    public static final long DarkScrim = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
    public static final long DarkDivider = androidx.compose.ui.graphics.ColorKt.Color(4284901231L);
    /**
     * Same literal as the "common" entry in CategoryColors. Neither refers to the other, so they
     * must be edited together to stay alike.
     */
    public static final long DefaultSubstanceColor = androidx.compose.ui.graphics.ColorKt.Color(4278876927L);

    /**
     * Declared as Object, so callers must cast it to a map from String to Color. Values are boxed
     * in Color because map values must be objects. Keys are lowercase and hyphenated and are
     * matched as exact strings, so Map.get returns null for any other spelling. mapOf keeps this
     * insertion order. Three pairs share a colour: stimulant and otc, habit-forming and
     * prescription, antipsychotic and hypnotic.
     */
    public static final Object CategoryColors = MapsKt__MapsKt.mapOf(new Pair("common", new Color(androidx.compose.ui.graphics.ColorKt.Color(4278876927L))), new Pair("psychedelic", new Color(androidx.compose.ui.graphics.ColorKt.Color(4287564543L))), new Pair("stimulant", new Color(androidx.compose.ui.graphics.ColorKt.Color(4278246860L))), new Pair("entactogen", new Color(androidx.compose.ui.graphics.ColorKt.Color(4294904442L))), new Pair("depressant", new Color(androidx.compose.ui.graphics.ColorKt.Color(4294606340L))), new Pair("opioid", new Color(androidx.compose.ui.graphics.ColorKt.Color(4294955889L))), new Pair("habit-forming", new Color(androidx.compose.ui.graphics.ColorKt.Color(4291698538L))), new Pair("research-chemical", new Color(androidx.compose.ui.graphics.ColorKt.Color(4286350333L))), new Pair("tentative", new Color(androidx.compose.ui.graphics.ColorKt.Color(4287054400L))), new Pair("dissociative", new Color(androidx.compose.ui.graphics.ColorKt.Color(4294928359L))), new Pair("benzodiazepine", new Color(androidx.compose.ui.graphics.ColorKt.Color(4291603072L))), new Pair("cannabinoid", new Color(androidx.compose.ui.graphics.ColorKt.Color(4282175310L))), new Pair("nootropic", new Color(androidx.compose.ui.graphics.ColorKt.Color(4282309616L))), new Pair("deliriant", new Color(androidx.compose.ui.graphics.ColorKt.Color(4278452378L))), new Pair("barbiturate", new Color(androidx.compose.ui.graphics.ColorKt.Color(4279550862L))), new Pair("eugeroic", new Color(androidx.compose.ui.graphics.ColorKt.Color(4283267071L))), new Pair("hallucinogen", new Color(androidx.compose.ui.graphics.ColorKt.Color(4294554120L))), new Pair("oneirogen", new Color(androidx.compose.ui.graphics.ColorKt.Color(4290969561L))), new Pair("antipsychotic", new Color(androidx.compose.ui.graphics.ColorKt.Color(4293455940L))), new Pair("antidepressant", new Color(androidx.compose.ui.graphics.ColorKt.Color(4294954702L))), new Pair("hypnotic", new Color(androidx.compose.ui.graphics.ColorKt.Color(4293455940L))), new Pair("otc", new Color(androidx.compose.ui.graphics.ColorKt.Color(4278246860L))), new Pair("prescription", new Color(androidx.compose.ui.graphics.ColorKt.Color(4291698538L))));
}
