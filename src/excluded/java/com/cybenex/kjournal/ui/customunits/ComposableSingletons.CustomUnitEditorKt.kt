/*
 * Holds the fixed composable lambdas used by the custom unit editor: back, delete, edit and check
 * icons, short button labels, field labels, and the title and body of a delete confirmation. Each
 * is built once with its own integer key. Lambdas taking a RowScope parameter fit slots whose
 * content is laid out in a row, while the rest take no argument. A label such as 취소 appears in
 * several separate instances, each with its own key, so one can be changed without affecting the
 * others.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$CustomUnitEditorKt` {
    /**
     * Back-arrow icon whose description "뒤로" is the same one used by the back icons on the other
     * screens.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        -1943663319,
        false,
        @Composable {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로")
        })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(
        -936776939,
        false,
        @Composable {
            // Tinted with CustomUnitPalette.onSurfaceVariant rather than the default content
            // color, like the edit icon in lambda_15.
            Icon(Icons.Filled.Delete, "사용자 단위 삭제", tint = CustomUnitPalette.onSurfaceVariant)
        })

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(
        -92191997,
        false,
        @Composable {
            // Plain text "Done" with no scope parameter, while lambda_5 and lambda_23 show 완료 and
            // take a RowScope parameter.
            Text("Done")
        })

    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(
        146674436,
        false,
        @Composable {
            Icon(Icons.Filled.Check, "Done")
        })

    /**
     * The unused RowScope parameter is what lets this label be passed where row-scoped content is
     * expected.
     */
    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(
        980905750,
        false,
        @Composable { _: RowScope ->
            Text("완료")
        })

    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(
        -472480940,
        false,
        @Composable { _: RowScope ->
            Text("취소")
        })

    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(
        -724084369,
        false,
        @Composable {
            Text("투여량 및 지속시간 추가")
        })

    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(
        -1883541708,
        false,
        @Composable {
            Text("복용량")
        })

    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(
        -1224736617,
        false,
        @Composable { _: RowScope ->
            Text("취소")
        })

    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(
        1365240560,
        false,
        @Composable {
            Text("투여 경로")
        })

    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(
        864588312,
        false,
        @Composable { _: RowScope ->
            Text("삭제")
        })

    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(
        -588798378,
        false,
        @Composable { _: RowScope ->
            Text("취소")
        })

    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(
        -840401807,
        false,
        @Composable {
            // lambda_13 and lambda_14 form the title and body of the delete confirmation. The body
            // warns that every ingestion and sub-component using the unit is removed, and suggests
            // archiving instead to hide the unit from quick log suggestions.
            Text("사용자 단위를 삭제할까요?")
        })

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(
        580388496,
        false,
        @Composable {
            Text("이 단위를 사용하는 모든 섭취 기록과 하위 구성 요소가 삭제됩니다. 빠른 기록 제안에서 숨기려면 대신 보관 처리하는 것을 고려하세요.")
        })

    @JvmField
    val lambda_15: ComposableLambda = composableLambdaInstance(
        -1523265432,
        false,
        @Composable {
            // Both edit icons use Icons.Filled.Edit but differ in description and tint:
            // onSurfaceVariant here and onSurface in lambda_16.
            Icon(Icons.Filled.Edit, "복용량 및 지속시간 편집", tint = CustomUnitPalette.onSurfaceVariant)
        })

    @JvmField
    val lambda_16: ComposableLambda = composableLambdaInstance(
        556842843,
        false,
        @Composable {
            Icon(Icons.Filled.Edit, "하위 구성 편집", tint = CustomUnitPalette.onSurface)
        })

    @JvmField
    val lambda_17: ComposableLambda = composableLambdaInstance(
        -1764081124,
        false,
        @Composable { _: RowScope ->
            Text("추가")
        })

    @JvmField
    val lambda_18: ComposableLambda = composableLambdaInstance(
        184962297,
        false,
        @Composable { _: RowScope ->
            Text("삭제")
        })

    @JvmField
    val lambda_19: ComposableLambda = composableLambdaInstance(
        -390950718,
        false,
        @Composable { _: RowScope ->
            Text("취소")
        })

    /**
     * lambda_20 to lambda_22 are plain field labels with no scope parameter.
     */
    @JvmField
    val lambda_20: ComposableLambda = composableLambdaInstance(
        -1225253580,
        false,
        @Composable {
            Text("Name")
        })

    @JvmField
    val lambda_21: ComposableLambda = composableLambdaInstance(
        1682941227,
        false,
        @Composable {
            Text("복용량")
        })

    @JvmField
    val lambda_22: ComposableLambda = composableLambdaInstance(
        1569330732,
        false,
        @Composable {
            Text("Units")
        })

    @JvmField
    val lambda_23: ComposableLambda = composableLambdaInstance(
        1963765585,
        false,
        @Composable { _: RowScope ->
            Text("완료")
        })

    @JvmField
    val lambda_24: ComposableLambda = composableLambdaInstance(
        175895763,
        false,
        @Composable { _: RowScope ->
            Text("취소")
        })

    /**
     * Unlike the other cancel labels, this one sets an explicit color from
     * CustomUnitPalette.dialogPrimary instead of inheriting the surrounding content color.
     */
    @JvmField
    val lambda_25: ComposableLambda = composableLambdaInstance(
        -321560738,
        false,
        @Composable { _: RowScope ->
            Text("Cancel", color = CustomUnitPalette.dialogPrimary)
        })
}
