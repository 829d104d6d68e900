/*
 * Pairs a bucket index with its list of segments, and equality and hashing depend on both.
 */
package com.cybenex.kjournal.ui.stats;

import java.util.ArrayList;

/** 使用最多的桶数据 */
public final class MostUsedBucket {
    public final int index;
    public final ArrayList<MostUsedSegment> segments;

    /**
     * The list is stored as passed in, so later changes to it affect equals and hashCode.
     */
    public MostUsedBucket(int index, ArrayList<MostUsedSegment> segments) {
        this.index = index;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof MostUsedBucket)) {
                return false;
            }
            MostUsedBucket mostUsedBucket = (MostUsedBucket) o;
            // ArrayList.equals compares the segments element by element in order.
            if (this.index != mostUsedBucket.index || !this.segments.equals(mostUsedBucket.segments)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is index times 31 plus the list hash; index 2 with an empty list gives 62 + 1
        // = 63.
        return this.segments.hashCode() + (Integer.hashCode(this.index) * 31);
    }

    @Override
    public final String toString() {
        return "MostUsedBucket(index=" + this.index + ", segments=" + this.segments + ")";
    }
}
