// Stand-in for play-services-wearable's DataItemBuffer: the data items a query found.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataItemBuffer implements Iterable<DataItem> {
    private final List<DataItem> items;

    DataItemBuffer(List<DataItem> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public DataItem get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<DataItem> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
