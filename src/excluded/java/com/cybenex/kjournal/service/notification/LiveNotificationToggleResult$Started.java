/*
 * Singleton toggle result whose string form is Started. Equality and hashing treat every instance
 * of the class as one value.
 */
package com.cybenex.kjournal.service.notification;

public final class LiveNotificationToggleResult$Started implements LiveNotificationToggleResult {
    public static final LiveNotificationToggleResult$Started INSTANCE = new LiveNotificationToggleResult$Started();

    @Override
    public final boolean equals(Object other) {
        // Any other instance of this class is equal, which is consistent with the fixed hash code.
        if (this != other) {
            return (other instanceof LiveNotificationToggleResult$Started) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1775897695;
    }

    @Override
    public final String toString() {
        return "Started";
    }
}
