/*
 * Builder that TriggerProto$Trigger creates and newBuilder casts to; it adds nothing beyond
 * forwarding the default instance upward.
 */
package androidx.wear.protolayout.proto;

import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$Builder;

public final class TriggerProto$Trigger$Builder extends GeneratedMessageLite$Builder {
    public TriggerProto$Trigger$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
