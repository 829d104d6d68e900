package com.cybenex.kjournal.service.notification

import android.graphics.Paint

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlin.math.roundToInt

val DayLabelFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일 (E)", Locale.KOREAN)

/**
 * Replaces any existing alpha byte, and alpha is clamped. For example, 0.5f rounds to 128, so
 * 0xFF112233 becomes 0x80112233.
 */
fun withAlpha(alpha: Float, color: Int): Int {
    val a = (alpha * 255f).roundToInt().coerceIn(0, 255)
    return (color and 0x00FFFFFF) or (a shl 24)
}

fun textPaint(sizePx: Float, color: Int): Paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        textSize = sizePx
        textAlign = Paint.Align.LEFT
    }

fun strokePaint(width: Float, color: Int): Paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = width
    }
