/*
 * Replays one of thirteen composable calls from captured values when invoked with a composer and a
 * changed value, following the same pattern as the image lambda. classId picks the call. text,
 * modifier and style hold up to three captured references whose types depend on that choice, and
 * maxLines holds an Int that most branches feed into the flags value. The typed constructors fix
 * classId themselves, while the two untyped ones need the caller to supply a selector that matches
 * the stored values.
 */
package androidx.glance.text

import androidx.compose.animation.core.`Transition$animateTo$1$1`
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerStateImpl
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.Strings_androidKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.layout.LayoutIdKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.unit.DpKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.glance.`GlanceModifier$Companion`
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import kotlin.math.MathKt

/**
 * Restart lambda shared by several composable call sites; [classId] selects which composable is
 * invoked again with the captured arguments.
 */
class `TextKt$Text$3` : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Branch selector: 0 through 11 each have their own branch, and every other value reaches the
     * AndroidView$1 call in else.
     */
    @JvmField val classId: Int
    /**
     * First captured reference. Despite its name it is a String only for branch 0; it is, for
     * example, a ContextMenuState for 1 or a ComposableLambdaImpl that is itself invoked for 9.
     */
    @JvmField val text: Any?
    @JvmField val modifier: Any?
    @JvmField val style: Any?
    @JvmField val maxLines: Int

    /**
     * Fixes classId at 2, so invoke calls ContextMenuPopup with this position provider, the
     * Function0 and the style object.
     */
    constructor(
        text: ContextMenuPopupPositionProvider?,
        modifier: Function0<*>?,
        style: `Transition$animateTo$1$1`?,
        maxLines: Int
    ) : super(2) {
        this.classId = 2
        this.text = text
        this.modifier = modifier
        this.style = style
        this.maxLines = maxLines
    }

    /**
     * Same argument shape as the constructor above, but it fixes classId at 1, which inserts
     * Modifier's companion instance as the third argument of MathKt.ContextMenu.
     */
    constructor(
        text: ContextMenuState?,
        modifier: Function0<*>?,
        style: `Transition$animateTo$1$1`?,
        maxLines: Int
    ) : super(2) {
        this.classId = 1
        this.text = text
        this.modifier = modifier
        this.style = style
        this.maxLines = maxLines
    }

    /**
     * Fixes classId at 6. The fourth Int is not stored; maxLines receives the fifth, which branch
     * 6 passes after the flags instead of using it to build them.
     */
    constructor(
        text: SnackbarHostState?,
        modifier: Modifier?,
        style: ComposableLambdaImpl?,
        ignored: Int,
        maxLines: Int
    ) : super(2) {
        this.classId = 6
        this.text = text
        this.modifier = modifier
        this.style = style
        this.maxLines = maxLines
    }

    /**
     * Untyped form: the caller chooses classId. The six-argument form below only adds an Int that
     * no field keeps.
     */
    constructor(text: Any?, modifier: Any?, style: Any?, maxLines: Int, classId: Int) : super(2) {
        this.classId = classId
        this.text = text
        this.modifier = modifier
        this.style = style
        this.maxLines = maxLines
    }

    constructor(
        text: Any?,
        modifier: Any?,
        style: Any?,
        maxLines: Int,
        ignored: Int,
        classId: Int
    ) : super(2) {
        this.classId = classId
        this.text = text
        this.modifier = modifier
        this.style = style
        this.maxLines = maxLines
    }

    /**
     * Each branch casts composer to ComposerImpl and requires changed to be a Number, though no
     * branch here reads that number. Every branch returns Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // The flags are the fixed value 1, and maxLines is passed as its own argument rather
            // than being folded into the flags.
            TextKt.Text(
                text as String?,
                modifier as `GlanceModifier$Companion`?,
                style as TextStyle?,
                maxLines,
                c,
                1
            )
            Unit
        }
        1 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // Builds flags from maxLines or 1: maxLines 2 becomes 3 before updateChangedFlags, and
            // maxLines 3 stays 3.
            MathKt.ContextMenu(
                text as ContextMenuState?,
                modifier as Function0<*>?,
                `Modifier$Companion`.`$$INSTANCE`,
                style as `Transition$animateTo$1$1`?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        2 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            ContextMenuUi_androidKt.ContextMenuPopup(
                text as ContextMenuPopupPositionProvider?,
                modifier as Function0<*>?,
                style as `Transition$animateTo$1$1`?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        3 -> {
            // text must be a non-null LazySaveableStateHolder. modifier is passed untyped as the
            // first argument and style as the content lambda.
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (text as LazySaveableStateHolder).SaveableStateProvider(
                modifier,
                style as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        4 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // modifier must be a non-null array. The copy gives StyleAnnotation its own array, so
            // the captured one is not altered through it.
            val values = modifier as Array<Any?>
            (text as TextLinkScope).StyleAnnotation(
                Arrays.copyOf(values, values.size),
                style as Function1<*, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        5 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            DpKt.HandlePopup(
                text as OffsetProvider?,
                modifier as Alignment?,
                style as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        6 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // Flags come from the constant 7, and maxLines is forwarded as the final Int argument.
            CardKt.SnackbarHost(
                text as SnackbarHostState?,
                modifier as Modifier?,
                style as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(7),
                maxLines
            )
            Unit
        }
        7 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            // maxLines is the fourth argument here, and flags come from the constant 1.
            TimePickerKt.TimePicker_mT9BvqQ(
                text as TimePickerStateImpl?,
                modifier as `Modifier$Companion`?,
                style as TimePickerColors?,
                maxLines,
                c,
                AnchoredGroupPath.updateChangedFlags(1)
            )
            Unit
        }
        8 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            Strings_androidKt.WrappedAnchor(
                text as TooltipStateImpl?,
                modifier as Modifier?,
                style as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        // The low bit is set after updateChangedFlags here, not before. text must be a non-null
        // ComposableLambdaImpl, invoked with modifier and style as its two leading arguments.
        9 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (text as ComposableLambdaImpl).invoke(
                modifier,
                style,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines) or 1
            )
            Unit
        }
        10 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            (text as SaveableStateHolderImpl).SaveableStateProvider(
                modifier,
                style as ComposableLambdaImpl?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        11 -> {
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            LayoutIdKt.SubcomposeLayout(
                text as SubcomposeLayoutState?,
                modifier as Modifier?,
                style as Function2<*, *, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
        else -> {
            // Any selector other than 0 to 11 lands here and calls AndroidView$1 with two
            // Function1 values on either side of a Modifier.
            val c = composer as ComposerImpl
            (changed as Number).toInt()
            AndroidView_androidKt.`AndroidView$1`(
                text as Function1<*, *>?,
                modifier as Modifier?,
                style as Function1<*, *>?,
                c,
                AnchoredGroupPath.updateChangedFlags(maxLines or 1)
            )
            Unit
        }
    }
}
