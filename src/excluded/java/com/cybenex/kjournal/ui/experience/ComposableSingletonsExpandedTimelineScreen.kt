/*
 * Holds two shared composable bodies: a one-syllable Korean text meaning "me", and a back-arrow
 * icon whose description, "뒤로" (back), is what accessibility services announce. Both are static
 * fields built once at object load, so every use gets the same instance.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$ExpandedTimelineScreenKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		978417051,
		false,
		@Composable {
			Text("나")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		-1636081350,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
}
