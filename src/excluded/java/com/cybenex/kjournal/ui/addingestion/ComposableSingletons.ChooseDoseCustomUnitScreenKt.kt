/*
 * Keeps six ComposableLambdaImpl wrappers as object fields, each created once with its own integer
 * key and false as the third argument. Four wrap IngestionFormLambda1 instances 9 to 12 and two
 * wrap IngestionFormLambda3 instances 5 and 6.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$ChooseDoseCustomUnitScreenKt` {
    val lambda_1 = ComposableLambdaImpl(796146684, IngestionFormLambda1.instance9, false)
    val lambda_2 = ComposableLambdaImpl(1408455993, IngestionFormLambda1.instance10, false)
    val lambda_3 = ComposableLambdaImpl(646663570, IngestionFormLambda1.instance11, false)
    val lambda_4 = ComposableLambdaImpl(861627173, IngestionFormLambda1.instance12, false)
    val lambda_5 = ComposableLambdaImpl(-768089311, IngestionFormLambda3.instance5, false)
    val lambda_6 = ComposableLambdaImpl(-1550240296, IngestionFormLambda3.instance6, false)
}
