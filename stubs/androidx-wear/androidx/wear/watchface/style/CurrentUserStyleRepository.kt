/* Stand-in for androidx.wear.watchface.style (not served): this watch face has no user styles. */
package androidx.wear.watchface.style

class CurrentUserStyleRepository
