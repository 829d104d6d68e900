/*
 * Wraps a timeline readout together with a flag marking whether it is for the current moment, and
 * gives value equality and hashing over both.
 */
package com.cybenex.kjournal.ui.journal;

public final class TimelineReadoutState {
    public final boolean isNow;
    /**
     * Must be non-null, because equals and hashCode call methods on it without a check.
     */
    public final TimelineReadout readout;

    public TimelineReadoutState(TimelineReadout readout, boolean isNow) {
        this.readout = readout;
        this.isNow = isNow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimelineReadoutState) {
                TimelineReadoutState state = (TimelineReadoutState) other;
                TimelineReadout readout = state.readout;
                // Both parts must match: equal readouts with different isNow flags are unequal.
                if (this.readout.equals(readout) && this.isNow == state.isNow) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int readoutHash = this.readout.hashCode() * 31;
        return Boolean.hashCode(this.isNow) + readoutHash;
    }

    @Override
    public final String toString() {
        return "TimelineReadoutState(readout=" + this.readout + ", isNow=" + this.isNow + ")";
    }
}
