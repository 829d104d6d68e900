package com.cybenex.kjournal.data.room;

import androidx.room.RoomDatabase;

import com.cybenex.kjournal.data.room.dao.JournalDao;

/**
 * Room database entry point.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 0;

    /**
     * Room supplies the implementation of this abstract accessor.
     */
    public abstract JournalDao journalDao();
}
