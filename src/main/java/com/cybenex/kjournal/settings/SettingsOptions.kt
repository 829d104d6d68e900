package com.cybenex.kjournal.settings

/** How times show in an experience. */
enum class SavedTimeDisplayOption(val label: String) {
    AUTO("자동"),
    REGULAR("시각"),
    TIME_SINCE("경과 시간"),
    TIME_FROM_START("시작 후 시간"),
}

/** How far back a tolerance chart looks. */
enum class ToleranceChartRangeOption(val days: Int, val label: String) {
    ONE_MONTH(30, "1개월"),
    THREE_MONTHS(90, "3개월"),
    SIX_MONTHS(180, "6개월"),
    ONE_YEAR(365, "1년");

    companion object {
        val DEFAULT_OVERALL = THREE_MONTHS
        val DEFAULT_EXPERIENCE = ONE_MONTH
    }
}

/** How the add-ingestion form offers the time. */
enum class IngestionTimeInputMode { RECENT, MANUAL }

/** How often the phone pushes its snapshot to the watch; MANUAL pushes only on request. */
enum class WearSyncIntervalOption(val minutes: Int, val label: String) {
    MANUAL(0, "수동"),
    FIFTEEN_MINUTES(15, "15분"),
    THIRTY_MINUTES(30, "30분"),
    ONE_HOUR(60, "1시간"),
    SIX_HOURS(360, "6시간");

    companion object {
        val DEFAULT = THIRTY_MINUTES
    }
}
