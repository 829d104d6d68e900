/*
 * Builds a Tile message by editing the builder's own copy of its instance; setResourcesVersion
 * writes the resources-version string.
 */
package androidx.wear.tiles.proto;

import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$Builder;

public final class TileProto$Tile$Builder extends GeneratedMessageLite$Builder {
    public TileProto$Tile$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public final void setResourcesVersion(String resourcesVersion) {
        // Copies the instance before the write, so a message already built from this builder is
        // not changed.
        copyOnWrite();
        // A null string throws NullPointerException through the getClass check.
        TileProto$Tile._access$100((TileProto$Tile) this.instance, resourcesVersion);
    }
}
