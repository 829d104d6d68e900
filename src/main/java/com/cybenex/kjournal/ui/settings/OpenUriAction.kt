/*
 * Opens a URI through the handler. The RowScope constructor swallows failures to open it, while
 * the two-argument one lets exceptions reach the caller.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.platform.AndroidUriHandler

internal class OpenUriAction private constructor(
    private val uriHandler: AndroidUriHandler,
    private val uri: String,
    private val ignoreFailure: Boolean,
) {
    constructor(uriHandler: AndroidUriHandler, uri: String) : this(uriHandler, uri, false)

    // Created inside a row's content; there a failure to open the link is swallowed.
    constructor(
        @Suppress("UNUSED_PARAMETER") scope: RowScope,
        uriHandler: AndroidUriHandler,
        uri: String,
    ) : this(uriHandler, uri, true)

    operator fun invoke() {
        if (ignoreFailure) {
            // The runCatching result is discarded, so any exception from openUri is dropped.
            runCatching { uriHandler.openUri(uri) }
        } else {
            uriHandler.openUri(uri)
        }
    }
}
