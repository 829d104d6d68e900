/*
 * Renders the FAQ screen as a navigation destination body. It receives the animated content scope,
 * the back stack entry, the composer and the changed flags, and returns Unit.
 */
package com.cybenex.kjournal.ui;

import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavBackStackEntry;

import com.cybenex.kjournal.ui.settings.FaqScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.conscrypt.OpenSSLProvider$$ExternalSyntheticOutline0;

public final class ComposableSingletons$KJournalAppKt$lambda_1$1 implements Function4 {
    public static final ComposableSingletons$KJournalAppKt$lambda_1$1 INSTANCE = new ComposableSingletons$KJournalAppKt$lambda_1$1();

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScopeImpl animatedContentScopeImpl = (AnimatedContentScopeImpl) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        ComposerImpl composerImpl = (ComposerImpl) composerArg;
        // Hands the changed flags, the scope and the entry, with their parameter names, to a
        // shared helper. Neither the scope nor the entry is used otherwise.
        OpenSSLProvider$$ExternalSyntheticOutline0.m((Number) changedArg, animatedContentScopeImpl, "$this$composable", navBackStackEntry, "it");
        // The screen gets null as its first argument and 0 as its changed flags.
        FaqScreenKt.FaqScreen(null, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
