/*
 * Protobuf-lite message with no fields of its own. The static initializer builds and registers one
 * shared default instance, and dynamicMethod answers runtime requests by ordinal.
 * TriggerProto$Trigger stores it as inner option 3, where only its presence carries meaning.
 */
package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TriggerProto$OnLoadTrigger extends GeneratedMessageLite {
    private static final TriggerProto$OnLoadTrigger DEFAULT_INSTANCE;
    /**
     * Volatile, so a parser published by one thread is seen fully built by threads reading it
     * outside the lock.
     */
    private static volatile Parser PARSER;

    static {
        TriggerProto$OnLoadTrigger defaultInstance = new TriggerProto$OnLoadTrigger();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the protobuf runtime look up this default instance by class; it runs
        // once, during class initialization.
        GeneratedMessageLite.registerDefaultInstance(TriggerProto$OnLoadTrigger.class, defaultInstance);
    }

    public static TriggerProto$OnLoadTrigger getDefaultInstance() {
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
                // No field-name array is passed, since the class declares no instance fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new TriggerProto$OnLoadTrigger();
            case 4:
                return new StateProto$State$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerProto$OnLoadTrigger.class) {
                        // Re-reading under the class lock stops two racing threads from each
                        // creating a parser; only the first stores one.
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
