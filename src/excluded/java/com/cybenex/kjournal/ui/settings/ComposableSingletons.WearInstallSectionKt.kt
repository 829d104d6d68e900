/*
 * Collects the fixed texts of the watch install section as shared composable lambdas. They cover
 * an add-watch-face label, a sending label, install and update confirmations, a dialog for a watch
 * without the app, and the field labels for installing over wireless ADB. Lambdas that take a
 * RowScope fit button slots, and the rest fit titles, bodies or field labels.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Labels, titles and messages of the watch install section and its dialogs.
object `ComposableSingletons$WearInstallSectionKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-19719641, false, @Composable {
    })

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-888730837, false, @Composable {
        // Reads "Add watch face".
        Text("워치페이스 추가")
    })

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-2101581713, false, @Composable {
    })

    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(297281651, false, @Composable {
        // Reads "Sending to watch".
        Text("워치로 전송 중")
    })

    /**
     * Install confirmation: the "Install" and "Cancel" buttons, the title "Install on the watch?",
     * and a body saying the install file is sent to the paired watch and that tapping the watch
     * notification opens the install screen.
     */
    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(-436409269, false, @Composable { _: RowScope ->
        Text("설치")
    })

    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(-1384461235, false, @Composable { _: RowScope ->
        Text("취소")
    })

    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(-901453614, false, @Composable {
        Text("워치에 설치하시겠습니까?")
    })

    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(-1375479597, false, @Composable {
        Text("페어링된 워치로 KJournal 설치 파일을 보냅니다. 워치에서 알림을 누르면 설치 화면이 열립니다.")
    })

    /**
     * Update prompt: the "Update" and "Later" buttons, with the title "Update the watch app?".
     */
    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(-1635144534, false, @Composable { _: RowScope ->
        Text("업데이트")
    })

    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(1711770796, false, @Composable { _: RowScope ->
        Text("나중에")
    })

    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(-2100188879, false, @Composable {
        Text("워치 앱을 업데이트할까요?")
    })

    /**
     * Missing-app dialog texts: an "Install on watch via ADB" button and "Close", then the title
     * "KJournal is not on the watch". The body says the phone cannot send the app wirelessly yet
     * and points to ADB install or to exporting the watch APK.
     */
    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(1461087497, false, @Composable { _: RowScope ->
        Text("워치에 ADB로 설치")
    })

    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(513035531, false, @Composable { _: RowScope ->
        Text("닫기")
    })

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(996043152, false, @Composable {
        Text("워치에 KJournal이 없습니다")
    })

    @JvmField
    val lambda_15: ComposableLambda = composableLambdaInstance(522017169, false, @Composable {
        Text(
            "워치에 앱이 아직 설치되어 있지 않아 폰에서 무선으로 보낼 수 없습니다.\n\n" +
                "`워치에 ADB로 설치`로 워치에 직접 설치하거나, `워치용 APK 내보내기`로 파일을 워치에 보내 설치하세요.",
        )
    })

    /**
     * ADB pairing field labels: the watch IP address, the pairing port with a line naming the
     * "Pair new device" screen as its source, and a six-digit pairing code.
     */
    @JvmField
    val lambda_16: ComposableLambda = composableLambdaInstance(183678330, false, @Composable {
        Text("워치 IP 주소")
    })

    @JvmField
    val lambda_17: ComposableLambda = composableLambdaInstance(477376945, false, @Composable {
        Text("페어링 포트")
    })

    @JvmField
    val lambda_18: ComposableLambda = composableLambdaInstance(333472894, false, @Composable {
        Text("`새 기기 페어링` 화면에 표시된 값")
    })

    @JvmField
    val lambda_19: ComposableLambda = composableLambdaInstance(1054572658, false, @Composable {
        Text("페어링 코드 (6자리)")
    })

    /**
     * Connection port label, followed by a line saying to use the value on the "Wireless
     * debugging" screen, usually 5555.
     */
    @JvmField
    val lambda_20: ComposableLambda = composableLambdaInstance(1631768371, false, @Composable {
        Text("연결 포트")
    })

    @JvmField
    val lambda_21: ComposableLambda = composableLambdaInstance(1487864320, false, @Composable {
        Text("`무선 디버깅` 화면에 표시된 값 (보통 5555)")
    })

    /**
     * A "Close" instance separate from lambda_13, with its own key.
     */
    @JvmField
    val lambda_22: ComposableLambda = composableLambdaInstance(1913103791, false, @Composable { _: RowScope ->
        Text("닫기")
    })
}
