/*
 * Lays out the category screen's body inside the scaffold padding it is given, as one scrolling
 * column. It shows the category's description, or two fixed error lines when no category is
 * passed. CategoryScreen passes null both while its catalog is still loading and when no category
 * has the name, so both cases land in the error branch.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.substances.CategoryDto

// Scaffold content of the category screen: the category description, or an error text.
@Composable
fun CategoryScreenContent(
    categoryLayoutPadding: PaddingValues,
    category: CategoryDto?
) {
    // The scaffold padding comes before the scroll, so the bars never cover scrolled content. The
    // 10dp padding after the scroll sits inside the scrolled content and moves with the text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(categoryLayoutPadding)
            .verticalScroll(rememberScrollState())
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null category also occurs before the catalog has loaded, so the error lines can show
        // briefly before the description replaces them.
        if (category == null) {
            Text(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                text = "카테고리를 찾을 수 없습니다"
            )
            Text(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                text = "오류가 발생했습니다. 뒤로 이동해 주세요."
            )
        } else {
            Text(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                text = category.description
            )
        }
    }
}
