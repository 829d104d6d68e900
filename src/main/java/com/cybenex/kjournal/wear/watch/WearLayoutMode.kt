/*
 * Names two layout orders; from() maps null or unknown keys to SUMMARY_FIRST.
 */
package com.cybenex.kjournal.wear.watch

enum class WearLayoutMode(val key: String) {
  SUMMARY_FIRST("summary"),
  GRAPH_FIRST("graph");

  companion object {
    fun from(key: String?): WearLayoutMode = entries.firstOrNull { it.key == key } ?: SUMMARY_FIRST
  }
}
