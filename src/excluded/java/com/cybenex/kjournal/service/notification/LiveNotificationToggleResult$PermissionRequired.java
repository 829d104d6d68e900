/*
 * Singleton toggle result whose string form is PermissionRequired. Equality and hashing treat
 * every instance of the class as the same value.
 */
package com.cybenex.kjournal.service.notification;

public final class LiveNotificationToggleResult$PermissionRequired implements LiveNotificationToggleResult {
    public static final LiveNotificationToggleResult$PermissionRequired INSTANCE = new LiveNotificationToggleResult$PermissionRequired();

    @Override
    public final boolean equals(Object other) {
        // A different object still counts as equal when it is of this class, which matches the
        // constant hash code.
        if (this != other) {
            return (other instanceof LiveNotificationToggleResult$PermissionRequired) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1814834192;
    }

    @Override
    public final String toString() {
        return "PermissionRequired";
    }
}
