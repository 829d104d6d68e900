package com.cybenex.kjournal.ui.saferuse

/** 섹션에 딸린 관련 링크. 표시 이름, 여는 대상, 아이콘을 담는다. */
internal data class SaferUseLink(
    val label: String,
    val target: String,
    val icon: SaferUseLinkIcon,
)
