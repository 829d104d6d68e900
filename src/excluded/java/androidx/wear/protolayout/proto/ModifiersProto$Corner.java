package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$Corner extends GeneratedMessageLite {

    public static final int BOTTOM_LEFT_RADIUS_FIELD_NUMBER = 5;
    public static final int BOTTOM_RIGHT_RADIUS_FIELD_NUMBER = 4;
    private static final ModifiersProto$Corner DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int RADIUS_FIELD_NUMBER = 1;
    public static final int TOP_LEFT_RADIUS_FIELD_NUMBER = 2;
    public static final int TOP_RIGHT_RADIUS_FIELD_NUMBER = 3;
    private int bitField0_;
    private ModifiersProto$CornerRadius bottomLeftRadius_;
    private ModifiersProto$CornerRadius bottomRightRadius_;
    private DimensionProto$DpProp radius_;
    private ModifiersProto$CornerRadius topLeftRadius_;
    private ModifiersProto$CornerRadius topRightRadius_;

    static {
        ModifiersProto$Corner instance = new ModifiersProto$Corner();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$Corner.class, instance);
    }

    /** Sets the radius field and marks it present. */
    public static void _access$6700(ModifiersProto$Corner corner, DimensionProto$DpProp radius) {
        corner.getClass();
        radius.getClass();
        corner.radius_ = radius;
        corner.bitField0_ |= 1;
    }

    public static ModifiersProto$Corner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ModifiersProto$Corner$Builder newBuilder() {
        return (ModifiersProto$Corner$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001ဉ\u0000\u0002ဉ\u0001\u0003ဉ\u0002\u0004ဉ\u0003\u0005ဉ\u0004", new Object[]{"bitField0_", "radius_", "topLeftRadius_", "topRightRadius_", "bottomRightRadius_", "bottomLeftRadius_"});
            case 3:
                return new ModifiersProto$Corner();
            case 4:
                return new ModifiersProto$Corner$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModifiersProto$Corner.class) {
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

    public final ModifiersProto$CornerRadius getBottomLeftRadius() {
        ModifiersProto$CornerRadius bottomLeftRadius = this.bottomLeftRadius_;
        return bottomLeftRadius == null ? ModifiersProto$CornerRadius.getDefaultInstance() : bottomLeftRadius;
    }

    public final ModifiersProto$CornerRadius getBottomRightRadius() {
        ModifiersProto$CornerRadius bottomRightRadius = this.bottomRightRadius_;
        return bottomRightRadius == null ? ModifiersProto$CornerRadius.getDefaultInstance() : bottomRightRadius;
    }

    public final DimensionProto$DpProp getRadius() {
        DimensionProto$DpProp radius = this.radius_;
        return radius == null ? DimensionProto$DpProp.getDefaultInstance() : radius;
    }

    public final ModifiersProto$CornerRadius getTopLeftRadius() {
        ModifiersProto$CornerRadius topLeftRadius = this.topLeftRadius_;
        return topLeftRadius == null ? ModifiersProto$CornerRadius.getDefaultInstance() : topLeftRadius;
    }

    public final ModifiersProto$CornerRadius getTopRightRadius() {
        ModifiersProto$CornerRadius topRightRadius = this.topRightRadius_;
        return topRightRadius == null ? ModifiersProto$CornerRadius.getDefaultInstance() : topRightRadius;
    }

    public final boolean hasBottomLeftRadius() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasBottomRightRadius() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasRadius() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasTopLeftRadius() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasTopRightRadius() {
        return (this.bitField0_ & 4) != 0;
    }
}
