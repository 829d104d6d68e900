package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding

/** The stored custom substances, one row each. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CustomSubstancesScreenScaffold(viewModel: CustomSubstancesViewModel, onBack: () -> Unit) {
    val substances by viewModel.substances.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("사용자 지정 물질") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로") } },
            )
        },
        contentWindowInsets = WindowInsets(0),
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            items(substances) { substance ->
                ListItem(
                    headlineContent = { CustomSubstanceHeadline(substance) },
                    supportingContent = { CustomSubstanceSupportingText(substance) },
                )
                HorizontalDivider()
            }
        }
    }
}
