/*
 * Wraps the two tool-screen lambda singletons in ComposableLambdaImpl holders once, at class
 * initialization, so every use shares the same objects.
 */
package com.cybenex.kjournal.feature.tool;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$KJournalToolScreenKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;

    static {
        ComposableSingletons$KJournalToolScreenKt$lambda_1$1 titleLambda = ComposableSingletons$KJournalToolScreenKt$lambda_1$1.INSTANCE;
        // Each holder gets its own fixed key. lambda_1 holds the title body and lambda_2 holds the
        // back icon.
        lambda_1 = new ComposableLambdaImpl(713743198, titleLambda, false);
        ComposableSingletons$KJournalToolScreenKt$lambda_1$1 backIconLambda = ComposableSingletons$KJournalToolScreenKt$lambda_1$1.INSTANCE_1;
        lambda_2 = new ComposableLambdaImpl(-181438113, backIconLambda, false);
    }
}
