// Stand-in for play-services-wearable's MessageEvent: a message sent by the other role's node.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();
}
