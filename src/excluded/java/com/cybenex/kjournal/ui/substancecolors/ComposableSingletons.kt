/*
 * Holds three composable lambdas as static singleton fields. Two render fixed Korean labels
 * through Text, and one renders a back-arrow Icon with a fixed content description. Each lambda is
 * built once and reused, so every composition that refers to a field gets the same instance. All
 * three share one skip rule: the body runs unless the changed bits report nothing new and the
 * composer is skipping, in which case the whole group is skipped.
 */
package com.cybenex.kjournal.ui.substancecolors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.math.arrowBack

object `ComposableSingletons$SubstanceColorsScreenKt` {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        -1369325519,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                // The low two bits equal to 2 mean no change. With changed=2 and a skipping
                // composer, the text is skipped. With changed=3, 3 and 3 gives 3, which is not 2,
                // so the text renders.
                Text__4IGK_g(
                    "물질 색상",
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
            } else {
                composer.skipToGroupEnd()
            }
        },
        false
    )

    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        -1041130288,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                Icon_ww6aTOc(
                    arrowBack,
                    "뒤로",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
        },
        false
    )

    /**
     * This lambda takes a RowScope receiver, so its changed mask is 17 rather than 3. With
     * changed=16 and a skipping composer it skips, while changed=17 renders.
     */
    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        1738814173,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 17) != 16 || !composer.skipping) {
                Text__4IGK_g(
                    "취소",
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
            } else {
                composer.skipToGroupEnd()
            }
        },
        false
    )
}
