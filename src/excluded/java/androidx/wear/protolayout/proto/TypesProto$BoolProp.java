package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.DynamicProto$DynamicBool;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TypesProto$BoolProp extends GeneratedMessageLite {
    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final TypesProto$BoolProp DEFAULT_INSTANCE = new TypesProto$BoolProp();
    private int bitField0_;
    private DynamicProto$DynamicBool dynamicValue_;
    private Object optionalValue_;
    private int optionalValueCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(TypesProto$BoolProp.class, DEFAULT_INSTANCE);
    }

    // Sets the static value to true.
    public static void _access$3400(TypesProto$BoolProp prop) {
        prop.optionalValueCase_ = 1;
        prop.optionalValue_ = Boolean.TRUE;
    }

    public static TypesProto$BoolProp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TypesProto$BoolProp$Builder newBuilder() {
        return (TypesProto$BoolProp$Builder) DEFAULT_INSTANCE.createBuilder();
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
                TypesProto$BoolProp defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\u0000\u0002\u0001\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001:\u0000\u0002\u1009\u0000", objects);
            case 3:
                return new TypesProto$BoolProp();
            case 4:
                return new TypesProto$BoolProp$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TypesProto$BoolProp.class) {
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

    public final DynamicProto$DynamicBool getDynamicValue() {
        DynamicProto$DynamicBool dynamicProto$DynamicBool = this.dynamicValue_;
        return dynamicProto$DynamicBool == null ? DynamicProto$DynamicBool.getDefaultInstance() : dynamicProto$DynamicBool;
    }

    public final boolean getValue() {
        if (this.optionalValueCase_ == 1) {
            return ((Boolean) this.optionalValue_).booleanValue();
        }
        return false;
    }

    public final boolean hasDynamicValue() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasValue() {
        return this.optionalValueCase_ == 1;
    }
}
