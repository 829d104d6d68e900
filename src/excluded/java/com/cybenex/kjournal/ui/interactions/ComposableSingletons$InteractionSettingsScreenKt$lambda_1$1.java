/*
 * Supplies two stateless composable bodies through one Function2 class, choosing the body by an
 * integer set at construction. Id 0 draws a text label, and any other id draws a back-arrow icon
 * with a content description. The two shared instances are wrapped into composable lambdas by
 * ComposableSingletons$InteractionSettingsScreenKt.
 */
package com.cybenex.kjournal.ui.interactions;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1 INSTANCE_TEXT = new ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1(0);
    public static final ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1 INSTANCE_ICON = new ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1(1);
    /**
     * Selects the branch in invoke. Only 0 is matched exactly, so any other value falls through to
     * the icon branch.
     */
    public final int classId;

    public ComposableSingletons$InteractionSettingsScreenKt$lambda_1$1(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) obj;
                // The second argument is the Compose change mask. When its low two bits equal 2
                // (for example 6 & 3 = 2) and the composer allows skipping, the group is skipped
                // and the earlier output is kept.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("\ubcd1\uc6a9", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composer2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(MathKt.getArrowBack(), "\ub4a4\ub85c", null, 0L, composer2, 48, 12);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
