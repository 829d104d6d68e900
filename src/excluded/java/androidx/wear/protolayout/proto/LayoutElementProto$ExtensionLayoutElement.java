package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.ByteString;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$ExtensionLayoutElement extends GeneratedMessageLite {
    public static final int EXTENSION_ID_FIELD_NUMBER = 2;
    public static final int HEIGHT_FIELD_NUMBER = 4;
    private static final LayoutElementProto$ExtensionLayoutElement DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int PAYLOAD_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 3;
    private int bitField0_;
    private DimensionProto$ExtensionDimension height_;
    private DimensionProto$ExtensionDimension width_;
    private ByteString payload_ = ByteString.EMPTY;
    private String extensionId_ = "";

    static {
        LayoutElementProto$ExtensionLayoutElement layoutElementProto$ExtensionLayoutElement = new LayoutElementProto$ExtensionLayoutElement();
        DEFAULT_INSTANCE = layoutElementProto$ExtensionLayoutElement;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$ExtensionLayoutElement.class, layoutElementProto$ExtensionLayoutElement);
    }

    public static LayoutElementProto$ExtensionLayoutElement getDefaultInstance() {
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
            Object[] objArr = {"bitField0_", "payload_", "extensionId_", "width_", "height_"};
            LayoutElementProto$ExtensionLayoutElement layoutElementProto$ExtensionLayoutElement = DEFAULT_INSTANCE;
            return new RawMessageInfo(layoutElementProto$ExtensionLayoutElement, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\n\u0002\u0208\u0003\u1009\u0000\u0004\u1009\u0001", objArr);
        }
        if (method == 3) {
            return new LayoutElementProto$ExtensionLayoutElement();
        }
        if (method == 4) {
            return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        if (method != 6) {
            throw new UnsupportedOperationException();
        }
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (LayoutElementProto$ExtensionLayoutElement.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final String getExtensionId() {
        return this.extensionId_;
    }

    public final DimensionProto$ExtensionDimension getHeight() {
        DimensionProto$ExtensionDimension dimensionProto$ExtensionDimension = this.height_;
        return dimensionProto$ExtensionDimension == null ? DimensionProto$ExtensionDimension.getDefaultInstance() : dimensionProto$ExtensionDimension;
    }

    public final ByteString getPayload() {
        return this.payload_;
    }

    public final DimensionProto$ExtensionDimension getWidth() {
        DimensionProto$ExtensionDimension dimensionProto$ExtensionDimension = this.width_;
        return dimensionProto$ExtensionDimension == null ? DimensionProto$ExtensionDimension.getDefaultInstance() : dimensionProto$ExtensionDimension;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 1) != 0;
    }
}
