package com.renterio.study

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Runs the main looper (advancing its clock) while background threads work, until [done] holds.
 */
fun <T> waitFor(timeoutMs: Long = 15_000, what: String = "condition", value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val v = value()
        if (v != null && v != false) return v
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/**
 * Runs [block] on the app-wide scope and the main looper until it ends: for the app's suspend calls that deliver on the
 * main thread, which a `runBlocking` on the test thread would deadlock.
 */
fun <T> awaitMain(block: suspend () -> T): T? {
    var result: Result<T>? = null
    app.base3.App.scope.launch { result = runCatching { block() } }
    return waitFor(what = "the app call") { result }.getOrThrow()
}

/**
 * Cancels the app-wide jobs that earlier tests left (their main-looper messages were dropped when the looper was
 * reset, so they stay "active" for ever), then lets this app's own start-up jobs end.
 */
fun settleAppJobs() {
    app.base3.App.scope.coroutineContext.job.children.forEach { job -> job.cancel() }
    waitFor(what = "start-up") { app.base3.App.scope.coroutineContext.job.children.none { job -> job.isActive } }
}
