package com.cybenex.kjournal.ui.saferuse

/** 드럭테스팅 기관 한 곳. 이름, 도시, 주소를 담는다. */
internal data class DrugTestingEntry(
    val name: String,
    val city: String,
    val url: String,
)
