package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$ArcText extends GeneratedMessageLite {
    public static final int ARC_DIRECTION_FIELD_NUMBER = 4;
    public static final int FONT_STYLE_FIELD_NUMBER = 2;
    public static final int MODIFIERS_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 1;
    private static final LayoutElementProto$ArcText DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private LayoutElementProto$ArcDirectionProp arcDirection_;
    private int bitField0_;
    private LayoutElementProto$FontStyle fontStyle_;
    private ModifiersProto$ArcModifiers modifiers_;
    private TypesProto$StringProp text_;

    public final boolean hasText() {
        return (this.bitField0_ & 1) != 0;
    }

    public final TypesProto$StringProp getText() {
        TypesProto$StringProp text = this.text_;
        return text == null ? TypesProto$StringProp.getDefaultInstance() : text;
    }

    public final boolean hasFontStyle() {
        return (this.bitField0_ & 2) != 0;
    }

    public final LayoutElementProto$FontStyle getFontStyle() {
        LayoutElementProto$FontStyle fontStyle = this.fontStyle_;
        return fontStyle == null ? LayoutElementProto$FontStyle.getDefaultInstance() : fontStyle;
    }

    public final boolean hasModifiers() {
        return (this.bitField0_ & 4) != 0;
    }

    public final ModifiersProto$ArcModifiers getModifiers() {
        ModifiersProto$ArcModifiers modifiers = this.modifiers_;
        return modifiers == null ? ModifiersProto$ArcModifiers.getDefaultInstance() : modifiers;
    }

    public final boolean hasArcDirection() {
        return (this.bitField0_ & 8) != 0;
    }

    public final LayoutElementProto$ArcDirectionProp getArcDirection() {
        LayoutElementProto$ArcDirectionProp arcDirection = this.arcDirection_;
        return arcDirection == null ? LayoutElementProto$ArcDirectionProp.getDefaultInstance() : arcDirection;
    }

    // Dispatches on the ordinal of the requested message operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"bitField0_", "text_", "fontStyle_", "modifiers_", "arcDirection_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003", fields);
            case 3:
                return new LayoutElementProto$ArcText();
            case 4:
                return new ColorProto$Brush$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$ArcText.class) {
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

    static {
        LayoutElementProto$ArcText instance = new LayoutElementProto$ArcText();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$ArcText.class, instance);
    }

    public static LayoutElementProto$ArcText getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
