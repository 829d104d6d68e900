/*
 * Pairs two long colour values, one named for dark and one for light, with value equality.
 */
package com.cybenex.kjournal.ui.substancecolors;

public final class SubstanceColorSwatch {
    public final long darkArgb;
    public final long lightArgb;

    public SubstanceColorSwatch(long darkArgb, long lightArgb) {
        this.darkArgb = darkArgb;
        this.lightArgb = lightArgb;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubstanceColorSwatch)) {
            return false;
        }
        SubstanceColorSwatch that = (SubstanceColorSwatch) other;
        return this.darkArgb == that.darkArgb && this.lightArgb == that.lightArgb;
    }

    public final int hashCode() {
        // Long.hashCode folds the upper 32 bits into the lower ones; dark 1 and light 2 give 31 +
        // 2 = 33.
        return (Long.hashCode(this.darkArgb) * 31) + Long.hashCode(this.lightArgb);
    }

    public final String toString() {
        // Both longs are printed in decimal, not hex.
        return "SubstanceColorSwatch(darkArgb=" + this.darkArgb + ", lightArgb=" + this.lightArgb + ")";
    }
}
