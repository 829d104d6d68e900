package com.cybenex.kjournal.ui.saferuse

/** 본문 텍스트에 등장하는 문구(phrase)와 그 문구가 가리키는 주소(url). */
internal data class SaferUseInlineLink(
    val phrase: String,
    val url: String,
)
