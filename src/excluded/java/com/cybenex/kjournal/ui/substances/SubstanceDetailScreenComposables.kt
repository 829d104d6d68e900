/*
 * Holds three shared composable lambdas for the substance detail screen. lambda_1 runs arrow body
 * 1, which has no content description, and lambda_2 and lambda_3 run the row-label bodies 1 and 2
 * of the three-argument class.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$SubstanceDetailScreenKt` {
  @JvmField public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
    -395185846,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$1`,
    false
  )

  @JvmField public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
    142801046,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$1`,
    false
  )

  @JvmField public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
    1821684512,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$2`,
    false
  )
}
