/*
 * Formats values for the watch summary: doses drop the decimal part when they are whole numbers,
 * and streaks count consecutive dates ending today, or yesterday when today is missing.
 */
package com.cybenex.kjournal.wear

import java.time.LocalDate
import kotlin.math.roundToLong

object WearSummaryFormat {

    /**
     * 将剂量格式化为显示字符串。
     *
     * - `null` → ""
     * - 整数值（与 round 后差值 < 0.0001）→ 不带小数点，如 "2"、"1"
     * - 非整数 → 原样保留，如 "1.5"、"0.5"
     */
    fun formatDose(dose: Double?): String {
        if (dose == null) return ""
        val rounded = dose.roundToLong()
        // For example, 2.00001 rounds to 2 and differs by less than 0.0001, so it prints "2"; 1.5
        // differs by 0.5 and prints "1.5".
        return if (kotlin.math.abs(dose - rounded) < 0.0001) {
            rounded.toString()
        } else {
            dose.toString()
        }
    }

    /**
     * 根据给定的 [days] 集合和 [today]，计算从 today（若无今日则从昨日）
     * 向前回溯的连续天数。
     *
     * 空集 → 0。
     */
    fun streakDays(days: Set<LocalDate>, today: LocalDate): Int {
        if (days.isEmpty()) return 0
        // With today absent and both yesterday and the day before present, the streak is 2.
        val startAnchor = if (today in days) today else today.minusDays(1)
        var streak = 0
        var cursor = startAnchor
        while (cursor in days) {
            streak++
            cursor = cursor.minusDays(1)
        }
        return streak
    }
}
