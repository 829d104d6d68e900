package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.InvalidProtocolBufferException;
import androidx.wear.protolayout.protobuf.MapFieldLite;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

import java.util.Collections;
import java.util.Map;

public final class ResourceProto$Resources extends GeneratedMessageLite {
  public static final int ID_TO_IMAGE_FIELD_NUMBER = 2;
  
  private static volatile Parser PARSER;
  
  public static final int VERSION_FIELD_NUMBER = 1;
  
  private static final ResourceProto$Resources DEFAULT_INSTANCE = new ResourceProto$Resources();
  
  private MapFieldLite idToImage_ = MapFieldLite.EMPTY_MAP_FIELD;
  
  private String version_ = "";
  
  static {
    GeneratedMessageLite.registerDefaultInstance(ResourceProto$Resources.class, DEFAULT_INSTANCE);
  }
  
  public static void _access$11700(ResourceProto$Resources resources, String version) {
    resources.getClass();
    version.getClass();
    resources.version_ = version;
  }
  
  // Returns the id-to-image map, replacing a shared immutable map with a mutable copy first.
  public static MapFieldLite _access$12000(ResourceProto$Resources resources) {
    MapFieldLite idToImage = resources.idToImage_;
    if (!idToImage.isMutable)
      resources.idToImage_ = idToImage.mutableCopy(); 
    return resources.idToImage_;
  }
  
  public static ResourceProto$Resources$Builder newBuilder() {
    return (ResourceProto$Resources$Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static ResourceProto$Resources parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (ResourceProto$Resources)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  @Override
  public final Object dynamicMethod(int method) {
    switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new RawMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\u0001\0\0\u0001\u0208\u00022", new Object[] { "version_", "idToImage_", ResourceProto$Resources$IdToImageDefaultEntryHolder.defaultEntry });
      case 3:
        return new ResourceProto$Resources();
      case 4:
        return new ResourceProto$Resources$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null)
          synchronized (ResourceProto$Resources.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
              PARSER = parser;
            } 
          }  
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    } 
  }
  
  public final Map getIdToImageMap() {
    return Collections.unmodifiableMap(this.idToImage_);
  }
  
  public final String getVersion() {
    return this.version_;
  }
}
