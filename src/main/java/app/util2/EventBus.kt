package app.util2

import java.util.logging.Level
import v1.b.a.o
import v1.b.a.p

/**
 * Wraps one bus configured here. First use of this object installs it as the library default and
 * throws if a default was already set.
 */
object EventBus {
    private val bus: v1.b.a.c

    init {
        val builder = v1.b.a.d()
        builder.a = false
        // installs the configured bus as the library's default instance
        bus = synchronized(v1.b.a.c::class.java) {
            if (v1.b.a.c.r != null) {
                throw v1.b.a.e("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.")
            }
            v1.b.a.c.r = v1.b.a.c(builder)
            v1.b.a.c.r
        }
    }

    fun register(any: Any) {
        // A subscriber that is already registered is ignored rather than added twice.
        val registered = synchronized(bus) { bus.b.containsKey(any) }
        if (!registered) {
            val subscriberClass = any.javaClass
            val subscriberMethodFinder = bus.i
            // Method lists are cached by subscriber class, so the hierarchy walk runs once per
            // class.
            val cachedMethods: List<o>? = p.a[subscriberClass]
            val subscriberMethods: List<o> = if (cachedMethods != null) {
                cachedMethods
            } else {
                // walk up the class hierarchy collecting subscriber methods
                val findState = subscriberMethodFinder.c()
                findState.e = subscriberClass
                findState.f = false
                findState.g = null
                while (findState.e != null) {
                    val currentInfo = findState.g
                    val superInfo: v1.b.a.s.a? =
                        if (currentInfo != null && currentInfo.c() != null) {
                            val candidate = currentInfo.c()
                            if (findState.e !== candidate.b()) null else candidate
                        } else {
                            null
                        }
                    findState.g = superInfo
                    if (superInfo != null) {
                        for (method in superInfo.a()) {
                            if (findState.a(method.a, method.c)) {
                                findState.a.add(method)
                            }
                        }
                    } else {
                        subscriberMethodFinder.a(findState)
                    }
                    findState.c()
                }
                val foundMethods: List<o> = subscriberMethodFinder.b(findState)
                // A class with no subscriber methods throws instead of registering nothing.
                if (foundMethods.isEmpty()) {
                    throw v1.b.a.e("Subscriber $subscriberClass and its super classes have no public methods with the @Subscribe annotation")
                }
                p.a[subscriberClass] = foundMethods
                foundMethods
            }
            synchronized(bus) {
                for (subscriberMethod in subscriberMethods) {
                    bus.i(any, subscriberMethod)
                }
            }
        }
    }

    fun postSticky(any: Any) {
        synchronized(bus.c) {
            // The event is stored before it is posted. Only one event is kept per class, and a
            // newer one replaces the older.
            bus.c[any.javaClass] = any
        }
        bus.e(any)
    }

    fun post(any: Any) {
        bus.e(any)
    }

    fun unregister(any: Any) {
        val registered = synchronized(bus) { bus.b.containsKey(any) }
        if (registered) {
            synchronized(bus) {
                val subscribedTypes = bus.b[any]
                if (subscribedTypes != null) {
                    for (eventType in subscribedTypes) {
                        val subscriptions = bus.a[eventType]
                        if (subscriptions != null) {
                            var i = 0
                            var size = subscriptions.size
                            // Removing at i shifts the later entries down, so i and size both step
                            // back and the same index is checked again.
                            while (i < size) {
                                val subscription = subscriptions[i]
                                if (subscription.a === any) {
                                    subscription.c = false
                                    subscriptions.removeAt(i)
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    bus.b.remove(any)
                } else {
                    bus.q.a(Level.WARNING, "Subscriber to unregister was not registered before: " + any.javaClass)
                }
            }
        }
    }

    fun removeSticky(obj: Any) {
        synchronized(bus.c) {
            val foundEvent = bus.c[obj.javaClass]
            // The stored event is removed only if it equals obj, so a newer event of the same
            // class is kept.
            if (obj == foundEvent) {
                bus.c.remove(obj.javaClass)
            }
        }
    }
}
