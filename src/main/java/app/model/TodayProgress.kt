/*
 * Holds today's current count, target, a satisfied flag and a type, and parcels them as four ints
 * in the order current, satisfied, target, type.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class TodayProgress(
    val current: Int,
    val satisfied: Boolean,
    val target: Int,
    val type: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TodayProgress> {
        override fun createFromParcel(parcel: Parcel): TodayProgress {
            // The reads must follow the same order as writeToParcel, or the values land in the
            // wrong fields.
            return TodayProgress(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TodayProgress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(current)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (satisfied) 1 else 0)
        dest.writeInt(target)
        dest.writeInt(type)
    }
}
