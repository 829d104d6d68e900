/*
 * Rebuilds objects of five types from a Parcel, with classId choosing the type in both
 * createFromParcel and newArray. Cases 0 and 3 and the default case loop over field headers until
 * the end position from WorkManager.validateObjectHeader. They choose the reader from each
 * header's low 16 bits, skip unknown fields and then call WorkManager.ensureAtEnd. Case 1 unwraps
 * a ParcelImpl, and case 2 lets NavBackStackEntryState read the parcel itself.
 */
package com.google.android.gms.wearable

import android.os.Parcel
import android.os.Parcelable

import androidx.navigation.NavBackStackEntryState
import androidx.wear.watchface.control.data.IdTypeAndDefaultProviderPolicyWireFormat
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import androidx.work.WorkManager

import com.google.android.gms.wearable.internal.zzcs
import com.google.android.gms.wearable.internal.zzgf

// classId selects which parcelable type this creator builds.
class zzm(@JvmField val classId: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? {
        when (classId) {
            0 -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var first = 0
                var second = 0
                // Fields 1 and 2 are ints. Either one keeps 0 if missing, and other fields are
                // skipped.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field == '\u0001') {
                        first = WorkManager.readInt(parcel, header)
                    } else if (field != '\u0002') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        second = WorkManager.readInt(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                return AppTheme.Description(first, second)
            }
            // Reads with zzm's class loader. A non-ParcelImpl entry throws
            // IllegalArgumentException, and the cast fails for any other unwrapped type.
            1 -> return `NetworkType$EnumUnboxingLocalUtility`.m(zzm::class.java, parcel) as IdTypeAndDefaultProviderPolicyWireFormat?
            2 -> return NavBackStackEntryState(parcel)
            3 -> {
                val end = WorkManager.validateObjectHeader(parcel)
                // Each local holds the default used when its field is missing: null for the long,
                // the text and the list, 0 for value and false for the four flags.
                var longValue: Long? = null
                var text: String? = null
                var typedList: ArrayList<com.google.android.gms.wearable.internal.zzb>? = null
                var value = 0
                var firstFlag = false
                var secondFlag = false
                var thirdFlag = false
                var fourthFlag = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Dispatches fields 1 to 8, where '\b' is the character for field 8. A field
                    // seen twice keeps its last value.
                    when (header.toChar()) {
                        '\u0001' -> value = WorkManager.readInt(parcel, header)
                        '\u0002' -> firstFlag = WorkManager.readBoolean(parcel, header)
                        '\u0003' -> secondFlag = WorkManager.readBoolean(parcel, header)
                        '\u0004' -> thirdFlag = WorkManager.readBoolean(parcel, header)
                        '\u0005' -> fourthFlag = WorkManager.readBoolean(parcel, header)
                        '\u0006' -> typedList = WorkManager.createTypedList(parcel, header,
                                com.google.android.gms.wearable.internal.zzb.CREATOR)
                        '\u0007' -> text = WorkManager.createString(parcel, header)
                        '\b' -> {
                            // Field 8 is an optional long. A size of 0 leaves longValue null, so a
                            // written null and a missing field both come out null. Any other size
                            // goes through WorkManager.zzb before the long is read.
                            val readSize = WorkManager.readSize(parcel, header)
                            if (readSize != 0) {
                                WorkManager.zzb(parcel, readSize, 8)
                                longValue = parcel.readLong()
                            } else {
                                longValue = null
                            }
                        }
                        else -> WorkManager.skipUnknownField(parcel, header)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                // The arguments follow field numbers 1 to 8 in order.
                return zzcs(value, firstFlag, secondFlag, thirdFlag, fourthFlag, typedList, text, longValue)
            }
            else -> {
                val end = WorkManager.validateObjectHeader(parcel)
                var value = 0
                var terms: ArrayList<Term>? = null
                // Field 1 is an int that defaults to 0. Field 2 is a Term list that stays null if
                // absent.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field == '\u0001') {
                        value = WorkManager.readInt(parcel, header)
                    } else if (field != '\u0002') {
                        WorkManager.skipUnknownField(parcel, header)
                    } else {
                        terms = WorkManager.createTypedList(parcel, header, Term.CREATOR)
                    }
                }
                WorkManager.ensureAtEnd(parcel, end)
                return zzgf(value, terms)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Element types mirror the classId mapping in createFromParcel. Storing another type into
        // the returned array throws ArrayStoreException.
        return when (classId) {
            0 -> arrayOfNulls<AppTheme.Description>(size)
            1 -> arrayOfNulls<IdTypeAndDefaultProviderPolicyWireFormat>(size)
            2 -> arrayOfNulls<NavBackStackEntryState>(size)
            3 -> arrayOfNulls<zzcs>(size)
            else -> arrayOfNulls<zzgf>(size)
        } as Array<Any?>
    }
}
