/* Stand-in for androidx.wear.watchface.complications (not served): slot bounds and default policy. */
package androidx.wear.watchface.complications

import android.graphics.RectF

/** The slot's bounds as fractions of the screen. */
class ComplicationSlotBounds(val bounds: RectF)

/** No default data source: the slot stays empty until the host loads data. */
class DefaultComplicationDataSourcePolicy
