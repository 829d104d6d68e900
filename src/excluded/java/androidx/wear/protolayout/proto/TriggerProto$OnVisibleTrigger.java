/*
 * Empty protobuf-lite message. Class loading creates and registers a single default instance, and
 * dynamicMethod serves the runtime's requests for schema info, new objects, a builder, the default
 * instance or a parser built on first use. TriggerProto$Trigger holds it as inner option 1, where
 * setting the option is its whole meaning.
 */
package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TriggerProto$OnVisibleTrigger extends GeneratedMessageLite {
    private static final TriggerProto$OnVisibleTrigger DEFAULT_INSTANCE;
    /**
     * Volatile, because the first lookup writes it under a lock while later lookups read it
     * without one.
     */
    private static volatile Parser PARSER;

    static {
        TriggerProto$OnVisibleTrigger defaultInstance = new TriggerProto$OnVisibleTrigger();
        DEFAULT_INSTANCE = defaultInstance;
        // Makes the default instance findable by class through the protobuf runtime as soon as the
        // class is initialized.
        GeneratedMessageLite.registerDefaultInstance(TriggerProto$OnVisibleTrigger.class, defaultInstance);
    }

    public static TriggerProto$OnVisibleTrigger getDefaultInstance() {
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
                // No field names follow because the class has no instance fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new TriggerProto$OnVisibleTrigger();
            case 4:
                return new StateProto$State$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerProto$OnVisibleTrigger.class) {
                        // Checked again after taking the lock so concurrent first calls share one
                        // parser instead of each making their own.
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
