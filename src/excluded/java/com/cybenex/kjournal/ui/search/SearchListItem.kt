package com.cybenex.kjournal.ui.search

/** 검색 결과 항목. */
internal data class SearchListItem(
    val name: String,
    val commonNames: List<String>,
    val categories: List<String>,
    val substanceName: String?
)
