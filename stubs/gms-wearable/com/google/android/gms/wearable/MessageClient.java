// Stand-in for play-services-wearable's MessageClient: a message (its path; no caller reads its data) goes to
// the other role's listener services.
package com.google.android.gms.wearable;

import android.content.Context;
import com.google.android.gms.tasks.Task;

public class MessageClient {
    public static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";

    private final Context context;

    MessageClient(Context context) {
        this.context = context;
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return DataLayer.of(context).send(nodeId, path);
    }
}
