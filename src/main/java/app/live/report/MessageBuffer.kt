/*
 * Holds a list of ListItem messages whose changes run between acquire and release of a BinaryLock;
 * each insert is followed by trim so the list stays capped.
 */
package app.live.report

import app.base.ListItem
import app.util2.BinaryLock

class MessageBuffer {
    private val messages = mutableListOf<ListItem>()
    private val lock = BinaryLock()
    val items: List<ListItem> get() = messages

    fun clear() {
        lock.acquire()
        messages.clear()
        lock.release()
    }

    fun add(msg: ListItem) {

        lock.acquire()
        messages.add(msg)
        trim(messages)
        lock.release()
    }

    fun addAll(message: List<ListItem>, pos: Int) {
        lock.acquire()
        messages.addAll(pos, message)
        trim(messages)
        lock.release()
    }

    // drops entries from the front so that at most 100 remain
    fun trim(list: List<*>) {
        // For example, 103 items give over = 3, so three removeAt(0) calls leave 100.
        val over = list.size - 100
        if (messages.size > 100) {
            repeat(over) {
                messages.removeAt(0)
            }
        }
    }
}
