package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.ByteString;
import androidx.wear.protolayout.protobuf.ByteString$LiteralByteString;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ResourceProto$InlineImageResource extends GeneratedMessageLite {
  public static final int DATA_FIELD_NUMBER = 1;
  
  public static final int FORMAT_FIELD_NUMBER = 4;
  
  public static final int HEIGHT_PX_FIELD_NUMBER = 3;
  
  private static volatile Parser PARSER;
  
  public static final int WIDTH_PX_FIELD_NUMBER = 2;
  
  private static final ResourceProto$InlineImageResource DEFAULT_INSTANCE = new ResourceProto$InlineImageResource();
  
  private ByteString data_ = ByteString.EMPTY;
  
  private int format_;
  
  private int heightPx_;
  
  private int widthPx_;
  
  static {
    GeneratedMessageLite.registerDefaultInstance(ResourceProto$InlineImageResource.class, DEFAULT_INSTANCE);
  }
  
  public static void _access$1000(ResourceProto$InlineImageResource resource, ByteString$LiteralByteString data) {
    resource.getClass();
    resource.data_ = data;
  }
  
  public static void _access$1200(ResourceProto$InlineImageResource resource, int widthPx) {
    resource.widthPx_ = widthPx;
  }
  
  public static void _access$1400(ResourceProto$InlineImageResource resource, int heightPx) {
    resource.heightPx_ = heightPx;
  }
  
  public static void _access$1700(ResourceProto$InlineImageResource resource, ResourceProto$ImageFormat format) {
    resource.getClass();
    resource.format_ = format.getNumber();
  }
  
  public static ResourceProto$InlineImageResource getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static ResourceProto$InlineImageResource$Builder newBuilder() {
    return (ResourceProto$InlineImageResource$Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  @Override
  public final Object dynamicMethod(int method) {
    switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new RawMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\n\u0002\u0004\u0003\u0004\u0004\f", new Object[] { "data_", "widthPx_", "heightPx_", "format_" });
      case 3:
        return new ResourceProto$InlineImageResource();
      case 4:
        return new ResourceProto$InlineImageResource$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null)
          synchronized (ResourceProto$InlineImageResource.class) {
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
  
  public final ByteString getData() {
    return this.data_;
  }
  
  public final ResourceProto$ImageFormat getFormat() {
    ResourceProto$ImageFormat format = ResourceProto$ImageFormat.forNumber(this.format_);
    ResourceProto$ImageFormat result = format;
    if (format == null)
      result = ResourceProto$ImageFormat.UNRECOGNIZED; 
    return result;
  }
  
  public final int getHeightPx() {
    return this.heightPx_;
  }
  
  public final int getWidthPx() {
    return this.widthPx_;
  }
}
