package app.util2

/**
 * Wraps the library's default bus (org.greenrobot.eventbus.EventBus.getDefault()), so the app's
 * events and the screens that subscribe to the library bus directly meet on one bus.
 */
object EventBus {
    private val bus: org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()

    fun register(any: Any) {
        // A subscriber that is already registered is ignored rather than added twice.
        if (!bus.isRegistered(any)) {
            // A class with no subscriber methods throws instead of registering nothing.
            bus.register(any)
        }
    }

    fun postSticky(any: Any) {
        // The event is stored before it is posted. Only one event is kept per class, and a
        // newer one replaces the older.
        bus.postSticky(any)
    }

    fun post(any: Any) {
        bus.post(any)
    }

    fun unregister(any: Any) {
        if (bus.isRegistered(any)) {
            bus.unregister(any)
        }
    }

    fun removeSticky(obj: Any) {
        // The stored event is removed only if it equals obj, so a newer event of the same
        // class is kept.
        bus.removeStickyEvent(obj)
    }
}
