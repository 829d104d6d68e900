package com.cybenex.kjournal.ui.saferuse

/** 안내문의 한 섹션. 제목, 본문, 관련 링크, 본문 속 링크를 담는다. */
internal data class SaferUseSection(
    val heading: String,
    val body: String,
    val links: List<SaferUseLink> = emptyList(),
    val inlineLinks: List<SaferUseInlineLink> = emptyList(),
)
