/*
 * Holds the path and key constants for a watch face install request and its result reply.
 */
package com.cybenex.kjournal.wear;

/** 表盘安装请求与结果回执的路径与键。 */
public final class WearWatchFaceProtocol {

  /** 安装请求路径。 */
  public static final String PATH_INSTALL = "/kjournal/watchface/install";
  /** 安装结果回执路径。 */
  public static final String PATH_RESULT = "/kjournal/watchface/result";

  public static final String K_APK = "apk";
  public static final String K_PACKAGE = "watchFacePackage";
  public static final String K_UPDATED_AT = "updatedAt";
  public static final String K_TOKEN = "token";

  public static final String K_OK = "ok";
  public static final String K_MESSAGE = "message";
  public static final String K_CLIENT = "clientPackage";

  /**
   * The private constructor keeps this constants-only class from being instantiated.
   */
  private WearWatchFaceProtocol() {}
}
