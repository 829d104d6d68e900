/*
 * Runs export, delete all and import end to end against the app's real repository and database,
 * without any UI. importPickedFile fills one of two pending states, the English-conversion offer
 * or the plain confirmation, and runImport then acts on that state's raw text. The outcome is read
 * from the latest toast and from the journal data flow. The contents helper strips row ids so a
 * journal can be compared before and after a round trip, since reimported rows receive new ids.
 */
package com.cybenex.kjournal.ui.settings

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.repository.JournalData
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Export, delete all and import through the functions the data dialogs' buttons call, with files
 * in the cache dir standing in for the document pickers. They run on the main thread, as in the
 * app (the compose test rule's unconfined dispatcher would show the toasts from an IO thread).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsDataTest {
    /**
     * The application object owns the container, so the tests share the app's database rather than
     * a separate one.
     */
    private val context = ApplicationProvider.getApplicationContext<KJournalApplication>()
    private val repository = context.container.journalRepository
    private val dictionary = KJournalNameDictionary(context)
    private val service = JournalImportExportService(context, repository.dao, dictionary)
    /**
     * importPickedFile sets one of these two states to the raw file text, which shows which dialog
     * the file would have opened.
     */
    private val pendingEnglish = mutableStateOf<String?>(null)
    private val pendingConfirm = mutableStateOf<String?>(null)

    /**
     * Without text the file is only named, which lets the export write into it later.
     */
    private fun file(name: String, text: String? = null) =
        File(context.cacheDir, name).apply { text?.let { writeText(it) } }

    /** Picks [file] as the import picker would, then confirms the dialog the file leads to. */
    private suspend fun import(file: File, convert: Boolean = false): String {
        importPickedFile(context, Uri.fromFile(file), pendingEnglish, pendingConfirm) {}
        // The !! makes the test fail at once if the picked file led to the other dialog, or to no
        // dialog at all.
        val raw = if (convert) pendingEnglish.value!! else pendingConfirm.value!!
        runImport({}, convert, dictionary, raw, service, context)
        // Robolectric records toasts, so the latest one is the import's result message.
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Takes the first value the journal data flow emits, which is a snapshot of the database at
     * that moment.
     */
    private fun journal(): JournalData = runBlocking { repository.journalData.first() }

    /** The journal without row ids, each experience with its children. */
    private fun contents(data: JournalData) = data.experiences.sortedBy { it.sortDate }.map { e ->
        listOf(
            e.copy(id = 0),
            data.ingestions.filter { it.experienceId == e.id }.map { it.copy(id = 0, experienceId = 0) },
            data.timedNotes.filter { it.experienceId == e.id }.map { it.copy(id = 0, experienceId = 0) },
            data.ratings.filter { it.experienceId == e.id }.map { it.copy(id = 0, experienceId = 0) },
        )
    }

    private suspend fun addExperience(title: String, substance: String, at: Instant, location: Location) {
        val dao = repository.dao
        // The insert returns the new row id as a Long; the child rows below need it as an Int
        // experience id.
        val id = dao.insertExperience(Experience(0, title, "$title 메모", at, at, false, location)).toInt()
        dao.insertIngestion(
            Ingestion(
                substanceName = substance, time = at, endTime = null, creationDate = at,
                administrationRoute = AdministrationRoute.ORAL, dose = 100.0, isDoseAnEstimate = false,
                estimatedDoseStandardDeviation = null, units = "mg", experienceId = id, notes = "물과 함께",
                stomachFullness = null, consumerName = null, customUnitId = null,
            ),
        )
        // The note is placed ten minutes (600 s) after the experience time, so the timeline data
        // is not all at one instant.
        dao.insertTimedNote(TimedNote(creationDate = at, time = at.plusSeconds(600), note = "$title 노트", color = AdaptiveColor.YELLOW, experienceId = id, isPartOfTimeline = true))
        dao.insertShulginRating(ShulginRating(time = null, creationDate = at, option = ShulginRatingOption.PERSONALITY, experienceId = id))
    }

    @Test
    fun exportDeleteAllImportBringsTheJournalBack() = runBlocking {
        addExperience("첫 경험", "카페인", Instant.parse("2026-03-01T12:00:00Z"), Location(null, null, "집"))
        addExperience("둘째 경험", "MDMA", Instant.parse("2026-03-08T20:00:00Z"), Location(null, null, null))
        val before = contents(journal())
        val exported = file("journal.json")
        // The export goes to a document the picker would hand out; its bytes land in the file.
        val document = Uri.parse("content://documents/journal.json")
        // The shadow content resolver hands this stream to whoever opens the document for writing,
        // so the export's bytes end up in the cache file.
        shadowOf(context.contentResolver).registerOutputStream(document, exported.outputStream())

        service.exportTo(document).getOrThrow()
        // The export must carry this exportSource marker.
        assertTrue(exported.readText().contains("\"exportSource\":\"Android Journal 15.7\""))
        deleteAllData(service)
        // Delete all must leave each of the four lists empty before the import runs.
        assertEquals(JournalData(emptyList(), emptyList(), emptyList(), emptyList()), journal())

        assertEquals("가져오기 완료", import(exported))
        // A file the app exported itself goes to the plain confirmation, not to the English
        // conversion offer.
        assertNull(pendingEnglish.value)
        // Comparing id-free contents proves every field and parent link survived, even though the
        // reimported rows have new ids.
        assertEquals(before, contents(journal()))
    }

    @Test
    fun aFileThatIsNotJsonIsRefusedAndTheJournalStays() = runBlocking {
        addExperience("첫 경험", "카페인", Instant.parse("2026-03-01T12:00:00Z"), Location(null, null, null))

        // Plain text is not JSON, so reading it fails before anything is written.
        val toast = import(file("notes.txt", "not json"))

        // The prefix is followed by the parser's own message; passing the toast as the assertion
        // message shows the full text if it differs.
        assertTrue(toast, toast.startsWith("가져오기용 변환 실패: Unexpected JSON token"))
        // The failed import leaves the existing experience in place.
        assertEquals(1, journal().experiences.size)
    }

    @Test
    fun englishDataIsOfferedTheConversion() = runBlocking {
        // The alias maps the English substance name in the file to the Korean name the conversion
        // should use.
        dictionary.saveAlias("Caffeine", "카페인")
        val english = file(
            "english.json",
            """{"experiences":[{"title":"Morning","text":"","creationDate":1772366400000,"sortDate":1772366400000,""" +
                """"isFavorite":false,"ingestions":[{"substanceName":"Caffeine","time":1772366400000,""" +
                """"administrationRoute":"ORAL","dose":80.0,"isDoseAnEstimate":false,"units":"mg"}]}]}""",
        )

        // With convert set, the helper confirms the English offer, so the file must have been
        // detected as English.
        assertEquals("가져오기 완료", import(english, convert = true))
        // An English file must open only the conversion offer; the plain confirmation stays unset.
        assertNull(pendingConfirm.value)
        val data = journal()
        assertEquals("Morning", data.experiences.single().title)
        // The title is kept as written, while the substance name is replaced through the alias.
        assertEquals("카페인", data.ingestions.single().substanceName)
    }
}
