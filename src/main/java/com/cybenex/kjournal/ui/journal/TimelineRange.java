/*
 * Describes a timeline span in seconds and maps fractions of it back to seconds. Values are
 * compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package com.cybenex.kjournal.ui.journal;

public final class TimelineRange {
    public final float maxSeconds;
    public final float minSeconds;

    public TimelineRange(float minSeconds, float maxSeconds) {
        this.minSeconds = minSeconds;
        this.maxSeconds = maxSeconds;
    }

    /**
     * Linear interpolation: fraction 0 gives minSeconds and 1 gives maxSeconds. For min 100 and
     * max 300, a fraction of 0.25 gives 200 * 0.25 + 100 = 150. Fractions outside 0..1 extrapolate
     * beyond the span, since nothing clamps them.
     */
    public final float at(float fraction) {
        return ((this.maxSeconds - this.minSeconds) * fraction) + this.minSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimelineRange)) {
            return false;
        }
        TimelineRange range = (TimelineRange) other;
        float minSeconds = range.minSeconds;
        if (Float.compare(this.minSeconds, minSeconds) != 0) {
            return false;
        }
        return Float.compare(this.maxSeconds, range.maxSeconds) == 0;
    }

    public final float getMidSeconds() {
        return (this.minSeconds + this.maxSeconds) / 2.0f;
    }

    @Override
    public final int hashCode() {
        int minHash = Float.hashCode(this.minSeconds) * 31;
        return Float.hashCode(this.maxSeconds) + minHash;
    }

    @Override
    public final String toString() {
        return "TimelineRange(minSeconds=" + this.minSeconds + ", maxSeconds=" + this.maxSeconds + ")";
    }
}
