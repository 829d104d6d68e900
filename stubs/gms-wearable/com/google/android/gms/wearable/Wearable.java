// Stand-in for Google Play services' Wearable Data Layer (com.google.android.gms:play-services-wearable),
// which needs Play services on the device: the entry point that hands out the clients. See DataLayer.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    public static DataClient getDataClient(Context context) {
        return new DataClient(context);
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context);
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context);
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context);
    }
}
