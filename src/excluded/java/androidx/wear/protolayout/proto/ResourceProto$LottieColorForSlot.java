package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ResourceProto$LottieColorForSlot extends GeneratedMessageLite {
  public static final int COLOR_FIELD_NUMBER = 2;
  
  private static volatile Parser PARSER;
  
  public static final int SID_FIELD_NUMBER = 1;
  
  private static final ResourceProto$LottieColorForSlot DEFAULT_INSTANCE = new ResourceProto$LottieColorForSlot();
  
  private int bitField0_;
  
  private ColorProto$ColorProp color_;
  
  private String sid_ = "";
  
  static {
    GeneratedMessageLite.registerDefaultInstance(ResourceProto$LottieColorForSlot.class, DEFAULT_INSTANCE);
  }
  
  public static ResourceProto$LottieColorForSlot getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public final Object dynamicMethod(int method) {
    switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new RawMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009\0", new Object[] { "bitField0_", "sid_", "color_" });
      case 3:
        return new ResourceProto$LottieColorForSlot();
      case 4:
        return new StateProto$State$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null)
          synchronized (ResourceProto$LottieColorForSlot.class) {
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
  
  public final ColorProto$ColorProp getColor() {
    ColorProto$ColorProp color = this.color_;
    if (color == null)
      color = ColorProto$ColorProp.getDefaultInstance(); 
    return color;
  }
  
  public final String getSid() {
    return this.sid_;
  }
  
  public final boolean hasColor() {
    return ((this.bitField0_ & 0x1) != 0);
  }
}
