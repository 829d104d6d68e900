/*
 * Tests MenheraSubstanceMerge.augment, which takes a template catalog JSON and a fetched JSON
 * array. It returns the merged JSON, whether anything was fetched, and which names were newly
 * added.
 */
package com.cybenex.kjournal.data.substances

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MenheraSubstanceMergeTest {

    private val template = """{"categories":[],"substances":[{"name":"LSD"},{"name":"Caffeine"}]}"""

    @Test
    fun augmentAppendsOnlyNamesTheTemplateLacks() {
        // Of the five fetched entries, LSD is already in the template, the second 리스펙트 is a
        // duplicate and the empty name is dropped. That leaves two new names, so the template's 2
        // substances become 4.
        val menhera = """[{"name":"LSD"},{"name":"리스펙트"},{"name":"리스펙트"},{"name":""},{"name":"졸피뎀"}]"""
        val result = MenheraSubstanceMerge.augment(template, menhera)
        assertTrue(result.hasMenheraData)
        assertEquals(listOf("리스펙트", "졸피뎀"), result.menheraSubstanceNames)
        val merged = MenheraSubstanceMerge.json.parseToJsonElement(result.json).jsonObject
        assertEquals(4, merged["substances"]!!.jsonArray.size)
    }

    @Test
    fun augmentKeepsTemplateWhenNothingIsNewOrNothingFetched() {
        // A non-empty fetch with nothing new still sets hasMenheraData, and the returned json
        // equals the template string unchanged. An empty array clears the flag.
        val onlyKnown = MenheraSubstanceMerge.augment(template, """[{"name":"Caffeine"}]""")
        assertTrue(onlyKnown.hasMenheraData)
        assertEquals(template, onlyKnown.json)
        val empty = MenheraSubstanceMerge.augment(template, "[]")
        assertFalse(empty.hasMenheraData)
        assertEquals(template, empty.json)
    }
}
