package dadb;

import java.util.Set;

import kotlin.collections.ArraysKt;

/** The set of valid sync protocol IDs. */
public abstract class AdbSyncKt {
   /**
    * Four-character ids. Set lookups are exact and case-sensitive.
    */
   public static final Set SYNC_IDS = ArraysKt.toSet(new String[]{"LIST", "RECV", "SEND", "STAT", "DATA", "DONE", "OKAY", "QUIT", "FAIL"});
}
