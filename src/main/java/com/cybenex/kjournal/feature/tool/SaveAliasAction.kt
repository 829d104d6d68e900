/*
 * Save handler of the alias card. When both the original substance name and the Korean name are
 * non-blank after trimming, it saves the pair through the dictionary and clears both fields.
 * Either way messageState receives a confirmation or a prompt to fill in both.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.runtime.MutableState

// Moved here from ui/addingestion/IngestionFormSecondaryAction.kt: the alias card's save button.
class SaveAliasAction(
    private val dictionary: KJournalNameDictionary,
    private val originalNameState: MutableState<String>,
    private val koreanNameState: MutableState<String>,
    private val messageState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        val message = if (originalNameState.value.trim().isNotEmpty() &&
            koreanNameState.value.trim().isNotEmpty()
        ) {
            // Only the check trims; saveAlias receives the values exactly as typed.
            dictionary.saveAlias(originalNameState.value, koreanNameState.value)
            originalNameState.value = ""
            koreanNameState.value = ""
            "개인 별칭을 저장했습니다. 변환과 검색에서 우선 적용됩니다."
        } else {
            "원문 물질명과 표시할 한국어 이름을 모두 입력하세요."
        }
        messageState.value = message
    }
}
