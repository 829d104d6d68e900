package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$Transformation extends GeneratedMessageLite {
    private static volatile Parser PARSER = null;
    public static final int PIVOT_X_FIELD_NUMBER = 6;
    public static final int PIVOT_Y_FIELD_NUMBER = 7;
    public static final int ROTATION_FIELD_NUMBER = 5;
    public static final int SCALE_X_FIELD_NUMBER = 3;
    public static final int SCALE_Y_FIELD_NUMBER = 4;
    public static final int TRANSLATION_X_FIELD_NUMBER = 1;
    public static final int TRANSLATION_Y_FIELD_NUMBER = 2;
    private static final ModifiersProto$Transformation DEFAULT_INSTANCE;
    private int bitField0_;
    private DimensionProto$PivotDimension pivotX_;
    private DimensionProto$PivotDimension pivotY_;
    private DimensionProto$DegreesProp rotation_;
    private TypesProto$FloatProp scaleX_;
    private TypesProto$FloatProp scaleY_;
    private DimensionProto$DpProp translationX_;
    private DimensionProto$DpProp translationY_;

    static {
        ModifiersProto$Transformation transformation = new ModifiersProto$Transformation();
        DEFAULT_INSTANCE = transformation;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$Transformation.class, transformation);
    }

    public static ModifiersProto$Transformation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override  // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int v) {
        switch(AnimationEndReason$EnumUnboxingLocalUtility.ordinal(v)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] fieldNames = {"bitField0_", "translationX_", "translationY_", "scaleX_", "scaleY_", "rotation_", "pivotX_", "pivotY_"};
                return new RawMessageInfo(ModifiersProto$Transformation.DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1009\u0006", fieldNames);
            }
            case 3: {
                return new ModifiersProto$Transformation();
            }
            case 4: {
                return new StateProto$State$Builder(ModifiersProto$Transformation.DEFAULT_INSTANCE);
            }
            case 5: {
                return ModifiersProto$Transformation.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = ModifiersProto$Transformation.PARSER;
                if(parser == null) {
                    synchronized(ModifiersProto$Transformation.class) {
                        parser = ModifiersProto$Transformation.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            ModifiersProto$Transformation.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final DimensionProto$PivotDimension getPivotX() {
        DimensionProto$PivotDimension pivotX = this.pivotX_;
        return pivotX == null ? DimensionProto$PivotDimension.getDefaultInstance() : pivotX;
    }

    public final DimensionProto$PivotDimension getPivotY() {
        DimensionProto$PivotDimension pivotY = this.pivotY_;
        return pivotY == null ? DimensionProto$PivotDimension.getDefaultInstance() : pivotY;
    }

    public final DimensionProto$DegreesProp getRotation() {
        DimensionProto$DegreesProp rotation = this.rotation_;
        return rotation == null ? DimensionProto$DegreesProp.getDefaultInstance() : rotation;
    }

    public final TypesProto$FloatProp getScaleX() {
        TypesProto$FloatProp scaleX = this.scaleX_;
        return scaleX == null ? TypesProto$FloatProp.getDefaultInstance() : scaleX;
    }

    public final TypesProto$FloatProp getScaleY() {
        TypesProto$FloatProp scaleY = this.scaleY_;
        return scaleY == null ? TypesProto$FloatProp.getDefaultInstance() : scaleY;
    }

    public final DimensionProto$DpProp getTranslationX() {
        DimensionProto$DpProp translationX = this.translationX_;
        return translationX == null ? DimensionProto$DpProp.getDefaultInstance() : translationX;
    }

    public final DimensionProto$DpProp getTranslationY() {
        DimensionProto$DpProp translationY = this.translationY_;
        return translationY == null ? DimensionProto$DpProp.getDefaultInstance() : translationY;
    }

    public final boolean hasPivotX() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public final boolean hasPivotY() {
        return (this.bitField0_ & 0x40) != 0;
    }

    public final boolean hasRotation() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasScaleX() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasScaleY() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasTranslationX() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasTranslationY() {
        return (this.bitField0_ & 2) != 0;
    }
}
