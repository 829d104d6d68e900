/*
 * Stand-in for androidx.wear.watchface.complications.data (not served by Maven Central):
 * complication types and data built by data sources; the builders keep what they are given so a
 * host (a watch face, or a test) can read the data back. Only the members the app calls.
 */
package androidx.wear.watchface.complications.data

import android.app.PendingIntent
import android.content.res.Resources
import android.graphics.drawable.Icon
import java.time.Instant

enum class ComplicationType {
    NO_DATA, EMPTY, NOT_CONFIGURED, SHORT_TEXT, LONG_TEXT, RANGED_VALUE, MONOCHROMATIC_IMAGE,
    SMALL_IMAGE, PHOTO_IMAGE, NO_PERMISSION, GOAL_PROGRESS,
}

interface ComplicationText {
    fun getTextAt(resources: Resources, instant: Instant): CharSequence
}

class PlainComplicationText private constructor(private val text: CharSequence) : ComplicationText {
    override fun getTextAt(resources: Resources, instant: Instant): CharSequence = text
    override fun toString(): String = text.toString()

    class Builder(private val text: CharSequence) {
        fun build() = PlainComplicationText(text)
    }
}

enum class SmallImageType { ICON, PHOTO }

class SmallImage(val image: Icon, val type: SmallImageType) {
    class Builder(private val image: Icon, private val type: SmallImageType) {
        fun build() = SmallImage(image, type)
    }
}

class MonochromaticImage(val image: Icon) {
    class Builder(private val image: Icon) {
        fun build() = MonochromaticImage(image)
    }
}

/** What every kind of data holds: its type, the texts a watch face may draw and the tap action. */
abstract class ComplicationData(
    val type: ComplicationType,
    val contentDescription: ComplicationText?,
    val text: ComplicationText? = null,
    val title: ComplicationText? = null,
    val monochromaticImage: MonochromaticImage? = null,
    val tapAction: PendingIntent? = null,
)

class NoDataComplicationData : ComplicationData(ComplicationType.NO_DATA, null)

/** Shared optional fields of the builders below. */
abstract class DataBuilder<B : DataBuilder<B>> {
    protected var text: ComplicationText? = null
    protected var title: ComplicationText? = null
    protected var monochromaticImage: MonochromaticImage? = null
    protected var tapAction: PendingIntent? = null

    @Suppress("UNCHECKED_CAST")
    private fun self(block: () -> Unit): B { block(); return this as B }
    fun setText(text: ComplicationText?) = self { this.text = text }
    fun setTitle(title: ComplicationText?) = self { this.title = title }
    fun setMonochromaticImage(image: MonochromaticImage?) = self { monochromaticImage = image }
    fun setTapAction(tapAction: PendingIntent?) = self { this.tapAction = tapAction }
}

class ShortTextComplicationData private constructor(
    text: ComplicationText, contentDescription: ComplicationText, title: ComplicationText?,
    image: MonochromaticImage?, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.SHORT_TEXT, contentDescription, text, title, image, tapAction) {
    class Builder(text: ComplicationText, private val contentDescription: ComplicationText) : DataBuilder<Builder>() {
        init { setText(text) }
        fun build() = ShortTextComplicationData(text!!, contentDescription, title, monochromaticImage, tapAction)
    }
}

class LongTextComplicationData private constructor(
    text: ComplicationText, contentDescription: ComplicationText, title: ComplicationText?,
    image: MonochromaticImage?, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.LONG_TEXT, contentDescription, text, title, image, tapAction) {
    class Builder(text: ComplicationText, private val contentDescription: ComplicationText) : DataBuilder<Builder>() {
        init { setText(text) }
        fun build() = LongTextComplicationData(text!!, contentDescription, title, monochromaticImage, tapAction)
    }
}

class RangedValueComplicationData private constructor(
    val value: Float, val min: Float, val max: Float, contentDescription: ComplicationText,
    text: ComplicationText?, title: ComplicationText?, image: MonochromaticImage?, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.RANGED_VALUE, contentDescription, text, title, image, tapAction) {
    class Builder(
        private val value: Float, private val min: Float, private val max: Float,
        private val contentDescription: ComplicationText,
    ) : DataBuilder<Builder>() {
        fun build() = RangedValueComplicationData(value, min, max, contentDescription, text, title, monochromaticImage, tapAction)
    }
}

class GoalProgressComplicationData private constructor(
    val value: Float, val targetValue: Float, contentDescription: ComplicationText,
    text: ComplicationText?, title: ComplicationText?, image: MonochromaticImage?, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.GOAL_PROGRESS, contentDescription, text, title, image, tapAction) {
    class Builder(
        private val value: Float, private val targetValue: Float, private val contentDescription: ComplicationText,
    ) : DataBuilder<Builder>() {
        fun build() = GoalProgressComplicationData(value, targetValue, contentDescription, text, title, monochromaticImage, tapAction)
    }
}

class SmallImageComplicationData private constructor(
    val smallImage: SmallImage, contentDescription: ComplicationText, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.SMALL_IMAGE, contentDescription, tapAction = tapAction) {
    /**
     * This builder inherits setText, setTitle and setMonochromaticImage from DataBuilder, but
     * build keeps only the image, the description and the tap action, so values given to those
     * setters are dropped; the library's builder for this type offers no text setters.
     */
    class Builder(private val smallImage: SmallImage, private val contentDescription: ComplicationText) : DataBuilder<Builder>() {
        fun build() = SmallImageComplicationData(smallImage, contentDescription, tapAction)
    }
}

class PhotoImageComplicationData private constructor(
    val photoImage: Icon, contentDescription: ComplicationText, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.PHOTO_IMAGE, contentDescription, tapAction = tapAction) {
    /**
     * As with small images, text, title and monochromatic image set through the inherited setters
     * are not kept.
     */
    class Builder(private val photoImage: Icon, private val contentDescription: ComplicationText) : DataBuilder<Builder>() {
        fun build() = PhotoImageComplicationData(photoImage, contentDescription, tapAction)
    }
}

class MonochromaticImageComplicationData private constructor(
    image: MonochromaticImage, contentDescription: ComplicationText, tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.MONOCHROMATIC_IMAGE, contentDescription, monochromaticImage = image, tapAction = tapAction) {
    /**
     * Only the image, description and tap action reach the data; an image given with
     * setMonochromaticImage is dropped in favour of the constructor's.
     */
    class Builder(private val image: MonochromaticImage, private val contentDescription: ComplicationText) : DataBuilder<Builder>() {
        fun build() = MonochromaticImageComplicationData(image, contentDescription, tapAction)
    }
}
