/*
 * Holds six fixed composable bodies: a Korean title for editing an experience, a back-arrow icon,
 * a done icon, and field labels for title, location and memo. Every field is a static
 * ComposableLambda created once when the object loads and read straight from the field through
 * @JvmField. None of them takes an argument or reads state, so each draws the same content
 * wherever it is used.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$EditExperienceScreenKt` {
	/**
	 * The integer is the key the runtime ties to this lambda, and false turns its tracking off;
	 * every field below follows the same pattern.
	 */
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		-1769653977,
		false,
		@Composable {
			Text("경험 편집")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		-1420709498,
		false,
		@Composable {
			Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "뒤로")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_3: ComposableLambda = composableLambdaInstance(
		793478938,
		false,
		@Composable {
			Icon(Icons.Filled.Done, contentDescription = "완료 아이콘")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_4: ComposableLambda = composableLambdaInstance(
		-200685112,
		false,
		@Composable {
			Text("제목")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_5: ComposableLambda = composableLambdaInstance(
		-1571441857,
		false,
		@Composable {
			Text("위치")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_6: ComposableLambda = composableLambdaInstance(
		-18354496,
		false,
		@Composable {
			Text("메모")
		}
	)
}
