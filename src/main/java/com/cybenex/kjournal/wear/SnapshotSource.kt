package com.cybenex.kjournal.wear

/** Builds the snapshot the phone pushes to the watch; null when there is nothing to push. */
fun interface SnapshotSource {
    suspend fun snapshot(): WearSnapshot?
}
