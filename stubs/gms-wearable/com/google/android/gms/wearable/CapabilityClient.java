// Stand-in for play-services-wearable's CapabilityClient: capabilities a role advertises, seen by the other role.
package com.google.android.gms.wearable;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    private final Context context;

    CapabilityClient(Context context) {
        this.context = context;
    }

    public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
        DataLayer.of(context).listen(listener, capability);
        return Tasks.forResult(null);
    }

    public Task<Void> addLocalCapability(String capability) {
        DataLayer.of(context).advertise(capability);
        return Tasks.forResult(null);
    }

    /** Both filters give the same nodes: a present node is always reachable and nearby. */
    public Task<CapabilityInfo> getCapability(String capability, int nodeFilter) {
        return Tasks.forResult(DataLayer.of(context).capability(capability));
    }
}
