/*
 * Rebuilds objects of five types from a Parcel. classId chooses the type, the same way in
 * createFromParcel and in newArray, so one instance serves one type. Cases 0 and 3 and the default
 * case read a field-tagged object. WorkManager.validateObjectHeader yields an end position, each
 * field header is read and dispatched on its low 16 bits, unknown fields are skipped, and
 * WorkManager.ensureAtEnd is called with that end. Case 1 unwraps a ParcelImpl, and case 2 reads
 * values by position.
 */
package com.google.android.gms.wearable

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.wear.watchface.control.data.GetUserStyleFlavorsParams
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import androidx.work.WorkManager

import com.google.android.gms.wearable.internal.zzck
import com.google.android.gms.wearable.internal.zzfz

// classId selects which parcelable type this creator builds.
class zzh(@JvmField val classId: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? {
        when (classId) {
            0 -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var list: ArrayList<zzk>? = null
                // header.toChar() keeps the low 16 bits as the field number, so a header of
                // 0x00100001 selects field 1. Fields not named here are skipped, and a field that
                // appears again replaces the earlier value.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (header.toChar() != '\u0001') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        list = WorkManager.createTypedList(parcel, header, zzk.CREATOR)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                // If field 1 never appears, list stays null and is passed as null.
                return zzg(list)
            }
            // Reads the wrapper with zzh's class loader. A missing or non-ParcelImpl value throws
            // IllegalArgumentException, and the cast throws unless the unwrapped object is a
            // GetUserStyleFlavorsParams.
            1 -> return `NetworkType$EnumUnboxingLocalUtility`.m(zzh::class.java, parcel) as GetUserStyleFlavorsParams?
            2 -> {
                val resultCode = parcel.readInt()
                // Reads in a fixed order: the result code, then a presence int. Zero means no
                // Intent follows, and any other value means the Intent's data comes next.
                val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                return ActivityResult(resultCode, intent)
            }
            3 -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var value = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only field 2 is read, and value stays 0 when it is absent.
                    if (header.toChar() != '\u0002') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        value = WorkManager.readInt(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                return zzck(value)
            }
            else -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var text: String? = null
                var value = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    // Field 2 holds the int and field 3 the string, in either order. Missing
                    // fields keep 0 and null.
                    if (field == '\u0002') {
                        value = WorkManager.readInt(parcel, header)
                    } else if (field != '\u0003') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        text = WorkManager.createString(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                return zzfz(value, text)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The array's runtime element type follows the same classId mapping as createFromParcel.
        // The cast to Array<Any?> succeeds because JVM arrays are covariant, but storing an object
        // of another type throws ArrayStoreException.
        return when (classId) {
            0 -> arrayOfNulls<zzg>(size)
            1 -> arrayOfNulls<GetUserStyleFlavorsParams>(size)
            2 -> arrayOfNulls<ActivityResult>(size)
            3 -> arrayOfNulls<zzck>(size)
            else -> arrayOfNulls<zzfz>(size)
        } as Array<Any?>
    }
}
