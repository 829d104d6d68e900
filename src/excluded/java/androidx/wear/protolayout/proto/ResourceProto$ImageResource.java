package androidx.wear.protolayout.proto;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite;
import androidx.wear.protolayout.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import androidx.wear.protolayout.protobuf.Parser;
import androidx.wear.protolayout.protobuf.RawMessageInfo;

public final class ResourceProto$ImageResource extends GeneratedMessageLite {
  public static final int ANDROID_ANIMATED_RESOURCE_BY_RES_ID_FIELD_NUMBER = 6;
  public static final int ANDROID_CONTENT_URI_FIELD_NUMBER = 5;
  public static final int ANDROID_LOTTIE_RESOURCE_BY_RES_ID_FIELD_NUMBER = 8;
  public static final int ANDROID_RESOURCE_BY_NAME_FIELD_NUMBER = 3;
  public static final int ANDROID_RESOURCE_BY_RES_ID_FIELD_NUMBER = 1;
  public static final int ANDROID_SEEKABLE_ANIMATED_RESOURCE_BY_RES_ID_FIELD_NUMBER = 7;
  public static final int HTTP_RESOURCE_FIELD_NUMBER = 4;
  public static final int INLINE_RESOURCE_FIELD_NUMBER = 2;
  private static volatile Parser PARSER;
  private static final ResourceProto$ImageResource DEFAULT_INSTANCE = new ResourceProto$ImageResource();
  private int bitField0_;
  private ResourceProto$AndroidAnimatedImageResourceByResId androidAnimatedResourceByResId_;
  private ResourceProto$AndroidImageResourceByContentUri androidContentUri_;
  private ResourceProto$AndroidLottieResourceByResId androidLottieResourceByResId_;
  private ResourceProto$AndroidImageResourceByName androidResourceByName_;
  private ResourceProto$AndroidImageResourceByResId androidResourceByResId_;
  private ResourceProto$AndroidSeekableAnimatedImageResourceByResId 
      androidSeekableAnimatedResourceByResId_;
  private ResourceProto$HttpImageResource httpResource_;
  private ResourceProto$InlineImageResource inlineResource_;
  
  static {
    GeneratedMessageLite.registerDefaultInstance(ResourceProto$ImageResource.class, DEFAULT_INSTANCE);
  }
  
  // Sets the inline resource and marks it present (bit 1).
  public static void _access$9400(ResourceProto$ImageResource resource, ResourceProto$InlineImageResource inlineResource) {
    resource.getClass();
    inlineResource.getClass();
    resource.inlineResource_ = inlineResource;
    resource.bitField0_ |= 2;
  }
  
  public static ResourceProto$ImageResource getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static ResourceProto$ImageResource$Builder newBuilder() {
    return (ResourceProto$ImageResource$Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  @Override
  public final Object dynamicMethod(int method) {
    switch (AnimationEndReason$EnumUnboxingLocalUtility.ordinal(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new RawMessageInfo(DEFAULT_INSTANCE, 
            "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u1009\u0006\b\u1009\u0007", 
            new Object[] { "bitField0_", "androidResourceByResId_", "inlineResource_", "androidResourceByName_", "httpResource_", "androidContentUri_", "androidAnimatedResourceByResId_", "androidSeekableAnimatedResourceByResId_", "androidLottieResourceByResId_" });
      case 3:
        return new ResourceProto$ImageResource();
      case 4:
        return new ResourceProto$ImageResource$Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        Parser parser = PARSER;
        if (parser == null)
          synchronized (ResourceProto$ImageResource.class) {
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
  
  public final boolean hasAndroidAnimatedResourceByResId() {
    return ((this.bitField0_ & 0x20) != 0);
  }
  
  public final boolean hasAndroidLottieResourceByResId() {
    return ((this.bitField0_ & 0x80) != 0);
  }
  
  public final boolean hasAndroidResourceByResId() {
    return ((this.bitField0_ & 0x1) != 0);
  }
  
  public final boolean hasAndroidSeekableAnimatedResourceByResId() {
    return ((this.bitField0_ & 0x40) != 0);
  }
  
  public final boolean hasInlineResource() {
    return ((this.bitField0_ & 0x2) != 0);
  }
  
  public final ResourceProto$AndroidAnimatedImageResourceByResId getAndroidAnimatedResourceByResId() {
    ResourceProto$AndroidAnimatedImageResourceByResId resource = this.androidAnimatedResourceByResId_;
    if (resource == null)
      resource = ResourceProto$AndroidAnimatedImageResourceByResId.getDefaultInstance(); 
    return resource;
  }
  
  public final ResourceProto$AndroidLottieResourceByResId getAndroidLottieResourceByResId() {
    ResourceProto$AndroidLottieResourceByResId resource = this.androidLottieResourceByResId_;
    if (resource == null)
      resource = ResourceProto$AndroidLottieResourceByResId.getDefaultInstance(); 
    return resource;
  }
  
  public final ResourceProto$AndroidImageResourceByResId getAndroidResourceByResId() {
    ResourceProto$AndroidImageResourceByResId resource = this.androidResourceByResId_;
    if (resource == null)
      resource = ResourceProto$AndroidImageResourceByResId.getDefaultInstance(); 
    return resource;
  }
  
  public final ResourceProto$AndroidSeekableAnimatedImageResourceByResId getAndroidSeekableAnimatedResourceByResId() {
    ResourceProto$AndroidSeekableAnimatedImageResourceByResId resource = this.androidSeekableAnimatedResourceByResId_;
    if (resource == null)
      resource = ResourceProto$AndroidSeekableAnimatedImageResourceByResId.getDefaultInstance(); 
    return resource;
  }
  
  public final ResourceProto$InlineImageResource getInlineResource() {
    ResourceProto$InlineImageResource resource = this.inlineResource_;
    if (resource == null)
      resource = ResourceProto$InlineImageResource.getDefaultInstance(); 
    return resource;
  }
}
