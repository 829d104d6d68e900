/*
 * Builds a resources message: setVersion stores the version string on the builder's instance
 * through a static accessor that throws on a null version.
 */
package androidx.wear.protolayout.proto;

import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$Builder;

public final class ResourceProto$Resources$Builder extends GeneratedMessageLite$Builder {
  public final void setVersion(String version) {
    // Copies the instance before writing, so the change does not reach the shared default instance
    // passed to the constructor.
    copyOnWrite();
    ResourceProto$Resources._access$11700((ResourceProto$Resources)this.instance, version);
  }
  
  public ResourceProto$Resources$Builder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
