/*
 * Builds Wear OS tile layouts with protolayout builders from an optional WearSnapshot: a summary
 * column, a stats column with a weekly bar chart, and a fixed-size timeline image. Each of these
 * three gets the same clickable modifier, which opens KJournalWearMainActivity in the given
 * package. Missing snapshot fields fall back to zero or empty, so every layout still renders when
 * there is no data. The shared text and spacer helpers set sizes in sp and dp and colours as ARGB
 * ints.
 */
package com.cybenex.kjournal.wear.watch

import android.content.Context
import androidx.wear.protolayout.ActionBuilders
import androidx.wear.protolayout.ColorBuilders
import androidx.wear.protolayout.DimensionBuilders
import androidx.wear.protolayout.LayoutElementBuilders
import androidx.wear.protolayout.LayoutElementBuilders.Column
import androidx.wear.protolayout.LayoutElementBuilders.Row
import androidx.wear.protolayout.ModifiersBuilders
import com.cybenex.kjournal.wear.R
import com.cybenex.kjournal.wear.SnapshotFormat
import com.cybenex.kjournal.wear.WearSnapshot

object WearTileContent {
    /**
     * All three layouts reuse this one clickable id, so a click handler cannot tell which layout
     * was tapped from the id alone.
     */
    const val CLICKABLE_ID = "kjournal_open"
    /**
     * The Image element points at this id, so the tile's resources must provide an image under the
     * same id.
     */
    const val TIMELINE_IMAGE_ID = "kjournal_timeline"
    /**
     * The image size in dp; it is passed to the Image builder unchanged.
     */
    const val TIMELINE_WIDTH_DP = 192f
    const val TIMELINE_HEIGHT_DP = 116f

    /**
     * The hex literals exceed Int's range and so are Long; toInt() keeps the same 32-bit pattern,
     * for example opaque white becomes -1.
     */
    val PRIMARY: Int = 0xFFFFFFFF.toInt()
    val SECONDARY: Int = 0xFFB0B0B8.toInt()
    val TRACK: Int = 0xFF3A3A42.toInt()

    /**
     * Returns the packed ARGB value of the user's chosen accent, for use as the colour argument of
     * text and bars.
     */
    fun accent(settings: WearUiSettings): Int = settings.accent.argb

    /**
     * A launch action that names an explicit activity class; the activity is resolved in whichever
     * package is passed in, normally context.packageName.
     */
    fun launchModifiers(packageName: String): ModifiersBuilders.Modifiers =
        ModifiersBuilders.Modifiers.Builder()
            .setClickable(
                ModifiersBuilders.Clickable.Builder()
                    .setId(CLICKABLE_ID)
                    .setOnClick(
                        ActionBuilders.LaunchAction.Builder()
                            .setAndroidActivity(
                                ActionBuilders.AndroidActivity.Builder()
                                    .setPackageName(packageName)
                                    .setClassName(KJournalWearMainActivity::class.java.name)
                                    .build(),
                            )
                            .build(),
                    )
                    .build(),
            )
            .build()

    fun summaryColumn(
        context: Context,
        snapshot: WearSnapshot?,
        accent: Int,
    ): LayoutElementBuilders.LayoutElement {
        // Captured once and handed to lastDoseText, so the text stays fixed until this column is
        // built again.
        val now = System.currentTimeMillis()
        return Column.Builder().apply {
            setModifiers(launchModifiers(context.packageName))
            addContent(text(context.getString(R.string.app_name), 16f, LayoutElementBuilders.FONT_WEIGHT_BOLD, accent))
            addContent(spacer(6f))
            addContent(
                text(
                    value = SnapshotFormat.lastDoseText(context, snapshot, now),
                    sp = 22f,
                    weight = LayoutElementBuilders.FONT_WEIGHT_MEDIUM,
                    color = PRIMARY,
                )
            )
            // This line and the peak line below are optional; each one and its 2dp spacer are left
            // out when there is nothing to show.
            val substance = SnapshotFormat.substanceLine(snapshot)
            if (substance.isNotEmpty()) {
                addContent(spacer(2f))
                addContent(text(substance, 16f, LayoutElementBuilders.FONT_WEIGHT_NORMAL, PRIMARY))
            }
            // A null snapshot or a null peakPercent counts as 0, so the peak line appears only for
            // a positive percent.
            if ((snapshot?.peakPercent ?: 0) > 0) {
                addContent(spacer(2f))
                addContent(
                    text(
                        SnapshotFormat.peakLine(context, snapshot),
                        16f,
                        LayoutElementBuilders.FONT_WEIGHT_MEDIUM,
                        accent,
                    )
                )
            }
            addContent(spacer(6f))
            // The today and streak counts are joined by a middle dot, and each count defaults to 0
            // when the snapshot is missing.
            addContent(
                text(
                    "${context.getString(R.string.wear_today_count, snapshot?.todayCount ?: 0)} \u00b7 " +
                        context.getString(R.string.wear_streak, snapshot?.streakDays ?: 0),
                    14f,
                    LayoutElementBuilders.FONT_WEIGHT_NORMAL,
                    SECONDARY,
                )
            )
            // Sums every weekly count; the week-total line is hidden when the sum is 0, including
            // when there is no snapshot.
            val weekTotal = snapshot?.weekCounts?.sum() ?: 0
            if (weekTotal > 0) {
                addContent(spacer(2f))
                addContent(
                    text(
                        context.getString(R.string.wear_week_total, weekTotal),
                        13f,
                        LayoutElementBuilders.FONT_WEIGHT_NORMAL,
                        SECONDARY,
                    )
                )
            }
        }.build()
    }

    /**
     * Unlike summaryColumn, this always shows the week and month totals, even when they are 0.
     */
    fun statsColumn(
        context: Context,
        snapshot: WearSnapshot?,
        accent: Int,
    ): LayoutElementBuilders.LayoutElement = Column.Builder().apply {
        setModifiers(launchModifiers(context.packageName))
        addContent(text(context.getString(R.string.app_name), 14f, LayoutElementBuilders.FONT_WEIGHT_BOLD, accent))
        addContent(spacer(4f))
        addContent(
            text(
                "${context.getString(R.string.wear_today_count, snapshot?.todayCount ?: 0)} \u00b7 " +
                    context.getString(R.string.wear_streak, snapshot?.streakDays ?: 0),
                16f,
                LayoutElementBuilders.FONT_WEIGHT_MEDIUM,
                PRIMARY,
            )
        )
        addContent(spacer(6f))
        addContent(weekBars(context, snapshot, accent))
        addContent(spacer(6f))
        addContent(
            text(
                "${context.getString(R.string.wear_week_total, snapshot?.weekCounts?.sum() ?: 0)} \u00b7 " +
                    context.getString(R.string.wear_month_total, snapshot?.monthTotal ?: 0),
                12f,
                LayoutElementBuilders.FONT_WEIGHT_NORMAL,
                SECONDARY,
            )
        )
    }.build()

    /**
     * Has no content of its own; it relies on the resource bound to TIMELINE_IMAGE_ID and carries
     * the same launch click.
     */
    fun timelineImage(packageName: String): LayoutElementBuilders.LayoutElement =
        LayoutElementBuilders.Image.Builder()
            .setResourceId(TIMELINE_IMAGE_ID)
            .setModifiers(launchModifiers(packageName))
            .setWidth(DimensionBuilders.dp(TIMELINE_WIDTH_DP))
            .setHeight(DimensionBuilders.dp(TIMELINE_HEIGHT_DP))
            .build()

    private fun weekBars(context: Context, snapshot: WearSnapshot?, accent: Int): LayoutElementBuilders.LayoutElement {
        // A null snapshot gives an empty array, which leads to the empty-timeline text instead of
        // bars.
        val weeks = snapshot?.weekCounts ?: IntArray(0)
        val labels = snapshot?.weekLabels ?: emptyArray()
        return Row.Builder().apply {
            if (weeks.isEmpty()) {
                addContent(text(context.getString(R.string.wear_empty_timeline), 12f, LayoutElementBuilders.FONT_WEIGHT_NORMAL, SECONDARY))
                return@apply
            }
            // Clamped to at least 1 so the division below never divides by zero when every count
            // is 0 or negative.
            val max = weeks.max().coerceAtLeast(1)
            for (index in weeks.indices) {
                val count = weeks[index]
                // Bars are bottom-aligned in a 38dp slot; empty weeks keep a 3dp stub.
                val filled = if (count <= 0) 3f else 4f + count * 34f / max
                addContent(
                    Column.Builder().apply {
                        setWidth(DimensionBuilders.dp(24f))
                        // A top spacer of 38 - filled pushes each bar down, so all bars share a
                        // baseline; the slot size and the 4 + 34 scale must change together.
                        addContent(spacer(38f - filled))
                        // Empty weeks use the dim track colour instead of the accent.
                        addContent(coloredBar(filled, if (count <= 0) TRACK else accent))
                        addContent(spacer(2f))
                        addContent(
                            text(
                                value = labels.getOrNull(index) ?: "",
                                sp = 10f,
                                weight = LayoutElementBuilders.FONT_WEIGHT_NORMAL,
                                color = SECONDARY,
                            )
                        )
                    }.build()
                )
            }
        }.build()
    }

    /**
     * A spacer with a rounded background serves as a 16dp-wide bar, centred in its 24dp column.
     */
    private fun coloredBar(height: Float, color: Int): LayoutElementBuilders.Spacer =
        LayoutElementBuilders.Spacer.Builder()
            .setHeight(DimensionBuilders.dp(height))
            .setWidth(DimensionBuilders.dp(16f))
            .setModifiers(
                ModifiersBuilders.Modifiers.Builder()
                    .setBackground(
                        ModifiersBuilders.Background.Builder()
                            .setColor(ColorBuilders.argb(color))
                            .setCorner(
                                ModifiersBuilders.Corner.Builder()
                                    .setRadius(DimensionBuilders.dp(4f))
                                    .build(),
                            )
                            .build(),
                    )
                    .build(),
            )
            .build()

    /**
     * Only the height is set, so the spacer adds vertical space in a column.
     */
    fun spacer(height: Float): LayoutElementBuilders.Spacer =
        LayoutElementBuilders.Spacer.Builder()
            .setHeight(DimensionBuilders.dp(height))
            .build()

    /**
     * value.toString() turns the text into a plain string, so any styling spans on a CharSequence
     * are dropped.
     */
    fun text(
        value: CharSequence,
        sp: Float,
        weight: Int,
        color: Int,
    ): LayoutElementBuilders.Text = LayoutElementBuilders.Text.Builder()
        .setText(value.toString())
        .setFontStyle(
            LayoutElementBuilders.FontStyle.Builder()
                .setSize(DimensionBuilders.sp(sp))
                .setWeight(weight)
                .setColor(ColorBuilders.argb(color))
                .build(),
        )
        .build()
}
