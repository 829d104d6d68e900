// Stand-in for play-services-wearable's DataClient: data items kept by DataLayer for both roles.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DataClient {
    public static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    /**
     * The returned task is already complete; the library's task completes later, once the data
     * layer has stored the item.
     */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(DataLayer.of(context).put(request));
    }

    public Task<DataItemBuffer> getDataItems() {
        return getDataItems(Uri.parse("wear://*/"), FILTER_PREFIX);
    }

    public Task<DataItemBuffer> getDataItems(Uri uri, int filterType) {
        return Tasks.forResult(new DataItemBuffer(DataLayer.of(context).find(uri, filterType, false)));
    }

    public Task<Integer> deleteDataItems(Uri uri) {
        return deleteDataItems(uri, FILTER_LITERAL);
    }

    public Task<Integer> deleteDataItems(Uri uri, int filterType) {
        return Tasks.forResult(DataLayer.of(context).find(uri, filterType, true).size());
    }
}
