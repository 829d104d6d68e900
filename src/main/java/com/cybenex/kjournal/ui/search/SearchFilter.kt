package com.cybenex.kjournal.ui.search

/** The search screen's filter chips, in chip order. */
enum class SearchFilter(val label: String) {
    ALL("전체"),
    NON_MENHERA("PsychonautWiki"),
    MENHERA("맨헤라 네트워크"),
    CUSTOM("사용자 지정"),
}
