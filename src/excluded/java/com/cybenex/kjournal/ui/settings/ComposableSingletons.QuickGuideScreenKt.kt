/*
 * Provides the quick guide screen's top bar title, its back arrow and its body as shared
 * composable lambdas. lambda_3 takes the inner padding from its caller and lays out one scrolling
 * column: an intro line, then one GuideCard per entry of GuideSections. Its padding is applied at
 * two points around the scroll, so the bars never cover the content and the text keeps a margin
 * while it scrolls.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top bar and scrollable body of the quick guide screen.
object `ComposableSingletons$QuickGuideScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(610409320, false, @Composable {
        // Title text, meaning "Usage guide".
        Text("사용 가이드")
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-1349136151, false, @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
    })

    /**
     * Modifier order matters here. padding(innerPadding) comes before verticalScroll, so the
     * scroll viewport stays clear of the bars. The 10.dp padding comes after it and moves with the
     * content, so it is a margin inside the scroll, not around it.
     */
    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-894121609, false, @Composable { innerPadding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Intro line in the muted onSurfaceVariant colour; it says the main features are
            // explained in order, to follow while tapping each tab.
            Text(
                "KJournal의 주요 기능을 순서대로 안내합니다. 각 탭을 누르며 아래 내용을 따라 하면 됩니다.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Cards keep GuideSections' order. If that list is empty, only the intro and the
            // spacer remain.
            GuideSections.forEach { section ->
                GuideCard(section)
            }

            // Adds room after the last card at the end of the scroll: 8.dp from spacedBy, plus
            // 24.dp here, plus the 10.dp bottom padding, gives 42.dp below it.
            Spacer(Modifier.height(24.dp))
        }
    })
}
