/*
 * Renders the drug-testing services screen. A Scaffold with a back-arrow top bar and a snackbar
 * host wraps a lazy list that shows one bordered card per DrugTestingCountries item. Each entry in
 * a card is a tappable line that opens its url through the platform URI handler. A final row
 * launches a coroutine on the remembered scope to show a snackbar through the shared
 * SnackbarHostState. The back arrow only calls onBack, so navigation stays with the caller.
 */
package com.cybenex.kjournal.ui.saferuse

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** 누락된 서비스 신고 안내를 스낵바로 띄운다. */
private suspend fun showMissingServiceReport(snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends until the snackbar is dismissed or times out, so this must run inside
    // a coroutine, as the report row does.
    snackbarHostState.showSnackbar("누락된 서비스 신고")
}

/** Drug-testing services: one card per country, each service opens its site. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrugTestingScreen(modifier: Modifier = Modifier, onBack: () -> Unit) {
    // Each entry's click handler passes that entry's url to this handler.
    val uriHandler = LocalUriHandler.current
    // Scope bound to this composable, so coroutines launched from clicks are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered so one host survives recomposition; the Scaffold's SnackbarHost and the report
    // row must share it.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("약물 검사 서비스") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding).padding(horizontal = 16.dp)) {
            // The "country-" prefix keeps these keys apart from "reportMissing". Two groups with
            // the same country name would produce duplicate keys, which LazyColumn rejects.
            items(DrugTestingCountries, key = { "country-" + it.country }) { country ->
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.background,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Column(Modifier.padding(12.dp)) {
                        Text(country.country, style = MaterialTheme.typography.titleMedium)
                        // Entries appear in list order, and an empty list leaves only the country
                        // heading.
                        country.entries.forEach { entry ->
                            Text(
                                "${entry.name} · ${entry.city}",
                                modifier = Modifier.fillMaxWidth().clickable { uriHandler.openUri(entry.url) }.padding(vertical = 6.dp),
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
            }
            item(key = "reportMissing") {
                Text(
                    "누락된 서비스 신고",
                    modifier = Modifier.clickable { scope.launch { showMissingServiceReport(snackbarHostState) } }.padding(vertical = 16.dp),
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
    }
}
