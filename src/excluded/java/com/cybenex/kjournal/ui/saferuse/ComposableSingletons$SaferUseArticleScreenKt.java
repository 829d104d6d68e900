/*
 * Holds one composable lambda, created at class initialisation, that wraps the shared back-arrow
 * icon instance (id 1) under a fixed integer key.
 */
package com.cybenex.kjournal.ui.saferuse;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$SaferUseArticleScreenKt {

    public static final ComposableLambdaImpl lambda_1;

    static {
        SaferUseArticleScreenKt$SaferUseArticleScreen$2$1 block = SaferUseArticleScreenKt$SaferUseArticleScreen$2$1.INSTANCE_BACK;
        lambda_1 = new ComposableLambdaImpl(1260510502, block, false);
    }
}
