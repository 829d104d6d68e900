/*
 * Builder for CornerRadius messages that adds no members of its own; CornerRadius.dynamicMethod
 * creates it from the default instance.
 */
package androidx.wear.protolayout.proto;

import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$Builder;

public final class ModifiersProto$CornerRadius$Builder extends GeneratedMessageLite$Builder {
    /**
     * CornerRadius passes its shared default instance here as the starting message.
     */
    public ModifiersProto$CornerRadius$Builder(GeneratedMessageLite message) {
        super(message);
    }
}
