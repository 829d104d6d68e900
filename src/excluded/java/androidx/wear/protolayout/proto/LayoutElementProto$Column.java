package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.AbstractProtobufList;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Internal$ProtobufList;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.ProtobufArrayList;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$Column extends GeneratedMessageLite {
    public static final int CONTENTS_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 4;
    public static final int HORIZONTAL_ALIGNMENT_FIELD_NUMBER = 2;
    public static final int MODIFIERS_FIELD_NUMBER = 5;
    private static final LayoutElementProto$Column DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int WIDTH_FIELD_NUMBER = 3;
    private int bitField0_;
    private Internal$ProtobufList contents_ = ProtobufArrayList.EMPTY_LIST;
    private DimensionProto$ContainerDimension height_;
    private AlignmentProto$HorizontalAlignmentProp horizontalAlignment_;
    private ModifiersProto$Modifiers modifiers_;
    private DimensionProto$ContainerDimension width_;

    static {
        LayoutElementProto$Column defaultInstance = new LayoutElementProto$Column();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$Column.class, defaultInstance);
    }

    public static void _access$24900(LayoutElementProto$Column column, LayoutElementProto$LayoutElement element) {
        element.getClass();
        Internal$ProtobufList contents = column.contents_;
        // Copy the list before adding when it is still the shared immutable one.
        if (!((AbstractProtobufList) contents).isMutable) {
            column.contents_ = GeneratedMessageLite.mutableCopy(contents);
        }
        column.contents_.add(element);
    }

    public static void _access$25700(LayoutElementProto$Column column, DimensionProto$ContainerDimension width) {
        width.getClass();
        column.width_ = width;
        column.bitField0_ |= 2;
    }

    public static void _access$26300(LayoutElementProto$Column column, ModifiersProto$Modifiers modifiers) {
        modifiers.getClass();
        column.modifiers_ = modifiers;
        column.bitField0_ |= 8;
    }

    public static LayoutElementProto$Column getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutElementProto$Column$Builder newBuilder() {
        return (LayoutElementProto$Column$Builder) DEFAULT_INSTANCE.createBuilder();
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
            Object[] objArr = {"bitField0_", "contents_", LayoutElementProto$LayoutElement.class, "horizontalAlignment_", "width_", "height_", "modifiers_"};
            LayoutElementProto$Column layoutElementProto$Column = DEFAULT_INSTANCE;
            return new RawMessageInfo(layoutElementProto$Column, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u1009\u0002\u0005\u1009\u0003", objArr);
        }
        if (method == 3) {
            return new LayoutElementProto$Column();
        }
        if (method == 4) {
            return new LayoutElementProto$Column$Builder(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method != 6) {
            throw new UnsupportedOperationException();
        }
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (LayoutElementProto$Column.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final Internal$ProtobufList getContentsList() {
        return this.contents_;
    }

    public final DimensionProto$ContainerDimension getHeight() {
        DimensionProto$ContainerDimension dimensionProto$ContainerDimension = this.height_;
        return dimensionProto$ContainerDimension == null ? DimensionProto$ContainerDimension.getDefaultInstance() : dimensionProto$ContainerDimension;
    }

    public final AlignmentProto$HorizontalAlignmentProp getHorizontalAlignment() {
        AlignmentProto$HorizontalAlignmentProp alignmentProto$HorizontalAlignmentProp = this.horizontalAlignment_;
        return alignmentProto$HorizontalAlignmentProp == null ? AlignmentProto$HorizontalAlignmentProp.getDefaultInstance() : alignmentProto$HorizontalAlignmentProp;
    }

    public final ModifiersProto$Modifiers getModifiers() {
        ModifiersProto$Modifiers modifiersProto$Modifiers = this.modifiers_;
        return modifiersProto$Modifiers == null ? ModifiersProto$Modifiers.getDefaultInstance() : modifiersProto$Modifiers;
    }

    public final DimensionProto$ContainerDimension getWidth() {
        DimensionProto$ContainerDimension dimensionProto$ContainerDimension = this.width_;
        return dimensionProto$ContainerDimension == null ? DimensionProto$ContainerDimension.getDefaultInstance() : dimensionProto$ContainerDimension;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasHorizontalAlignment() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 2) != 0;
    }
}
