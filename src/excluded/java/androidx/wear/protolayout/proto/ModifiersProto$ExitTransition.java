package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$ExitTransition extends GeneratedMessageLite {

    public static final int FADE_OUT_FIELD_NUMBER = 1;
    private static final ModifiersProto$ExitTransition DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int SLIDE_OUT_FIELD_NUMBER = 2;
    private int bitField0_;
    private ModifiersProto$FadeOutTransition fadeOut_;
    private ModifiersProto$SlideOutTransition slideOut_;

    static {
        ModifiersProto$ExitTransition instance = new ModifiersProto$ExitTransition();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$ExitTransition.class, instance);
    }

    public static ModifiersProto$ExitTransition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဉ\u0000\u0002ဉ\u0001", new Object[]{"bitField0_", "fadeOut_", "slideOut_"});
            case 3:
                return new ModifiersProto$ExitTransition();
            case 4:
                return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModifiersProto$ExitTransition.class) {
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

    public final ModifiersProto$FadeOutTransition getFadeOut() {
        ModifiersProto$FadeOutTransition fadeOut = this.fadeOut_;
        return fadeOut == null ? ModifiersProto$FadeOutTransition.getDefaultInstance() : fadeOut;
    }

    public final ModifiersProto$SlideOutTransition getSlideOut() {
        ModifiersProto$SlideOutTransition slideOut = this.slideOut_;
        return slideOut == null ? ModifiersProto$SlideOutTransition.getDefaultInstance() : slideOut;
    }

    public final boolean hasFadeOut() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasSlideOut() {
        return (this.bitField0_ & 2) != 0;
    }
}
