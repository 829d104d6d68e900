/*
 * Holds fourteen shared composable lambdas for the substance information screens. Each pairs a
 * fixed integer key with one singleton instance from the two lambda classes, so every use of a
 * field reuses the same object. lambda_1, lambda_5 and lambda_9 draw title texts, and lambda_2,
 * lambda_6 and lambda_10 draw the back arrow. lambda_3 is a row label. lambda_4, lambda_8 and
 * lambda_14 are whole screen contents that take the outer padding. lambda_14 places lambda_11 to
 * lambda_13 inside HeadingCard, and lambda_8 places lambda_7 inside PlainCard.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$SubstanceInfoScreensKt` {
  @JvmField public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
    1660780270,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$2`,
    false
  )

  @JvmField public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
    2037140941,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$4`,
    false
  )

  @JvmField public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
    1703401788,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$7`,
    false
  )

  @JvmField public val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
    -1836391809,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$8`,
    false
  )

  @JvmField public val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
    -205206840,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$5`,
    false
  )

  @JvmField public val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
    -1422927927,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$6`,
    false
  )

  /**
   * lambda_7 is the first PlainCard body on the screen that lambda_8 builds.
   */
  @JvmField public val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
    1643290818,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$9`,
    false
  )

  @JvmField public val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
    -1243358889,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$10`,
    false
  )

  @JvmField public val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
    -678294338,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$7`,
    false
  )

  @JvmField public val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
    1689150975,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.`INSTANCE$3`,
    false
  )

  /**
   * lambda_11 to lambda_13 are the card bodies that lambda_14's screen places inside HeadingCard,
   * in this order.
   */
  @JvmField public val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(
    -906573311,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$3`,
    false
  )

  @JvmField public val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(
    782760490,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$4`,
    false
  )

  @JvmField public val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(
    -1393155831,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$5`,
    false
  )

  @JvmField public val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(
    871461645,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.`INSTANCE$6`,
    false
  )
}
