/*
 * Packs several stateless composable bodies into one Function2 class, picking the branch by the id
 * given at construction. Id 1 draws a back-arrow icon with a content description, and ids 2 and 3
 * each draw a fixed text label. The three shared instances are wrapped into composable lambdas by
 * the ComposableSingletons holders in this package, so each body is allocated once. Every branch
 * reads its arguments the same way and returns Unit.
 */
package com.cybenex.kjournal.ui.saferuse;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class SaferUseArticleScreenKt$SaferUseArticleScreen$2$1 implements Function2 {
    public static final SaferUseArticleScreenKt$SaferUseArticleScreen$2$1
            INSTANCE_BACK = new SaferUseArticleScreenKt$SaferUseArticleScreen$2$1(1);
    public static final SaferUseArticleScreenKt$SaferUseArticleScreen$2$1
            INSTANCE_DRUG_SEARCH = new SaferUseArticleScreenKt$SaferUseArticleScreen$2$1(2);
    public static final SaferUseArticleScreenKt$SaferUseArticleScreen$2$1
            INSTANCE_SAFE_USE = new SaferUseArticleScreenKt$SaferUseArticleScreen$2$1(3);
    /**
     * Chosen at construction and read on every invoke. The switch compares it against fixed cases
     * and sends any unmatched value, such as 3, to the default branch.
     */
    public final int classId;

    public SaferUseArticleScreenKt$SaferUseArticleScreen$2$1(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the current composer, and obj2 boxes the Compose change mask as a Number.
        switch (classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("\uc2dc\uc57d \uac80\uc0ac", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                int i = ((Number) obj2).intValue();
                // With a mask of 2, the low bits equal 2, so if the composer reports skipping, the
                // icon is not emitted again. A mask of 1 gives 1 & 3 = 1 and always draws.
                if ((i & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(MathKt.getArrowBack(), "뒤로", null, 0L, composer2, 48, 12);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                ComposerImpl composer3 = (ComposerImpl) obj;
                int i2 = ((Number) obj2).intValue();
                if ((i2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("약물 검사 서비스", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                ComposerImpl composer4 = (ComposerImpl) obj;
                int i3 = ((Number) obj2).intValue();
                if ((i3 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("안전한 사용", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
