package androidx.wear.tiles.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.proto.DeviceParametersProto$DeviceParameters;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Internal$ProtobufList;
import androidx.wear.protolayout.protobuf.InvalidProtocolBufferException;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.ProtobufArrayList;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

/** The set of parameters that a tile sends to get its inflatable resources. */
public final class RequestProto$ResourcesRequest extends GeneratedMessageLite {
    public static final int DEVICE_CONFIGURATION_FIELD_NUMBER = 3;
    private static final RequestProto$ResourcesRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int RESOURCE_IDS_FIELD_NUMBER = 2;
    public static final int TILE_ID_FIELD_NUMBER = 4;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private DeviceParametersProto$DeviceParameters deviceConfiguration_;
    private Internal$ProtobufList resourceIds_ = ProtobufArrayList.EMPTY_LIST;
    private int tileId_;
    private String version_ = "";

    public static void _access$1600(RequestProto$ResourcesRequest request, String version) {
        request.getClass();
        request.version_ = version;
    }

    public static void _access$2400(RequestProto$ResourcesRequest request,
            DeviceParametersProto$DeviceParameters deviceConfiguration) {
        request.getClass();
        deviceConfiguration.getClass();
        request.deviceConfiguration_ = deviceConfiguration;
        request.bitField0_ |= 1;
    }

    public static void _access$2700(RequestProto$ResourcesRequest request, int tileId) {
        request.tileId_ = tileId;
    }

    public static RequestProto$ResourcesRequest$Builder newBuilder() {
        return (RequestProto$ResourcesRequest$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RequestProto$ResourcesRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (RequestProto$ResourcesRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final DeviceParametersProto$DeviceParameters getDeviceConfiguration() {
        DeviceParametersProto$DeviceParameters deviceConfiguration = this.deviceConfiguration_;
        return deviceConfiguration == null ? DeviceParametersProto$DeviceParameters.getDefaultInstance() : deviceConfiguration;
    }

    public final Internal$ProtobufList getResourceIdsList() {
        return this.resourceIds_;
    }

    public final int getTileId() {
        return this.tileId_;
    }

    public final String getVersion() {
        return this.version_;
    }

    public final boolean hasDeviceConfiguration() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // androidx.wear.protolayout.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"bitField0_", "version_", "resourceIds_", "deviceConfiguration_", "tileId_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002Ț\u0003\u1009\u0000\u0004\u000b", fields);
            case 3:
                return new RequestProto$ResourcesRequest();
            case 4:
                return new RequestProto$ResourcesRequest$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestProto$ResourcesRequest.class) {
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
        RequestProto$ResourcesRequest defaultInstance = new RequestProto$ResourcesRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestProto$ResourcesRequest.class, defaultInstance);
    }
}
