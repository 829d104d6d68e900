package com.cybenex.kjournal.data.repository;

import java.util.ArrayList;

/**
 * Bundles all four root entity lists.
 */
public final class JournalData {
    public final ArrayList experiences;
    public final ArrayList ingestions;
    public final ArrayList timedNotes;
    public final ArrayList ratings;

    /**
     * The lists are stored by reference, not copied, so later changes the caller makes to them
     * show up here and alter equals and hashCode.
     */
    public JournalData(ArrayList experiences, ArrayList ingestions, ArrayList timedNotes, ArrayList ratings) {
        this.experiences = experiences;
        this.ingestions = ingestions;
        this.timedNotes = timedNotes;
        this.ratings = ratings;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JournalData)) {
            return false;
        }
        JournalData other = (JournalData) o;
        return experiences.equals(other.experiences) && ingestions.equals(other.ingestions)
                && timedNotes.equals(other.timedNotes) && ratings.equals(other.ratings);
    }

    @Override
    public final int hashCode() {
        // Fields combine in the same order as equals, as ((e*31 + i)*31 + t)*31 + r. Any int
        // overflow simply wraps.
        int result = experiences.hashCode() * 31;
        result = (ingestions.hashCode() + result) * 31;
        result = (timedNotes.hashCode() + result) * 31;
        return ratings.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "JournalData(experiences=" + experiences + ", ingestions=" + ingestions + ", timedNotes=" + timedNotes
                + ", ratings=" + ratings + ")";
    }
}
