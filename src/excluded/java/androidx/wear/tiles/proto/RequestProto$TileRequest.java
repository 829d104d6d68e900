package androidx.wear.tiles.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.proto.DeviceParametersProto$DeviceParameters;
import androidx.wear.protolayout.proto.StateProto$State;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.InvalidProtocolBufferException;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

/** The set of parameters that a tile sends to get its layout. */
public final class RequestProto$TileRequest extends GeneratedMessageLite {
    public static final int CURRENT_STATE_FIELD_NUMBER = 2;
    public static final int DEVICE_CONFIGURATION_FIELD_NUMBER = 1;
    private static final RequestProto$TileRequest DEFAULT_INSTANCE;
    public static final int LAST_RESOURCES_VERSION_FIELD_NUMBER = 5;
    public static final int LAST_VISIBLE_MILLIS_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int TILE_ID_FIELD_NUMBER = 3;
    private int bitField0_;
    private StateProto$State currentState_;
    private DeviceParametersProto$DeviceParameters deviceConfiguration_;
    private long lastVisibleMillis_;
    private int tileId_;
    private String lastResourcesVersion_ = "";

    public static void _access$100(RequestProto$TileRequest request,
            DeviceParametersProto$DeviceParameters deviceConfiguration) {
        request.getClass();
        request.deviceConfiguration_ = deviceConfiguration;
        request.bitField0_ |= 1;
    }

    public static void _access$700(RequestProto$TileRequest request, int tileId) {
        request.tileId_ = tileId;
    }

    public static RequestProto$TileRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (RequestProto$TileRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final StateProto$State getCurrentState() {
        StateProto$State currentState = this.currentState_;
        return currentState == null ? StateProto$State.getDefaultInstance() : currentState;
    }

    public final DeviceParametersProto$DeviceParameters getDeviceConfiguration() {
        DeviceParametersProto$DeviceParameters deviceConfiguration = this.deviceConfiguration_;
        return deviceConfiguration == null ? DeviceParametersProto$DeviceParameters.getDefaultInstance() : deviceConfiguration;
    }

    public final String getLastResourcesVersion() {
        return this.lastResourcesVersion_;
    }

    public final int getTileId() {
        return this.tileId_;
    }

    public final boolean hasCurrentState() {
        return (this.bitField0_ & 2) != 0;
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
                Object[] fields = {"bitField0_", "deviceConfiguration_", "currentState_", "tileId_", "lastVisibleMillis_", "lastResourcesVersion_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u000b\u0004\u0003\u0005Ȉ", fields);
            case 3:
                return new RequestProto$TileRequest();
            case 4:
                return new RequestProto$TileRequest$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestProto$TileRequest.class) {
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
        RequestProto$TileRequest defaultInstance = new RequestProto$TileRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestProto$TileRequest.class, defaultInstance);
    }
}
