/*
 * Gathers the texts of the export choice and three confirmation dialogs as shared composable
 * lambdas: converting detected English data, importing a file and deleting everything. Lambdas
 * that take a RowScope fit button content slots, and the others fit title or body slots. "Cancel"
 * appears three times as separate instances with different keys.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Button labels, titles and messages of the export, import and delete dialogs.
object `ComposableSingletons$SettingsDataDialogsKt` {
    /**
     * Button labels for the two export choices: "Normal export" here and "Legacy export" next.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-2124802345, false, @Composable { _: RowScope ->
        Text("일반 내보내기")
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-918229398, false, @Composable { _: RowScope ->
        Text("구버전 내보내기")
    })

    /**
     * Labels "Cancel", "Convert" and "Ignore and continue", followed by a message saying English
     * data was detected and asking whether to convert it to K-journal data.
     */
    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-2010211821, false, @Composable { _: RowScope ->
        Text("취소")
    })

    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(-752772801, false, @Composable { _: RowScope ->
        Text("변환하기")
    })

    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(1817586173, false, @Composable { _: RowScope ->
        Text("무시하고 계속")
    })

    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(1726554039, false, @Composable {
        Text("영문 데이터가 감지되었습니다. K저널 데이터로 변환할까요?")
    })

    /**
     * Import texts: the "Import" and "Cancel" buttons, the title "Import the file?", and a body
     * warning that importing a previously exported file deletes the data already in the app.
     */
    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(917684072, false, @Composable { _: RowScope ->
        Text("가져오기")
    })

    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(1426462886, false, @Composable { _: RowScope ->
        Text("취소")
    })

    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(-410461375, false, @Composable {
        Text("파일을 가져올까요?")
    })

    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(-156071968, false, @Composable {
        Text("이전에 내보낸 파일을 가져옵니다. 가져오면 앱에 이미 있는 데이터는 삭제됩니다.")
    })

    /**
     * Delete texts: the "Delete" and "Cancel" buttons, the title "Delete everything?", and a body
     * saying that all experiences, intakes and custom substances will be removed.
     */
    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(158604099, false, @Composable { _: RowScope ->
        Text("삭제")
    })

    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(-452664959, false, @Composable { _: RowScope ->
        Text("취소")
    })

    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(-1703250788, false, @Composable {
        Text("모두 삭제할까요?")
    })

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(-2008885317, false, @Composable {
        Text("모든 경험·섭취·사용자 지정 물질이 삭제됩니다.")
    })
}
