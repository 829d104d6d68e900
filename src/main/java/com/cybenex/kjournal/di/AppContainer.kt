/*
 * Builds shared dependencies from the application context: settings, a Room database, a journal
 * repository over its DAO, and substance data. Each lazy value is created once, on first access,
 * then reused.
 */
package com.cybenex.kjournal.di

import androidx.room.Room
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.repository.JournalRepository
import com.cybenex.kjournal.data.room.AppDatabase
import com.cybenex.kjournal.data.room.KJournalMigrations
import com.cybenex.kjournal.data.substances.SubstanceRepository
import com.cybenex.kjournal.settings.SettingsRepository

/**
 * 간단한 의존성 컨테이너.
 * - Repository / AppDatabase를 한 번만 만들어서 공유
 */
class AppContainer(application: KJournalApplication) {

    private val appContext = application.applicationContext

    /**
     * 설정 관련 Repository
     */
    val settings: SettingsRepository by lazy {
        SettingsRepository(appContext)
    }

    /**
     * Room DB 한 번만 생성해서 공유
     */
    val database: AppDatabase by lazy {
        // Room applies these migrations when it opens a database with an older schema.
        val migrations = KJournalMigrations.ALL

        // Renaming this file name makes Room open a new, empty database.
        Room.databaseBuilder(
            appContext.applicationContext,
            AppDatabase::class.java,
            "experiences_db"
        )
            .addMigrations(*migrations)
            .build()
    }

    /**
     * Journal(경험 기록) Repository
     */
    val journalRepository: JournalRepository by lazy {
        // Reading database here builds the Room database if it is not built yet.
        JournalRepository(database.journalDao())
    }

    /**
     * Substance Repository
     */
    val substanceRepository: SubstanceRepository by lazy {
        SubstanceRepository(appContext)
    }
}
