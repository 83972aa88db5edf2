/*
 * Holds one day's sign-in reward values and statuses and moves them through an Android Parcel. The
 * five ints and the flag are written and read back in one fixed order, so any field change needs
 * both sides changed together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SignInInfo(
        val baseReward: Int,
        val baseStatus: Int,
        val day: Int,
        val extraReward: Int,
        val extraStatus: Int,
        val isToday: Boolean) : Parcelable {

    /**
     * Replaces the data-class default text, using the label Sign instead of the class name.
     */
    override fun toString(): String {
        return "Sign(baseReward=$baseReward, baseStatus=$baseStatus, day=$day, extraReward=$extraReward, extraStatus=$extraStatus, isToday=$isToday)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(baseReward)
        parcel.writeInt(baseStatus)
        parcel.writeInt(day)
        parcel.writeInt(extraReward)
        parcel.writeInt(extraStatus)
        // isToday is written as an int, true as 1 and false as 0. Reading treats any nonzero value
        // as true.
        parcel.writeInt(if (isToday) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInInfo> {
        override fun createFromParcel(parcel: Parcel): SignInInfo {
            return SignInInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SignInInfo?> {
            return arrayOfNulls(size)
        }
    }
}
