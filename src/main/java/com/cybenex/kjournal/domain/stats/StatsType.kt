package com.cybenex.kjournal.domain.stats

/** What the stats detail counts: ingestions, experiences or common doses (labels in StatsSupport). */
enum class StatsType { INGESTION, EXPERIENCE, DOSAGE }
