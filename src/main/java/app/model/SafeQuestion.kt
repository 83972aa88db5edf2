/*
 * Carries an id and a name through an Android Parcel. Writing and reading must use the same order,
 * id then name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SafeQuestion(val id: Int, val name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SafeQuestion> {
        /**
         * Throws if the parcel holds a null string where the name should be, because the name is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): SafeQuestion {
            return SafeQuestion(
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SafeQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
