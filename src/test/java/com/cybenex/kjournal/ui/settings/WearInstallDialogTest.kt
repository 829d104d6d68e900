package com.cybenex.kjournal.ui.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.MainActivity
import com.cybenex.kjournal.acceptConsent
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.WatchAdbStub

/** The settings tab's "워치에 ADB로 설치" dialog against the watch stand-in (stubs/WatchAdbStub.java). */
@RunWith(RobolectricTestRunner::class)
class WearInstallDialogTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(FreshSettings()).around(compose)

    private val watch = WatchAdbStub(0, 0, null, "Watch stand-in")

    @After
    fun stop() = watch.close()

    private fun await(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun portIsCheckedThenPairAndInstall() {
        compose.activity.applicationInfo.sourceDir = File("target/resources.ap_").absolutePath
        compose.acceptConsent()
        compose.onNodeWithText("설정").performClick()
        await("워치에 ADB로 설치")
        compose.onNodeWithText("워치에 ADB로 설치").performScrollTo().performClick()
        await("워치 IP")
        compose.onNodeWithText("워치 IP").performTextInput("127.0.0.1")
        compose.onNodeWithText("연결 포트 (Wi-Fi 디버깅 화면의 별도 4~5자리 포트)").performTextReplacement("70000")
        compose.onNodeWithText("설치").performClick()
        await("워치 IP 주소와 연결 포트를 확인하세요.")

        compose.onNodeWithText("페어링 포트 (Wi-Fi 디버깅 화면의 5~6자리 숫자)").performTextInput("${watch.pairPort()}")
        compose.onNodeWithText("페어링 코드 (6자리)").performTextInput(watch.code)
        compose.onNodeWithText("페어링").performClick()
        await("페어링 완료. 이제 '설치'를 누르세요.")
        compose.onNodeWithText("70000").performTextReplacement("${watch.connectPort()}")
        compose.onNodeWithText("연결 테스트").performClick()
        await("연결됐습니다 (워치: Watch stand-in). 이제 `설치`를 누르세요.")
        compose.onNodeWithText("설치").performClick()
        await("워치에 설치했습니다.")
        assertTrue(watch.installed.single().contentEquals(File("target/resources.ap_").readBytes()))
    }
}
