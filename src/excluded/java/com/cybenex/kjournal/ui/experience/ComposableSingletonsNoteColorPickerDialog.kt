/*
 * Holds one shared composable body that takes no argument and emits nothing, created once as a
 * static ComposableLambda field.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object `ComposableSingletons$NoteColorPickerDialogKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		311551552,
		false,
		@Composable {
		}
	)
}
