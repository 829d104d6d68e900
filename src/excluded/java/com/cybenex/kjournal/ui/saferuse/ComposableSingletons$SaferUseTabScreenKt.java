/*
 * Holds one composable lambda, created at class initialisation, that wraps the shared instance
 * with id 3, which draws a fixed text label, under a fixed integer key.
 */
package com.cybenex.kjournal.ui.saferuse;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$SaferUseTabScreenKt {

    public static final ComposableLambdaImpl lambda_1;

    static {
        SaferUseArticleScreenKt$SaferUseArticleScreen$2$1 block = SaferUseArticleScreenKt$SaferUseArticleScreen$2$1.INSTANCE_SAFE_USE;
        lambda_1 = new ComposableLambdaImpl(-38633454, block, false);
    }
}
