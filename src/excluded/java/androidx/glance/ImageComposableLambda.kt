/*
 * Re-invokes one of eighteen composable calls from captured arguments when the Compose runtime
 * restarts a group. Each instance stores a branch selector, two untyped references and one Int.
 * When invoke is called with a composer and a changed value, it casts the composer to ComposerImpl
 * and casts the captured references to the types the chosen target expects. It then forwards them
 * with a flags value. The constructors differ only in the arguments they accept and in whether
 * they fix classId themselves; the fields are final, so one instance always replays the same call.
 */
package androidx.glance

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ComposableSingletons$SnackbarHostKt`
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.`SnackbarHostState$SnackbarDataImpl`
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.tracing.Trace
import java.util.Arrays
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composable call sites; [classId] selects which composable is
 * invoked again with the captured arguments.
 */
class `ImageKt$Image$3` : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Branch selector for invoke: 0 through 16 each pick their own target, and any other value
     * falls through to the else branch, which calls Trace._access$SaveableStateProvider.
     */
    @JvmField val classId: Int
    /**
     * First captured argument. Its runtime type must match the cast in the branch that classId
     * picks, for example BitmapImageProvider? for 0 or a non-null LazyLayoutItemProvider for 4, or
     * the cast in invoke fails.
     */
    @JvmField val provider: Any?
    @JvmField val modifier: Any?
    @JvmField val contentScale: Int

    /**
     * General form. It stores classId as given, so the caller must pass a value that matches the
     * provider and modifier types. contentScale is not always a scale: most branches use it as the
     * base of the flags value, branches 2, 3 and 4 pass it as the first Item argument, and
     * branches 0, 7 and 8 pass it as a plain argument.
     */
    constructor(contentScale: Int, classId: Int, provider: Any?, modifier: Any?) : super(2) {
        this.classId = classId
        this.provider = provider
        this.modifier = modifier
        this.contentScale = contentScale
    }

    /**
     * Fixes classId at 4, the only branch that checks the changed bits before calling, so provider
     * is typed as LazyLayoutItemProvider here.
     */
    constructor(contentScale: Int, provider: LazyLayoutItemProvider?, modifier: Any?) : super(2) {
        this.classId = 4
        this.provider = provider
        this.contentScale = contentScale
        this.modifier = modifier
    }

    constructor(
        provider: `SnackbarHostState$SnackbarDataImpl`?,
        modifier: Modifier?,
        contentScale: Int,
    ) : super(2) {
        // 11 routes invoke to CardKt.FadeInFadeOutWithScale with this snackbar data and modifier.
        this.classId = 11
        // Loads the shared snackbar content lambda; the value itself is not used.
        `ComposableSingletons$SnackbarHostKt`.lambda_1
        this.provider = provider
        this.modifier = modifier
        this.contentScale = contentScale
    }

    /**
     * Fixes classId at 0 for the Glance image call; the trailing Int is not stored, so it has no
     * effect on invoke.
     */
    constructor(
        provider: BitmapImageProvider?,
        modifier: GlanceModifier?,
        contentScale: Int,
        ignored: Int,
    ) : super(2) {
        this.classId = 0
        this.provider = provider
        this.modifier = modifier
        this.contentScale = contentScale
    }

    /**
     * Same as the first constructor, but with a different parameter order and an extra Int that no
     * field keeps.
     */
    constructor(provider: Any?, contentScale: Int, modifier: Any?, ignored: Int, classId: Int) : super(2) {
        this.classId = classId
        this.provider = provider
        this.contentScale = contentScale
        this.modifier = modifier
    }

    /**
     * Dispatches on classId. Every branch casts composer to ComposerImpl, so any other composer
     * type throws, and every branch returns Unit after the target call. The changed argument must
     * be a Number in every branch, yet only branch 4 reads its value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // contentScale goes through as the content scale argument, while the flags are the
            // fixed value 49 rather than being derived from a field.
            ImageKt.Image_GCr5PR4(
                provider as BitmapImageProvider?,
                modifier as GlanceModifier?,
                contentScale,
                c,
                49
            )
            Unit
        }
        // contentScale or 1 sets the lowest bit before updateChangedFlags: contentScale 6 goes in
        // as 7, and 7 stays 7. Most later branches build their flags the same way.
        1 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (provider as Transition<Any?>).`animateTo$animation_core_release`(
                modifier,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        // Branches 2 and 3 pass contentScale as the first Item argument and modifier as the
        // second, and they build flags from the constant 1 instead of from a field.
        2 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (provider as LazyListItemProviderImpl).Item(
                contentScale,
                modifier,
                c,
                AnchoredGroupPath.updateChangedFlags(1)
            )
            Unit
        }
        3 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (provider as LazyGridItemProviderImpl).Item(
                contentScale,
                modifier,
                c,
                AnchoredGroupPath.updateChangedFlags(1)
            )
            Unit
        }
        4 -> {
            val c = composer as ComposerImpl
            // Skips only when the low two bits of changed equal 2 and the composer is skipping.
            // For example, changed 6 gives 6 and 3 = 2, so it may skip, while changed 3 gives 3
            // and always calls Item. That call gets 0 as its flags.
            if ((changed as Number).toInt() and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                (provider as LazyLayoutItemProvider).Item(contentScale, modifier, c, 0)
            }
            Unit
        }
        5 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            AnnotatedStringResolveInlineContentKt.InlineChildren(
                provider as AnnotatedString?,
                modifier as List<*>?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        6 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            BasicTextKt.ContextMenuArea(
                provider as TextFieldSelectionManager?,
                modifier as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        // contentScale is the first argument here, flags come from the constant 433, and modifier
        // is passed last.
        7 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (provider as DatePickerDefaults).DatePickerTitle_hOD91z4(
                contentScale,
                AnchoredGroupPath.updateChangedFlags(433),
                c,
                modifier as Modifier?
            )
            Unit
        }
        8 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // The Modifier travels in provider and the callback in modifier, the reverse of the
            // field names; flags come from the constant 7.
            DatePickerKt.DisplayModeToggleButton_tER2X8s(
                provider as Modifier?,
                contentScale,
                modifier as Function1<*, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(7)
            )
            Unit
        }
        9 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            DatePickerKt.WeekDays(
                provider as DatePickerColors?,
                modifier as CalendarModel?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        10 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            SegmentedButtonKt.`_access$SegmentedButtonContent`(
                provider as ComposableLambdaImpl?,
                modifier as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        11 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            val flags = AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            `ComposableSingletons$SnackbarHostKt`.lambda_1
            // provider holds the snackbar data from the third constructor, and modifier holds a
            // Modifier.
            CardKt.FadeInFadeOutWithScale(
                provider as `SnackbarHostState$SnackbarDataImpl`?,
                modifier as Modifier?,
                c,
                flags
            )
            Unit
        }
        12 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            TextKt.ProvideTextStyle(
                provider as TextStyle?,
                modifier as Function2<*, *, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        13 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // provider must be a non-null array. Arrays.copyOf with the full length gives the
            // callee its own copy, so nothing written into that copy changes the captured array
            // that later restarts see.
            val values = provider as Array<ProvidedValue<*>>
            AnchoredGroupPath.CompositionLocalProvider(
                Arrays.copyOf(values, values.size),
                modifier as Function2<*, *, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        14 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // Single-value form of branch 13: it passes one ProvidedValue instead of an array, so
            // no copy is made.
            AnchoredGroupPath.CompositionLocalProvider(
                provider as ProvidedValue<*>?,
                modifier as Function2<*, *, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        // Here the low bit is set after updateChangedFlags rather than before: contentScale 4 goes
        // in as 4 and bit 0 is then set on the result. provider must be a non-null
        // ComposableLambdaImpl, and modifier is its first argument.
        15 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (provider as ComposableLambdaImpl).invoke(
                modifier,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale) or 1
            )
            Unit
        }
        16 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // provider holds the Modifier and modifier holds the content lambda for
            // _access$DialogLayout.
            ImageKt.`_access$DialogLayout`(
                provider as Modifier?,
                modifier as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
        else -> {
            // Reached by any classId outside 0 to 16; the fields must then fit
            // SaveableStateHolderImpl and ComposableLambdaImpl, or the casts fail.
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            Trace.`_access$SaveableStateProvider`(
                provider as SaveableStateHolderImpl?,
                modifier as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(contentScale or 1)
            )
            Unit
        }
    }
}
