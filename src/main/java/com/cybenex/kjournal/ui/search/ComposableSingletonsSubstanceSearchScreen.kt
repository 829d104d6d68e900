/*
 * Holds three fixed composable lambdas for the substance search screen: two plain content slots
 * and one RowScope slot. They are top-level values, so every use shares the same instances.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public val searchAllLabel: @Composable () -> Unit = {
    Text("전체 검색")
}

/**
 * A null contentDescription leaves the icon unannounced, and the offset shifts it 4 dp to the
 * right.
 */
public val searchLeadingIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        modifier = Modifier.offset(x = 4.dp)
    )
}

public val resetCategoriesLabel: @Composable RowScope.() -> Unit = {
    Text("카테고리 초기화")
}
