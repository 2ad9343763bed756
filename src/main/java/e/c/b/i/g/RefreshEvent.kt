/*
 * A one-field event whose status and flag getters both return action, so all three names give the
 * same text.
 */
package e.c.b.i.g

/**
 * Posted on the app's EventBus when the offline cache record changed ("refresh"); the cache screens reload. They read
 * the text under the names [status] and [flag] too.
 */
class RefreshEvent(val action: String) {
    val status: String get() = action
    val flag: String get() = action
}
