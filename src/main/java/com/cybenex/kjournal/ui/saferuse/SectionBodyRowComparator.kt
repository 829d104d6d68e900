/*
 * Orders body rows by their Int first component alone, ignoring the second.
 */
package com.cybenex.kjournal.ui.saferuse

internal class SectionBodyRowComparator : Comparator<Pair<Int, Any?>> {
    override fun compare(a: Pair<Int, Any?>, b: Pair<Int, Any?>): Int {
        return compareValues(a.first, b.first)
    }
}
