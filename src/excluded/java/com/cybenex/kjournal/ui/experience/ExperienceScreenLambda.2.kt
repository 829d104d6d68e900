/*
 * Picks one composable body per classId inside invoke via a when over the id. The id is fixed at
 * construction: the companion's seventeen shared fields carry ids 1 to 17, and the secondary
 * constructor yields id 0. Most ids draw a single text label. Ids 4, 9, 12, 13 and 15 draw a
 * full-size Spacer padded by the receiver. Id 5 lists every rating option.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.room.converter.ShulginRatingOption

/** 경험 화면의 composable 람다들. classId 로 그릴 내용을 고른다. */
class ExperienceScreenLambda(private val classId: Int) {

    /**
     * Whatever confirmation is passed, the instance gets classId 0, so invoke draws the case-0
     * label.
     */
    constructor(confirmation: DeleteConfirmation) : this(0)

    /**
     * Lets callers run an instance like a function; receiver is read only by the Spacer branches.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        // Branches are independent, so their order in the when does not matter; an id with no
        // branch, such as 17 from INSTANCE_16, falls to else.
        when (classId) {
            0 -> {
                Text(text = "경험 삭제")
            }
            16 -> {
                Text(text = "정보")
            }
            5 -> {
                // Iterates options in their declaration order, giving each its own column with 5
                // dp above and below that holds its symbol and explanation.
                for (option in ShulginRatingOption.entries) {
                    Column(Modifier.padding(vertical = 5.dp)) {
                        Text(
                            text = shulginSymbol(option),
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // An option with no entry in ShulginLongExplanation shows an empty body
                        // line instead of failing.
                        Text(
                            text = ShulginLongExplanation[option] ?: "",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            14 -> {
                Text(text = "취소")
            }
            9 -> {
                // The cast throws on null or on any receiver that is not PaddingValues, so every
                // Spacer branch needs the caller to pass the padding to reserve.
                Spacer(modifier = Modifier.fillMaxSize().padding(receiver as PaddingValues))
            }
            13 -> {
                Spacer(modifier = Modifier.fillMaxSize().padding(receiver as PaddingValues))
            }
            3 -> {
                Text(text = "확인")
            }
            15 -> {
                Spacer(modifier = Modifier.fillMaxSize().padding(receiver as PaddingValues))
            }
            2 -> {
                Text(text = "취소")
            }
            10 -> {
                Text(text = "확인")
            }
            1 -> {
                Text(text = "취소")
            }
            11 -> {
                Text(text = "취소")
            }
            6 -> {
                Text(text = "확인")
            }
            7 -> {
                Text(text = "취소")
            }
            8 -> {
                Text(text = "확인")
            }
            4 -> {
                Spacer(modifier = Modifier.fillMaxSize().padding(receiver as PaddingValues))
            }
            12 -> {
                Spacer(modifier = Modifier.fillMaxSize().padding(receiver as PaddingValues))
            }
            else -> {
                Text(text = "취소")
            }
        }
    }

    companion object {
        /**
         * Ids run 1 to 17 in field order, so INSTANCE_n draws the case for id n + 1, and INSTANCE
         * itself is id 1.
         */
        @JvmField val INSTANCE = ExperienceScreenLambda(1)
        @JvmField val INSTANCE_1 = ExperienceScreenLambda(2)
        @JvmField val INSTANCE_2 = ExperienceScreenLambda(3)
        @JvmField val INSTANCE_3 = ExperienceScreenLambda(4)
        @JvmField val INSTANCE_4 = ExperienceScreenLambda(5)
        @JvmField val INSTANCE_5 = ExperienceScreenLambda(6)
        @JvmField val INSTANCE_6 = ExperienceScreenLambda(7)
        @JvmField val INSTANCE_7 = ExperienceScreenLambda(8)
        @JvmField val INSTANCE_8 = ExperienceScreenLambda(9)
        @JvmField val INSTANCE_9 = ExperienceScreenLambda(10)
        @JvmField val INSTANCE_10 = ExperienceScreenLambda(11)
        @JvmField val INSTANCE_11 = ExperienceScreenLambda(12)
        @JvmField val INSTANCE_12 = ExperienceScreenLambda(13)
        @JvmField val INSTANCE_13 = ExperienceScreenLambda(14)
        @JvmField val INSTANCE_14 = ExperienceScreenLambda(15)
        @JvmField val INSTANCE_15 = ExperienceScreenLambda(16)
        @JvmField val INSTANCE_16 = ExperienceScreenLambda(17)
    }
}
