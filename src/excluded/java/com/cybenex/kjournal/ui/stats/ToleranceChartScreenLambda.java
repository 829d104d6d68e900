/*
 * Adapts two tolerance-range composables to Kotlin's two-argument function shape. The composable
 * is picked by the class id, and it is called with the stored selected option and onSelect
 * callback. Invoke reads the first argument as the composer. It only null-checks the boxed integer
 * second argument and ignores its value. Every call returns Unit.
 */
package com.cybenex.kjournal.ui.stats;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import com.cybenex.kjournal.settings.ToleranceChartRangeOption;
import com.cybenex.kjournal.ui.experience.ExperienceToleranceCardKt;

import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToleranceChartScreenLambda implements Function2 {
    /** Selects which composable is invoked: 0 for the range menu, otherwise the range link. */
    public final int $r8$classId;
    public final Function1 $onSelect;
    public final ToleranceChartRangeOption $selected$inlined;
    public final int $$changed;

    /**
     * The argument order differs from the field order: the last int is the class id, and the third
     * is the changed flags.
     */
    public ToleranceChartScreenLambda(ToleranceChartRangeOption toleranceChartRangeOption, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$selected$inlined = toleranceChartRangeOption;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                // OR-ing 1 sets the lowest bit of the stored flags before they go to
                // updateChangedFlags; for example, 6 becomes 7.
                UnsignedKt.ToleranceRangeMenu(this.$selected$inlined, this.$onSelect, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                return unit;
            // Any class id other than 0 reaches this branch, not just 1.
            default:
                ExperienceToleranceCardKt.RangeLink(this.$selected$inlined, this.$onSelect, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                return unit;
        }
    }
}
