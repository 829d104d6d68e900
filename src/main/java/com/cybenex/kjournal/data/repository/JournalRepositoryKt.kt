/*
 * Holds the Korean-locale formatter used to title experiences created for a day.
 */
@file:JvmName("JournalRepositoryKt")

package com.cybenex.kjournal.data.repository

import java.time.format.DateTimeFormatter
import java.util.Locale

val EXPERIENCE_TITLE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy년 M월 d일", Locale.KOREAN)
