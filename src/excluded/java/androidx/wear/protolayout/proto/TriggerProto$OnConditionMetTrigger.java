package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.DynamicProto$DynamicBool;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TriggerProto$OnConditionMetTrigger extends GeneratedMessageLite {
    private static final TriggerProto$OnConditionMetTrigger DEFAULT_INSTANCE;
    public static final int CONDITION_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private DynamicProto$DynamicBool condition_;

    static {
        TriggerProto$OnConditionMetTrigger defaultInstance = new TriggerProto$OnConditionMetTrigger();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TriggerProto$OnConditionMetTrigger.class, defaultInstance);
    }

    public static TriggerProto$OnConditionMetTrigger getDefaultInstance() {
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", new Object[]{"bitField0_", "condition_"});
            case 3:
                return new TriggerProto$OnConditionMetTrigger();
            case 4:
                return new StateProto$State$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TriggerProto$OnConditionMetTrigger.class) {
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

    public final DynamicProto$DynamicBool getCondition() {
        DynamicProto$DynamicBool condition = this.condition_;
        return condition == null ? DynamicProto$DynamicBool.getDefaultInstance() : condition;
    }

    public final boolean hasCondition() {
        return (this.bitField0_ & 1) != 0;
    }
}
