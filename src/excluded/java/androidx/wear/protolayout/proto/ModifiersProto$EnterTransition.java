package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$EnterTransition extends GeneratedMessageLite {

    public static final int FADE_IN_FIELD_NUMBER = 1;
    private static final ModifiersProto$EnterTransition DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int SLIDE_IN_FIELD_NUMBER = 2;
    private int bitField0_;
    private ModifiersProto$FadeInTransition fadeIn_;
    private ModifiersProto$SlideInTransition slideIn_;

    static {
        ModifiersProto$EnterTransition instance = new ModifiersProto$EnterTransition();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$EnterTransition.class, instance);
    }

    public static ModifiersProto$EnterTransition getDefaultInstance() {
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဉ\u0000\u0002ဉ\u0001", new Object[]{"bitField0_", "fadeIn_", "slideIn_"});
            case 3:
                return new ModifiersProto$EnterTransition();
            case 4:
                return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModifiersProto$EnterTransition.class) {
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

    public final ModifiersProto$FadeInTransition getFadeIn() {
        ModifiersProto$FadeInTransition fadeIn = this.fadeIn_;
        return fadeIn == null ? ModifiersProto$FadeInTransition.getDefaultInstance() : fadeIn;
    }

    public final ModifiersProto$SlideInTransition getSlideIn() {
        ModifiersProto$SlideInTransition slideIn = this.slideIn_;
        return slideIn == null ? ModifiersProto$SlideInTransition.getDefaultInstance() : slideIn;
    }

    public final boolean hasFadeIn() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasSlideIn() {
        return (this.bitField0_ & 2) != 0;
    }
}
