/*
 * Renders the journal timeline for the home-screen widget as one bitmap sized to the widget's
 * current Glance size. When the timeline has nothing to draw, it shows a plain message instead.
 */
package com.cybenex.kjournal.widget

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text as GlanceText
import com.cybenex.kjournal.R
import com.cybenex.kjournal.service.notification.TimelineBitmapRenderer
import com.cybenex.kjournal.ui.journal.JournalTimeline
import java.time.Instant
import kotlin.math.roundToInt

@Composable
fun TimelineWidgetContent(context: Context, timeline: JournalTimeline) {
    if (!timeline.hasContent) {
        GlanceText(context.getString(R.string.no_timeline_to_show))
        return
    }
    val size = LocalSize.current
    val density = context.resources.displayMetrics.density
    // Glance sizes are in dp, so each side is scaled by density, rounded, and held at 1 px or
    // more. For example, 300 x 150 dp at density 2.625 gives 788 x 394 px.
    val widthPx = (size.width.value * density).roundToInt().let { if (it < 1) 1 else it }
    val heightPx = (size.height.value * density).roundToInt().let { if (it < 1) 1 else it }
    val isDark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES

    // Instant.now() is read at each composition, so the picture reflects the time of the latest
    // widget update.
    val bitmap = TimelineBitmapRenderer.render(context, timeline, Instant.now(), widthPx, heightPx, density, isDark)
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = null,
        modifier = GlanceModifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )
}
