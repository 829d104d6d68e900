/*
 * Serves two roles, chosen by classId: building the search list or handling an OAuth redirect URI.
 * Case 0 adds a header item holding the search bar, then one row per entry, and gives each row the
 * actions and rowState. The other case checks the redirect's state against the one saved in
 * preferences. On a match it launches menheraWikiRedirect with the code and the stored PKCE
 * verifier.
 */
package com.cybenex.kjournal.ui.search

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.feature.menhera.menheraWikiRedirect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubstanceSearchLambda9 private constructor(
    private val classId: Int,
    private val source: Any?,
    private val state: MutableState<Any?>,
    private val callback: (Any?) -> Any?,
    private val contextOrAction: Any?,
    private val scopeOrAction: Any?,
    private val stateOrAction: Any?,
    private val otherState: MutableState<Any?>,
) : (Any?) -> Any? {
    /**
     * Stores activeState as state, secondResultState as stateOrAction and firstResultState as
     * otherState. The launched exchange receives them in the order otherState, stateOrAction.
     */
    constructor(preferences: SharedPreferences, onMessage: (Any?) -> Any?, context: Context, scope: CoroutineScope, activeState: MutableState<Any?>, firstResultState: MutableState<Any?>, secondResultState: MutableState<Any?>) : this(1, preferences, activeState, onMessage, context, scope, secondResultState, firstResultState)

    constructor(entries: List<SearchListEntry>, headerState: MutableState<Any?>, firstAction: (Any?) -> Any?, secondAction: (Any?) -> Any?, thirdAction: (Any?) -> Any?, fourthAction: (Any?) -> Any?, rowState: MutableState<Any?>) : this(0, entries, headerState, firstAction, secondAction, thirdAction, fourthAction, rowState)

    override fun invoke(it: Any?): Any? {
        when (classId) {
            0 -> {
                val scope = it as LazyListScope
                scope.item(key = "header") { SubstanceSearchBar(state) }
                val entries = source as List<SearchListEntry>
                // Entry keys must stay unique and must differ from "header", since lazy list keys
                // may not repeat.
                scope.items(entries, key = { entry -> entry.key }) { entry ->
                    SearchEntryRow(entry, callback, contextOrAction as (Any?) -> Any?, scopeOrAction as (Any?) -> Any?, stateOrAction as (Any?) -> Any?, otherState)
                }
                return Unit
            }
            else -> {
                val data = Uri.parse(it as String)
                val error = data.getQueryParameter("error")
                val code = data.getQueryParameter("code")
                val stateId = data.getQueryParameter("state")
                val preferences = source as SharedPreferences
                val savedStateId = preferences.getString("oauth_state", null)
                if (error != null) {
                    val description = data.getQueryParameter("error_description")
                    // With error=access_denied and description x, the message reads "OAuth 오류:
                    // access_denied (x)". Without a description, nothing is appended.
                    callback("OAuth 오류: $error${description?.let { " ($it)" }.orEmpty()}")
                    state.value = false
                } else if (code == null) {
                    callback("code 가 없습니다.")
                } else if (savedStateId == null || savedStateId != stateId) {
                    // A missing saved state also stops here. A redirect carrying state s1 goes on
                    // only if s1 was saved.
                    callback("state 불일치로 중단합니다.")
                } else {
                    val verifier = preferences.getString("pkce_verifier", null)
                    val context = contextOrAction as Context
                    // The active state becomes false only on the error path and after a passed
                    // check, not when code or state fails.
                    state.value = false
                    callback("토큰 교환 중…")
                    val scope = scopeOrAction as CoroutineScope
                    scope.launch {
                        menheraWikiRedirect(preferences, callback, context, scope, code, verifier, otherState, stateOrAction as MutableState<Any?>)
                    }
                }
                return Unit
            }
        }
    }

}
