package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$TextOverflowProp extends GeneratedMessageLite {
    private static final LayoutElementProto$TextOverflowProp DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private int value_ = 0;

    static {
        LayoutElementProto$TextOverflowProp instance = new LayoutElementProto$TextOverflowProp();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$TextOverflowProp.class, instance);
    }

    public static LayoutElementProto$TextOverflowProp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"value_"});
            case 3:
                return new LayoutElementProto$TextOverflowProp();
            case 4:
                return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$TextOverflowProp.class) {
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

    public final LayoutElementProto$TextOverflow getValue() {
        LayoutElementProto$TextOverflow result;
        switch (this.value_) {
            case 0:
                result = LayoutElementProto$TextOverflow.TEXT_OVERFLOW_UNDEFINED;
                break;
            case 1:
                result = LayoutElementProto$TextOverflow.TEXT_OVERFLOW_TRUNCATE;
                break;
            case 2:
                result = LayoutElementProto$TextOverflow.TEXT_OVERFLOW_ELLIPSIZE_END;
                break;
            case 3:
                result = LayoutElementProto$TextOverflow.TEXT_OVERFLOW_MARQUEE;
                break;
            case 4:
                result = LayoutElementProto$TextOverflow.TEXT_OVERFLOW_ELLIPSIZE;
                break;
            default:
                result = null;
                break;
        }
        if (result == null) {
            return LayoutElementProto$TextOverflow.UNRECOGNIZED;
        }
        return result;
    }
}
