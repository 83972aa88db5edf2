/*
 * Text and status pair passed between Android components as a Parcelable. It is written and read
 * by hand in matching order: text first, then status.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ButtonInfo(
    val text: String? = null,
    val status: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ButtonInfo> {
        override fun createFromParcel(parcel: Parcel): ButtonInfo {
            // Same order as writeToParcel.
            return ButtonInfo(
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ButtonInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(status)
    }
}
