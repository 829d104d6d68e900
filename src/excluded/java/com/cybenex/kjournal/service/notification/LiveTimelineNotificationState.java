/*
 * Process-wide state that starts at null. Writers update _active, and active gives readers a
 * read-only view of the same flow.
 */
package com.cybenex.kjournal.service.notification;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public abstract class LiveTimelineNotificationState {
    public static final StateFlowImpl _active = FlowKt.MutableStateFlow(null);
    public static final ReadonlyStateFlow active = new ReadonlyStateFlow(_active);
}
