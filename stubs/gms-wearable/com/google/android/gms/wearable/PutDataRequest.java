// Stand-in for play-services-wearable's PutDataRequest: a path and the bytes to store there.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    public static final String WEAR_URI_SCHEME = "wear";

    private final Uri uri;
    private byte[] data;

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataRequest create(String path) {
        return new PutDataRequest(new Uri.Builder().scheme(WEAR_URI_SCHEME).path(path).build());
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    /** Every item is delivered as soon as the other role runs, urgent or not. */
    public PutDataRequest setUrgent() {
        return this;
    }
}
