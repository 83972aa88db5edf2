package global

import androidx.lifecycle.MutableLiveData

object GlobalEvents {
    /** Set to ask the shown page to reload. */
    val refreshEvent = MutableLiveData<Unit>()
}
