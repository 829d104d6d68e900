package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ResourceProto$LottieProperty extends GeneratedMessageLite {
  private static final ResourceProto$LottieProperty DEFAULT_INSTANCE;
  
  private static volatile Parser PARSER;
  
  public static final int SLOT_COLOR_FIELD_NUMBER = 1;
  
  private Object inner_;
  
  private int innerCase_ = 0;
  
  @Override
  public final Object dynamicMethod(int method) {
    switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new RawMessageInfo(DEFAULT_INSTANCE, "\0\u0001\u0001\0\u0001\u0001\u0001\0\0\0\u0001<\0", new Object[] { "inner_", "innerCase_", ResourceProto$LottieColorForSlot.class });
      case 3:
        return new ResourceProto$LottieProperty();
      case 4:
        return new StateProto$State$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null)
          synchronized (ResourceProto$LottieProperty.class) {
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
  
  public final boolean hasSlotColor() {
    return (this.innerCase_ == 1);
  }
  
  public final ResourceProto$LottieColorForSlot getSlotColor() {
    return (this.innerCase_ == 1) ? (ResourceProto$LottieColorForSlot)this.inner_ : ResourceProto$LottieColorForSlot.getDefaultInstance();
  }
  
  static {
    ResourceProto$LottieProperty property = new ResourceProto$LottieProperty();
    DEFAULT_INSTANCE = property;
    GeneratedMessageLite.registerDefaultInstance(ResourceProto$LottieProperty.class, property);
  }
}
