/*
 * A Semaphore with one permit, used as a lock.
 */
package app.util2

import java.util.concurrent.Semaphore

/**
 * A lock one holder at a time may take; release may come from another thread.
 */
class BinaryLock {
    /**
     * A semaphore has no owner, so any thread may release it.
     */
    private val semaphore = Semaphore(1)

    fun acquire() = semaphore.acquire()

    fun release() = semaphore.release()
}
