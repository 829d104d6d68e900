/*
 * Shows an over-the-air update prompt as a Compose dialog. It has a cyan badge, a title, a line
 * comparing the installed and offered version codes, a scrollable changelog whose web addresses
 * become tappable links, and a row of two buttons. OtaUpdateDialog trims the changelog once for
 * each new value and sizes the dialog from the screen's pixel width and orientation. It also finds
 * the dialog's platform window so its animations can be turned off. Clicks are only passed on to
 * the onDismiss and onUpdate callbacks; apart from remembered values, the dialog holds no state.
 */
package com.cybenex.kjournal.feature.ota

import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import kotlin.math.roundToInt
import kotlin.text.Regex

private const val CancelLabel = "나중에"
private const val UpdateNowLabel = "지금 업데이트"

/** "나중에" 버튼의 내용. */
internal val LaterButtonContent: @Composable RowScope.() -> Unit = {
    Text(CancelLabel, color = OtaColors.Muted)
}

/** "지금 업데이트" 버튼의 내용. */
internal val UpdateNowButtonContent: @Composable RowScope.() -> Unit = {
    Text(UpdateNowLabel, color = OtaColors.Cyan)
}

/**
 * An address is the scheme plus every non-whitespace character after it, so a link ends only at
 * whitespace or at the end of the text.
 */
private val WEB_URL_REGEX = Regex("https?://\\S+")

@Composable
internal fun OtaNotesText(text: String, modifier: Modifier, style: TextStyle = TextStyle(color = OtaColors.White, fontSize = 15.sp)) {
    // Keyed on text, so the annotated string is rebuilt only when the notes change, not on every
    // recomposition.
    val styledText = remember(text) {
        buildAnnotatedString {
            var cursor = 0
            WEB_URL_REGEX.findAll(text).forEach { match ->
                append(text.substring(cursor, match.range.first))
                withLink(LinkAnnotation.Url(match.value)) { append(match.value) }
                // range.last is inclusive, hence the +1 to step past the matched address.
                cursor = match.range.last + 1
            }
            // Appends the tail after the last link, or the whole text when nothing matched; in the
            // example this is " now".
            append(text.substring(cursor))
        }
    }
    Text(
        text = styledText,
        modifier = modifier,
        style = style,
    )
}

@Composable
internal fun OtaUpdateDialog(
    update: OtaUpdate,
    installedVersionCode: Int,
    onDismiss: () -> Unit,
    onUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Leading and trailing whitespace is removed so the scroll area does not start or end with
    // blank lines.
    val notes = remember(update.changelog) { update.changelog.trim() }

    val density = LocalDensity.current
    // Sizes here are Int pixel values converted with toDp, so 5 means five physical pixels and the
    // spacing does not scale with screen density.
    val textPadding = modifier.padding(vertical = with(density) { 5.toDp() })
    val configuration = LocalConfiguration.current
    // Portrait screens (narrower than tall) use 95% of the width, other screens 65%; a 1080 px
    // portrait screen gives round(1026.0) = 1026 px.
    val visibleFraction = if (configuration.screenWidthDp < configuration.screenHeightDp) 0.95f else 0.65f
    val targetWidth = with(density) {
        (LocalContext.current.resources.displayMetrics.widthPixels * visibleFraction).roundToInt().toDp()
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        val dialogWindowProvider = LocalView.current
        // Walk up the view parents to find the dialog's window
        val window = remember(dialogWindowProvider) {
            var parent: ViewParent? = dialogWindowProvider.parent
            while (parent != null) {
                if (parent is DialogWindowProvider) {
                    return@remember parent.window
                }
                parent = (parent as? View)?.parent
            }
            null
        }
        // SideEffect runs after each successful composition; passing 0 removes the window's enter
        // and exit animation style, and a null window is skipped.
        SideEffect {
            window?.setWindowAnimations(0)
        }

        Column(
            modifier = Modifier
                .width(targetWidth)
                .background(OtaColors.Background),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = with(density) { 56.toDp() },
                    top = with(density) { 34.toDp() },
                    end = with(density) { 56.toDp() },
                    bottom = with(density) { 22.toDp() },
                )
            ) {
                Text(
                    text = "  NEW UPDATE  ",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(density) { 42.toDp() })
                        .background(OtaColors.Cyan),
                    color = OtaColors.BadgeText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = with(density) { 42.toSp() },
                )
                Text("KJournal 업데이트", modifier = Modifier.padding(top = with(density) { 24.toDp() }, bottom = with(density) { 2.toDp() }), color = OtaColors.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text("새로운 버전이 준비됐어요", modifier = textPadding, color = OtaColors.Muted, fontSize = 15.sp)
                Text("현재  v$installedVersionCode   →   최신  v${update.versionCode}  ·  ${update.versionName}", modifier = Modifier.padding(top = with(density) { 18.toDp() }, bottom = with(density) { 14.toDp() }), color = OtaColors.Cyan, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // The changelog box has a fixed 600 px height, and longer notes scroll inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(density) { 600.toDp() })
                        .verticalScroll(rememberScrollState())
                ) {
                    OtaNotesText(notes, Modifier.padding(vertical = with(density) { 5.toDp() }))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(with(density) { 156.toDp() }).padding(start = with(density) { 56.toDp() }),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The close button and an outside tap or back press both go through the same
                // onDismiss callback.
                TextButton(onClick = onDismiss) {
                    Text("닫기", color = OtaColors.Muted, fontWeight = FontWeight.Bold)
                }
                TextButton(onClick = onUpdate) {
                    Text("업데이트", color = OtaColors.Green, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
