package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.ByteString;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ModifiersProto$ElementMetadata extends GeneratedMessageLite {

    private static final ModifiersProto$ElementMetadata DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int TAG_DATA_FIELD_NUMBER = 1;
    private ByteString tagData_ = ByteString.EMPTY;

    static {
        ModifiersProto$ElementMetadata instance = new ModifiersProto$ElementMetadata();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ModifiersProto$ElementMetadata.class, instance);
    }

    public static ModifiersProto$ElementMetadata getDefaultInstance() {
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n", new Object[]{"tagData_"});
            case 3:
                return new ModifiersProto$ElementMetadata();
            case 4:
                return new ModifiersProto$Border$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModifiersProto$ElementMetadata.class) {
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

    public final ByteString getTagData() {
        return this.tagData_;
    }
}
