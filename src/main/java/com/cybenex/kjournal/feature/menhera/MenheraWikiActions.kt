/*
 * Callable objects that the wiki screen hands to its buttons and to its AndroidView, sharing state
 * through MutableState values and the preferences file. The login action stores a PKCE verifier
 * and an OAuth state, then puts the authorize URL into a shared state. The URL loader loads that
 * URL in the WebView. The WebView's client catches the redirect to the callback URL and writes it
 * into a second state for the screen. The logout action removes what login and the token exchange
 * stored. Login must run before a callback can pass, because the callback is checked against the
 * stored state.
 */
package com.cybenex.kjournal.feature.menhera

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import java.security.MessageDigest
import java.security.SecureRandom

// The wiki screen's login, logout and WebView pieces, moved here from ui/addingestion
// (IngestionFormSecondaryAction.kt, IngestionFormStateSetter.kt).

/**
 * Starts the OAuth login with PKCE: stores a fresh verifier and state, then shows the authorize URL.
 */
class IngestionFormSecondaryAction(
    private val sharedPreferences: SharedPreferences,
    context: Context,
    private val onMessage: (String) -> Unit,
    private val state: MutableState<String?>,
    private val state1: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The verifier is 48 random bytes passed through MenheraOAuth.urlSafeBase64; it is kept
        // until the token exchange sends it.
        val _codeVerifier = SecureRandom().run {
            val result = ByteArray(48)
            nextBytes(result)
            result
        }.let(MenheraOAuth::urlSafeBase64)
        // 18 random bytes make the OAuth state, which the callback handler compares with the state
        // in the redirect URL.
        val oAuthState = SecureRandom().run {
            val result = ByteArray(18)
            nextBytes(result)
            result
        }.let(MenheraOAuth::urlSafeBase64)
        // Both values are written before the URL is shown, because the callback handler reads them
        // back from these preferences; apply updates the in-memory values at once.
        sharedPreferences.edit()
            .putString("pkce_verifier", _codeVerifier)
            .putString("oauth_state", oAuthState)
            .apply()
        val message = "menhera.network 로그인/승인을 진행하세요."
        val authorizeUrl = buildString {
            append(MenheraOAuth.BASE + "/rest.php/oauth2/authorize?")
            MenheraOAuth.append(this, "response_type", "code")
            MenheraOAuth.append(this, "client_id", MenheraOAuth.CLIENT_ID)
            MenheraOAuth.append(this, "redirect_uri", MenheraOAuth.REDIRECT_URI)
            MenheraOAuth.append(this, "scope", "basic")
            MenheraOAuth.append(this, "state", oAuthState)
            MenheraOAuth.append(
                this,
                "code_challenge",
                try {
                    // The S256 challenge is the SHA-256 digest of the verifier's UTF-8 bytes,
                    // encoded the same way as the verifier.
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.digest(_codeVerifier.toByteArray(Charsets.UTF_8))
                        .let(MenheraOAuth::urlSafeBase64)
                } catch (e: Exception) {
                    null
                } ?: ""
            )
            MenheraOAuth.append(this, "code_challenge_method", "S256")
        }
        // Both states change before the next recomposition, so when the WebView appears its loader
        // finds this URL pending.
        state.value = authorizeUrl
        state1.value = true
        onMessage(message)
    }
}

/**
 * Clears the stored login tokens and refreshes the shown login status.
 */
class MenheraLogoutAction(
    private val context: Context,
    private val statusState: MutableState<String>,
    private val preferences: SharedPreferences,
    private val onMessage: (String) -> Unit,
) : () -> Unit {

    /**
     * The stored state is removed too, so a callback arriving after logout finds no saved state
     * and is rejected as a mismatch.
     */
    override fun invoke() {
        context.getSharedPreferences("kjournal_menhera_local", 0)
            .edit()
            .remove("access_token")
            .remove("refresh_token")
            .remove("expires_at")
            .remove("subject")
            .remove("pkce_verifier")
            .remove("oauth_state")
            .apply()
        // This recomputed status makes the screen's key block rebuild the buttons, which disables
        // logout now that no token is stored.
        statusState.value = computeStatus(preferences)
        onMessage("로그아웃했습니다.")
    }
}

class MenheraWikiWebViewFactory(val state: MutableState<String?>): Function1<Context, WebView> {
    override fun invoke(ctx: Context): WebView {
        val view = WebView(ctx)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = MenheraWikiWebViewClient(state)
        return view
    }
}

/**
 * Runs as the AndroidView update and clears the URL after loading it, so later recompositions
 * don't reload the page; a null state leaves the page as it is.
 */
class MenheraWikiUrlLoader(val state: MutableState<String?>): Function1<WebView, Unit> {
    override fun invoke(view: WebView) {
        // load a pending URL once, then clear it
        val value = state.value
        if (value != null) {
            view.loadUrl(value)
            state.value = null
        }
    }
}

/**
 * Catches the redirect to the OAuth callback URL: the WebView doesn't load it, [state] receives it
 * for the screen to check and exchange.
 */
class MenheraWikiWebViewClient(val state: MutableState<String?>) : WebViewClient() {
    /**
     * Only URLs starting with REDIRECT_URI are taken, and the full URL with its query goes to
     * state; returning false lets every other URL load in the WebView as usual.
     */
    @Deprecated("Called for every API level the app supports")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.startsWith(MenheraOAuth.REDIRECT_URI)) return false
        state.value = url
        return true
    }
}
