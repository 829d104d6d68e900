/*
 * Rebuilds objects of five types from a Parcel, with classId choosing the type in both
 * createFromParcel and newArray. Cases 0 and 3 and the default case walk field-tagged data up to
 * the end position from WorkManager.validateObjectHeader. They dispatch on each header's low 16
 * bits, skip unlisted fields and finish with WorkManager.ensureAtEnd. Case 1 unwraps a ParcelImpl,
 * and case 2 hands the parcel to IntentSenderRequest's own constructor.
 */
package com.google.android.gms.wearable

import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.IntentSenderRequest
import androidx.wear.watchface.control.data.GetUserStyleSchemaParams
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import androidx.work.WorkManager

import com.google.android.gms.wearable.internal.zzco
import com.google.android.gms.wearable.internal.zzgb

// classId selects which parcelable type this creator builds.
class zzj(@JvmField val classId: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? {
        when (classId) {
            0 -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var typedList: ArrayList<zzk>? = null
                var firstStrings: ArrayList<String>? = null
                var secondStrings: ArrayList<String>? = null
                // Field 1 is a typed list of zzk, and fields 2 and 3 are string lists. Each stays
                // null if absent, and a repeated field keeps its last value.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field == '\u0001') {
                        typedList = WorkManager.createTypedList(parcel, header, zzk.CREATOR)
                    } else if (field == '\u0002') {
                        firstStrings = WorkManager.createStringList(parcel, header)
                    } else if (field != '\u0003') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        secondStrings = WorkManager.createStringList(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                // The arguments follow field order 1, 2, 3, whatever order the fields arrived in.
                return zzi(typedList, firstStrings, secondStrings)
            }
            // Reads with zzj's class loader. A non-ParcelImpl entry throws
            // IllegalArgumentException, and a mismatched unwrapped type fails the cast.
            1 -> return `NetworkType$EnumUnboxingLocalUtility`.m(zzj::class.java, parcel) as GetUserStyleSchemaParams?
            2 -> return IntentSenderRequest(parcel)
            3 -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var value = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only field 2 is kept, and value defaults to 0.
                    if (header.toChar() != '\u0002') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        value = WorkManager.readInt(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                return zzco(value)
            }
            else -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var bytes: ByteArray? = null
                var first = 0
                var second = 0
                // Fields 1 and 2 are ints that default to 0. Field 3 is a byte array that stays
                // null when missing.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field == '\u0001') {
                        first = WorkManager.readInt(parcel, header)
                    } else if (field == '\u0002') {
                        second = WorkManager.readInt(parcel, header)
                    } else if (field != '\u0003') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        bytes = WorkManager.createByteArray(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                // The ints come before the bytes in the argument list, even though bytes was
                // declared first.
                return zzgb(first, second, bytes)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Element types mirror the classId mapping in createFromParcel. A stored element of
        // another type throws ArrayStoreException.
        return when (classId) {
            0 -> arrayOfNulls<zzi>(size)
            1 -> arrayOfNulls<GetUserStyleSchemaParams>(size)
            2 -> arrayOfNulls<IntentSenderRequest>(size)
            3 -> arrayOfNulls<zzco>(size)
            else -> arrayOfNulls<zzgb>(size)
        } as Array<Any?>
    }
}
