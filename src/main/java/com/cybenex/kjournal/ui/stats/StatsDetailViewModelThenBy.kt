package com.cybenex.kjournal.ui.stats

/** Breaks ties by the entry's key. */
internal fun <K : Comparable<K>, V> Comparator<Map.Entry<K, V>>.thenByKey(): Comparator<Map.Entry<K, V>> =
    thenBy { it.key }
