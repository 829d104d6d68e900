/*
 * Holds eleven shared composable bodies for adding a timed note: a title, two back-arrow icons, a
 * delete-note icon, a check icon described as the done icon, and a memo label. The remaining
 * bodies take a PaddingValues or RowScope argument and emit nothing. As in the other singleton
 * objects in this package, each field is built once when the object loads and exposed as a static
 * field through @JvmField, so callers reuse one instance.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$AddTimedNoteScreenKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		893394284,
		false,
		@Composable {
			Text("시간 메모 추가")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		239243915,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_3: ComposableLambda = composableLambdaInstance(
		-589553987,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_4: ComposableLambda = composableLambdaInstance(
		625293918,
		false,
		@Composable {
			// This is the same back arrow as lambda_2, kept under a separate key.
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_5: ComposableLambda = composableLambdaInstance(
		1680775410,
		false,
		@Composable {
			// The description, meaning "delete memo", is what accessibility services announce for
			// this icon.
			Icon(Icons.Filled.Delete, contentDescription = "메모 삭제")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_6: ComposableLambda = composableLambdaInstance(
		-469694611,
		false,
		@Composable {
			// This body uses a check mark where the rating-add singletons use the Done icon, but
			// both descriptions name completion.
			Icon(Icons.Filled.Check, contentDescription = "완료 아이콘")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_7: ComposableLambda = composableLambdaInstance(
		1136217376,
		false,
		@Composable {
			// The memo label matches lambda_6 of the experience-edit singletons.
			Text("메모")
		}
	)
	/**
	 * This lambda and lambda_11 ignore their PaddingValues argument, and lambda_9 and lambda_10
	 * take RowScope; all four emit nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_8: ComposableLambda = composableLambdaInstance(
		-1688530946,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_9: ComposableLambda = composableLambdaInstance(
		532415548,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_10: ComposableLambda = composableLambdaInstance(
		-1968109782,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_11: ComposableLambda = composableLambdaInstance(
		-2068578285,
		false,
		@Composable { _: PaddingValues ->
		}
	)
}
