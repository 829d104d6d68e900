/*
 * Keeps twelve ComposableLambdaImpl wrappers as object fields. Each one is built once, with its
 * own integer key and false as the third argument, around one shared IngestionFormLambda1 or
 * IngestionFormLambda3 instance.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Field order does not follow instance order. lambda_1 to lambda_6 take IngestionFormLambda1
 * instances 1 and 4 to 8. lambda_10 takes IngestionFormLambda3 instance1, after lambda_7 to
 * lambda_9 take its instances 2 to 4. lambda_11 and lambda_12 take IngestionFormLambda1 instances
 * 2 and 3.
 */
object `ComposableSingletons$AddIngestionScreenKt` {
    val lambda_1 = ComposableLambdaImpl(-89414019, IngestionFormLambda1.instance1, false)
    val lambda_2 = ComposableLambdaImpl(-1545004516, IngestionFormLambda1.instance4, false)
    val lambda_3 = ComposableLambdaImpl(-691419221, IngestionFormLambda1.instance5, false)
    val lambda_4 = ComposableLambdaImpl(-674886141, IngestionFormLambda1.instance6, false)
    val lambda_5 = ComposableLambdaImpl(1810177570, IngestionFormLambda1.instance7, false)
    val lambda_6 = ComposableLambdaImpl(-61625527, IngestionFormLambda1.instance8, false)
    val lambda_7 = ComposableLambdaImpl(616774758, IngestionFormLambda3.instance2, false)
    val lambda_8 = ComposableLambdaImpl(795897181, IngestionFormLambda3.instance3, false)
    val lambda_9 = ComposableLambdaImpl(-1009606114, IngestionFormLambda3.instance4, false)
    val lambda_10 = ComposableLambdaImpl(-1938026660, IngestionFormLambda3.instance1, false)
    val lambda_11 = ComposableLambdaImpl(523443327, IngestionFormLambda1.instance2, false)
    val lambda_12 = ComposableLambdaImpl(1061487322, IngestionFormLambda1.instance3, false)
}
