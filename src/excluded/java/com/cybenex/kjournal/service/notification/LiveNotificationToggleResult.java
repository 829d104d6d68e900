/*
 * Empty common type implemented by the four singleton toggle-result objects.
 */
package com.cybenex.kjournal.service.notification;

public interface LiveNotificationToggleResult {}
