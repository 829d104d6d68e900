/*
 * Holds the fixed composable lambdas for the custom units screen, including back, add, search and
 * arrow icons, import and export labels, and an import confirmation dialog's title and body. Three
 * icons are not taken from the material icon set but are drawn here as vector paths. The lambdas
 * that show them read a nullable field, build the ImageVector on the first composition that needs
 * it, and store it so later compositions reuse the same object. Each builder maps a 24 by 24
 * viewport onto 24.dp, so one path unit equals one dp.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object `ComposableSingletons$CustomUnitsScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        -928887742,
        false,
        @Composable {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "뒤로")
        })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(
        -1008522962,
        false,
        @Composable {
            // The elvis operator binds more loosely than also, so the builder call and the store
            // into inventoryIcon run only when the field is still null.
            Icon(
                inventoryIcon ?: buildInventory()
                    .also { inventoryIcon = it },
                "보관함으로 이동",
                tint = CustomUnitPalette.onSurfaceVariant
            )
        })

    /**
     * Uses the same cache pattern as lambda_2, with importExportIcon and its own builder.
     */
    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(
        1548993908,
        false,
        @Composable {
            Icon(
                importExportIcon ?: buildImportExport()
                    .also { importExportIcon = it },
                "사용자 지정 물질 가져오기·내보내기",
                tint = CustomUnitPalette.onSurfaceVariant
            )
        })

    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(
        -1525858452,
        false,
        @Composable {
            Text("Export")
        })

    /**
     * lambda_5 and lambda_7 pass a null content description, so these arrows carry no
     * accessibility label of their own.
     */
    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(
        -338328631,
        false,
        @Composable {
            Icon(Icons.Filled.ArrowUpward, null)
        })

    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(
        -366916715,
        false,
        @Composable {
            Text("Import")
        })

    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(
        -1612059470,
        false,
        @Composable {
            Icon(
                arrowDownwardIcon ?: buildArrowDownward()
                    .also { arrowDownwardIcon = it },
                null
            )
        })

    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(
        1738978999,
        false,
        @Composable {
            Text("사용자 지정 물질")
        })

    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(
        -1065419592,
        false,
        @Composable {
            Icon(Icons.Filled.Add, "사용자 지정 물질 추가")
        })

    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(
        606141559,
        false,
        @Composable { _: RowScope ->
            Text("Import")
        })

    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(
        -317025867,
        false,
        @Composable { _: RowScope ->
            Text("Cancel")
        })

    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(
        376695376,
        false,
        @Composable {
            Text("사용자 지정 물질 파일을 가져올까요?")
        })

    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(
        2062595311,
        false,
        @Composable {
            Text("Note that this will not link any of the new substances to ingestions that you already have. It will create new substances even if you already have ones with the same name.")
        })

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(
        -1062376008,
        false,
        @Composable {
            Text("검색")
        })

    @JvmField
    val lambda_15: ComposableLambda = composableLambdaInstance(
        -1536401991,
        false,
        @Composable {
            Icon(Icons.Filled.Search, "검색")
        })

    // Icons are built on first use and cached.
    private var inventoryIcon: ImageVector? = null
    /**
     * Like inventoryIcon, these fields are read only inside lambda bodies. Those bodies run after
     * the object's initializers, including these null assignments, have finished, so a cached icon
     * is never wiped.
     */
    private var importExportIcon: ImageVector? = null
    private var arrowDownwardIcon: ImageVector? = null

    private fun buildInventory(): ImageVector {
        // In the first subpath, the line from (20,2) to (4,2) is followed by
        // curveToRelative(-1,0,-2,0.9,-2,2), which ends at (2,4). verticalLineToRelative(3.01)
        // then reaches (2,7.01), because relative commands offset from the current point.
        val imageVector = ImageVector.Builder(
            "Filled.Inventory",
            24.dp,
            24.dp,
            24.0F,
            24.0F
        )
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(20.0F, 2.0F)
        pathBuilder.lineTo(4.0F, 2.0F)
        pathBuilder.curveToRelative(-1.0F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F)
        pathBuilder.verticalLineToRelative(3.01F)
        pathBuilder.curveToRelative(0.0F, 0.72F, 0.43F, 1.34F, 1.0F, 1.69F)
        pathBuilder.lineTo(3.0F, 20.0F)
        pathBuilder.curveToRelative(0.0F, 1.1F, 1.1F, 2.0F, 2.0F, 2.0F)
        pathBuilder.horizontalLineToRelative(14.0F)
        pathBuilder.curveToRelative(0.9F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
        pathBuilder.lineTo(21.0F, 8.7F)
        pathBuilder.curveToRelative(0.57F, -0.35F, 1.0F, -0.97F, 1.0F, -1.69F)
        pathBuilder.lineTo(22.0F, 4.0F)
        pathBuilder.curveToRelative(0.0F, -1.1F, -1.0F, -2.0F, -2.0F, -2.0F)
        pathBuilder.close()
        // The 6 by 2 rectangle from (9,12) to (15,14) and the band from about (4,4) to (20,7) wind
        // opposite to the outer outline. Under the builder's default non-zero fill rule they
        // therefore show as holes.
        pathBuilder.moveTo(15.0F, 14.0F)
        pathBuilder.lineTo(9.0F, 14.0F)
        pathBuilder.verticalLineToRelative(-2.0F)
        pathBuilder.horizontalLineToRelative(6.0F)
        pathBuilder.verticalLineToRelative(2.0F)
        pathBuilder.close()
        pathBuilder.moveTo(20.0F, 7.0F)
        pathBuilder.lineTo(4.0F, 7.0F)
        pathBuilder.lineTo(4.0F, 4.0F)
        pathBuilder.lineToRelative(16.0F, -0.02F)
        pathBuilder.lineTo(20.0F, 7.0F)
        pathBuilder.close()
        // The fill is black, but Icon applies its tint (onSurfaceVariant in lambda_2) over the
        // painter, so the drawn color comes from the caller.
        return imageVector.addPath(
            pathData = pathBuilder.nodes,
            fill = SolidColor(Color.Black)
        ).build()
    }

    private fun buildImportExport(): ImageVector {
        val imageVector = ImageVector.Builder(
            "Filled.ImportExport",
            24.dp,
            24.dp,
            24.0F,
            24.0F
        )
        val pathBuilder = PathBuilder()
        // The first subpath traces an arrow with its tip at (9,3). It widens to x 5..13 at y 6.99,
        // and its stem runs from x 8 to 10 down to y 14.
        pathBuilder.moveTo(9.0F, 3.0F)
        pathBuilder.lineTo(5.0F, 6.99F)
        pathBuilder.horizontalLineToRelative(3.0F)
        pathBuilder.lineTo(8.0F, 14.0F)
        pathBuilder.horizontalLineToRelative(2.0F)
        pathBuilder.lineTo(10.0F, 6.99F)
        pathBuilder.horizontalLineToRelative(3.0F)
        pathBuilder.lineTo(9.0F, 3.0F)
        pathBuilder.close()
        // The second subpath mirrors the first: its stem runs over x 14..16 from y 10 to 17.01,
        // then its head spans x 11..19 and meets at the tip (15,21).
        pathBuilder.moveTo(16.0F, 17.01F)
        pathBuilder.lineTo(16.0F, 10.0F)
        pathBuilder.horizontalLineToRelative(-2.0F)
        pathBuilder.verticalLineToRelative(7.01F)
        pathBuilder.horizontalLineToRelative(-3.0F)
        pathBuilder.lineTo(15.0F, 21.0F)
        pathBuilder.lineToRelative(4.0F, -3.99F)
        pathBuilder.horizontalLineToRelative(-3.0F)
        pathBuilder.close()
        return imageVector.addPath(
            pathData = pathBuilder.nodes,
            fill = SolidColor(Color.Black)
        ).build()
    }

    private fun buildArrowDownward(): ImageVector {
        val imageVector = ImageVector.Builder(
            "Filled.ArrowDownward",
            24.dp,
            24.dp,
            24.0F,
            24.0F
        )
        val pathBuilder = PathBuilder()
        // Tracing the path: (20,12) to (18.59,10.59), diagonally to (13,16.17), up the stem to
        // (13,4), across to (11,4), down to (11,16.17), out to (5.42,10.58), then to (4,12) and
        // the tip at (12,20), before returning to (20,12).
        pathBuilder.moveTo(20.0F, 12.0F)
        pathBuilder.lineToRelative(-1.41F, -1.41F)
        pathBuilder.lineTo(13.0F, 16.17F)
        pathBuilder.verticalLineTo(4.0F)
        pathBuilder.horizontalLineToRelative(-2.0F)
        pathBuilder.verticalLineToRelative(12.17F)
        pathBuilder.lineToRelative(-5.58F, -5.59F)
        pathBuilder.lineTo(4.0F, 12.0F)
        pathBuilder.lineToRelative(8.0F, 8.0F)
        pathBuilder.lineToRelative(8.0F, -8.0F)
        pathBuilder.close()
        // lambda_7 passes no tint, so Icon draws this black path in the default content color.
        return imageVector.addPath(
            pathData = pathBuilder.nodes,
            fill = SolidColor(Color.Black)
        ).build()
    }
}
