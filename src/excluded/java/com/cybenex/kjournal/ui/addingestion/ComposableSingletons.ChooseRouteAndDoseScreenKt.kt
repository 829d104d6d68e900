/*
 * Keeps nine ComposableLambdaImpl wrappers as object fields, created once when the object is first
 * used, so every reader of a field shares the same wrapper instance.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Fields 1 to 6 wrap IngestionFormLambda1 instances 13 to 18 in order, and fields 7 to 9 wrap
 * IngestionFormLambda3 instances 7 to 9. Every key passed to the constructor differs from the
 * others in this object.
 */
object `ComposableSingletons$ChooseRouteAndDoseScreenKt` {
    val lambda_1 = ComposableLambdaImpl(1596287567, IngestionFormLambda1.instance13, false)
    val lambda_2 = ComposableLambdaImpl(683090528, IngestionFormLambda1.instance14, false)
    val lambda_3 = ComposableLambdaImpl(453748560, IngestionFormLambda1.instance15, false)
    val lambda_4 = ComposableLambdaImpl(-2146306491, IngestionFormLambda1.instance16, false)
    val lambda_5 = ComposableLambdaImpl(-2068185402, IngestionFormLambda1.instance17, false)
    val lambda_6 = ComposableLambdaImpl(-2146108686, IngestionFormLambda1.instance18, false)
    val lambda_7 = ComposableLambdaImpl(1740938857, IngestionFormLambda3.instance7, false)
    val lambda_8 = ComposableLambdaImpl(-1926101964, IngestionFormLambda3.instance8, false)
    val lambda_9 = ComposableLambdaImpl(248830539, IngestionFormLambda3.instance9, false)
}
