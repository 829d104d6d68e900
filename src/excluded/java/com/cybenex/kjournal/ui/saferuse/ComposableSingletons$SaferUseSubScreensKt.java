/*
 * Holds one composable lambda, created at class initialisation, that wraps the shared instance
 * with id 2, which draws a fixed text label, under a fixed integer key.
 */
package com.cybenex.kjournal.ui.saferuse;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$SaferUseSubScreensKt {

    public static final ComposableLambdaImpl lambda_1;

    static {
        SaferUseArticleScreenKt$SaferUseArticleScreen$2$1 block = SaferUseArticleScreenKt$SaferUseArticleScreen$2$1.INSTANCE_DRUG_SEARCH;
        lambda_1 = new ComposableLambdaImpl(1356704966, block, false);
    }
}
