/*
 * Shows the safer-use tab and renders the section cards it shares with the article screens.
 * SaferUseCards stacks one SaferUseCard per section in a scrolling column. Each card turns its
 * inline links into URL annotations in the body text and its button links into outlined buttons. A
 * button click hands its SaferUseLink back up, and the screens forward the link's target to
 * onNavigate.
 */
package com.cybenex.kjournal.ui.saferuse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Biotech
import androidx.compose.material.icons.outlined.Science
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp

/** The safer-use tab: the step cards; their buttons open the testing screens. [bodyRows] is taken as the tab destination passes it (null). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaferUseTabScreen(onNavigate: (String) -> Unit, modifier: Modifier = Modifier, bodyRows: List<Pair<Int, Any>>? = null) {
    // The tab's top bar has a fixed title and no back arrow.
    Scaffold(modifier = modifier, topBar = { TopAppBar(title = { Text("안전한 사용") }) }) { padding ->
        SaferUseCards(SaferUseSections, Modifier.padding(padding)) { onNavigate(it.target) }
    }
}

@Composable
internal fun SaferUseCards(sections: List<SaferUseSection>, modifier: Modifier, onLinkClick: (SaferUseLink) -> Unit) {
    // The caller's modifier, which carries the scaffold padding, is applied before verticalScroll
    // and so stays fixed. The 16dp and 8dp padding after it scrolls with the cards.
    Column(
        modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Cards appear in list order, 12dp apart.
        sections.forEach { SaferUseCard(it, onLinkClick) }
    }
}

/** One section: heading, body with its inline links, and a button per link. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SaferUseCard(section: SaferUseSection, onLinkClick: (SaferUseLink) -> Unit) {
    // Inline links take the theme's primary colour and an underline.
    val linkStyle = TextLinkStyles(SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline))
    // Each inline link marks the first place its phrase appears; the marks go in body order.
    val body = buildAnnotatedString {
        // at marks the end of the body text appended so far. A phrase not found in the body is
        // dropped. A link starting before at overlaps one already placed, so it is skipped and no
        // text is appended twice. For the body "see Wiki here" with phrase "Wiki" at 4, the code
        // appends "see ", then the linked phrase, moves at to 8, and the tail " here" follows.
        var at = 0
        section.inlineLinks
            .mapNotNull { link -> section.body.indexOf(link.phrase).takeIf { it >= 0 }?.let { it to link } }
            .sortedWith(SectionBodyRowComparator())
            .forEach { (start, link) ->
                if (start < at) return@forEach
                append(section.body.substring(at, start))
                // With LinkAnnotation.Url, Compose opens the URL itself through its URI handler
                // when tapped; the click does not reach onLinkClick.
                withLink(LinkAnnotation.Url(link.url, linkStyle)) { append(link.phrase) }
                at = start + link.phrase.length
            }
        // The tail after the last link, or the whole body when there are no links.
        append(section.body.substring(at))
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(section.heading, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            Text(body, style = MaterialTheme.typography.bodyLarge)
            // FlowRow wraps buttons onto further lines when they don't fit on one row; with no
            // links, the row is left out.
            if (section.links.isNotEmpty()) {
                FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    section.links.forEach { link -> SaferUseLinkButton(link) { onLinkClick(link) } }
                }
            }
        }
    }
}

@Composable
internal fun SaferUseLinkButton(link: SaferUseLink, onClick: () -> Unit) {
    // The whole outlined button is clickable; the icon and label are its content.
    OutlinedButton(onClick = onClick) {
        // This mapping is exhaustive over SaferUseLinkIcon. A new icon kind needs a branch here.
        val icon = when (link.icon) {
            SaferUseLinkIcon.GLOBAL -> Icons.Outlined.Biotech
            SaferUseLinkIcon.DATABASE -> Icons.Outlined.Science
        }
        // Every button shares this description; the label text beside it names the destination.
        Icon(imageVector = icon, contentDescription = "링크 열기",
             modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(link.label)
    }
}
