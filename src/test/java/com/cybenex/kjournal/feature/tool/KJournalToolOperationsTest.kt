/*
 * Checks the tool operations on one fixed English export: the Korean reference list, the import
 * conversion, the text summary, redaction and the alias backup round trip. Each test reads the
 * shared export string and the dictionary built on the Robolectric application context. The backup
 * test writes an alias and then clears the local preferences file itself before restoring.
 */
package com.cybenex.kjournal.feature.tool

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.feature.importexport.JournalImportConverter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KJournalToolOperationsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dictionary = KJournalNameDictionary(context)

    // An English export: two experiences, three ingestions, one name the dictionary lacks.
    private val export = """
        {"experiences":[
          {"title":"a","creationDate":1,"sortDate":1,"isFavorite":false,"text":"t",
           "location":{"name":"home","latitude":1.5,"longitude":2.5},
           "ingestions":[{"substanceName":"Caffeine","notes":"n","consumerName":"me","customUnitId":3},
                         {"substanceName":"Unknownium"}]},
          {"title":"b","creationDate":2,"sortDate":2,"isFavorite":true,"text":"",
           "ingestions":[{"substanceName":"caffeine","isHiddenInTimeline":true}]}],
         "customSubstances":[{"name":"Unknownium","units":"mg","description":""}],
         "customUnits":[{"id":1}]}
    """.trimIndent()

    @Test
    fun referenceListsEachNameOnceWithItsKoreanName() {
        // In the export the names appear as Caffeine, Unknownium, caffeine. The expected list puts
        // both caffeine spellings first and keeps them as two labels, because the names differ in
        // case.
        val reference = KJournalToolOperations.reference(export, "journal.json", dictionary)
        val json = JSONObject(reference.json)
        assertEquals(3, reference.count)
        assertEquals("KJournalPlusKoreanReference", json.getString("format"))
        val labels = json.getJSONArray("labels")
        val pairs = (0 until labels.length()).map { labels.getJSONObject(it).let { l -> l.getString("substanceName") to l.getString("koreanDisplayName") } }
        assertEquals(listOf("Caffeine" to "카페인", "caffeine" to "카페인", "Unknownium" to "Unknownium"), pairs)
    }

    @Test
    fun convertTranslatesNamesAndShapesTheFileForImport() {
        val result = JournalImportConverter(dictionary).convert(export)
        val json = JSONObject(result.json)
        // Of the three substanceName entries, Caffeine and caffeine have a dictionary name and
        // count as converted. Unknownium is found but kept as written.
        assertEquals(2, result.converted)
        assertEquals(3, result.found)
        assertEquals("KJournal import", json.getString("exportSource"))
        assertFalse(json.has("customSubstances"))
        assertEquals(0, json.getJSONArray("customUnits").length())
        val ingestions = json.getJSONArray("experiences").getJSONObject(0).getJSONArray("ingestions")
        assertEquals("카페인", ingestions.getJSONObject(0).getString("substanceName"))
        assertEquals("Unknownium", ingestions.getJSONObject(1).getString("substanceName"))
        // The source ingestion had no isHiddenInTimeline key, so this asserts that the converter
        // writes the field as false.
        assertFalse(ingestions.getJSONObject(1).getBoolean("isHiddenInTimeline"))
    }

    @Test
    fun summaryCountsObjectsNamesAndMatches() {
        val text = summary(export, "journal.json", dictionary)
        // Worked counts: 9 objects are the root, two experiences, one location, three ingestions,
        // one custom substance and one custom unit. There are 3 names with 3 distinct spellings, 2
        // dictionary matches and 1 name kept as written.
        for (line in listOf("JSON 객체 수: 9", "물질명 항목 수: 3", "고유 물질명 수: 3", "사전 또는 개인 별칭 일치: 2", "원문 유지 항목: 1", "• Caffeine → 카페인", "• Unknownium")) {
            assertTrue(line, text.lines().contains(line))
        }
        val error = runCatching { summary("Caffeine, 10 mg", "notes.txt", dictionary) }.exceptionOrNull()
        assertEquals("JSON 형식의 파일만 선택할 수 있습니다.", error?.message)
    }

    @Test
    fun redactDropsIdsNotesPlacesAndConsumers() {
        val redacted = JSONObject(export.redact())
        val first = redacted.getJSONArray("experiences").getJSONObject(0)
        assertFalse(first.has("location"))
        assertEquals("a", first.getString("title"))
        val ingestion = first.getJSONArray("ingestions").getJSONObject(0)
        // notes, consumerName and customUnitId are all removed, leaving substanceName as the only
        // key.
        assertEquals(setOf("substanceName"), ingestion.keys().asSequence().toSet())
        assertFalse(redacted.getJSONArray("customUnits").getJSONObject(0).has("id"))
    }

    @Test
    fun backupRestoresAliasesAndNote() {
        dictionary.saveAlias("Melatonin", "멜라토닌")
        val file = backup(dictionary.aliasEntries(), "물 챙기기")
        // The stored aliases are cleared first, so the later translate call can succeed only
        // through the restored map.
        context.getSharedPreferences("kjournal_plus_local", Context.MODE_PRIVATE).edit().clear().commit()

        val restored = KJournalToolOperations.restore(file)
        // The alias was saved as Melatonin but comes back under the lowercase key.
        assertEquals(mapOf("melatonin" to "멜라토닌"), restored.aliases)
        assertEquals("물 챙기기", restored.safetyNote)
        restored.aliases.forEach { (source, korean) -> dictionary.saveAlias(source, korean) }
        assertEquals("멜라토닌", dictionary.translate("MELATONIN"))

        val error = runCatching { KJournalToolOperations.restore(export) }.exceptionOrNull()
        assertEquals("K저널 백업 파일이 아닙니다.", error?.message)
    }
}
