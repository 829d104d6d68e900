/*
 * Holds three shared composable bodies for editing a rating: a Korean title, a back-arrow icon
 * announced as "back" by accessibility services, and a body that takes PaddingValues and emits
 * nothing. Each one is a static field built once when the object loads.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$EditRatingScreenKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		-768979060,
		false,
		@Composable {
			// This title differs from the rating-add title only in its last word, edit instead of
			// add.
			Text("Shulgin 평점 편집")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		-440783829,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_3: ComposableLambda = composableLambdaInstance(
		106275165,
		false,
		@Composable { _: PaddingValues ->
		}
	)
}
