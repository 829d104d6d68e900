package com.cybenex.kjournal.data.room.alias;

import com.cybenex.kjournal.data.room.entity.Experience;

import java.util.ArrayList;

/**
 * Experience with its ingestions.
 */
public final class ExperienceWithIngestions {
    public final Experience experience;
    public final ArrayList ingestions;

    /**
     * Neither argument is checked. A null experience or list makes equals and hashCode throw
     * NullPointerException.
     */
    public ExperienceWithIngestions(Experience experience, ArrayList ingestions) {
        this.experience = experience;
        this.ingestions = ingestions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExperienceWithIngestions)) {
            return false;
        }
        ExperienceWithIngestions other = (ExperienceWithIngestions) o;
        return experience.equals(other.experience) && ingestions.equals(other.ingestions);
    }

    @Override
    public final int hashCode() {
        // ArrayList hashing and equality depend on element order, so the same ingestions in
        // another order give unequal instances.
        int result = experience.hashCode() * 31;
        return ingestions.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ExperienceWithIngestions(experience=" + experience + ", ingestions=" + ingestions + ")";
    }
}
