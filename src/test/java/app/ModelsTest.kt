/*
 * Runs unit checks on models under Robolectric: a parcel round trip must give back an equal
 * object, checkClaimable follows its rule over sign-in days, and images sort by imageSort.
 */
package app

import android.os.Parcel
import app.model.ActivityImage
import app.model.ButtonInfo
import app.model.SafeQuestion
import app.model.SignActivity
import app.model.SignInInfo
import app.model.TodayProgress
import home.ui.ImageSortComparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    private fun sign(vararg days: SignInInfo) =
        SignActivity(99L, 0, ButtonInfo("Sign", 2), days.toList(), TodayProgress(1, true, 3, 4))

    private fun day(base: Int, extra: Int, today: Boolean) = SignInInfo(5, base, 1, 6, extra, today)

    /**
     * Writes into a pooled parcel, rewinds so the creator reads from the start, and recycles the
     * parcel after reading.
     */
    private fun <T> roundTrip(value: android.os.Parcelable, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelableModelsComeBackEqual() {
        val activity = sign(day(1, 0, false), day(2, 3, true))
        assertEquals(activity, roundTrip(activity, SignActivity.CREATOR))
        assertEquals(SafeQuestion(7, "pet"), roundTrip(SafeQuestion(7, "pet"), SafeQuestion.CREATOR))
    }

    @Test
    fun claimableOnlyByTodaysFirstEntryWithStatusOneOrFour() {
        // As these cases show, an empty list is never claimable. Only the first entry counts, and
        // only when it is today; either its base or its extra value being 1 or 4 makes it
        // claimable.
        assertFalse(sign().checkClaimable())
        assertFalse(sign(day(1, 1, false)).checkClaimable())
        assertTrue(sign(day(1, 0, true)).checkClaimable())
        assertTrue(sign(day(4, 0, true)).checkClaimable())
        assertTrue(sign(day(0, 1, true)).checkClaimable())
        assertTrue(sign(day(0, 4, true)).checkClaimable())
        assertFalse(sign(day(2, 3, true)).checkClaimable())
        // A claimable second entry doesn't help when the first entry is not claimable.
        assertFalse(sign(day(2, 3, true), day(1, 1, true)).checkClaimable())
    }

    @Test
    fun imagesSortByImageSortDescending() {
        // Higher imageSort comes first: 1, 5, 3 becomes 5, 3, 1.
        val sorted = listOf(1, 5, 3).map { ActivityImage(imageSort = it) }.sortedWith(ImageSortComparator())
        assertEquals(listOf(5, 3, 1), sorted.map { it.imageSort })
    }
}
