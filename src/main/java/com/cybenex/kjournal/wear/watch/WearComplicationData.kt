/*
 * Builds Wear OS complication data for whatever type the host asks for. rangedGoalOrText handles
 * the two numeric types and passes every other type to text. text builds short and long text, and
 * turns the strings into bitmaps from TrendGraphRenderer for the small and photo image types. Any
 * type not matched returns null, so callers must handle a missing result.
 */
package com.cybenex.kjournal.wear.watch

import android.graphics.drawable.Icon
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.GoalProgressComplicationData
import androidx.wear.watchface.complications.data.LongTextComplicationData
import androidx.wear.watchface.complications.data.PhotoImageComplicationData
import androidx.wear.watchface.complications.data.RangedValueComplicationData
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.data.SmallImage
import androidx.wear.watchface.complications.data.SmallImageComplicationData
import androidx.wear.watchface.complications.data.SmallImageType
import kotlin.math.max
import kotlin.math.min

object WearComplicationData {
  fun rangedGoalOrText(
    type: ComplicationType,
    value: Float,
    min: Float,
    max: Float,
    goal: Float,
    text: CharSequence,
    contentDescription: CharSequence,
    shortText: CharSequence = text,
  ): ComplicationData? = when (type) {
    // Bounds are reordered if they are given reversed, and the value is clamped into them. For
    // example, min 10, max 0 and value 12 give a range of 0..10 with value 10. Here text becomes
    // the accessibility description and contentDescription the title.
    ComplicationType.RANGED_VALUE -> RangedValueComplicationData.Builder(
      value = value.coerceIn(min(min, max), max(min, max)),
      min = min(min, max),
      max = max(min, max),
      contentDescription = WearText.of(text),
    ).setText(WearText.of(shortText)).setTitle(WearText.of(contentDescription)).build()

    // Unlike the ranged case, value and goal are passed through without clamping or reordering.
    ComplicationType.GOAL_PROGRESS -> GoalProgressComplicationData.Builder(
      value = value,
      targetValue = goal,
      contentDescription = WearText.of(text),
    ).setText(WearText.of(shortText)).setTitle(WearText.of(contentDescription)).build()

    else -> this.text(type, text, contentDescription, shortText)
  }

  fun text(
    type: ComplicationType,
    text: CharSequence,
    contentDescription: CharSequence,
    shortText: CharSequence = text,
  ): ComplicationData? = when (type) {
    ComplicationType.SHORT_TEXT -> ShortTextComplicationData.Builder(
      text = WearText.of(shortText),
      contentDescription = WearText.of(contentDescription),
    ).build()

    ComplicationType.LONG_TEXT -> LongTextComplicationData.Builder(
      text = WearText.of(text),
      contentDescription = WearText.of(contentDescription),
    ).build()

    // The short text is drawn as bold centred glyphs in a 128-pixel bitmap and sent as an icon, so
    // only a few characters fit.
    ComplicationType.SMALL_IMAGE -> {
      val label = shortText.toString()
      SmallImageComplicationData.Builder(
        smallImage = SmallImage.Builder(
          image = Icon.createWithBitmap(TrendGraphRenderer.renderSmallImage(label)),
          type = SmallImageType.ICON,
        ).build(),
        contentDescription = WearText.of(contentDescription),
      ).build()
    }

    // The photo shows contentDescription as its title line and shortText as its large value line.
    ComplicationType.PHOTO_IMAGE -> PhotoImageComplicationData.Builder(
      photoImage = Icon.createWithBitmap(TrendGraphRenderer.renderText(contentDescription.toString(), shortText.toString())),
      contentDescription = WearText.of(contentDescription),
    ).build()

    else -> null
  }
}
