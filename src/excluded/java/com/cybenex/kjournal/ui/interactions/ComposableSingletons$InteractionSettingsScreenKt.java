/*
 * Builds the two composable lambdas once, at class initialisation. lambda_1 wraps the text-drawing
 * instance and lambda_2 wraps the back-arrow icon instance, each under its own fixed integer key,
 * so every use shares the same objects.
 */
package com.cybenex.kjournal.ui.interactions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$InteractionSettingsScreenKt {

    public static final ComposableLambdaImpl lambda_1;

    public static final ComposableLambdaImpl lambda_2;

    static {
        ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1 textContent = ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1.INSTANCE_TEXT;
        lambda_1 = new ComposableLambdaImpl(-1703581167, textContent, false);
        ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1 iconContent = ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1.INSTANCE_ICON;
        lambda_2 = new ComposableLambdaImpl(1295063472, iconContent, false);
    }
}
