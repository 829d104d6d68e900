/*
 * Builds a static switch table sized to the number of DurationUnits constants, mapping array slots
 * 0 to 3 onto case numbers 1 to 4.
 */
package com.cybenex.kjournal.data.substances;

import com.cybenex.kjournal.data.room.converter.DurationUnits;

/**
 * Switch table mapping [DurationUnits] ordinals to case indices.
 */
public abstract class SubstanceMapping$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DurationUnits.values().length];
        // Each store has its own try, so a NoSuchFieldError from reading the constant skips only
        // that slot, which then keeps its default of 0.
        try {
            DurationUnits units = DurationUnits.MINUTES;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DurationUnits units = DurationUnits.MINUTES;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DurationUnits units = DurationUnits.MINUTES;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DurationUnits units = DurationUnits.MINUTES;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
