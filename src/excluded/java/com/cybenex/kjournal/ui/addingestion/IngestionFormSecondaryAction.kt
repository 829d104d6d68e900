package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.feature.menhera.MenheraOAuth
import com.cybenex.kjournal.feature.menhera.computeStatus
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.WearSyncIntervalOption
import com.cybenex.kjournal.ui.customunits.CustomUnitDraft
import com.cybenex.kjournal.ui.customunits.CustomUnitEditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant

class EditIngestionDeleteAction(
    private val scope: CoroutineScope,
    private val dialogState: MutableState<Boolean>,
    private val onDeleted: () -> Unit,
    private val viewModel: AddIngestionViewModel,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            editIngestionDelete(dialogState, onDeleted, viewModel)
        }
    }
}

/**
 * Starts the OAuth login with PKCE: stores a fresh verifier and state, then shows the authorize URL.
 */
class IngestionFormSecondaryAction(
    private val sharedPreferences: SharedPreferences,
    context: Context,
    private val onMessage: (String) -> Unit,
    private val state: MutableState<String>,
    private val state1: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // 48 random bytes encode to exactly 64 base64 characters with no padding (48 / 3 * 4),
        // inside PKCE's 43..128 verifier length.
        val _codeVerifier = SecureRandom().run {
            val result = ByteArray(48)
            nextBytes(result)
            result
        }.let(MenheraOAuth::urlSafeBase64)
        // 18 bytes encode to 24 characters, again with no padding.
        val oAuthState = SecureRandom().run {
            val result = ByteArray(18)
            nextBytes(result)
            result
        }.let(MenheraOAuth::urlSafeBase64)
        // The verifier and state are kept so the later code exchange can send the verifier and
        // compare the returned state. apply() writes asynchronously, but the in-memory values
        // change at once.
        sharedPreferences.edit()
            .putString("pkce_verifier", _codeVerifier)
            .putString("oauth_state", oAuthState)
            .apply()
        val message = "menhera.network 로그인/승인을 진행하세요."
        val authorizeUrl = buildString {
            append("https://menhera.network/rest.php/oauth2/authorize?")
            MenheraOAuth.append(this, "response_type", "code")
            MenheraOAuth.append(this, "client_id", "YOUR_CLIENT_ID")
            MenheraOAuth.append(this, "redirect_uri", "https://menhera.network/kjournal/oauth2/callback")
            MenheraOAuth.append(this, "scope", "basic")
            MenheraOAuth.append(this, "state", oAuthState)
            MenheraOAuth.append(
                this,
                "code_challenge",
                try {
                    // The challenge is the SHA-256 digest of the verifier's UTF-8 bytes,
                    // base64url-encoded, as the S256 method declared below requires.
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.digest(_codeVerifier.toByteArray(Charsets.UTF_8))
                        .let(MenheraOAuth::urlSafeBase64)
                } catch (e: Exception) {
                    null
                } ?: ""
            )
            MenheraOAuth.append(this, "code_challenge_method", "S256")
        }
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

    override fun invoke() {
        // Mode 0 is MODE_PRIVATE. The verifier and state go too, so a half-finished login can't be
        // completed after logging out.
        context.getSharedPreferences("kjournal_menhera_local", 0)
            .edit()
            .remove("access_token")
            .remove("refresh_token")
            .remove("expires_at")
            .remove("subject")
            .remove("pkce_verifier")
            .remove("oauth_state")
            .apply()
        // apply() updates the in-memory values immediately, so a status read from this same file
        // already sees the tokens removed.
        statusState.value = computeStatus(preferences)
        onMessage("로그아웃했습니다.")
    }
}

class SelectRouteAction(
    private val onDraftChange: (IngestionDraft) -> Unit,
    private val draft: IngestionDraft,
    private val route: AdministrationRoute,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        onDraftChange(draft.copy(route = route))
        expandedState.value = false
    }
}

class ClearIngestionUnitsAction(
    private val onDraftChange: (IngestionDraft) -> Unit,
    private val draft: IngestionDraft,
    private val dialogState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Closes the confirmation dialog, empties the units with an empty string, then closes the
     * menu.
     */
    override fun invoke() {
        dialogState.value = false
        onDraftChange(draft.copy(units = ""))
        menuState.value = false
    }
}

class AddIngestionSaveAction(
    private val scope: CoroutineScope,
    private val viewModel: AddIngestionViewModel,
    private val draft: IngestionDraft,
    private val onResult: (Long) -> Unit,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            addIngestionSave(viewModel, draft, onResult)
        }
    }
}

/**
 * Submits the trimmed name, the parsed amount and the note, or null for a blank note.
 */
class SubmitNameAmountAction(
    private val onSubmit: (String, Double?, String?) -> Unit,
    private val nameState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val noteState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        val name = nameState.value.trim()
        val amount = amountState.value.trim().toDoubleOrNull()
        val note = noteState.value.trim()
        // An amount that doesn't parse, such as "1,5" or "", becomes null. A blank note becomes
        // null. The name is passed even when empty.
        onSubmit(name, amount, if (!note.isBlank()) note else null)
    }
}

class UpdateCustomUnitAction(
    private val viewModel: CustomUnitEditorViewModel,
    private val unit: CustomUnit,
    private val onSaved: () -> Unit,
    private val draftState: MutableState<CustomUnitDraft>,
) : () -> Unit {

    override fun invoke() {
        viewModel.update(draftState.value, unit, onSaved)
    }
}

/**
 * Submits the chosen rating; the time is null when the current time is to be used.
 */
class SubmitRatingAction(
    private val onSubmit: (ShulginRatingOption, Instant?) -> Unit,
    private val optionState: MutableState<ShulginRatingOption>,
    private val useNowState: MutableState<Boolean>,
    private val timeState: MutableState<Instant>,
) : () -> Unit {

    override fun invoke() {
        // When "use now" is on, the stored time is ignored and null is sent instead.
        onSubmit(optionState.value, if (!useNowState.value) timeState.value else null)
    }
}

class SaveWearSyncIntervalAction(
    private val scope: CoroutineScope,
    private val expandedState: MutableState<Boolean>,
    private val repository: SettingsRepository,
    private val option: WearSyncIntervalOption,
) : () -> Unit {

    override fun invoke() {
        // The menu closes at once and doesn't wait for the setting to be saved.
        scope.launch {
            repository.setWearSyncInterval(option)
        }
        expandedState.value = false
    }
}
