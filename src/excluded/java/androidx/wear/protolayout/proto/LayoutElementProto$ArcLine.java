package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$ArcLine extends GeneratedMessageLite {
    public static final int ANGULAR_LENGTH_FIELD_NUMBER = 5;
    public static final int ARC_DIRECTION_FIELD_NUMBER = 8;
    public static final int BRUSH_FIELD_NUMBER = 7;
    public static final int COLOR_FIELD_NUMBER = 3;
    private static final LayoutElementProto$ArcLine DEFAULT_INSTANCE;
    public static final int LENGTH_FIELD_NUMBER = 1;
    public static final int MODIFIERS_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    public static final int STROKE_CAP_FIELD_NUMBER = 6;
    public static final int THICKNESS_FIELD_NUMBER = 2;
    private DimensionProto$ArcLineLength angularLength_;
    private LayoutElementProto$ArcDirectionProp arcDirection_;
    private ColorProto$Brush brush_;
    private ColorProto$ColorProp color_;
    private DimensionProto$DegreesProp length_;
    private ModifiersProto$ArcModifiers modifiers_;
    private LayoutElementProto$StrokeCapProp strokeCap_;
    private DimensionProto$DpProp thickness_;
    private int bitField0_;

    public final boolean hasLength() {
        return (this.bitField0_ & 1) != 0;
    }

    public final DimensionProto$DegreesProp getLength() {
        DimensionProto$DegreesProp length = this.length_;
        return length == null ? DimensionProto$DegreesProp.getDefaultInstance() : length;
    }

    public final boolean hasThickness() {
        return (this.bitField0_ & 2) != 0;
    }

    public final DimensionProto$DpProp getThickness() {
        DimensionProto$DpProp thickness = this.thickness_;
        return thickness == null ? DimensionProto$DpProp.getDefaultInstance() : thickness;
    }

    public final boolean hasColor() {
        return (this.bitField0_ & 4) != 0;
    }

    public final ColorProto$ColorProp getColor() {
        ColorProto$ColorProp color = this.color_;
        return color == null ? ColorProto$ColorProp.getDefaultInstance() : color;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 16) != 0;
    }

    public final ModifiersProto$ArcModifiers getModifiers() {
        ModifiersProto$ArcModifiers modifiers = this.modifiers_;
        return modifiers == null ? ModifiersProto$ArcModifiers.getDefaultInstance() : modifiers;
    }

    public final boolean hasStrokeCap() {
        return (this.bitField0_ & 64) != 0;
    }

    public final LayoutElementProto$StrokeCapProp getStrokeCap() {
        LayoutElementProto$StrokeCapProp strokeCap = this.strokeCap_;
        return strokeCap == null ? LayoutElementProto$StrokeCapProp.getDefaultInstance() : strokeCap;
    }

    public final boolean hasBrush() {
        return (this.bitField0_ & 8) != 0;
    }

    public final ColorProto$Brush getBrush() {
        ColorProto$Brush brush = this.brush_;
        return brush == null ? ColorProto$Brush.getDefaultInstance() : brush;
    }

    public final boolean hasArcDirection() {
        return (this.bitField0_ & 128) != 0;
    }

    public final LayoutElementProto$ArcDirectionProp getArcDirection() {
        LayoutElementProto$ArcDirectionProp arcDirection = this.arcDirection_;
        return arcDirection == null ? LayoutElementProto$ArcDirectionProp.getDefaultInstance() : arcDirection;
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
                Object[] fields = {"bitField0_", "length_", "thickness_", "color_", "modifiers_", "angularLength_", "strokeCap_", "brush_", "arcDirection_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0004\u0005\u1009\u0005\u0006\u1009\u0006\u0007\u1009\u0003\b\u1009\u0007", fields);
            case 3:
                return new LayoutElementProto$ArcLine();
            case 4:
                return new ColorProto$Brush$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$ArcLine.class) {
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
        LayoutElementProto$ArcLine instance = new LayoutElementProto$ArcLine();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$ArcLine.class, instance);
    }

    public static LayoutElementProto$ArcLine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
