package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$ContentScaleModeProp extends GeneratedMessageLite {
    private static final LayoutElementProto$ContentScaleModeProp DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private int value_;

    static {
        LayoutElementProto$ContentScaleModeProp defaultInstance = new LayoutElementProto$ContentScaleModeProp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$ContentScaleModeProp.class, defaultInstance);
    }

    public static LayoutElementProto$ContentScaleModeProp getDefaultInstance() {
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
            Object[] objArr = {"value_"};
            LayoutElementProto$ContentScaleModeProp layoutElementProto$ContentScaleModeProp = DEFAULT_INSTANCE;
            return new RawMessageInfo(layoutElementProto$ContentScaleModeProp, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objArr);
        }
        if (method == 3) {
            return new LayoutElementProto$ContentScaleModeProp();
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
            synchronized (LayoutElementProto$ContentScaleModeProp.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final LayoutElementProto$ContentScaleMode getValue() {
        LayoutElementProto$ContentScaleMode forNumber;
        switch (this.value_) {
            case 0:
                forNumber = LayoutElementProto$ContentScaleMode.CONTENT_SCALE_MODE_UNDEFINED;
                break;
            case 1:
                forNumber = LayoutElementProto$ContentScaleMode.CONTENT_SCALE_MODE_FIT;
                break;
            case 2:
                forNumber = LayoutElementProto$ContentScaleMode.CONTENT_SCALE_MODE_CROP;
                break;
            case 3:
                forNumber = LayoutElementProto$ContentScaleMode.CONTENT_SCALE_MODE_FILL_BOUNDS;
                break;
            default:
                forNumber = null;
                break;
        }
        return forNumber == null ? LayoutElementProto$ContentScaleMode.UNRECOGNIZED : forNumber;
    }
}
