/*
 * Path and key conventions for sending an APK to the watch, either whole under a version-coded
 * path or in numbered chunks. apkPath and versionCodeFromPath reverse each other for plain and
 * "/force" paths. shouldInstall compares the received version against the installed one, and the
 * force flag lets an equal version through.
 */
package com.cybenex.kjournal.wear;

public final class WearApkProtocol {
    ///
    ///   PATH_APK_PREFIX + versionCode            → 直接安装（升级）
    ///   PATH_APK_PREFIX + versionCode + "/force" → 允许同版本重装
    ///
    public static final String PATH_APK_PREFIX = "/kjournal/apk/";
    public static final String FORCE_SUFFIX = "/force";

    ///   PATH_APK_CHUNK + "/" + transferId + "/" + index；消息字段 transferId、index、total、data
    public static final String PATH_APK_CHUNK = "/kjournal/apk_chunk";
    public static final String K_TRANSFER_ID = "transferId";
    public static final String K_INDEX = "index";
    public static final String K_TOTAL = "total";
    public static final String K_DATA = "data";

    public static final String K_VERSION_CODE = "versionCode";

    public static final String K_FORCE = "force";

    /// 单帧 60KB。
    public static final int APK_CHUNK_BYTES = 60 * 1024;

    /// 手表端能力标识
    public static final String CAPABILITY_WATCH = "kjournal_watch";

    private WearApkProtocol() {}

    public static boolean shouldInstall(long versionCode, long installedVersionCode) {
        return shouldInstall(versionCode, installedVersionCode, false);
    }

    /**
     * A non-positive versionCode is always refused. Otherwise force admits an equal version: with
     * 7 received and 7 installed, force gives true and no force gives false, while 8 over 7
     * installs either way.
     */
    public static boolean shouldInstall(long versionCode, long installedVersionCode, boolean force) {
        if (versionCode <= 0L) {
            return false;
        }
        if (force) {
            return versionCode >= installedVersionCode;
        }
        return versionCode > installedVersionCode;
    }

    public static String apkPath(long versionCode) {
        return apkPath(versionCode, false);
    }

    public static String apkPath(long versionCode, boolean force) {
        return new StringBuilder(PATH_APK_PREFIX).append(versionCode).append(force ? FORCE_SUFFIX : "").toString();
    }

    /**
     * Checks only the ending, so any path ending in "/force" counts, whatever its prefix.
     */
    public static boolean isForcePath(String path) {
        return path != null && path.endsWith(FORCE_SUFFIX);
    }

    public static String chunkPath(long transferId, int index) {
        return PATH_APK_CHUNK + "/" + transferId + "/" + index;
    }

    /**
     * The trailing slash is required, so the bare chunk path with no transfer id does not match.
     */
    public static boolean isChunkPath(String path) {
        return path != null && path.startsWith(PATH_APK_CHUNK + "/");
    }

    /// 低 20 位取自 lowBits，其余位为 highBits 左移 20 位。
    public static long transferId(long lowBits, long highBits) {
        // & binds before |, so this is (lowBits & 0xfffff) | (highBits << 20); e.g. lowBits
        // 0x123456 and highBits 3 give 0x23456 | 0x300000 = 0x323456.
        return lowBits & 0xfffffL | highBits << 20;
    }

    /// 去掉前缀与可选的 "/force" 后缀，得到路径中的版本号部分。
    private static String apkSuffix(String path) {
        if (path != null && path.startsWith(PATH_APK_PREFIX)) {
            String suffix = path.substring(PATH_APK_PREFIX.length());
            // For "/kjournal/apk/12/force" the suffix is "12/force" and the result is "12".
            return suffix.endsWith(FORCE_SUFFIX) ? suffix.substring(0, suffix.length() - FORCE_SUFFIX.length()) : suffix;
        }
        return null;
    }

    public static Long versionCodeFromPath(String path) {
        String suffix = apkSuffix(path);
        if (suffix != null && !suffix.isEmpty()) {
            // Any non-digit, such as a minus sign or the "/" of an extra segment, yields null.
            for (int i = 0; i < suffix.length(); i++) {
                if (!Character.isDigit(suffix.charAt(i))) {
                    return null;
                }
            }
            // Digits alone can still overflow a long, e.g. twenty nines, which lands in the catch
            // and yields null.
            try {
                return Long.parseLong(suffix);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
