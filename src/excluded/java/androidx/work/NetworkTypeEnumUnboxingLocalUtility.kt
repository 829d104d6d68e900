/*
 * Gathers stateless static helpers that other code calls. They cover byte-size sums built on
 * protobuf tag and varint sizes, hash-folding steps, appending to a caller's StringBuilder,
 * unwrapping a ParcelImpl read from a Parcel, pairing Glance selectors with new layout info,
 * running SQL statements in sequence, and mapping small integer codes to values or names. Each
 * result depends only on the arguments, except that the builder and database helpers change the
 * object they are given.
 */
package androidx.work

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.ui.input.key.Key
import androidx.datastore.preferences.protobuf.CodedOutputStream.OutputStreamEncoder
import androidx.glance.appwidget.BoxChildSelector
import androidx.glance.appwidget.ContainerInfo
import androidx.glance.appwidget.ContainerSelector
import androidx.glance.appwidget.LayoutInfo
import androidx.glance.appwidget.RowColumnChildSelector
import androidx.glance.unit.ResourceColorProvider
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable

import com.google.android.gms.internal.wearable.zzcl

import java.util.Locale

import kotlin.coroutines.CoroutineContext

abstract class `NetworkType$EnumUnboxingLocalUtility` {
    companion object {
        @JvmStatic
        fun m(fieldNumber: Int, size: Int, otherSize: Int): Int {
            // Adds the encoded size of the tag for fieldNumber to the two sizes. Tags are varints,
            // so field 1 needs one byte and m(1, 4, 2) gives 7.
            return OutputStreamEncoder.computeTagSize(fieldNumber) + size + otherSize
        }

        @JvmStatic
        fun `m$1`(value: Int, size: Int, otherSize: Int): Int {
            return zzcl.zzu(value) + size + otherSize
        }

        @JvmStatic
        fun m(value: Int, size: Int, otherSize: Int, thirdSize: Int): Int {
            // Counts the bytes of value as an unsigned varint, then adds the three sizes. Value
            // 300 takes two varint bytes, so m(300, 1, 1, 1) gives 5.
            return OutputStreamEncoder.computeUInt32SizeNoTag(value) + size + otherSize + thirdSize
        }

        @JvmStatic
        fun `m$1`(first: String?, second: String?): String {
            // A null operand becomes the text "null" in the concatenation, so `m$1`(null, "x")
            // gives "nullx".
            return first + second
        }

        @JvmStatic
        fun m(provider: ResourceColorProvider, hash: Int, multiplier: Int): Int {
            // Folds the resource id's hash into a running hash. If resId.hashCode() is 7, hash 3
            // and multiplier 31 give (7 + 3) * 31 = 310. Int overflow wraps without error.
            return (provider.resId.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun m(list: List<*>, hash: Int, multiplier: Int): Int {
            // List.hashCode depends on element order and contents, so equal lists fold in the same
            // amount.
            return (list.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun m(type: Class<*>, parcel: Parcel): VersionedParcelable? {
            // The class loader of type resolves the parcelable's class. A null read is not a
            // ParcelImpl, so it throws below instead of returning null.
            val parcelable: Parcelable? = parcel.readParcelable(type.classLoader)
            if (parcelable !is ParcelImpl) {
                throw IllegalArgumentException("Invalid parcel")
            }
            return parcelable.mParcel
        }

        @JvmStatic
        fun `m$1`(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
            // The assembled message goes to AnchoredGroupPath.throwIllegalStateException. The
            // NullPointerException after it runs only if that call returns, so this helper never
            // completes normally.
            AnchoredGroupPath.throwIllegalStateException(builder.toString())
            throw NullPointerException()
        }

        @JvmStatic
        fun m(bundle: Bundle, bundleName: String?, value: String, valueName: String?, key: String?): Any? {
            // Bundle.get returns null when key is absent.
            return bundle.get(key)
        }

        @JvmStatic
        fun m(prefix: String, suffix: String?): String {
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun m(builder: StringBuilder, text: String?, suffix: Char): String {
            // Appends to the caller's builder, so any text already in it is part of the result.
            // With the builder holding "a", text "b" and suffix ';', the result is "ab;".
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun m(locale: Locale, localeName: String?, text: String, targetLocale: Locale, resultName: String?): String {
            // Lowercases with targetLocale's rules, which can differ by locale. Under a Turkish
            // locale "I" becomes a dotless "ı".
            return text.lowercase(targetLocale)
        }

        @JvmStatic
        fun m(id: Int, selector: BoxChildSelector): Pair<BoxChildSelector, LayoutInfo> {
            // Each call creates a new LayoutInfo from id and pairs the selector, unchanged, with
            // it.
            val info = LayoutInfo(id)
            return Pair(selector, info)
        }

        @JvmStatic
        fun m(id: Int, selector: ContainerSelector): Pair<ContainerSelector, ContainerInfo> {
            val info = ContainerInfo(id)
            return Pair(selector, info)
        }

        @JvmStatic
        fun m(id: Int, selector: RowColumnChildSelector): Pair<RowColumnChildSelector, LayoutInfo> {
            val info = LayoutInfo(id)
            return Pair(selector, info)
        }

        @JvmStatic
        fun m(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            Key(first)
            Key(second)
            Key(third)
            Key(fourth)
            Key(fifth)
        }

        @JvmStatic
        fun m(database: FrameworkSQLiteDatabase, first: String, second: String, third: String, fourth: String) {
            // Statements run in argument order on the same database. If one throws, the ones after
            // it do not run, and earlier ones are not undone here.
            database.execSQL(first)
            database.execSQL(second)
            database.execSQL(third)
            database.execSQL(fourth)
        }

        @JvmStatic
        fun m(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            // Appends number as decimal digits, then each string. A null string appends as "null",
            // so (sb, 4, "a", null, "b") adds "4anullb".
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun m(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        // Fails for any element that is present.
        @JvmStatic
        fun m(element: CoroutineContext.Element?) {
            if (element != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun getValue(i: Int): Int {
            // Maps codes 1 to 4 to themselves and 5 to 0. Any other code, such as 0 or 6, throws
            // NullPointerException.
            if (i == 1) {
                return 1
            }
            if (i == 2) {
                return 2
            }
            if (i == 3) {
                return 3
            }
            if (i == 4) {
                return 4
            }
            if (i == 5) {
                return 0
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun stringValueOf(i: Int): String {
            // Any code outside 1 to 5 returns the four-letter text "null", not a null reference.
            return when (i) {
                1 -> "Measuring"
                2 -> "LookaheadMeasuring"
                3 -> "LayingOut"
                4 -> "LookaheadLayingOut"
                5 -> "Idle"
                else -> "null"
            }
        }

        @JvmStatic
        fun `stringValueOf$1`(i: Int): String {
            // Only codes 1 to 4 have names, so 0, 5 and above give the "null" text.
            return when (i) {
                1 -> "Wrap"
                2 -> "Fixed"
                3 -> "Expand"
                4 -> "MatchParent"
                else -> "null"
            }
        }

        @JvmStatic
        fun `stringValueOf$3`(i: Int): String {
            // Codes 1 to 6 map to constant names, and anything else gives "null".
            return when (i) {
                1 -> "NOT_REQUIRED"
                2 -> "CONNECTED"
                3 -> "UNMETERED"
                4 -> "NOT_ROAMING"
                5 -> "METERED"
                6 -> "TEMPORARILY_UNMETERED"
                else -> "null"
            }
        }
    }
}
