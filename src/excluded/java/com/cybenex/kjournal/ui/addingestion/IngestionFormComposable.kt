/*
 * Bundles nineteen small composable bodies behind one two-argument function object: invoke reads
 * classId and forwards the composer and the changed flags to the matching fN. Every body works
 * from the single showRoutePicker state holder. Most bodies wrap it in a click lambda that is
 * remembered once and then pass that lambda, with a prebuilt content lambda, to a TextButton or
 * IconButton. f4, f9 and f16 instead read its value directly to pick the text they show. Because
 * those three cast the value to different types (State, Boolean, String?), the classId chosen at
 * construction must suit what the state actually holds.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator_rIrjwxo
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.cybenex.kjournal.feature.menhera.ComposableSingletonsMenheraWikiScreenKt
import com.cybenex.kjournal.ui.customunits.ComposableSingletonsCustomUnitEditorKt
import com.cybenex.kjournal.ui.customunits.ComposableSingletonsCustomUnitsScreenKt
import com.cybenex.kjournal.ui.customunits.CreateUnitForSubstanceViewModel
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import com.cybenex.kjournal.ui.experience.AddRatingScreenKtExternalSyntheticLambda3
import com.cybenex.kjournal.ui.experience.ComposableSingletonsAddRatingScreenKt
import com.cybenex.kjournal.ui.experience.ComposableSingletonsAddTimedNoteScreenKt
import com.cybenex.kjournal.ui.experience.ComposableSingletonsExperienceScreenKt
import com.cybenex.kjournal.ui.settings.ComposableSingletonsWearInstallSectionKt
import com.cybenex.kjournal.ui.settings.ComposableSingletonsWearSyncSettingsSectionKt
import com.cybenex.kjournal.ui.stats.ComposableSingletonsStatsDetailScreenKt
import com.cybenex.kjournal.ui.stats.StatsDetailScreenKtExternalSyntheticLambda2
import com.cybenex.kjournal.ui.stats.StatsDetailScreenKtExternalSyntheticLambda3

// Several composable content lambdas share this class; classId selects the one to run.
class IngestionFormComposable(
    val showRoutePicker: MutableState<*>,
    val classId: Int
) : (Any?, Any?) -> Any? {

    /**
     * Returns whatever the chosen fN returns, which is Unit. composerArg must be a ComposerImpl or
     * the cast throws, and changedArg may be any Number and is narrowed with toInt. Branch order
     * does not matter because each label is a distinct constant, so the 4 branch listed after 15
     * still matches only classId 4. Any classId outside 0–17, such as 18 or -1, falls to the else
     * branch and runs f18.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? =
        when(this.classId){ 0 -> {
            f0(composerArg as ComposerImpl, (changedArg as Number).toInt())
        }
            1 -> {
                f1(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            2 -> {
                f2(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            3 -> {
                f3(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            5 -> {
                f5(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            6 -> {
                f6(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            7 -> {
                f7(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            8 -> {
                f8(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            9 -> {
                f9(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            10 -> {
                f10(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            11 -> {
                f11(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            12 -> {
                f12(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            13 -> {
                f13(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            14 -> {
                f14(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            15 -> {
                f15(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            4 -> {
                f4(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            16 -> {
                f16(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }
            17 -> {
                f17(composerArg as ComposerImpl, (changedArg as Number).toInt())
            }

            else -> {f18(composerArg as ComposerImpl, (changedArg as Number).toInt())  }
        }

    /**
     * Draws a TextButton whose click handler is built once per composition position and then
     * reused. The button content comes from ComposableSingletonsIngestionFormKt.lambda_19.
     */
    fun f0(composer: ComposerImpl, changed: Int) {

        // The low two bits of changed equal 2 only when the caller reports that no parameter
        // changed. Only if that holds and composer.skipping is also true does the body skip, in
        // which case the previous output is kept. Any other bit pattern, or a composer that is not
        // skipping, makes the body run in full.
        if ((changed and 3) != 2 || !composer.skipping) {
                // Opens a replace group under this constant key so the remembered slot below is
                // found in the same place on every recomposition. Each fN uses its own key, which
                // keeps their slots apart.
                composer.startReplaceGroup(-1800507925)
                // On first composition the slot holds Composer.Companion.Empty, so the lambda is
                // created and stored. Later passes get the stored instance back, so onClick stays
                // the same object and TextButton sees no change in it.
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    // Captures showRoutePicker and the integer 12. Because the slot is filled only
                    // when empty, the captured holder is the one present at the first composition
                    // of this position.
                    remembered = IngestionFormKtExternalSyntheticLambda16(showRoutePicker, 12)
                    composer.updateRememberedValue(remembered)
                }

                // The cast to a function type is not checked at runtime. It holds because only the
                // line above ever fills this slot.
                val onClick = remembered as () -> Unit
                // Pairs with startReplaceGroup above. An extra or missing end would break the
                // group nesting the composer tracks.
                composer.end(false)
                // The two trailing integers are bit flags for the callee's changed state and
                // defaulted parameters. They line up with the argument list position by position,
                // so adding or reordering arguments means recomputing them.
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsIngestionFormKt.lambda_19,
                    composer,
                    805306374,
                    510
                )
        } else {
            // Nothing changed, so the composer jumps past this group's recorded contents and the
            // previously emitted button stays as it was.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same remember-then-TextButton shape as f0, but under its own group key, with a click lambda
     * built from selector 2 and content from ComposableSingletonsMenheraWikiScreenKt.lambda_1.
     */
    fun f1(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(2139392370)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    // Uses the same lambda class as f0, with selector 2 in place of 12, so the two
                    // buttons keep separate handlers.
                    remembered = IngestionFormKtExternalSyntheticLambda16(showRoutePicker, 2)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsMenheraWikiScreenKt.lambda_1,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Another remembered-click TextButton. Its handler is IngestionFormKtExternalSyntheticLambda16
     * with selector 13, and its content is lambda_21 from the same singleton holder as f0.
     */
    fun f2(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                // This key differs from f0's, so the two bodies never read each other's remembered
                // lambda even when composed at neighbouring positions.
                composer.startReplaceGroup(-1800464402)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = IngestionFormKtExternalSyntheticLambda16(showRoutePicker, 13)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsIngestionFormKt.lambda_21,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Uses an IconButton rather than a TextButton. The click lambda is built with selector 16 and
     * the icon content is ComposableSingletonsIngestionFormKt.lambda_12.
     */
    fun f3(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(-1913240242)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = IngestionFormKtExternalSyntheticLambda16(showRoutePicker, 16)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                // IconButton takes fewer parameters than TextButton, which is why its trailing
                // flag words (196614, 30) differ from the TextButton calls.
                IconButton(
                    onClick,
                    null,
                    false,
                    null,
                    ComposableSingletonsIngestionFormKt.lambda_12,
                    composer,
                    196614,
                    30)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shows the defaultUnit of a CreateUnitForSubstanceViewModel.State held in showRoutePicker,
     * coloured with CustomUnitPalette's on-surface-variant colour. It opens no group and remembers
     * nothing, because nothing here needs caching.
     */
    fun f4(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                // Reading showRoutePicker.value during composition subscribes this body to the
                // state, so assigning a new State triggers recomposition. The cast throws for any
                // other value type, so classId 4 must only be paired with a holder of that State
                // type.
                Text__4IGK_g(
                    (showRoutePicker.value as CreateUnitForSubstanceViewModel.State).defaultUnit,
                    null,
                    CustomUnitPalette.getOnSurfaceVariant(composer),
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
                    0,
                    0,
                    131066)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with its handler built from selector 28 and content from
     * ComposableSingletonsCustomUnitEditorKt.lambda_6.
     */
    fun f5(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                // Group keys only need to be distinct among siblings. This one is close in value
                // to f8's key but is not equal to it.
                composer.startReplaceGroup(-742983521)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = IngestionFormKtExternalSyntheticLambda16(showRoutePicker, 28)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsCustomUnitEditorKt.lambda_6,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same pattern as f5, using selector 29 and content lambda_9 from the custom-unit editor
     * singletons.
     */
    fun f6(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(-742901885)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = IngestionFormKtExternalSyntheticLambda16(showRoutePicker, 29)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsCustomUnitEditorKt.lambda_9,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Switches to AddRatingScreenKtExternalSyntheticLambda3 as the handler type, with selector 1,
     * and uses content lambda_12 from the custom-unit editor singletons.
     */
    fun f7(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(-742868926)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    // A different lambda class from f0–f6. The selector is interpreted by that
                    // class, so the number 1 here has no link to the selectors used with
                    // IngestionFormKtExternalSyntheticLambda16.
                    remembered = AddRatingScreenKtExternalSyntheticLambda3(showRoutePicker, 1)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsCustomUnitEditorKt.lambda_12,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with AddRatingScreenKtExternalSyntheticLambda3 selector 5 and
     * content ComposableSingletonsCustomUnitEditorKt.lambda_5.
     */
    fun f8(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(-742987521)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = AddRatingScreenKtExternalSyntheticLambda3(showRoutePicker, 5)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsCustomUnitEditorKt.lambda_5,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Picks one of two fixed Korean titles from a Boolean held in showRoutePicker. true gives "사용자
     * 지정 물질 보관함" and false gives "사용자 지정 물질 및 배합".
     */
    fun f9(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                // The value is read during composition, so flipping the Boolean redraws the title.
                // A null or non-Boolean value makes the cast throw.
                Text__4IGK_g(
                    if (showRoutePicker.value as Boolean) "사용자 지정 물질 보관함" else "사용자 지정 물질 및 배합",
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
                    0,
                    0,
                    131070)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with AddRatingScreenKtExternalSyntheticLambda3 selector 10 and
     * content ComposableSingletonsCustomUnitsScreenKt.lambda_11.
     */
    fun f10(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(943923682)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = AddRatingScreenKtExternalSyntheticLambda3(showRoutePicker, 10)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsCustomUnitsScreenKt.lambda_11,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with AddRatingScreenKtExternalSyntheticLambda3 selector 14 and
     * content ComposableSingletonsAddRatingScreenKt.lambda_10.
     */
    fun f11(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(1502303021)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = AddRatingScreenKtExternalSyntheticLambda3(showRoutePicker, 14)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsAddRatingScreenKt.lambda_10,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with AddRatingScreenKtExternalSyntheticLambda3 selector 23 and
     * content ComposableSingletonsAddTimedNoteScreenKt.lambda_9.
     */
    fun f12(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(1272418361)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = AddRatingScreenKtExternalSyntheticLambda3(showRoutePicker, 23)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsAddTimedNoteScreenKt.lambda_9,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton whose handler is StatsDetailScreenKtExternalSyntheticLambda2
     * with selector 4. Its content is ComposableSingletonsExperienceScreenKt.lambda_18.
     */
    fun f13(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(1841757846)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = StatsDetailScreenKtExternalSyntheticLambda2(showRoutePicker, 4)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsExperienceScreenKt.lambda_18,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with StatsDetailScreenKtExternalSyntheticLambda2 selector 23 and
     * content ComposableSingletonsWearInstallSectionKt.lambda_6.
     */
    fun f14(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(1604056119)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    // The selector 23 also appears in f12, but with a different lambda class, so
                    // the two handlers are unrelated.
                    remembered = StatsDetailScreenKtExternalSyntheticLambda2(showRoutePicker, 23)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsWearInstallSectionKt.lambda_6,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same as f14 except for selector 24 and content lambda_13, with its own group key so the two
     * buttons keep separate slots.
     */
    fun f15(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(1604128306)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = StatsDetailScreenKtExternalSyntheticLambda2(showRoutePicker, 24)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsWearInstallSectionKt.lambda_13,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Emits a full-width column by hand. The column holds a status line, a spacer 10 units tall
     * and a LinearProgressIndicator. The column node is started, configured and then closed after
     * its children.
     */
    fun f16(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                // The bare Modifier.Companion serves as the base for every modifier in this body.
                val companion = Modifier.Companion
                val modifier = fillMaxWidth(companion, 1.0f)
                // Top arrangement with Start alignment stacks the children from the top, each
                // hugging the start edge.
                val measurePolicy = columnMeasurePolicy(
                    Arrangement.Top,
                    Alignment.Companion.Start,
                    composer,
                    0)
                // Captured before the node starts so the hash reflects this position. It is
                // written into the node further down.
                val compoundKeyHash = composer.compoundKeyHash
                // The current composition locals are stored on the node so that its modifier
                // resolves against them.
                val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                // Resolves the fillMaxWidth modifier against this composer before it is attached
                // to the node.
                val materializedModifier = materializeModifier(
                    composer,
                    modifier)
                val factory = ComposeUiNode.Companion.Constructor
                // Starts the node's group. The end(true) after the children closes it.
                composer.startReusableNode()
                // A new layout node is created from the factory only while inserting. On
                // recomposition the node already at this slot is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                // Measure policy and locals are applied before the key hash and modifier. All of
                // these are set before any child emits into the node.
                AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The key hash is rewritten only for a new node or when the stored value differs,
                // which spares an update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }

                AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                // Read during composition, so a new status string recomposes the column. null
                // shows "워치페이스 준비 중…", and any other string is shown unchanged, including an empty
                // one. A non-String value makes the cast throw.
                val status = showRoutePicker.value as String?
                Text__4IGK_g(
                    (if (status == null) "워치페이스 준비 중…"  else  status),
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
                    0,
                    0,
                    131070)
                // 10f is the spacer height that separates the status text from the bar.
                Spacer(
                    composer,
                    height_3ABfNKs(companion, 10f))
                // Gets its own fillMaxWidth modifier so the bar spans the column's full width
                // regardless of how long the text is.
                LinearProgressIndicator_rIrjwxo(
                    fillMaxWidth(companion, 1.0f),
                    0L,
                    0L,
                    0,
                    0.0f,
                    composer,
                    6)
                // true closes the node group opened by startReusableNode, making the three
                // children above the content of that column.
                composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Remembered-click TextButton with StatsDetailScreenKtExternalSyntheticLambda2 selector 29 and
     * content ComposableSingletonsWearSyncSettingsSectionKt.lambda_1.
     */
    fun f17(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(-1025993400)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    remembered = StatsDetailScreenKtExternalSyntheticLambda2(showRoutePicker, 29)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsWearSyncSettingsSectionKt.lambda_1,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Also the target for any unlisted classId. It is a remembered-click TextButton with
     * StatsDetailScreenKtExternalSyntheticLambda3 selector 4 and content
     * ComposableSingletonsStatsDetailScreenKt.lambda_7.
     */
    fun f18(composer: ComposerImpl, changed: Int) {

        if ((changed and 3) != 2 || !composer.skipping) {
                composer.startReplaceGroup(-847067506)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Companion.Empty) {
                    // Selector 4 is also used in f13, but it goes to a different lambda class
                    // here, so the handlers do not overlap.
                    remembered = StatsDetailScreenKtExternalSyntheticLambda3(showRoutePicker, 4)
                    composer.updateRememberedValue(remembered)
                }

                val onClick = remembered as () -> Unit
                composer.end(false)
                TextButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ComposableSingletonsStatsDetailScreenKt.lambda_7,
                    composer,
                    805306374,
                    510
                )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
