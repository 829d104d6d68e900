package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$DashedArcLine extends GeneratedMessageLite {
    public static final int ARC_DIRECTION_FIELD_NUMBER = 5;
    public static final int COLOR_FIELD_NUMBER = 3;
    private static final LayoutElementProto$DashedArcLine DEFAULT_INSTANCE;
    public static final int LENGTH_FIELD_NUMBER = 1;
    public static final int LINE_PATTERN_FIELD_NUMBER = 6;
    public static final int MODIFIERS_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    public static final int THICKNESS_FIELD_NUMBER = 2;
    private int bitField0_;
    private LayoutElementProto$ArcDirectionProp arcDirection_;
    private ColorProto$ColorProp color_;
    private DimensionProto$DegreesProp length_;
    private LayoutElementProto$DashedLinePattern linePattern_;
    private ModifiersProto$ArcModifiers modifiers_;
    private DimensionProto$DpProp thickness_;

    static {
        LayoutElementProto$DashedArcLine layoutElementProto$DashedArcLine = new LayoutElementProto$DashedArcLine();
        DEFAULT_INSTANCE = layoutElementProto$DashedArcLine;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$DashedArcLine.class, layoutElementProto$DashedArcLine);
    }

    public static LayoutElementProto$DashedArcLine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        int method = AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i);
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 1) {
            return null;
        }
        if (method == 2) {
            Object[] objArr = {"bitField0_", "length_", "thickness_", "color_", "modifiers_", "arcDirection_", "linePattern_"};
            LayoutElementProto$DashedArcLine layoutElementProto$DashedArcLine = DEFAULT_INSTANCE;
            return new RawMessageInfo(layoutElementProto$DashedArcLine, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005", objArr);
        }
        if (method == 3) {
            return new LayoutElementProto$DashedArcLine();
        }
        if (method == 4) {
            return new ColorProto$Brush$Builder(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method != 6) {
            throw new UnsupportedOperationException();
        }
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (LayoutElementProto$DashedArcLine.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final LayoutElementProto$ArcDirectionProp getArcDirection() {
        LayoutElementProto$ArcDirectionProp layoutElementProto$ArcDirectionProp = this.arcDirection_;
        return layoutElementProto$ArcDirectionProp == null ? LayoutElementProto$ArcDirectionProp.getDefaultInstance() : layoutElementProto$ArcDirectionProp;
    }

    public final ColorProto$ColorProp getColor() {
        ColorProto$ColorProp colorProto$ColorProp = this.color_;
        return colorProto$ColorProp == null ? ColorProto$ColorProp.getDefaultInstance() : colorProto$ColorProp;
    }

    public final DimensionProto$DegreesProp getLength() {
        DimensionProto$DegreesProp dimensionProto$DegreesProp = this.length_;
        return dimensionProto$DegreesProp == null ? DimensionProto$DegreesProp.getDefaultInstance() : dimensionProto$DegreesProp;
    }

    public final LayoutElementProto$DashedLinePattern getLinePattern() {
        LayoutElementProto$DashedLinePattern layoutElementProto$DashedLinePattern = this.linePattern_;
        return layoutElementProto$DashedLinePattern == null ? LayoutElementProto$DashedLinePattern.getDefaultInstance() : layoutElementProto$DashedLinePattern;
    }

    public final ModifiersProto$ArcModifiers getModifiers() {
        ModifiersProto$ArcModifiers modifiersProto$ArcModifiers = this.modifiers_;
        return modifiersProto$ArcModifiers == null ? ModifiersProto$ArcModifiers.getDefaultInstance() : modifiersProto$ArcModifiers;
    }

    public final DimensionProto$DpProp getThickness() {
        DimensionProto$DpProp dimensionProto$DpProp = this.thickness_;
        return dimensionProto$DpProp == null ? DimensionProto$DpProp.getDefaultInstance() : dimensionProto$DpProp;
    }

    public final boolean hasArcDirection() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasColor() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasLength() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasLinePattern() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasThickness() {
        return (this.bitField0_ & 2) != 0;
    }
}
