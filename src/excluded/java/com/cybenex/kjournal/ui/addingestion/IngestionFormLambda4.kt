/*
 * Draws one fixed icon or text label for the ingestion screens, choosing which by the classId
 * given at construction. The companion holds eight shared instances, ids 0 to 7. The IngestionForm
 * and RouteExplanation singleton objects hand these to ComposableLambdaImpl wrappers, which call
 * invoke with a ComposerImpl and an integer change mask. Every branch first checks whether it may
 * skip, and only otherwise emits its Icon or Text.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.text.TextStyleKt
import androidx.compose.ui.unit.DensityKt

import kotlin.math.MathKt

/**
 * classId is fixed per instance and picks the branch in invoke. Any value other than 0 to 6,
 * including 7, falls to the else branch, which draws the described back arrow.
 */
class IngestionFormLambda4(private val classId: Int) : (Any?, Any?) -> Unit {

    companion object {
        val instance = IngestionFormLambda4(0)
        val instance1 = IngestionFormLambda4(1)
        val instance2 = IngestionFormLambda4(2)
        val instance3 = IngestionFormLambda4(3)
        val instance4 = IngestionFormLambda4(4)
        val instance5 = IngestionFormLambda4(5)
        val instance6 = IngestionFormLambda4(6)
        val instance7 = IngestionFormLambda4(7)
    }

    /**
     * o must be a ComposerImpl and o1 a Number, or the casts throw ClassCastException. When the
     * low two bits of o1 equal 2 and the composer is skipping, the group is skipped. For example,
     * a mask of 6 gives 6 and 3 = 2 and skips, while 7 gives 3 and draws.
     */
    override fun invoke(o: Any?, o1: Any?) {
        when (classId) {
            0 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Unlike the else branch, this back arrow passes null as its content
                    // description.
                    IconKt.Icon_ww6aTOc(MathKt.arrowBack, null, null, 0L, impl, 48, 12)
                }
            }
            1 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The content description reads "delete ingestion", and the check icon below
                    // is described as "done icon".
                    IconKt.Icon_ww6aTOc(TextStyleKt.delete, "섭취 삭제", null, 0L, impl, 48,
                            12)
                }
            }
            2 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    IconKt.Icon_ww6aTOc(DensityKt.check, "완료 아이콘", null, 0L, impl, 48,
                            12)
                }
            }
            3 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The labels in branches 3, 5 and 6 are fixed Korean strings meaning "unit",
                    // "dose" and "route of administration".
                    TextKt.Text__4IGK_g("단위", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, impl, 6, 0, 131070)
                }
            }
            4 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The text says the weight is invalid and must be greater than 0. This branch
                    // checks no value itself; it only draws the message wherever a caller places
                    // it.
                    TextKt.Text__4IGK_g("잘못된 무게입니다; 0보다 커야 합니다",
                            null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                }
            }
            5 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("복용량", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, impl, 6, 0, 131070)
                }
            }
            6 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g("투여 경로", null, 0L, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, impl, 6, 0, 131070)
                }
            }
            else -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Reached for classId 7, held by RouteExplanation's lambda_2. This back arrow
                    // carries the description 뒤로, meaning "back".
                    IconKt.Icon_ww6aTOc(MathKt.arrowBack, "뒤로", null, 0L, impl, 48, 12)
                }
            }
        }
    }
}
