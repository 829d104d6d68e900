/*
 * Protobuf-lite message that holds no data. One shared default instance is created and registered
 * when the class loads, and dynamicMethod returns schema info, new instances, a builder, that
 * default or a lazily made parser. TriggerProto$Trigger keeps it as inner option 2 and checks only
 * whether that option is set.
 */
package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TriggerProto$OnVisibleOnceTrigger extends GeneratedMessageLite {
    private static final TriggerProto$OnVisibleOnceTrigger DEFAULT_INSTANCE;
    /**
     * Starts null and is filled on first request; volatile makes the write visible to readers that
     * skip the lock.
     */
    private static volatile Parser PARSER;

    static {
        TriggerProto$OnVisibleOnceTrigger defaultInstance = new TriggerProto$OnVisibleOnceTrigger();
        DEFAULT_INSTANCE = defaultInstance;
        // Done in the static block so the instance is registered before any caller can reach
        // getDefaultInstance.
        GeneratedMessageLite.registerDefaultInstance(TriggerProto$OnVisibleOnceTrigger.class, defaultInstance);
    }

    public static TriggerProto$OnVisibleOnceTrigger getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field-name array is null because this message declares no instance fields to
                // describe.
                return new RawMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new TriggerProto$OnVisibleOnceTrigger();
            case 4:
                return new StateProto$State$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerProto$OnVisibleOnceTrigger.class) {
                        // Second check inside the lock: a thread that waited finds the parser
                        // another thread stored and reuses it.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
