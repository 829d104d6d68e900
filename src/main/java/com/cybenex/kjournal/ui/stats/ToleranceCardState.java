/*
 * Holds everything one tolerance card shows: a range label, the start and end of a time axis, the
 * current instant, the lanes and two lists of names. equals and hashCode both cover all seven
 * fields, so two states built from the same inputs compare equal.
 */
package com.cybenex.kjournal.ui.stats;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class ToleranceCardState {
    public final Instant axisEnd;
    public final Instant axisStart;
    public final ArrayList<String> currentToleranceNames;
    public final List<ToleranceLane> lanes;
    public final List<String> missingToleranceNames;
    public final Instant now;
    public final String rangeLabel;

    public ToleranceCardState(String rangeLabel, Instant axisStart, Instant axisEnd, Instant now, List<ToleranceLane> lanes, List<String> missingToleranceNames, ArrayList<String> currentToleranceNames) {
        this.rangeLabel = rangeLabel;
        this.axisStart = axisStart;
        this.axisEnd = axisEnd;
        this.now = now;
        this.lanes = lanes;
        this.missingToleranceNames = missingToleranceNames;
        this.currentToleranceNames = currentToleranceNames;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToleranceCardState)) {
            return false;
        }
        ToleranceCardState toleranceCardState = (ToleranceCardState) obj;
        // Calls equals on each of this object's fields in turn, so none may be null. The lists
        // compare element by element in order, whatever List implementation each side uses.
        return this.rangeLabel.equals(toleranceCardState.rangeLabel) && this.axisStart.equals(toleranceCardState.axisStart) && this.axisEnd.equals(toleranceCardState.axisEnd) && this.now.equals(toleranceCardState.now) && this.lanes.equals(toleranceCardState.lanes) && this.missingToleranceNames.equals(toleranceCardState.missingToleranceNames) && this.currentToleranceNames.equals(toleranceCardState.currentToleranceNames);
    }

    public final int hashCode() {
        // Objects.hash builds one array-based hash over the same seven fields that equals
        // compares.
        return java.util.Objects.hash(this.rangeLabel, this.axisStart, this.axisEnd, this.now, this.lanes, this.missingToleranceNames, this.currentToleranceNames);
    }

    public final String toString() {
        // The Instants print in ISO-8601 form through Instant.toString.
        return "ToleranceCardState(rangeLabel=" + this.rangeLabel + ", axisStart=" + this.axisStart + ", axisEnd=" + this.axisEnd + ", now=" + this.now + ", lanes=" + this.lanes + ", missingToleranceNames=" + this.missingToleranceNames + ", currentToleranceNames=" + this.currentToleranceNames + ")";
    }
}
