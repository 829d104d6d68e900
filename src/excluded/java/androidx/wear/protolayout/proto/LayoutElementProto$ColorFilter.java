package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$ColorFilter extends GeneratedMessageLite {
    private static final LayoutElementProto$ColorFilter DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int TINT_FIELD_NUMBER = 1;
    private int bitField0_;
    private ColorProto$ColorProp tint_;

    public final boolean hasTint() {
        return (this.bitField0_ & 1) != 0;
    }

    public final ColorProto$ColorProp getTint() {
        ColorProto$ColorProp tint = this.tint_;
        return tint == null ? ColorProto$ColorProp.getDefaultInstance() : tint;
    }

    // Dispatches on the ordinal of the requested message operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"bitField0_", "tint_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", fields);
            case 3:
                return new LayoutElementProto$ColorFilter();
            case 4:
                return new ColorProto$Brush$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$ColorFilter.class) {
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

    static {
        LayoutElementProto$ColorFilter instance = new LayoutElementProto$ColorFilter();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$ColorFilter.class, instance);
    }

    public static LayoutElementProto$ColorFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
