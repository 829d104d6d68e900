package com.cybenex.kjournal.data.room.alias;

import com.cybenex.kjournal.data.room.entity.CustomUnit;

import java.util.ArrayList;

/**
 * Room relation: a [CustomUnit] together with its dose components.
 */
public final class CustomUnitWithDoseComponents {
    public final CustomUnit customUnit;
    public final ArrayList doseComponents;

    /**
     * Both references are kept as passed. A null unit or list makes equals and hashCode throw
     * NullPointerException.
     */
    public CustomUnitWithDoseComponents(CustomUnit customUnit, ArrayList doseComponents) {
        this.customUnit = customUnit;
        this.doseComponents = doseComponents;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomUnitWithDoseComponents)) {
            return false;
        }
        CustomUnitWithDoseComponents other = (CustomUnitWithDoseComponents) o;
        return customUnit.equals(other.customUnit) && doseComponents.equals(other.doseComponents);
    }

    @Override
    public final int hashCode() {
        // The unit hash times 31 plus the list hash, e.g. unit 2 and list 5 give 67.
        int result = customUnit.hashCode() * 31;
        return doseComponents.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "CustomUnitWithDoseComponents(customUnit=" + customUnit + ", doseComponents=" + doseComponents + ")";
    }
}
