package com.cybenex.kjournal.data.room

import androidx.room.migration.Migration

/** Schema upgrade steps, one per version step; empty while the schema is at version 1. */
object KJournalMigrations {
    val ALL: Array<Migration> = emptyArray()
}
