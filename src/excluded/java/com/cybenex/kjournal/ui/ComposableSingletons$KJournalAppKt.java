/*
 * Builds the single FAQ destination lambda once, at class initialization, wrapped in a
 * ComposableLambdaImpl under a fixed key so every use shares it.
 */
package com.cybenex.kjournal.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$KJournalAppKt {
    public static final ComposableLambdaImpl lambda_1;

    static {
        ComposableSingletons$KJournalAppKt$lambda_1$1 faqLambda = ComposableSingletons$KJournalAppKt$lambda_1$1.INSTANCE;
        lambda_1 = new ComposableLambdaImpl(-1900591646, faqLambda, false);
    }
}
