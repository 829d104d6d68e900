package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Internal$ProtobufList;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.ProtobufArrayList;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$DashedLinePattern extends GeneratedMessageLite {
    public static final int GAP_LOCATIONS_FIELD_NUMBER = 2;
    public static final int GAP_SIZE_FIELD_NUMBER = 1;
    private static final LayoutElementProto$DashedLinePattern DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private DimensionProto$DpProp gapSize_;
    private Internal$ProtobufList gapLocations_ = ProtobufArrayList.EMPTY_LIST;

    static {
        LayoutElementProto$DashedLinePattern layoutElementProto$DashedLinePattern = new LayoutElementProto$DashedLinePattern();
        DEFAULT_INSTANCE = layoutElementProto$DashedLinePattern;
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$DashedLinePattern.class, layoutElementProto$DashedLinePattern);
    }

    public static LayoutElementProto$DashedLinePattern getDefaultInstance() {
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
            Object[] objArr = {"bitField0_", "gapSize_", "gapLocations_", DimensionProto$DegreesProp.class};
            LayoutElementProto$DashedLinePattern layoutElementProto$DashedLinePattern = DEFAULT_INSTANCE;
            return new RawMessageInfo(layoutElementProto$DashedLinePattern, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u001b", objArr);
        }
        if (method == 3) {
            return new LayoutElementProto$DashedLinePattern();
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
            synchronized (LayoutElementProto$DashedLinePattern.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final Internal$ProtobufList getGapLocationsList() {
        return this.gapLocations_;
    }

    public final DimensionProto$DpProp getGapSize() {
        DimensionProto$DpProp dimensionProto$DpProp = this.gapSize_;
        return dimensionProto$DpProp == null ? DimensionProto$DpProp.getDefaultInstance() : dimensionProto$DpProp;
    }

    public final boolean hasGapSize() {
        return (this.bitField0_ & 1) != 0;
    }
}
