package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class LayoutElementProto$Layout extends GeneratedMessageLite {
    public static final int FINGERPRINT_FIELD_NUMBER = 1000;
    private static volatile Parser PARSER;
    public static final int ROOT_FIELD_NUMBER = 1;
    private static final LayoutElementProto$Layout DEFAULT_INSTANCE = new LayoutElementProto$Layout();
    private int bitField0_;
    private FingerprintProto$TreeFingerprint fingerprint_;
    private LayoutElementProto$LayoutElement root_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LayoutElementProto$Layout.class, DEFAULT_INSTANCE);
    }

    public static void _access$48100(LayoutElementProto$Layout layout, LayoutElementProto$LayoutElement root) {
        layout.getClass();
        root.getClass();
        layout.root_ = root;
        layout.bitField0_ |= 1;
    }

    public static void _access$48400(LayoutElementProto$Layout layout, FingerprintProto$TreeFingerprint fingerprint) {
        layout.getClass();
        layout.fingerprint_ = fingerprint;
        layout.bitField0_ |= 2;
    }

    public static LayoutElementProto$Layout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutElementProto$Layout$Builder newBuilder() {
        return (LayoutElementProto$Layout$Builder) DEFAULT_INSTANCE.createBuilder();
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
                Object[] objects = {"bitField0_", "root_", "fingerprint_"};
                LayoutElementProto$Layout defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "\0\u0002\0\u0001\u0001\u03e8\u0002\0\0\0\u0001\u1009\0\u03e8\u1009\u0001", objects);
            case 3:
                return new LayoutElementProto$Layout();
            case 4:
                return new LayoutElementProto$Layout$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (LayoutElementProto$Layout.class) {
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

    public final LayoutElementProto$LayoutElement getRoot() {
        LayoutElementProto$LayoutElement root = this.root_;
        return root == null ? LayoutElementProto$LayoutElement.getDefaultInstance() : root;
    }

    public final boolean hasRoot() {
        return (this.bitField0_ & 1) != 0;
    }
}
