package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$MarqueeParameters extends GeneratedMessageLite {
    public static final int ITERATIONS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final LayoutElementProto$MarqueeParameters DEFAULT_INSTANCE = new LayoutElementProto$MarqueeParameters();
    private Object optionalIterations_;
    private int optionalIterationsCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$MarqueeParameters.class, DEFAULT_INSTANCE);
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
                Object[] objects = {"optionalIterations_", "optionalIterationsCase_"};
                LayoutElementProto$MarqueeParameters defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\0\u0001\u0001\0\u0001\u0001\u0001\0\0\0\u00017\0", objects);
            case 3:
                return new LayoutElementProto$MarqueeParameters();
            case 4:
                return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$MarqueeParameters.class) {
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
}
