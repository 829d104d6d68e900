/*
 * Finds a category by name in the substance catalog and shows it in a scaffold. The top bar holds
 * the title from CategoryKo.label, a back button and an optional documentation link. The catalog
 * loads asynchronously from the application container. Until it arrives the category is null, so
 * CategoryScreenContent shows its error text. After loading, a name that matches no category stays
 * in that state.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.substances.CategoryKo
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.ui.settings.CategoryScreenContent

/** A catalog category: its description, and a "문서" button when it has a url. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreen(categoryName: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // The cast requires the application to be KJournalApplication. Keying remember on the context
    // fetches the container once per context.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val uriHandler = LocalUriHandler.current
    // The state starts as null, and loadCatalog, running in the producer scope, is where any later
    // value comes from. The value is typed Any? and cast back on the next line.
    val catalog by produceState<Any?>(null) { loadCatalog(container) }
    // The match is on the exact name, and if names repeat the first one wins.
    val category = (catalog as SubstanceCatalog?)?.categories?.firstOrNull { it.name == categoryName }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(CategoryKo.label(categoryName)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로") }
                },
                actions = {
                    val url = category?.url
                    if (!url.isNullOrEmpty()) TextButton(onClick = { uriHandler.openUri(url) }) { Text("문서") }
                },
            )
        },
    ) { CategoryScreenContent(it, category) }
}
