package com.cybenex.kjournal.wear.watch;

import androidx.core.content.FileProvider;

/** FileProvider used by the Wear app. */
public final class WearFileProvider extends FileProvider {}
