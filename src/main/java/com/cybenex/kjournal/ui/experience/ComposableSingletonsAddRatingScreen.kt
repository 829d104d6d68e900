/*
 * Holds twelve shared composable bodies for adding a rating: a title, two back-arrow icons, a
 * delete icon, a done label and a done icon. The rest are empty bodies that take a PaddingValues
 * or RowScope argument. Each one is a static ComposableLambda built once when the object loads and
 * read directly through @JvmField, so every composition that uses it gets the same instance.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$AddRatingScreenKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		-535538732,
		false,
		@Composable {
			Text("Shulgin 평점 추가")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		-186594253,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_3: ComposableLambda = composableLambdaInstance(
		-405019163,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	/**
	 * This back arrow is the same as lambda_2 but has its own key, so the two remain separate
	 * instances.
	 */
	@kotlin.jvm.JvmField
	public val lambda_4: ComposableLambda = composableLambdaInstance(
		-675626612,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_5: ComposableLambda = composableLambdaInstance(
		640521848,
		false,
		@Composable {
			// The description, meaning "delete rating", is what accessibility services announce
			// for this icon.
			Icon(Icons.Filled.Delete, contentDescription = "평점 삭제")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_6: ComposableLambda = composableLambdaInstance(
		1756119014,
		false,
		@Composable {
			// "Done" appears here as text and again as the icon description in lambda_7, so the
			// label and its icon read the same to accessibility services.
			Text("완료")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_7: ComposableLambda = composableLambdaInstance(
		1814101287,
		false,
		@Composable {
			Icon(Icons.Filled.Done, contentDescription = "완료")
		}
	)
	/**
	 * Like lambda_3, this lambda, lambda_11 and lambda_12 ignore their PaddingValues argument and
	 * emit nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_8: ComposableLambda = composableLambdaInstance(
		385022180,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	/**
	 * This lambda and lambda_10 take a RowScope argument and emit nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_9: ComposableLambda = composableLambdaInstance(
		1200603061,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_10: ComposableLambda = composableLambdaInstance(
		-74320585,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_11: ComposableLambda = composableLambdaInstance(
		-349649281,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_12: ComposableLambda = composableLambdaInstance(
		564535286,
		false,
		@Composable { _: PaddingValues ->
		}
	)
}
