/*
 * Holds three shared composable bodies for editing a timed note: a Korean title, a back-arrow icon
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

public object `ComposableSingletons$EditTimedNoteScreenKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		-1992612334,
		false,
		@Composable {
			// This title differs from the timed-note add title only in its last word, edit instead
			// of add.
			Text("시간 메모 편집")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		729075569,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_3: ComposableLambda = composableLambdaInstance(
		-1176758493,
		false,
		@Composable { _: PaddingValues ->
		}
	)
}
