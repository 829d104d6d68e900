/*
 * Holds a time and a flag saying whether an overall rating may still be added. The rating option
 * is not stored. toString and hashCode use a fixed option, and equals ignores it, so instances
 * differ only by time and the flag.
 */
package com.cybenex.kjournal.ui.experience;

import com.cybenex.kjournal.data.room.converter.ShulginRatingOption;

import java.time.Instant;

public final class RatingInitialState {
    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    public final Instant time;

    public RatingInitialState(Instant time, boolean canAddOverall) {
        ShulginRatingOption option = ShulginRatingOption.NONE;
        this.time = time;
        this.canAddOverall = canAddOverall;
    }

    public final boolean canAddOverall;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RatingInitialState) {
                RatingInitialState state = (RatingInitialState) other;
                Instant time = state.time;
                if (this.time.equals(time)) {
                    ShulginRatingOption option = ShulginRatingOption.NONE;
                    if (this.canAddOverall == state.canAddOverall) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ShulginRatingOption option = ShulginRatingOption.PERSONALITY;
        // The fields are combined with the usual 31 multiplier: hash = (time.hashCode() * 31 +
        // option.hashCode()) * 31 + Boolean.hashCode(flag). The flag adds 1231 for true and 1237
        // for false.
        int timeHash = this.time.hashCode() * 31;
        int optionHash = (option.hashCode() + timeHash) * 31;
        return Boolean.hashCode(this.canAddOverall) + optionHash;
    }

    @Override
    public final String toString() {
        return "RatingInitialState(time=" + this.time + ", option=" + ShulginRatingOption.PERSONALITY + ", canAddOverall=" + this.canAddOverall + ")";
    }
}
