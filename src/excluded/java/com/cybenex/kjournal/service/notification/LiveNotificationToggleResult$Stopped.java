/*
 * Singleton toggle result whose string form is Stopped. Equality and hashing treat every instance
 * of the class as one value.
 */
package com.cybenex.kjournal.service.notification;

public final class LiveNotificationToggleResult$Stopped implements LiveNotificationToggleResult {
    public static final LiveNotificationToggleResult$Stopped INSTANCE = new LiveNotificationToggleResult$Stopped();

    @Override
    public final boolean equals(Object other) {
        // Any other instance of this class is equal, which is consistent with the fixed hash code.
        if (this != other) {
            return (other instanceof LiveNotificationToggleResult$Stopped) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1788763563;
    }

    @Override
    public final String toString() {
        return "Stopped";
    }
}
