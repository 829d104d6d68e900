/*
 * Holds what the trend complication renders: a title, a value string, and values with matching
 * labels. The sample gives seven values in 0..1 with seven labels.
 */
package com.cybenex.kjournal.wear.watch

/** 컴플리케이션 렌더를 위한 자체 완결형 트렌드 그래프 데이터. */
class TrendGraphData(
    val title: String,
    val value: String,
    val values: FloatArray,
    val labels: Array<String>,
) {
    companion object {
        fun sample(): TrendGraphData = TrendGraphData(
            title = "복용",
            value = "3회",
            values = floatArrayOf(0.25f, 0.55f, 0.35f, 0.80f, 0.45f, 0.90f, 0.60f),
            labels = arrayOf("월", "화", "수", "목", "금", "토", "일"),
        )
    }
}
