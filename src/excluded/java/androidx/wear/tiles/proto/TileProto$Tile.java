package androidx.wear.tiles.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.expression.proto.VersionProto$VersionInfo;
import androidx.wear.protolayout.proto.ResourceProto$Resources;
import androidx.wear.protolayout.proto.StateProto$State;
import androidx.wear.protolayout.proto.TimelineProto$Timeline;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

/** A tile: its timeline, resources, state and freshness intervals. */
public final class TileProto$Tile extends GeneratedMessageLite {
    public static final int FRESHNESS_INTERVAL_MILLIS_FIELD_NUMBER = 4;
    private static final TileProto$Tile DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int RESOURCES_FIELD_NUMBER = 7;
    public static final int RESOURCES_VERSION_FIELD_NUMBER = 1;
    public static final int SCHEMA_VERSION_FIELD_NUMBER = 3;
    public static final int STATE_FIELD_NUMBER = 5;
    public static final int STATE_FRESHNESS_INTERVAL_MILLIS_FIELD_NUMBER = 6;
    public static final int TILE_TIMELINE_FIELD_NUMBER = 2;
    private int bitField0_;
    private long freshnessIntervalMillis_;
    private ResourceProto$Resources resources_;
    private VersionProto$VersionInfo schemaVersion_;
    private long stateFreshnessIntervalMillis_;
    private StateProto$State state_;
    private TimelineProto$Timeline tileTimeline_;
    private String resourcesVersion_ = "";

    public static void _access$100(TileProto$Tile tile, String resourcesVersion) {
        tile.getClass();
        resourcesVersion.getClass();
        tile.resourcesVersion_ = resourcesVersion;
    }

    public static void _access$1700(TileProto$Tile tile, ResourceProto$Resources resources) {
        tile.getClass();
        tile.resources_ = resources;
        tile.bitField0_ |= 8;
    }

    public static void _access$400(TileProto$Tile tile, TimelineProto$Timeline tileTimeline) {
        tile.getClass();
        tileTimeline.getClass();
        tile.tileTimeline_ = tileTimeline;
        tile.bitField0_ |= 1;
    }

    public static void _access$700(TileProto$Tile tile, VersionProto$VersionInfo schemaVersion) {
        tile.getClass();
        schemaVersion.getClass();
        tile.schemaVersion_ = schemaVersion;
        tile.bitField0_ |= 2;
    }

    public static TileProto$Tile$Builder newBuilder() {
        return (TileProto$Tile$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getFreshnessIntervalMillis() {
        return this.freshnessIntervalMillis_;
    }

    public final String getResourcesVersion() {
        return this.resourcesVersion_;
    }

    public final StateProto$State getState() {
        StateProto$State state = this.state_;
        return state == null ? StateProto$State.getDefaultInstance() : state;
    }

    public final TimelineProto$Timeline getTileTimeline() {
        TimelineProto$Timeline tileTimeline = this.tileTimeline_;
        return tileTimeline == null ? TimelineProto$Timeline.getDefaultInstance() : tileTimeline;
    }

    public final boolean hasState() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasTileTimeline() {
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
                Object[] fields = {"bitField0_", "resourcesVersion_", "tileTimeline_", "schemaVersion_", "freshnessIntervalMillis_", "state_", "stateFreshnessIntervalMillis_", "resources_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u0003\u0005\u1009\u0002\u0006\u0003\u0007\u1009\u0003", fields);
            case 3:
                return new TileProto$Tile();
            case 4:
                return new TileProto$Tile$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TileProto$Tile.class) {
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
        TileProto$Tile defaultInstance = new TileProto$Tile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TileProto$Tile.class, defaultInstance);
    }
}
