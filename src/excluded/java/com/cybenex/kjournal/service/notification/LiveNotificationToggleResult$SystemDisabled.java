/*
 * Singleton toggle result whose string form is SystemDisabled. Equality and hashing treat every
 * instance of the class as one value.
 */
package com.cybenex.kjournal.service.notification;

public final class LiveNotificationToggleResult$SystemDisabled implements LiveNotificationToggleResult {
    public static final LiveNotificationToggleResult$SystemDisabled INSTANCE = new LiveNotificationToggleResult$SystemDisabled();

    @Override
    public final boolean equals(Object other) {
        // Any other instance of this class compares equal, so the constant hash code stays
        // consistent.
        if (this != other) {
            return (other instanceof LiveNotificationToggleResult$SystemDisabled) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -163106771;
    }

    @Override
    public final String toString() {
        return "SystemDisabled";
    }
}
