package event

/** Posted on the EventBus to ask the host to switch to bottom tab [tabIndex]. */
data class SwitchTabEvent(val checkLogin: Boolean, val tabIndex: Int)
