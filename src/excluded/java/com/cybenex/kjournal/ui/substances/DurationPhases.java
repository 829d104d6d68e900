/*
 * Holds a substance's phase lengths as floats, with a smooth flag and two end values.
 * getEndSeconds derives one end time from them.
 */
package com.cybenex.kjournal.ui.substances;

public final class DurationPhases {
    public final float comeup;
    public final float curveEnd;
    public final float offset;
    public final float onset;
    public final float peak;
    public final boolean smooth;
    public final float totalEnd;

    public DurationPhases(float onset, float comeup, float peak, float offset, boolean smooth, float totalEnd, float curveEnd) {
        this.onset = onset;
        this.comeup = comeup;
        this.peak = peak;
        this.offset = offset;
        this.smooth = smooth;
        this.totalEnd = totalEnd;
        this.curveEnd = curveEnd;
    }

    /**
     * Returns totalEnd only when smooth is set and totalEnd is above zero. Otherwise it returns
     * the sum of the four phases; onset 10, comeup 20, peak 30 and offset 40 give 100. A NaN
     * totalEnd also fails the test and falls back to the sum.
     */
    public final float getEndSeconds() {
        float f;
        if (this.smooth) {
            f = this.totalEnd;
            if (!(f > 0.0f)) {
                return this.onset + this.comeup + this.peak + this.offset;
            }
        } else {
            f = this.onset + this.comeup + this.peak + this.offset;
        }
        return f;
    }
}
