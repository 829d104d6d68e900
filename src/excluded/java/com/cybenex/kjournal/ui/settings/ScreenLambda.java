/*
 * Provides a restart block for screen composables. invoke casts its first argument to ComposerImpl
 * and calls one of three screens based on screenId, passing the stored modifier and onBack with
 * flags from updateChangedFlags(1). The second argument is not read, and every call returns Unit.
 */
package com.cybenex.kjournal.ui.settings;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.uuid.UuidKt;

public final class ScreenLambda implements Function2 {

    /** Selects which screen is recomposed: 0 quick guide, 1 conditions consent, otherwise drug testing. */
    public final int screenId;

    public final Function0 onBack;

    public final Modifier modifier;

    /**
     * Lets the caller choose which screen a restart re-runs.
     */
    public ScreenLambda(int changed, int screenId, Modifier modifier, Function0 onBack) {
        this.screenId = screenId;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    /**
     * Fixes screenId to 0, which is the form QuickGuideScreen registers as its restart block.
     */
    public ScreenLambda(Modifier modifier, Function0 onBack, int changed) {
        this.screenId = 0;
        this.modifier = modifier;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.screenId;
        ComposerImpl composer = (ComposerImpl) obj;
        switch (id) {
            case 0:
                // modifier and onBack are passed through unchanged, so a null onBack makes
                // QuickGuideScreen resolve its back-dispatcher fallback again.
                QuickGuideScreenKt.QuickGuideScreen(AnchoredGroupPath.updateChangedFlags(1), composer, this.modifier, this.onBack);
                return Unit.INSTANCE;
            case 1:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = this.onBack;
                    TuplesKt.ConditionsConsentScreen(updateChangedFlags, composer, this.modifier, function);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                    Function0 function = this.onBack;
                    UuidKt.DrugTestingScreen(updateChangedFlags, composer, this.modifier, function);
                    return Unit.INSTANCE;
                }
        }
    }
}
