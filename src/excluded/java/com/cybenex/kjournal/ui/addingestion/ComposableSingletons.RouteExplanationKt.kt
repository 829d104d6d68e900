/*
 * Keeps four ComposableLambdaImpl wrappers. The first two wrap IngestionFormLambda4 ids 6 and 7,
 * drawing the route label and the described back arrow. The last two wrap IngestionFormLambda3
 * instances 15 and 16.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$RouteExplanationKt` {
    val lambda_1 = ComposableLambdaImpl(1397132073, IngestionFormLambda4.instance6, false)
    val lambda_2 = ComposableLambdaImpl(1746076552, IngestionFormLambda4.instance7, false)
    val lambda_3 = ComposableLambdaImpl(-1828331401, IngestionFormLambda3.instance15, false)
    val lambda_4 = ComposableLambdaImpl(1527651642, IngestionFormLambda3.instance16, false)
}
