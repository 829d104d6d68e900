package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$ArcSpacer extends GeneratedMessageLite {
    public static final int ANGULAR_LENGTH_FIELD_NUMBER = 4;
    private static final LayoutElementProto$ArcSpacer DEFAULT_INSTANCE;
    public static final int LENGTH_FIELD_NUMBER = 1;
    public static final int MODIFIERS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int THICKNESS_FIELD_NUMBER = 2;
    private DimensionProto$AngularDimension angularLength_;
    private int bitField0_;
    private DimensionProto$DegreesProp length_;
    private ModifiersProto$ArcModifiers modifiers_;
    private DimensionProto$DpProp thickness_;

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

    public final boolean hasModifiers() {
        return (this.bitField0_ & 4) != 0;
    }

    public final ModifiersProto$ArcModifiers getModifiers() {
        ModifiersProto$ArcModifiers modifiers = this.modifiers_;
        return modifiers == null ? ModifiersProto$ArcModifiers.getDefaultInstance() : modifiers;
    }

    public final boolean hasAngularLength() {
        return (this.bitField0_ & 8) != 0;
    }

    public final DimensionProto$AngularDimension getAngularLength() {
        DimensionProto$AngularDimension angularLength = this.angularLength_;
        return angularLength == null ? DimensionProto$AngularDimension.getDefaultInstance() : angularLength;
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
                Object[] fields = {"bitField0_", "length_", "thickness_", "modifiers_", "angularLength_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003", fields);
            case 3:
                return new LayoutElementProto$ArcSpacer();
            case 4:
                return new ColorProto$Brush$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$ArcSpacer.class) {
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
        LayoutElementProto$ArcSpacer instance = new LayoutElementProto$ArcSpacer();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$ArcSpacer.class, instance);
    }

    public static LayoutElementProto$ArcSpacer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
