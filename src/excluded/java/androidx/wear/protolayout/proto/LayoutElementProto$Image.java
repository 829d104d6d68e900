package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$Image extends GeneratedMessageLite {
    public static final int COLOR_FILTER_FIELD_NUMBER = 6;
    public static final int CONTENT_SCALE_MODE_FIELD_NUMBER = 4;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int MODIFIERS_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    private static final LayoutElementProto$Image DEFAULT_INSTANCE = new LayoutElementProto$Image();
    private int bitField0_;
    private LayoutElementProto$ColorFilter colorFilter_;
    private LayoutElementProto$ContentScaleModeProp contentScaleMode_;
    private DimensionProto$ImageDimension height_;
    private ModifiersProto$Modifiers modifiers_;
    private TypesProto$StringProp resourceId_;
    private DimensionProto$ImageDimension width_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$Image.class, DEFAULT_INSTANCE);
    }

    public static void _access$12500(LayoutElementProto$Image image, TypesProto$StringProp resourceId) {
        image.getClass();
        resourceId.getClass();
        image.resourceId_ = resourceId;
        image.bitField0_ |= 1;
    }

    public static void _access$12800(LayoutElementProto$Image image, DimensionProto$ImageDimension width) {
        image.getClass();
        width.getClass();
        image.width_ = width;
        image.bitField0_ |= 2;
    }

    public static void _access$13100(LayoutElementProto$Image image, DimensionProto$ImageDimension height) {
        image.getClass();
        height.getClass();
        image.height_ = height;
        image.bitField0_ |= 4;
    }

    public static void _access$13700(LayoutElementProto$Image image, ModifiersProto$Modifiers modifiers) {
        image.getClass();
        modifiers.getClass();
        image.modifiers_ = modifiers;
        image.bitField0_ |= 16;
    }

    public static LayoutElementProto$Image getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutElementProto$Image$Builder newBuilder() {
        return (LayoutElementProto$Image$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"bitField0_", "resourceId_", "width_", "height_", "contentScaleMode_", "modifiers_", "colorFilter_"};
                LayoutElementProto$Image defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005", objects);
            case 3:
                return new LayoutElementProto$Image();
            case 4:
                return new LayoutElementProto$Image$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$Image.class) {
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

    public final LayoutElementProto$ColorFilter getColorFilter() {
        LayoutElementProto$ColorFilter colorFilter = this.colorFilter_;
        return colorFilter == null ? LayoutElementProto$ColorFilter.getDefaultInstance() : colorFilter;
    }

    public final LayoutElementProto$ContentScaleModeProp getContentScaleMode() {
        LayoutElementProto$ContentScaleModeProp contentScaleMode = this.contentScaleMode_;
        return contentScaleMode == null ? LayoutElementProto$ContentScaleModeProp.getDefaultInstance() : contentScaleMode;
    }

    public final DimensionProto$ImageDimension getHeight() {
        DimensionProto$ImageDimension height = this.height_;
        return height == null ? DimensionProto$ImageDimension.getDefaultInstance() : height;
    }

    public final ModifiersProto$Modifiers getModifiers() {
        ModifiersProto$Modifiers modifiers = this.modifiers_;
        return modifiers == null ? ModifiersProto$Modifiers.getDefaultInstance() : modifiers;
    }

    public final TypesProto$StringProp getResourceId() {
        TypesProto$StringProp resourceId = this.resourceId_;
        return resourceId == null ? TypesProto$StringProp.getDefaultInstance() : resourceId;
    }

    public final DimensionProto$ImageDimension getWidth() {
        DimensionProto$ImageDimension width = this.width_;
        return width == null ? DimensionProto$ImageDimension.getDefaultInstance() : width;
    }

    public final boolean hasColorFilter() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasContentScaleMode() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasResourceId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 2) != 0;
    }
}
