/*
 * Holds the two shared composable lambdas for the category screen: lambda_1 runs body 0 of the
 * two-argument lambda class, and lambda_2 runs body 0 of the three-argument class.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$CategoryScreenKt` {
  @JvmField public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
    -1889535579,
    `ComposableSingletons$CategoryScreenKt$lambda_1$1`.INSTANCE,
    false
  )

  @JvmField public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
    -673074703,
    `ComposableSingletons$CategoryScreenKt$lambda_2$1`.INSTANCE,
    false
  )
}
