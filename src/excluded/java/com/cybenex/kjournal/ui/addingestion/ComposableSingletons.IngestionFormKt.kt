/*
 * Holds twenty-four ComposableLambdaImpl wrappers as object fields. Each is created once with its
 * own integer key and false as the third argument, and they mix instances of IngestionFormLambda1,
 * IngestionFormLambda3 and IngestionFormLambda4.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$IngestionFormKt` {
    val lambda_1 = ComposableLambdaImpl(2110165862, IngestionFormLambda1.instance, false)
    val lambda_2 = ComposableLambdaImpl(1875736965, IngestionFormLambda1.instance26, false)
    val lambda_3 = ComposableLambdaImpl(-143084617, IngestionFormLambda3.instance, false)
    /**
     * lambda_4 to lambda_9 wrap IngestionFormLambda4 ids 0 to 5 in order. They draw, respectively,
     * the undescribed back arrow, the delete icon, the check icon, and the unit, invalid-weight
     * and dose texts.
     */
    val lambda_4 = ComposableLambdaImpl(367487866, IngestionFormLambda4.instance, false)
    val lambda_5 = ComposableLambdaImpl(-1058418162, IngestionFormLambda4.instance1, false)
    val lambda_6 = ComposableLambdaImpl(-899266894, IngestionFormLambda4.instance2, false)
    val lambda_7 = ComposableLambdaImpl(-785971358, IngestionFormLambda4.instance3, false)
    val lambda_8 = ComposableLambdaImpl(-1122497043, IngestionFormLambda4.instance4, false)
    val lambda_9 = ComposableLambdaImpl(-2022998567, IngestionFormLambda4.instance5, false)
    /**
     * From here the IngestionFormLambda1 instances run 19 to 29, but not in field order.
     * instance26 sits back at lambda_2, and instance27 comes after the IngestionFormLambda3
     * wrapper at lambda_19.
     */
    val lambda_10 = ComposableLambdaImpl(1125419261, IngestionFormLambda1.instance19, false)
    val lambda_11 = ComposableLambdaImpl(1816982882, IngestionFormLambda1.instance20, false)
    val lambda_12 = ComposableLambdaImpl(9865345, IngestionFormLambda1.instance21, false)
    val lambda_13 = ComposableLambdaImpl(-1945789235, IngestionFormLambda1.instance22, false)
    /**
     * IngestionFormLambda3 instances 10 to 14 are interleaved at lambda_14, lambda_17, lambda_19,
     * lambda_21 and lambda_23.
     */
    val lambda_14 = ComposableLambdaImpl(574267974, IngestionFormLambda3.instance10, false)
    val lambda_15 = ComposableLambdaImpl(-1210964506, IngestionFormLambda1.instance23, false)
    val lambda_16 = ComposableLambdaImpl(1391536935, IngestionFormLambda1.instance24, false)
    val lambda_17 = ComposableLambdaImpl(-707506075, IngestionFormLambda3.instance11, false)
    val lambda_18 = ComposableLambdaImpl(1926808301, IngestionFormLambda1.instance25, false)
    val lambda_19 = ComposableLambdaImpl(1875791758, IngestionFormLambda3.instance12, false)
    val lambda_20 = ComposableLambdaImpl(-656918635, IngestionFormLambda1.instance27, false)
    val lambda_21 = ComposableLambdaImpl(271787885, IngestionFormLambda3.instance13, false)
    val lambda_22 = ComposableLambdaImpl(2034044788, IngestionFormLambda1.instance28, false)
    val lambda_23 = ComposableLambdaImpl(355384641, IngestionFormLambda3.instance14, false)
    val lambda_24 = ComposableLambdaImpl(895299667, IngestionFormLambda1.instance29, false)
}
