// Stand-in for play-services-wearable's DataEventBuffer: the data events handed to a listener service.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.List;

public class DataEventBuffer {
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    public int getCount() {
        return events.size();
    }

    public DataEvent get(int position) {
        return events.get(position);
    }

    public void release() {
        events.clear();
    }
}
