package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.AnimationParameterProto$AnimationSpec;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$FadeInTransition extends GeneratedMessageLite {

    public static final int ANIMATION_SPEC_FIELD_NUMBER = 2;
    private static final ModifiersProto$FadeInTransition DEFAULT_INSTANCE;
    public static final int INITIAL_ALPHA_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private AnimationParameterProto$AnimationSpec animationSpec_;
    private int bitField0_;
    private float initialAlpha_;

    static {
        ModifiersProto$FadeInTransition instance = new ModifiersProto$FadeInTransition();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$FadeInTransition.class, instance);
    }

    public static ModifiersProto$FadeInTransition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002ဉ\u0000", new Object[]{"bitField0_", "initialAlpha_", "animationSpec_"});
            case 3:
                return new ModifiersProto$FadeInTransition();
            case 4:
                return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModifiersProto$FadeInTransition.class) {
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

    public final AnimationParameterProto$AnimationSpec getAnimationSpec() {
        AnimationParameterProto$AnimationSpec animationSpec = this.animationSpec_;
        return animationSpec == null ? AnimationParameterProto$AnimationSpec.getDefaultInstance() : animationSpec;
    }

    public final float getInitialAlpha() {
        return this.initialAlpha_;
    }

    public final boolean hasAnimationSpec() {
        return (this.bitField0_ & 1) != 0;
    }
}
