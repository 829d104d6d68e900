package com.cybenex.kjournal.data.room.alias;

import com.cybenex.kjournal.data.room.entity.Experience;

import java.util.ArrayList;

/**
 * Experience with everything.
 */
public final class ExperienceWithIngestionsTimedNotesAndRatings {
    public final Experience experience;
    public final ArrayList ingestions;
    public final ArrayList timedNotes;
    public final ArrayList ratings;

    /**
     * All four references are kept uncopied. Equals and hashCode throw NullPointerException if any
     * of them is null.
     */
    public ExperienceWithIngestionsTimedNotesAndRatings(Experience experience, ArrayList ingestions,
            ArrayList timedNotes, ArrayList ratings) {
        this.experience = experience;
        this.ingestions = ingestions;
        this.timedNotes = timedNotes;
        this.ratings = ratings;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExperienceWithIngestionsTimedNotesAndRatings)) {
            return false;
        }
        ExperienceWithIngestionsTimedNotesAndRatings other = (ExperienceWithIngestionsTimedNotesAndRatings) o;
        // The lists compare element by element in order, so identical ratings sorted differently
        // make two instances unequal.
        return experience.equals(other.experience) && ingestions.equals(other.ingestions)
                && timedNotes.equals(other.timedNotes) && ratings.equals(other.ratings);
    }

    @Override
    public final int hashCode() {
        // With field hashes 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
        int result = experience.hashCode() * 31;
        result = (ingestions.hashCode() + result) * 31;
        result = (timedNotes.hashCode() + result) * 31;
        return ratings.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ExperienceWithIngestionsTimedNotesAndRatings(experience=" + experience + ", ingestions=" + ingestions
                + ", timedNotes=" + timedNotes + ", ratings=" + ratings + ")";
    }
}
