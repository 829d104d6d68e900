/*
 * Shared string constants for the snapshot exchange between phone and watch: the snapshot path,
 * the refresh request path, and the map keys. SCHEMA is the snapshot structure version, carried
 * under K_SCHEMA. Keys with the K_T_, K_A_ and K_R_ prefixes name fields inside the entries of the
 * tolerance, active and recent lists. Because of this, the same string, such as "substance" or
 * "color", appears under several constants.
 */
package com.cybenex.kjournal.wear;

public final class WearProtocol {
    public static final String PATH_SNAPSHOT = "/kjournal/snapshot";
    public static final String PATH_REQUEST = "/kjournal/request";

    /// 快照数据结构版本
    public static final int SCHEMA = 4;

    /**
     * The string values, not the constant names, are what appears in the data, so renaming a
     * constant leaves the format alone but changing a value alters it.
     */
    public static final String K_SCHEMA = "schema";
    public static final String K_UPDATED_AT = "updatedAt";
    public static final String K_REQUESTED_AT = "requestedAt";
    public static final String K_TODAY_COUNT = "todayCount";
    public static final String K_WEEK_COUNTS = "weekCounts";
    public static final String K_WEEK_LABELS = "weekLabels";
    public static final String K_MONTH_COUNTS = "monthCounts";
    public static final String K_PEAK_PERCENT = "peakPercent";
    public static final String K_PEAK_SUBSTANCE = "peakSubstance";
    public static final String K_STREAK_DAYS = "streakDays";
    public static final String K_TOTAL_EXPERIENCES = "totalExperiences";
    public static final String K_TOTAL_INGESTIONS = "totalIngestions";
    public static final String K_MONTH_TOTAL = "monthTotal";
    public static final String K_LAST_TIME = "lastTime";
    public static final String K_LAST_SUBSTANCE = "lastSubstance";
    public static final String K_LAST_DOSE = "lastDose";
    public static final String K_LAST_UNIT = "lastUnit";
    public static final String K_LAST_ROUTE = "lastRoute";
    public static final String K_TIMELINE_PNG = "timelinePngBase64";
    public static final String K_APP_VERSION_NAME = "appVersionName";
    public static final String K_APP_VERSION_CODE = "appVersionCode";

    /**
     * App version and screen metric keys, kept apart from K_APP_VERSION_NAME and
     * K_APP_VERSION_CODE above.
     */
    public static final String K_APP_VERSION = "appVersion";
    public static final String K_SCREEN_WIDTH = "screenWidth";
    public static final String K_SCREEN_HEIGHT = "screenHeight";
    public static final String K_DENSITY = "screenDensity";

    /// 活跃物质列表
    public static final String K_ACTIVE = "active";

    /// 最近记录：每条 { time, substance, dose, unit, route, color }
    public static final String K_RECENT = "recent";
    /// 耐受：{ substance, percent, color, state, hoursLeft }
    public static final String K_TOLERANCE = "tolerance";
    /**
     * Fields of each tolerance entry; these reuse the same strings as the active and recent entry
     * fields, so they stay distinct only within their own entry map.
     */
    public static final String K_T_SUBSTANCE = "substance";
    public static final String K_T_PERCENT = "percent";
    public static final String K_T_COLOR = "color";
    public static final String K_T_STATE = "state";
    public static final String K_T_HOURS_LEFT = "hoursLeft";

    /// 活跃物质的文本
    public static final String K_A_TEXT = "text";
    /// 活跃物质的名称
    public static final String K_A_SUBSTANCE = "substance";

    /// 活跃物质的颜色
    public static final String K_A_COLOR = "color";
    /// 活跃物质的百分比
    public static final String K_A_PERCENT = "percent";
    /**
     * Fields of each recent entry, matching the list in the K_RECENT comment.
     */
    public static final String K_R_TIME = "time";

    public static final String K_R_DOSE = "dose";
    public static final String K_R_UNIT = "unit";
    public static final String K_R_ROUTE = "route";
    public static final String K_R_COLOR = "color";
    public static final String K_R_SUBSTANCE = "substance";

    private WearProtocol() {}
}
