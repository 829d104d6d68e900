/*
 * Pairs one experience with its substance names and ingestion count as a single row value.
 */
package com.cybenex.kjournal.data.repository

import com.cybenex.kjournal.data.room.entity.Experience

data class JournalExperienceRow(
    val experience: Experience,
    val substanceNames: List<String>,
    val ingestionCount: Int,
)
