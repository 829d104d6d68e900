/*
 * Pairs a colour with a flag saying whether a timed note appears on the timeline, and gives value
 * equality and hashing over both fields.
 */
package com.cybenex.kjournal.ui.experience;

import com.cybenex.kjournal.data.room.converter.AdaptiveColor;

public final class TimedNoteDefaults {
    public final AdaptiveColor color;

    public TimedNoteDefaults(AdaptiveColor color, boolean isPartOfTimeline) {
        this.color = color;
        this.isPartOfTimeline = isPartOfTimeline;
    }

    public final boolean isPartOfTimeline;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedNoteDefaults)) {
            return false;
        }
        TimedNoteDefaults defaults = (TimedNoteDefaults) other;
        AdaptiveColor color = defaults.color;
        // Colours are compared with != (reference identity), not equals, so two distinct colour
        // objects make the defaults unequal.
        if (this.color != color) {
            return false;
        }
        return this.isPartOfTimeline == defaults.isPartOfTimeline;
    }

    @Override
    public final int hashCode() {
        // Example: with a colour hash of 5 and isPartOfTimeline true, the result is 5 * 31 + 1231
        // = 1386.
        int colorHash = this.color.hashCode() * 31;
        return Boolean.hashCode(this.isPartOfTimeline) + colorHash;
    }

    @Override
    public final String toString() {
        return "TimedNoteDefaults(color=" + this.color + ", isPartOfTimeline=" + this.isPartOfTimeline + ")";
    }
}
