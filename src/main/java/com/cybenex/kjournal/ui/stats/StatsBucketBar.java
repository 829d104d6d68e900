/*
 * Holds one bar of a bucketed chart: an index, a text label and its segments. getTotal adds up the
 * segment values, and equality and hashing use all three fields.
 */
package com.cybenex.kjournal.ui.stats;

import java.util.ArrayList;
import java.util.Iterator;

/** 统计桶组合数据 */
public final class StatsBucketBar {
    public final int index;
    public final String label;
    public final ArrayList<StatsBucketSegment> segments;

    public StatsBucketBar(int index, String label, ArrayList<StatsBucketSegment> segments) {
        this.index = index;
        this.label = label;
        this.segments = segments;
    }

    /**
     * Adds each segment's getValue() into a double in list order; an empty list gives 0.0, and
     * values 1.5 and 2.5 give 4.0.
     */
    public final double getTotal() {
        Iterable iterable = this.segments;
        double dSum = 0.0d;
        Iterator it = ((ArrayList) iterable).iterator();
        while (it.hasNext()) {
            dSum += ((StatsBucketSegment) it.next()).getValue();
        }
        return dSum;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatsBucketBar)) {
            return false;
        }
        StatsBucketBar statsBucketBar = (StatsBucketBar) obj;
        // The label and segments are dereferenced, so a null in either throws a
        // NullPointerException.
        return this.index == statsBucketBar.index && this.label.equals(statsBucketBar.label) && this.segments.equals(statsBucketBar.segments);
    }

    public final int hashCode() {
        // Computes ((index * 31) + label hash) * 31 + segments hash, which matches the field order
        // used by equals.
        return this.segments.hashCode() + (Integer.hashCode(this.index) * 31 + this.label.hashCode()) * 31;
    }

    public final String toString() {
        return "StatsBucketBar(index=" + this.index + ", label=" + this.label + ", segments=" + this.segments + ")";
    }
}
