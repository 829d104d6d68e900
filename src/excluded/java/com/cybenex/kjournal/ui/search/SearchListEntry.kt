package com.cybenex.kjournal.ui.search

import com.cybenex.kjournal.data.repository.JournalExperienceRow

/**
 * 검색 결과 목록의 항목.
 * Header: 섹션 구분자
 * Substance: 검색된 물질 한 행
 * Experience: 검색된 경험 한 행
 * CustomUnit: 검색된 사용자 정의 단위 한 행
 */
internal sealed interface SearchListEntry {
    /**
     * Data classes compare by value, so two headers with the same text are equal.
     */
    data class Header(val text: String) : SearchListEntry
    data class Substance(val item: SearchListItem) : SearchListEntry
    data class Experience(val row: JournalExperienceRow) : SearchListEntry
    data class CustomUnit(val entry: CustomUnitSearchEntry) : SearchListEntry
}
