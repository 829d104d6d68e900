package com.cybenex.kjournal.domain.tolerance;

/**
 * Chart representation of tolerance — full precision in hours, [null] when the value is not above
 * the 24 h cutoff and shouldn't render a marker.
 */
public final class ChartToleranceInfo {
    public final double halfHours;
    public final double zeroHours;

    /**
     * Both fields keep the raw values. The 24 h cutoff applies only in the getters, so equals and
     * hashCode also see values the getters hide.
     */
    public ChartToleranceInfo(double halfHours, double zeroHours) {
        this.halfHours = halfHours;
        this.zeroHours = zeroHours;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChartToleranceInfo)) {
            return false;
        }
        ChartToleranceInfo other = (ChartToleranceInfo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with Double.hashCode.
        if (Double.compare(halfHours, other.halfHours) != 0) {
            return false;
        }
        return Double.compare(zeroHours, other.zeroHours) == 0;
    }

    /**
     * Hours until tolerance is back to half, or null when not above 24 h.
     */
    public final Double getHalf() {
        // The test is strictly greater, so exactly 24.0 yields null, as do NaN and negative
        // values.
        if (halfHours > 24.0) {
            return halfHours;
        }
        return null;
    }

    /** Hours until tolerance is back to zero. Same null-cutoff rule as [getHalf]. */
    public final Double getZero() {
        if (zeroHours > 24.0) {
            return zeroHours;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(halfHours) * 31;
        return Double.hashCode(zeroHours) + result;
    }

    @Override
    public final String toString() {
        return "ChartToleranceInfo(halfHours=" + halfHours + ", zeroHours=" + zeroHours + ")";
    }
}
