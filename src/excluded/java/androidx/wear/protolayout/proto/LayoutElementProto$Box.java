package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Internal$ProtobufList;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.ProtobufArrayList;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$Box extends GeneratedMessageLite {
    public static final int CONTENTS_FIELD_NUMBER = 1;
    private static final LayoutElementProto$Box DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int HORIZONTAL_ALIGNMENT_FIELD_NUMBER = 4;
    public static final int MODIFIERS_FIELD_NUMBER = 6;
    private static volatile Parser PARSER;
    public static final int VERTICAL_ALIGNMENT_FIELD_NUMBER = 5;
    public static final int WIDTH_FIELD_NUMBER = 3;
    private Internal$ProtobufList contents_ = ProtobufArrayList.EMPTY_LIST;
    private int bitField0_;
    private DimensionProto$ContainerDimension height_;
    private AlignmentProto$HorizontalAlignmentProp horizontalAlignment_;
    private ModifiersProto$Modifiers modifiers_;
    private AlignmentProto$VerticalAlignmentProp verticalAlignment_;
    private DimensionProto$ContainerDimension width_;

    public final Internal$ProtobufList getContentsList() {
        return this.contents_;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 1) != 0;
    }

    public final DimensionProto$ContainerDimension getHeight() {
        DimensionProto$ContainerDimension height = this.height_;
        return height == null ? DimensionProto$ContainerDimension.getDefaultInstance() : height;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 2) != 0;
    }

    public final DimensionProto$ContainerDimension getWidth() {
        DimensionProto$ContainerDimension width = this.width_;
        return width == null ? DimensionProto$ContainerDimension.getDefaultInstance() : width;
    }

    public final boolean hasHorizontalAlignment() {
        return (this.bitField0_ & 4) != 0;
    }

    public final AlignmentProto$HorizontalAlignmentProp getHorizontalAlignment() {
        AlignmentProto$HorizontalAlignmentProp horizontalAlignment = this.horizontalAlignment_;
        return horizontalAlignment == null ? AlignmentProto$HorizontalAlignmentProp.getDefaultInstance() : horizontalAlignment;
    }

    public final boolean hasVerticalAlignment() {
        return (this.bitField0_ & 8) != 0;
    }

    public final AlignmentProto$VerticalAlignmentProp getVerticalAlignment() {
        AlignmentProto$VerticalAlignmentProp verticalAlignment = this.verticalAlignment_;
        return verticalAlignment == null ? AlignmentProto$VerticalAlignmentProp.getDefaultInstance() : verticalAlignment;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 16) != 0;
    }

    public final ModifiersProto$Modifiers getModifiers() {
        ModifiersProto$Modifiers modifiers = this.modifiers_;
        return modifiers == null ? ModifiersProto$Modifiers.getDefaultInstance() : modifiers;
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
                Object[] fields = {"bitField0_", "contents_", LayoutElementProto$LayoutElement.class, "height_", "width_", "horizontalAlignment_", "verticalAlignment_", "modifiers_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u001b\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002\u0005\u1009\u0003\u0006\u1009\u0004", fields);
            case 3:
                return new LayoutElementProto$Box();
            case 4:
                return new ColorProto$Brush$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$Box.class) {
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
        LayoutElementProto$Box instance = new LayoutElementProto$Box();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$Box.class, instance);
    }

    public static LayoutElementProto$Box getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
