/*
 * Shows one of two tool cards chosen by mode: 0 gives a substance-name search over the dictionary,
 * and any other value gives a personal note saved to shared preferences. Both cards read their
 * input from searchQuery and write their outcome to status, so whatever the caller binds to those
 * two states is the whole interface. deleteAliasAction returns a click handler that removes one
 * personal alias entry from the same preferences.
 */
package com.cybenex.kjournal.feature.tool

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.Locale

internal class ToolCardContent(
    private val mode: Int,
    private val dictionary: KJournalNameDictionary,
    private val searchQuery: MutableState<String>,
    private val status: MutableState<String>,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        when (mode) {
            0 -> {
                ToolSectionHeader("물질명 빠른 검색")
                ToolInput(searchQuery.value, { searchQuery.value = it }, "예: Diphenhydramine 또는 디펜히드라민")
                ToolButton("물질명 검색", {
                
                    // Surrounding whitespace is dropped, so input made only of spaces counts as
                    // empty.
                    val query = searchQuery.value.trim()
                    status.value =
                        if (query.isEmpty()) {
                            "검색할 물질명 또는 별칭을 입력하세요."
                        } else {
                            // An exact translation wins and yields a single "query → translation"
                            // line; the substring scan over the bundled entries only runs when
                            // translate returns null.
                            dictionary.translate(query)?.let { translated ->
                                "$query → $translated"
                            } ?: run {
                                val lookup = query.lowercase(Locale.ROOT)
                                // Keyed by the English name, so each bundled entry appears at most
                                // once.
                                val matches = buildMap {
                                    dictionary.bundled.forEach { (english, korean) ->
                                        if (english.contains(lookup) || korean.lowercase(Locale.ROOT).contains(lookup)) {
                                            put(english, korean)
                                        }
                                    }
                                }.map { "${it.key} → ${it.value}" }
                                    .sortedWith(String.CASE_INSENSITIVE_ORDER)
                                // The result count is the full number of matches, even when only
                                // 40 are listed.
                                if (matches.isEmpty()) {
                                    "사전에 없는 물질명입니다. 원문을 유지합니다."
                                } else {
                                    // At most 40 results, each on its own bulleted line
                                    val visible = matches.take(40).joinToString(separator = "") { "• $it\n" }
                                    // With 45 matches, 40 bulleted lines are shown, followed by "…
                                    // 외 5개".
                                    val more = if (matches.size > 40) "… 외 ${matches.size - 40}개" else ""
                                    "검색 결과 ${matches.size}개\n$visible$more"
                                }
                            }
                        }
                    })
            }

            else -> {
                ToolSectionHeader("개인 안전 메모")
                ToolCaption("본인만 확인할 주의사항·연락처·기록 원칙을 로컬에 저장할 수 있습니다. 응급 상황에서는 현지 응급 서비스 또는 의료 전문가에게 도움을 요청하세요.")
                ToolInput(searchQuery.value, { searchQuery.value = it }, "개인 메모", 4)
                ToolButton("개인 메모 저장", {
                    val note = searchQuery.value.trim()
                    // exportBackup reads the note back from the same "safety_note" key.
                    dictionary.preferences.edit().putString("safety_note", note).apply()
                    status.value = "개인 메모를 이 기기에 저장했습니다."
                })
            }

        }
    }

    internal fun deleteAliasAction(): () -> Unit = {
        status.value = run {
            val original = searchQuery.value.trim()
            if (original.isEmpty()) {
                "삭제할 원문 물질명 또는 별칭을 입력하세요."
            } else {
                // The original text is lowercased with the root locale, so "Foo" and "FOO" both
                // remove "alias.foo".
                val key = "alias.${original.lowercase(Locale.ROOT)}"
                dictionary.preferences.edit().remove(key).apply()
                "개인 별칭을 삭제했습니다."
            }
        }
    }

}
