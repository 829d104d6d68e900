// Stand-in for play-services-wearable's WearableListenerService: DataLayer creates the subclasses the
// manifest declares for an event's action and path, and calls them, as Play services would.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }

    final void attach(Context base) {
        attachBaseContext(base);
    }
}
