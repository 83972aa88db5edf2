/*
 * Holds a sign-in activity's end time, status, button data, per-day sign list and today's
 * progress, and carries it across Android Parcels. createFromParcel reads fields in exactly the
 * order writeToParcel writes them: a long, an int, ButtonInfo, the list size followed by each
 * SignInInfo, and then TodayProgress. checkClaimable inspects only the list entry flagged as
 * today.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SignActivity(
    val activityEndTime: Long,
    val activityStatus: Int,
    val buttonInfo: ButtonInfo,
    val signList: List<SignInInfo>,
    val todayProgress: TodayProgress
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SignActivity> {
        override fun createFromParcel(parcel: Parcel): SignActivity {
            return SignActivity(
                parcel.readLong(),
                parcel.readInt(),
                ButtonInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<SignInInfo>(size).apply {
                        // The count written by writeToParcel decides how many entries are read; a
                        // count of zero yields an empty list.
                        repeat(size) {
                            add(SignInInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                TodayProgress.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SignActivity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(activityEndTime)
        dest.writeInt(activityStatus)
        buttonInfo.writeToParcel(dest, flags)
        // The size goes before the elements so the reader knows how many SignInInfo records
        // follow.
        dest.writeInt(signList.size)
        signList.forEach { it.writeToParcel(dest, flags) }
        todayProgress.writeToParcel(dest, flags)
    }

    /**
     * 是否可领取签到
     */
    fun checkClaimable(): Boolean {
        // If no entry is marked as today, nothing is claimable.
        val todaySignInfo = signList.firstOrNull { it.isToday } ?: return false
        // Either status field equal to 1 or 4 is enough; for example, baseStatus 2 with
        // extraStatus 4 returns true.
        return todaySignInfo.baseStatus == 1 || todaySignInfo.baseStatus == 4
                || todaySignInfo.extraStatus == 1 || todaySignInfo.extraStatus == 4
    }
}
