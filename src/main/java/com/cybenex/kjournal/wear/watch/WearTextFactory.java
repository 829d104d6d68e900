/*
 * Static helper that wraps a character sequence in plain complication text through its builder.
 * The private constructor prevents instances.
 */
package com.cybenex.kjournal.wear.watch;

import androidx.wear.watchface.complications.data.ComplicationText;
import androidx.wear.watchface.complications.data.PlainComplicationText;

/** Small helper for producing plain complication text. */
public final class WearTextFactory {
  private WearTextFactory() {}

  public static ComplicationText plain(CharSequence text) {
    return new PlainComplicationText.Builder(text).build();
  }
}
