package com.cybenex.kjournal.ui.saferuse

/** 한 나라 그룹과 그 나라의 드럭테스팅 기관들. */
internal data class DrugTestingCountry(
    val country: String,
    val entries: List<DrugTestingEntry>,
)
