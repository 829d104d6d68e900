// Stand-in for play-services-wearable's Node: the phone role's or the watch role's node.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
