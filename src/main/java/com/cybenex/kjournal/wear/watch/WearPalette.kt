/*
 * Holds one theme's colour ints by role, plus whether the theme is dark.
 */
package com.cybenex.kjournal.wear.watch

data class WearPalette(
  val dark: Boolean,
  val bg: Int,
  val card: Int,
  val cardPressed: Int,
  val accent: Int,
  val accentText: Int,
  val onAccent: Int,
  val primary: Int,
  val secondary: Int,
  val track: Int,
  val divider: Int,
  val good: Int,
  val warn: Int,
)
