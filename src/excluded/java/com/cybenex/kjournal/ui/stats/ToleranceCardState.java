package com.cybenex.kjournal.ui.stats;

import androidx.work.NetworkType$EnumUnboxingLocalUtility;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.conscrypt.OpenSSLProvider$$ExternalSyntheticOutline0;

/**
 * Holds what one tolerance card shows. The constructor stores the lists it is given without
 * copying them, so later changes to those lists show through here.
 */
public final class ToleranceCardState {
    public final Instant axisEnd;
    public final Instant axisStart;
    public final ArrayList currentToleranceNames;
    public final List lanes;
    public final List missingToleranceNames;
    public final Instant now;
    public final String rangeLabel;

    public ToleranceCardState(String rangeLabel, Instant axisStart, Instant axisEnd, Instant now, List lanes, List missingToleranceNames, ArrayList currentToleranceNames) {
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
        // All seven fields count, including now. Instant equality is exact to the nanosecond, so
        // two states taken at different moments never compare equal even if everything else
        // matches. Any null field throws.
        return this.rangeLabel.equals(toleranceCardState.rangeLabel) && this.axisStart.equals(toleranceCardState.axisStart) && this.axisEnd.equals(toleranceCardState.axisEnd) && this.now.equals(toleranceCardState.now) && this.lanes.equals(toleranceCardState.lanes) && this.missingToleranceNames.equals(toleranceCardState.missingToleranceNames) && this.currentToleranceNames.equals(toleranceCardState.currentToleranceNames);
    }

    public final int hashCode() {
        // Folds the same seven fields as equals, in the same order, so equal states hash alike.
        int m = OpenSSLProvider$$ExternalSyntheticOutline0.m(OpenSSLProvider$$ExternalSyntheticOutline0.m(OpenSSLProvider$$ExternalSyntheticOutline0.m(this.rangeLabel.hashCode() * 31, 31, this.axisStart), 31, this.axisEnd), 31, this.now);
        return this.currentToleranceNames.hashCode() + NetworkType$EnumUnboxingLocalUtility.m(this.missingToleranceNames, NetworkType$EnumUnboxingLocalUtility.m(this.lanes, m, 31), 31);
    }

    public final String toString() {
        return "ToleranceCardState(rangeLabel=" + this.rangeLabel + ", axisStart=" + this.axisStart + ", axisEnd=" + this.axisEnd + ", now=" + this.now + ", lanes=" + this.lanes + ", missingToleranceNames=" + this.missingToleranceNames + ", currentToleranceNames=" + this.currentToleranceNames + ")";
    }
}
