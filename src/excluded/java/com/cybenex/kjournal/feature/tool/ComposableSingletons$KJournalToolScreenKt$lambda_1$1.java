/*
 * Supplies two fixed composable bodies for the tool screen, chosen by classId: 0 renders a title
 * text and any other value renders a back-arrow icon. Both take the composer and the changed flags
 * as their two arguments and return Unit.
 */
package com.cybenex.kjournal.feature.tool;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class ComposableSingletons$KJournalToolScreenKt$lambda_1$1 implements Function2 {
    /**
     * These are shared instances so the same lambda objects are reused. INSTANCE_1 has classId 1
     * and so takes the default branch.
     */
    public static final ComposableSingletons$KJournalToolScreenKt$lambda_1$1 INSTANCE = new ComposableSingletons$KJournalToolScreenKt$lambda_1$1(0);
    public static final ComposableSingletons$KJournalToolScreenKt$lambda_1$1 INSTANCE_1 = new ComposableSingletons$KJournalToolScreenKt$lambda_1$1(1);
    // 0: title text, otherwise: back arrow icon
    public final int classId;

    public ComposableSingletons$KJournalToolScreenKt$lambda_1$1(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) composerArg;
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, the earlier output is kept by jumping to the group end instead of
                // emitting again.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("K저널 도구", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composer2 = (ComposerImpl) composerArg;
                // This is the same skip check as the title branch, applied to the icon.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(MathKt.getArrowBack(), "뒤로", null, 0L, composer2, 48, 12);
                }
                return Unit.INSTANCE;
        }
    }
}
