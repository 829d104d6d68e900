package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.DynamicProto$DynamicInt32;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TypesProto$Int32Prop extends GeneratedMessageLite {
    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final TypesProto$Int32Prop DEFAULT_INSTANCE = new TypesProto$Int32Prop();
    private int bitField0_;
    private DynamicProto$DynamicInt32 dynamicValue_;
    private Object optionalValue_;
    private int optionalValueCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(TypesProto$Int32Prop.class, DEFAULT_INSTANCE);
    }

    public static TypesProto$Int32Prop getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int methodToCall) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(methodToCall)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"optionalValue_", "optionalValueCase_", "bitField0_", "dynamicValue_"};
                TypesProto$Int32Prop defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\u0000\u0002\u0001\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u00017\u0000\u0002\u1009\u0000", objects);
            case 3:
                return new TypesProto$Int32Prop();
            case 4:
                return new StateProto$State$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TypesProto$Int32Prop.class) {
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

    public final int getValue() {
        if (this.optionalValueCase_ == 1) {
            return ((Integer) this.optionalValue_).intValue();
        }
        return 0;
    }
}
