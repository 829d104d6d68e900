package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$FontFeatureSetting extends GeneratedMessageLite {
    private static final LayoutElementProto$FontFeatureSetting DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int TAG_FIELD_NUMBER = 1;
    private int tag_;

    static {
        LayoutElementProto$FontFeatureSetting layoutElementProto$FontFeatureSetting = new LayoutElementProto$FontFeatureSetting();
        DEFAULT_INSTANCE = layoutElementProto$FontFeatureSetting;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$FontFeatureSetting.class, layoutElementProto$FontFeatureSetting);
    }

    public static LayoutElementProto$FontFeatureSetting getDefaultInstance() {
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
            Object[] objArr = {"tag_"};
            LayoutElementProto$FontFeatureSetting layoutElementProto$FontFeatureSetting = DEFAULT_INSTANCE;
            return new RawMessageInfo(layoutElementProto$FontFeatureSetting, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0006", objArr);
        }
        if (method == 3) {
            return new LayoutElementProto$FontFeatureSetting();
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
            synchronized (LayoutElementProto$FontFeatureSetting.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final int getTag() {
        return this.tag_;
    }
}
