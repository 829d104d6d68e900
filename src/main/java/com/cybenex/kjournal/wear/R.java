package com.cybenex.kjournal.wear;

public final class R {
    private R() {}

    public static final class array {
        public static final int android_wear_capabilities = 0x7f020000;

        private array() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001f;
        public static final int complication_peak_progress = 0x7f0f004f;
        public static final int complication_active_count = 0x7f0f0048;
        public static final int complication_active_substance = 0x7f0f0049;
        public static final int complication_experiences = 0x7f0f004a;
        public static final int complication_last_dose = 0x7f0f004b;
        public static final int complication_last_route = 0x7f0f004c;
        public static final int complication_last_substance = 0x7f0f004d;
        public static final int complication_monthly_total = 0x7f0f004e;
        public static final int complication_peak_remaining = 0x7f0f0050;
        public static final int complication_streak = 0x7f0f0051;
        public static final int complication_sync_age = 0x7f0f0052;
        public static final int complication_timeline_graph = 0x7f0f0053;
        public static final int complication_today_count = 0x7f0f0054;
        public static final int complication_tolerance = 0x7f0f0055;
        public static final int complication_total_ingestions = 0x7f0f0056;
        public static final int complication_trend_graph = 0x7f0f0057;
        public static final int complication_weekly_average = 0x7f0f0058;
        public static final int complication_weekly_total = 0x7f0f0059;
        public static final int tile_graph_name = 0x7f0f00ba;
        public static final int tile_name = 0x7f0f00bb;
        public static final int tile_stats_name = 0x7f0f00bc;
        public static final int watch_face_name = 0x7f0f00cd;
        public static final int wear_active_count = 0x7f0f00ce;
        public static final int wear_active_count_short = 0x7f0f00cf;
        public static final int wear_active_none = 0x7f0f00d0;
        public static final int wear_active_none_short = 0x7f0f00d1;
        public static final int wear_active_section = 0x7f0f00d2;
        public static final int wear_active_substance = 0x7f0f00d3;
        public static final int wear_days_ago = 0x7f0f00d4;
        public static final int wear_empty_active = 0x7f0f00d5;
        public static final int wear_empty_recent = 0x7f0f00d6;
        public static final int wear_empty_timeline = 0x7f0f00d7;
        public static final int wear_empty_tolerance = 0x7f0f00d8;
        public static final int wear_experience_count = 0x7f0f00d9;
        public static final int wear_experience_count_short = 0x7f0f00da;
        public static final int wear_hours_ago = 0x7f0f00db;
        public static final int wear_install_action = 0x7f0f00dc;
        public static final int wear_install_done_text = 0x7f0f00dd;
        public static final int wear_install_done_title = 0x7f0f00de;
        public static final int wear_install_failed_text = 0x7f0f00df;
        public static final int wear_install_failed_title = 0x7f0f00e0;
        public static final int wear_install_retry_action = 0x7f0f00e1;
        public static final int wear_install_unknown_sources_text = 0x7f0f00e2;
        public static final int wear_minutes_ago = 0x7f0f00e3;
        public static final int wear_month_section = 0x7f0f00e4;
        public static final int wear_month_total = 0x7f0f00e5;
        public static final int wear_monthly_total = 0x7f0f00e6;
        public static final int wear_monthly_total_short = 0x7f0f00e7;
        public static final int wear_months_ago = 0x7f0f00e8;
        public static final int wear_no_record = 0x7f0f00e9;
        public static final int wear_off = 0x7f0f00ea;
        public static final int wear_on = 0x7f0f00eb;
        public static final int wear_peak_none = 0x7f0f00ec;
        public static final int wear_peak_none_short = 0x7f0f00ed;
        public static final int wear_peak_progress = 0x7f0f00ee;
        public static final int wear_peak_short = 0x7f0f00ef;
        public static final int wear_preview_active = 0x7f0f00f0;
        public static final int wear_preview_active_short = 0x7f0f00f1;
        public static final int wear_preview_route = 0x7f0f00f2;
        public static final int wear_preview_route_short = 0x7f0f00f3;
        public static final int wear_preview_substance = 0x7f0f00f4;
        public static final int wear_preview_substance_short = 0x7f0f00f5;
        public static final int wear_recent_section = 0x7f0f00f6;
        public static final int wear_refresh = 0x7f0f00f7;
        public static final int wear_settings_accent = 0x7f0f00f8;
        public static final int wear_settings_hint = 0x7f0f00f9;
        public static final int wear_settings_layout = 0x7f0f00fa;
        public static final int wear_settings_notify = 0x7f0f00fb;
        public static final int wear_settings_sections = 0x7f0f00fc;
        public static final int wear_settings_theme = 0x7f0f00fd;
        public static final int wear_settings_tile = 0x7f0f00fe;
        public static final int wear_stat_active = 0x7f0f00ff;
        public static final int wear_stat_avg = 0x7f0f0100;
        public static final int wear_stat_experiences = 0x7f0f0101;
        public static final int wear_stat_streak = 0x7f0f0102;
        public static final int wear_stat_today = 0x7f0f0103;
        public static final int wear_stat_total = 0x7f0f0104;
        public static final int wear_status_section = 0x7f0f0105;
        public static final int wear_streak = 0x7f0f0106;
        public static final int wear_streak_short = 0x7f0f0107;
        public static final int wear_sync_pending = 0x7f0f0108;
        public static final int wear_synced_at = 0x7f0f0109;
        public static final int wear_tab_recent = 0x7f0f010a;
        public static final int wear_tab_settings = 0x7f0f010b;
        public static final int wear_tab_stats = 0x7f0f010c;
        public static final int wear_tab_status = 0x7f0f010d;
        public static final int wear_tab_summary = 0x7f0f010e;
        public static final int wear_tab_timeline = 0x7f0f010f;
        public static final int wear_timeline_section = 0x7f0f0110;
        public static final int wear_today_count = 0x7f0f0111;
        public static final int wear_today_count_short = 0x7f0f0112;
        public static final int wear_tolerance_active = 0x7f0f0113;
        public static final int wear_tolerance_active_short = 0x7f0f0114;
        public static final int wear_tolerance_full = 0x7f0f0115;
        public static final int wear_tolerance_half = 0x7f0f0116;
        public static final int wear_tolerance_none = 0x7f0f0117;
        public static final int wear_tolerance_none_short = 0x7f0f0118;
        public static final int wear_tolerance_remaining = 0x7f0f0119;
        public static final int wear_tolerance_remaining_min = 0x7f0f011a;
        public static final int wear_tolerance_section = 0x7f0f011b;
        public static final int wear_tolerance_zero = 0x7f0f011c;
        public static final int wear_total_count = 0x7f0f011d;
        public static final int wear_total_count_short = 0x7f0f011e;
        public static final int wear_totals_section = 0x7f0f011f;
        public static final int wear_transfer_progress = 0x7f0f0120;
        public static final int wear_unknown_substance = 0x7f0f0121;
        public static final int wear_update_channel = 0x7f0f0122;
        public static final int wear_update_text = 0x7f0f0123;
        public static final int wear_update_title = 0x7f0f0124;
        public static final int wear_watchface_activate_text = 0x7f0f0125;
        public static final int wear_watchface_activate_title = 0x7f0f0126;
        public static final int wear_watchface_activated = 0x7f0f0127;
        public static final int wear_watchface_channel = 0x7f0f0128;
        public static final int wear_watchface_installing_text = 0x7f0f0129;
        public static final int wear_watchface_installing_title = 0x7f0f012a;
        public static final int wear_watchface_peak_reached = 0x7f0f012b;
        public static final int wear_watchface_peak_remaining = 0x7f0f012c;
        public static final int wear_week_section = 0x7f0f012d;
        public static final int wear_week_total = 0x7f0f012e;
        public static final int wear_weekly_average = 0x7f0f012f;
        public static final int wear_weekly_average_short = 0x7f0f0130;
        public static final int wear_weekly_total = 0x7f0f0131;
        public static final int wear_weekly_total_short = 0x7f0f0132;
        public static final int wear_weeks_ago = 0x7f0f0133;
        public static final int wear_years_ago = 0x7f0f0134;

        private string() {}
    }

    public static final class drawable {
        public static final int ic_complication = 0x7f07009d;
        public static final int preview_watch_face = 0x7f0700ae;

        private drawable() {}
    }

    public static final class xml {
        public static final int watch_face = 0x7f120003;
        public static final int wear_apk_paths = 0x7f120004;

        private xml() {}
    }

    public static final class style {
        public static final int Theme_KJournal_Wear = 0x7f100157;

        private style() {}
    }
}
