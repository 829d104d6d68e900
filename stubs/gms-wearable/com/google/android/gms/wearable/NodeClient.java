// Stand-in for play-services-wearable's NodeClient: the other role's node, when it is present.
package com.google.android.gms.wearable;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public class NodeClient {
    private final Context context;

    NodeClient(Context context) {
        this.context = context;
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(DataLayer.of(context).connectedNodes());
    }
}
