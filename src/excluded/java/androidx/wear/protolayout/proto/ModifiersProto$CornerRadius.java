package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$CornerRadius extends GeneratedMessageLite {

    private static final ModifiersProto$CornerRadius DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private int bitField0_;
    private DimensionProto$DpProp x_;
    private DimensionProto$DpProp y_;

    static {
        ModifiersProto$CornerRadius instance = new ModifiersProto$CornerRadius();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$CornerRadius.class, instance);
    }

    /** Sets the x field and marks it present. */
    public static void _access$5900(ModifiersProto$CornerRadius radius, DimensionProto$DpProp x) {
        radius.getClass();
        x.getClass();
        radius.x_ = x;
        radius.bitField0_ |= 1;
    }

    /** Sets the y field and marks it present. */
    public static void _access$6200(ModifiersProto$CornerRadius radius, DimensionProto$DpProp y) {
        radius.getClass();
        y.getClass();
        radius.y_ = y;
        radius.bitField0_ |= 2;
    }

    public static ModifiersProto$CornerRadius getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ModifiersProto$CornerRadius$Builder newBuilder() {
        return (ModifiersProto$CornerRadius$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဉ\u0000\u0002ဉ\u0001", new Object[]{"bitField0_", "x_", "y_"});
            case 3:
                return new ModifiersProto$CornerRadius();
            case 4:
                return new ModifiersProto$CornerRadius$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModifiersProto$CornerRadius.class) {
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

    public final DimensionProto$DpProp getX() {
        DimensionProto$DpProp x = this.x_;
        return x == null ? DimensionProto$DpProp.getDefaultInstance() : x;
    }

    public final DimensionProto$DpProp getY() {
        DimensionProto$DpProp y = this.y_;
        return y == null ? DimensionProto$DpProp.getDefaultInstance() : y;
    }
}
