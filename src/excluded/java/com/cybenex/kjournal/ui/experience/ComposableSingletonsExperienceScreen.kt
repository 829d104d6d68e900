/*
 * Holds twenty-two shared composable bodies, each built once as a static ComposableLambda when the
 * object loads. Most take no argument, or a PaddingValues or RowScope argument, and emit nothing.
 * The rest show Korean labels and icons for adding an ingestion, a timed note and a rating. One of
 * them draws a note-add icon from vector path data and keeps the built ImageVector in the private
 * cachedNoteAdd field. That field is the only mutable state here, and every composition that uses
 * that lambda shares it.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public object `ComposableSingletons$ExperienceScreenKt` {
	@kotlin.jvm.JvmField
	public val lambda_1: ComposableLambda = composableLambdaInstance(
		-1095575845,
		false,
		@Composable {
		}
	)
	/**
	 * Takes a PaddingValues argument, ignores it and draws nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_2: ComposableLambda = composableLambdaInstance(
		689737068,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	/**
	 * This lambda and the six after it each take a RowScope argument and emit nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_3: ComposableLambda = composableLambdaInstance(
		1942474074,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_4: ComposableLambda = composableLambdaInstance(
		1161026435,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_5: ComposableLambda = composableLambdaInstance(
		-1372724190,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_6: ComposableLambda = composableLambdaInstance(
		1525937007,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_7: ComposableLambda = composableLambdaInstance(
		308457394,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_8: ComposableLambda = composableLambdaInstance(
		-1603071257,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_9: ComposableLambda = composableLambdaInstance(
		925092458,
		false,
		@Composable { _: RowScope ->
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_10: ComposableLambda = composableLambdaInstance(
		-1271584178,
		false,
		@Composable {
			// This is the label for adding an ingestion; lambda_11 gives its add icon the same
			// wording as its description.
			Text("섭취 추가")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_11: ComposableLambda = composableLambdaInstance(
		1805903505,
		false,
		@Composable {
			// The description matches the text in lambda_10, so accessibility services announce
			// the same phrase for the icon as for the label.
			Icon(Icons.Filled.Add, contentDescription = "섭취 추가")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_12: ComposableLambda = composableLambdaInstance(
		224822341,
		false,
		@Composable {
			Text("시간 메모 추가")
		}
	)
	/**
	 * Builds a 24 by 24 dp icon whose viewport is also 24 units, so at default size one path unit
	 * maps to one dp; autoMirror flips it in right-to-left layouts.
	 */
	@kotlin.jvm.JvmField
	public val lambda_13: ComposableLambda = composableLambdaInstance(
		-1541981240,
		false,
		@Composable {
			// The note-add vector is built on first use and reused afterwards.
			val noteAdd = cachedNoteAdd ?: ImageVector.Builder(
				name = "AutoMirrored.Outlined.NoteAdd",
				defaultWidth = 24.0.dp,
				defaultHeight = 24.0.dp,
				viewportWidth = 24.0f,
				viewportHeight = 24.0f,
				autoMirror = true
			).apply {
				// The fill is solid black, but Icon tints the vector with its content color at
				// draw time, so this color normally does not show.
				path(fill = SolidColor(Color.Black)) {
					// The first subpath is a plus sign. From (13,11) it runs to (11,11), (11,14),
					// (8,14), (8,16), (11,16), (11,19), (13,19), (13,16), (16,16), (16,14) and
					// (13,14), giving arms two units thick that span x 8 to 16 and y 11 to 19.
					moveTo(13.0f, 11.0f)
					horizontalLineToRelative(-2.0f)
					verticalLineToRelative(3.0f)
					lineTo(8.0f, 14.0f)
					verticalLineToRelative(2.0f)
					horizontalLineToRelative(3.0f)
					verticalLineToRelative(3.0f)
					horizontalLineToRelative(2.0f)
					verticalLineToRelative(-3.0f)
					horizontalLineToRelative(3.0f)
					verticalLineToRelative(-2.0f)
					horizontalLineToRelative(-3.0f)
					close()
					// The second subpath is the page outline. It runs from (14,2) left to (6,2),
					// rounds the corners near (4,4) and (6,22), crosses to (18,22), climbs the
					// right edge to (20,8), and cuts diagonally back to (14,2) to clip the
					// top-right corner.
					moveTo(14.0f, 2.0f)
					lineTo(6.0f, 2.0f)
					curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
					verticalLineToRelative(16.0f)
					curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
					lineTo(18.0f, 22.0f)
					curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
					lineTo(20.0f, 8.0f)
					lineToRelative(-6.0f, -6.0f)
					close()
					// The third subpath traces the inner edge through (6,20), (6,4), (13,4),
					// (13,9) and (18,9), winding opposite to the outline. Under the default
					// nonzero fill rule the page interior is therefore left empty, while the plus,
					// wound like the outline, is filled again.
					moveTo(18.0f, 20.0f)
					lineTo(6.0f, 20.0f)
					lineTo(6.0f, 4.0f)
					horizontalLineToRelative(7.0f)
					verticalLineToRelative(5.0f)
					horizontalLineToRelative(5.0f)
					verticalLineToRelative(11.0f)
					close()
				}
			}.build().also { cachedNoteAdd = it }
			// The description repeats the timed-note text shown by lambda_12.
			Icon(noteAdd, contentDescription = "시간 메모 추가")
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_14: ComposableLambda = composableLambdaInstance(
		-105625146,
		false,
		@Composable {
			// The rating-add singletons show this same string as their title in lambda_1.
			Text("Shulgin 평점 추가")
		}
	)
	/**
	 * Another PaddingValues body that ignores its argument and draws nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_15: ComposableLambda = composableLambdaInstance(
		-1872428727,
		false,
		@Composable { _: PaddingValues ->
		}
	)
	/**
	 * This lambda and the six after it each take no argument and emit nothing.
	 */
	@kotlin.jvm.JvmField
	public val lambda_16: ComposableLambda = composableLambdaInstance(
		1972520224,
		false,
		@Composable {
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_17: ComposableLambda = composableLambdaInstance(
		1500522815,
		false,
		@Composable {
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_18: ComposableLambda = composableLambdaInstance(
		-1124555874,
		false,
		@Composable {
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_19: ComposableLambda = composableLambdaInstance(
		-1729894274,
		false,
		@Composable {
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_20: ComposableLambda = composableLambdaInstance(
		-1919982142,
		false,
		@Composable {
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_21: ComposableLambda = composableLambdaInstance(
		2128048226,
		false,
		@Composable {
		}
	)
	@kotlin.jvm.JvmField
	public val lambda_22: ComposableLambda = composableLambdaInstance(
		-1670611164,
		false,
		@Composable {
		}
	)
	/**
	 * Starts null and is written only by lambda_13, on the first composition that runs it. Later
	 * runs of that lambda get this stored vector back and skip the builder.
	 */
	private var cachedNoteAdd: ImageVector? = null
}
