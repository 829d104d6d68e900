package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.DynamicProto$DynamicString;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$Builder;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class TypesProto$StringProp extends GeneratedMessageLite {
    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int TEXT_ALIGNMENT_FOR_LAYOUT_FIELD_NUMBER = 4;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int VALUE_FOR_LAYOUT_FIELD_NUMBER = 3;
    private static final TypesProto$StringProp DEFAULT_INSTANCE = new TypesProto$StringProp();
    private int bitField0_;
    private DynamicProto$DynamicString dynamicValue_;
    private Object optionalValueForLayout_;
    private Object optionalValue_;
    private int textAlignmentForLayout_;
    private int optionalValueCase_ = 0;
    private int optionalValueForLayoutCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(TypesProto$StringProp.class, DEFAULT_INSTANCE);
    }

    public static TypesProto$StringProp$Builder newBuilder() {
        return (TypesProto$StringProp$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TypesProto$StringProp$Builder newBuilder(TypesProto$StringProp prototype) {
        GeneratedMessageLite$Builder createBuilder = DEFAULT_INSTANCE.createBuilder();
        createBuilder.mergeFrom(prototype);
        return (TypesProto$StringProp$Builder) createBuilder;
    }

    // Sets the static value; both arguments must be non-null.
    public static void _access$1100(TypesProto$StringProp prop, String value) {
        prop.getClass();
        value.getClass();
        prop.optionalValueCase_ = 1;
        prop.optionalValue_ = value;
    }

    public static TypesProto$StringProp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"optionalValue_", "optionalValueCase_", "optionalValueForLayout_", "optionalValueForLayoutCase_", "bitField0_", "dynamicValue_", "textAlignmentForLayout_"};
                TypesProto$StringProp defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\u0000\u0004\u0002\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u023b\u0000\u0002\u1009\u0000\u0003\u023b\u0001\u0004\f", objects);
            case 3:
                return new TypesProto$StringProp();
            case 4:
                return new TypesProto$StringProp$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TypesProto$StringProp.class) {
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

    public final DynamicProto$DynamicString getDynamicValue() {
        DynamicProto$DynamicString dynamicProto$DynamicString = this.dynamicValue_;
        return dynamicProto$DynamicString == null ? DynamicProto$DynamicString.getDefaultInstance() : dynamicProto$DynamicString;
    }

    public final String getValue() {
        if (this.optionalValueCase_ == 1) {
            return (String) this.optionalValue_;
        }
        return "";
    }

    public final boolean hasDynamicValue() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasValue() {
        return this.optionalValueCase_ == 1;
    }
}
