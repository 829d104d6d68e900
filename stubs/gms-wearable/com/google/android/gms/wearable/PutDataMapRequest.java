// Stand-in for play-services-wearable's PutDataMapRequest: a PutDataRequest whose bytes are a DataMap.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final PutDataRequest request;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        request = PutDataRequest.create(path);
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    /**
     * Ignored in this stub; Play services syncs urgent items without delay.
     */
    public PutDataMapRequest setUrgent() {
        request.setUrgent();
        return this;
    }

    public PutDataRequest asPutDataRequest() {
        return request.setData(dataMap.toByteArray());
    }
}
