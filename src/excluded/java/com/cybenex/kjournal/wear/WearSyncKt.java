/*
 * Decides, with a single pure check, whether to offer a watch update.
 */
package com.cybenex.kjournal.wear;

public final class WearSyncKt {

  /**
   * 手表版本低于可用版本，且可用版本比上次提示过的版本新时，才提示更新。
   * 任一版本号非正时不提示。
   */
  public static final boolean shouldOfferWatchUpdate(
      long watchVersion,
      long availableVersion,
      long lastOfferedVersion) {
    // Example: watch 3, available 5, last offered 4 gives true; last offered 5 gives false.
    return watchVersion > 0L
        && availableVersion > 0L
        && watchVersion < availableVersion
        && availableVersion > lastOfferedVersion;
  }
}
