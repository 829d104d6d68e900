/*
 * Declares the Room database over nine entity tables at schema version 1, with no schema export
 * and with Converters registered for column type conversion. Room generates the concrete subclass,
 * and callers reach the tables through the JournalDao it provides. Changing the entity list or any
 * entity's columns without raising the version makes Room reject the existing database when it
 * opens.
 */
package com.cybenex.kjournal.data.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cybenex.kjournal.data.room.converter.Converters;
import com.cybenex.kjournal.data.room.dao.JournalDao;
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo;
import com.cybenex.kjournal.data.room.entity.CustomSubstance;
import com.cybenex.kjournal.data.room.entity.CustomUnit;
import com.cybenex.kjournal.data.room.entity.DoseComponent;
import com.cybenex.kjournal.data.room.entity.Experience;
import com.cybenex.kjournal.data.room.entity.Ingestion;
import com.cybenex.kjournal.data.room.entity.ShulginRating;
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion;
import com.cybenex.kjournal.data.room.entity.TimedNote;

/**
 * Room database entry point.
 */
@Database(
        entities = {Experience.class, Ingestion.class, SubstanceCompanion.class, ShulginRating.class, TimedNote.class,
                CustomUnit.class, CustomRoaInfo.class, DoseComponent.class, CustomSubstance.class},
        version = 1,
        exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 0;

    // Room supplies the body, returning the generated JournalDao bound to this database instance.
    public abstract JournalDao journalDao();
}
