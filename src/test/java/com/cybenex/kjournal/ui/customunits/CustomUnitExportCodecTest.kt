/*
 * Checks that CustomUnitExportCodec.importJson takes in a unit whose file holds an unknown colour,
 * a link to a missing unit and an unknown route, storing fallbacks instead, and that it returns
 * the number of units imported.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomUnitExportCodecTest {
    private val dao = ApplicationProvider.getApplicationContext<KJournalApplication>().container.database.journalDao()

    @Test
    fun importFallsBackWhereTheFileHoldsUnknownValues() = runBlocking {
        // Three unknown values: colour NO_SUCH_COLOR, child unit 99, which is not in the file, and
        // route TELEPATHIC.
        val json = """{"customUnits":[{"id":7,"name":"방울","unit":"방울","note":"","color":"NO_SUCH_COLOR",
            "doseComponents":[{"substanceName":"LSD","dose":10,"customUnitId":99}],
            "roaInfos":[{"administrationRoute":"TELEPATHIC"}]}]}"""
        assertEquals(1, CustomUnitExportCodec.importJson(dao, json))
        val unit = dao.getCustomUnitsSortedByCreationDate().single()
        // The file has no originalUnit field, yet it comes back as 방울; the unknown colour becomes
        // null.
        assertEquals("방울" to null, unit.originalUnit to unit.color)
        // A link to a unit that is not in the file is dropped.
        assertNull(dao.getDoseComponentsForParentCustomUnit(unit.id).single().childCustomUnitId)
        val roa = dao.getCustomRoaInfosForCustomUnit(unit.id).single()
        // The unknown route falls back to ORAL and the missing dose to 0.0.
        assertEquals(AdministrationRoute.ORAL to 0.0, roa.administrationRoute to roa.heavyMinDose)
        // A top-level array instead of an object imports nothing and returns 0.
        assertEquals(0, CustomUnitExportCodec.importJson(dao, "[]"))
    }
}
