package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.DynamicProto$DynamicFloat;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TypesProto$FloatProp extends GeneratedMessageLite {
    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final TypesProto$FloatProp DEFAULT_INSTANCE = new TypesProto$FloatProp();
    private int bitField0_;
    private DynamicProto$DynamicFloat dynamicValue_;
    private Object optionalValue_;
    private int optionalValueCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(TypesProto$FloatProp.class, DEFAULT_INSTANCE);
    }

    // Sets the static value to 1.0.
    public static void _access$2600(TypesProto$FloatProp prop) {
        prop.optionalValueCase_ = 1;
        prop.optionalValue_ = Float.valueOf(1.0f);
    }

    public static TypesProto$FloatProp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TypesProto$FloatProp$Builder newBuilder() {
        return (TypesProto$FloatProp$Builder) DEFAULT_INSTANCE.createBuilder();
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
                TypesProto$FloatProp defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\u0000\u0002\u0001\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u00014\u0000\u0002\u1009\u0000", objects);
            case 3:
                return new TypesProto$FloatProp();
            case 4:
                return new TypesProto$FloatProp$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TypesProto$FloatProp.class) {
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

    public final DynamicProto$DynamicFloat getDynamicValue() {
        DynamicProto$DynamicFloat dynamicProto$DynamicFloat = this.dynamicValue_;
        return dynamicProto$DynamicFloat == null ? DynamicProto$DynamicFloat.getDefaultInstance() : dynamicProto$DynamicFloat;
    }

    public final float getValue() {
        if (this.optionalValueCase_ == 1) {
            return ((Float) this.optionalValue_).floatValue();
        }
        return 0.0f;
    }

    public final boolean hasDynamicValue() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasValue() {
        return this.optionalValueCase_ == 1;
    }
}
