/*
 * On startup, first loads the snapshot already stored in the data layer into WearSnapshotStore,
 * then possibly requests a refresh.
 */
package com.cybenex.kjournal.wear;

import android.app.Application;

public final class KJournalWearApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        WearSnapshotStore.INSTANCE.refreshFromDataLayer(this);
        WearSnapshotStore.INSTANCE.maybeRequestRefresh(this, true);
    }
}
