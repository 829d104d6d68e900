/*
 * Kotlin suspend-style snapshot source: callers pass a Continuation and receive an Object.
 */
package com.cybenex.kjournal.wear;

import kotlin.coroutines.Continuation;

public interface SnapshotSource {
    Object snapshot(Continuation continuation);
}
