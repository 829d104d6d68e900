/*
 * Shows the wiki login status and the login, logout and sync buttons, or a full-screen WebView
 * while logging in or viewing a wiki page. Login puts the authorize URL into pendingUrl and shows
 * the WebView. The WebView's client writes the redirect into callbackUrl, and a LaunchedEffect
 * passes it to onMenheraCallback. That function checks the error, the code and the state, then
 * menheraWikiRedirect exchanges the code and storeTokens saves the reply. Every token check reads
 * the preferences file kjournal_menhera_local, and the buttons are rebuilt whenever the status
 * text changes.
 */
package com.cybenex.kjournal.feature.menhera

import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.cybenex.kjournal.feature.tool.CARD_GAP
import com.cybenex.kjournal.feature.tool.ToolBody
import com.cybenex.kjournal.feature.tool.ToolCaption
import com.cybenex.kjournal.feature.tool.ToolCard
import com.cybenex.kjournal.feature.tool.ToolDivider
import com.cybenex.kjournal.feature.tool.ToolSectionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The menhera.network wiki screen: login status, login and logout, the full sync. While logging in
 * (or for a [query], its wiki page) a WebView takes the screen. The cards are the tool screen's.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenheraWikiScreen(query: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The same file name the logout action clears, so login, logout and these reads see one store.
    val prefs = remember(context) { context.getSharedPreferences("kjournal_menhera_local", 0) }
    // Computed once at first composition; after that it changes only where login, logout, the
    // callback or sync set it again.
    val status = remember { mutableStateOf(computeStatus(prefs)) }
    val detail = remember { mutableStateOf("") }
    // A blank query starts on the cards with nothing pending; a non-blank one opens the WebView at
    // once on BASE + "/wiki/" + the path-encoded query.
    val webVisible = remember { mutableStateOf(query.isNotBlank()) }
    val pendingUrl = remember { mutableStateOf(query.ifBlank { null }?.let { MenheraOAuth.BASE + "/wiki/" + MenheraMapper.encodePath(it) }) }
    val callbackUrl = remember { mutableStateOf<String?>(null) }
    val onMessage: (String) -> Unit = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    // Each new URL restarts this effect. The state is cleared before handling, so a redirect is
    // processed once; the null write restarts the effect, and the early return then ends it.
    LaunchedEffect(callbackUrl.value) {
        val url = callbackUrl.value ?: return@LaunchedEffect
        callbackUrl.value = null
        onMenheraCallback(url, prefs, onMessage, scope, webVisible, status)
    }
    Scaffold(topBar = {
        TopAppBar(title = { Text("menhera.network") }, navigationIcon = {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
        })
    }) { padding ->
        if (webVisible.value) {
            // While webVisible is true the WebView fills the content and the cards below are not
            // composed; hiding it brings them back with their states kept.
            AndroidView(MenheraWikiWebViewFactory(callbackUrl), Modifier.fillMaxSize().padding(padding), MenheraWikiUrlLoader(pendingUrl))
            return@Scaffold
        }
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(CARD_GAP),
        ) {
            ToolCard {
                ToolSectionHeader("menhera.network 위키")
                ToolBody("현재 법적 문제로 인해 운영이 일시 중단되었습니다.", MaterialTheme.colorScheme.error)
                ToolCaption("menhera.network의 물질·제품 데이터를 KJournal로 가져와 검색과 경험 기록에 함께 사용합니다. 로그인은 menhera.network OAuth 2.0(PKCE)으로 이루어지며, 가져온 항목은 맨헤라 네트워크 출처로 표시됩니다.")
                ToolDivider()
                ToolBody(status.value, MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The buttons read the tokens from prefs, so they are built again with each new status.
            key(status.value) {
                ToolCard {
                    ToolSectionHeader("연결")
                    ToolCaption("계정을 연결하면 위키 데이터를 읽을 수 있습니다. 토큰은 이 기기에만 저장됩니다.")
                    Row(Modifier.fillMaxWidth().padding(top = CARD_GAP), horizontalArrangement = Arrangement.spacedBy(CARD_GAP)) {
                        Button(IngestionFormSecondaryAction(prefs, context, onMessage, pendingUrl, webVisible), Modifier.weight(1f)) { LoginButtonLabel(prefs) }
                        // Logout is enabled whenever an access token is stored, expired or not.
                        OutlinedButton(MenheraLogoutAction(context, status, prefs, onMessage), Modifier.weight(1f),
                            enabled = prefs.getString("access_token", null) != null) { Text("로그아웃") }
                    }
                }
                ToolCard {
                    ToolSectionHeader("위키 데이터 동기화")
                    ToolCaption("menhera.network의 성분과 제품을 내려받아 KJournal 물질 목록에 더합니다. 이미 KJournal에 있는 성분은 건너뜁니다.")
                    // These reads run during composition, so the enabled state shows the
                    // preferences as they were at the last rebuild of this block.
                    val accessToken = prefs.getString("access_token", null)
                    val expiresAt = prefs.getLong("expires_at", 0L)
                    // Sync needs a stored token that has not expired; expires_at 0 never expires.
                    val expired = accessToken != null && expiresAt > 0L && expiresAt <= System.currentTimeMillis()
                    // A click first refreshes the status, which can rebuild this block, then
                    // starts runSync; each message runSync reports replaces the detail text.
                    Button(
                        { status.value = computeStatus(prefs); runSync(scope, context) { detail.value = it } },
                        Modifier.fillMaxWidth().padding(top = CARD_GAP),
                        enabled = accessToken != null && !expired,
                    ) { Text("동기화") }
                    // The detail text sits outside the key, so it survives a status change; it
                    // shows only once it is non-empty.
                    if (detail.value.isNotEmpty()) {
                        ToolDivider()
                        ToolBody(detail.value, Color.Unspecified)
                    }
                }
            }
        }
    }
}

/** The login status line: not logged in, logged in, or logged in with an expired token. */
fun computeStatus(prefs: SharedPreferences): String {
    // Without an access token the reply is "not logged in" whatever the expiry; with one,
    // expires_at 0 counts as logged in and a past time as expired.
    prefs.getString("access_token", null) ?: return "로그인되어 있지 않습니다."
    val expiresAt = prefs.getLong("expires_at", 0L)
    return if (expiresAt > 0L && expiresAt <= System.currentTimeMillis()) "로그인이 만료되었습니다. 다시 로그인하세요." else "로그인되어 있습니다."
}

/**
 * Handles the callback URL the WebView caught: an error, a missing code or a state other than the
 * stored one stops; otherwise the code is exchanged.
 */
private fun onMenheraCallback(
    url: String,
    preferences: SharedPreferences,
    callback: (String) -> Unit,
    scope: CoroutineScope,
    state: MutableState<Boolean>,
    status: MutableState<String>,
) {
    // The checks run in order, so a redirect carrying both error and code reports the error. Only
    // the error branch and the successful branch hide the WebView; a missing code or a state
    // mismatch leaves it shown.
    val data = Uri.parse(url)
    val error = data.getQueryParameter("error")
    val code = data.getQueryParameter("code")
    val stateId = data.getQueryParameter("state")
    // A null saved state never matches, for example after logout has removed it.
    val savedStateId = preferences.getString("oauth_state", null)
    if (error != null) {
        val description = data.getQueryParameter("error_description")
        callback("OAuth 오류: $error${description?.let { " ($it)" }.orEmpty()}")
        state.value = false
    } else if (code == null) {
        callback("code 가 없습니다.")
    } else if (savedStateId == null || savedStateId != stateId) {
        callback("state 불일치로 중단합니다.")
    } else {
        // If the verifier is gone, menheraWikiRedirect sends an empty code_verifier.
        val verifier = preferences.getString("pkce_verifier", null)
        // The WebView is hidden before the exchange starts, so the cards return while the
        // "exchanging tokens" message shows.
        state.value = false
        callback("토큰 교환 중…")
        // The coroutine runs on the screen's scope. Only postToken leaves the main thread, so
        // status and the message are set back on Main.
        scope.launch(Dispatchers.Main) {
            menheraWikiRedirect(preferences, callback, code, verifier, status)
        }
    }
}

/** Exchanges the authorization code with its PKCE verifier at the token endpoint and stores the tokens. */
suspend fun menheraWikiRedirect(
    prefs: SharedPreferences,
    callback: (String) -> Unit,
    code: String,
    verifier: String?,
    status: MutableState<String>,
) {
    val result = withContext(Dispatchers.IO) {
        MenheraOAuth.postToken(linkedMapOf(
            "grant_type" to "authorization_code", "code" to code, "redirect_uri" to MenheraOAuth.REDIRECT_URI,
            "client_id" to MenheraOAuth.CLIENT_ID, "code_verifier" to verifier.orEmpty()))
    }
    // Tokens are written only when an access token came back. The status is recomputed either way,
    // so a failed exchange keeps whatever login was stored before.
    if (result.accessToken != null) storeTokens(prefs, result)
    status.value = computeStatus(prefs)
    callback(if (result.accessToken != null) "로그인했습니다." else "로그인 실패: ${result.error}${result.errorDescription?.let { " ($it)" }.orEmpty()}")
}

/** Stores a token reply; a reply without a new refresh token keeps the old one. */
internal fun storeTokens(prefs: SharedPreferences, result: MenheraOAuth.TokenResult) {
    // expiresAt is stored as given; computeStatus and the buttons treat 0 or less as never
    // expiring.
    val edit = prefs.edit().putString("access_token", result.accessToken).putLong("expires_at", result.expiresAt)
    result.refreshToken?.let { edit.putString("refresh_token", it) }
    edit.apply()
}

// Moved from ui/settings/FaqScreenKt.kt.
/** Login button label, chosen from the stored access token and its expiry time. */
@Composable
fun RowScope.LoginButtonLabel(prefs: SharedPreferences) {
    // The same expiry rule as computeStatus: a stored token that has not expired gives the
    // re-login label, and anything else gives the login label.
    val token = prefs.getString("access_token", null)
    val expiresAt = prefs.getLong("expires_at", 0L)
    val now = System.currentTimeMillis()
    val expired = token != null && expiresAt > 0L && expiresAt <= now
    Text(if (token != null && !expired) "다시 로그인" else "로그인")
}
