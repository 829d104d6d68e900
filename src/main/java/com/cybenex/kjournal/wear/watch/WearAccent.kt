/*
 * Lists accent choices by stored key, each with a fill ARGB value and a text ARGB value; from()
 * returns INDIGO for null or unmatched keys.
 */
package com.cybenex.kjournal.wear.watch

enum class WearAccent(val key: String, val argb: Int, val textArgb: Int) {
  INDIGO("indigo", 0xFFB5C4FF.toInt(), 0xFF3B4A8C.toInt()),
  MINT("mint", 0xFF9FE6C7.toInt(), 0xFF1F6B4A.toInt()),
  AMBER("amber", 0xFFFFD79A.toInt(), 0xFF8A5A00.toInt()),
  PINK("pink", 0xFFFFB4C8.toInt(), 0xFF9A2E4A.toInt()),
  CYAN("cyan", 0xFF9BD9F5.toInt(), 0xFF175C7A.toInt());

  companion object {
    fun from(key: String?): WearAccent = entries.firstOrNull { it.key == key } ?: INDIGO
  }
}
