package com.cybenex.kjournal.data.substances

/** Korean labels of the catalog's category keys; an unknown key shows as it is. */
object CategoryKo {
    private val labels = mapOf(
        "psychedelic" to "환각제",
        "stimulant" to "자극제",
        "depressant" to "진정제",
        "dissociative" to "해리제",
        "entactogen" to "엔택토젠",
        "opioid" to "오피오이드",
        "benzodiazepine" to "벤조디아제핀",
        "cannabinoid" to "카나비노이드",
        "deliriant" to "섬망제",
        "antidepressant" to "항우울제",
        "antipsychotic" to "항정신병약",
        "barbiturate" to "바르비투르산염",
        "hypnotic" to "수면제",
        "nootropic" to "누트로픽",
    )

    fun label(name: String): String = labels[name.lowercase()] ?: name
}
