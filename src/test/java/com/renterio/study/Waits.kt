/*
 * Helpers that let Robolectric tests wait for background work, which finishes on other threads and
 * delivers to the main looper. waitFor is the base loop that the others build on or sit beside;
 * settleAppJobs clears state that outlives one test, and letAnswersLand drains answers already on
 * their way.
 */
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
    // Each round advances the main looper's clock by 50 ms, then tests value. Since false counts
    // as not done, a Boolean condition returns only true; other types return as soon as they are
    // non-null.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val v = value()
        if (v != null && v != false) return v
        // Checked after value, so a result that appears right at the deadline is still returned.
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
    // runCatching stores failures as well, so an exception inside block is rethrown by getOrThrow
    // on the test thread.
    app.base3.App.scope.launch { result = runCatching { block() } }
    // The stored Result becomes non-null once block ends, which ends the wait; the time limit is
    // waitFor's default of 15 seconds.
    return waitFor(what = "the app call") { result }.getOrThrow()
}

/**
 * Cancels the app-wide jobs that earlier tests left (their main-looper messages were dropped when the looper was
 * reset, so they stay "active" for ever), then lets this app's own start-up jobs end. The screens earlier tests left
 * open are taken off the event bus (one for the JVM), with the sticky events posted to them.
 */
fun settleAppJobs() {
    val bus = org.greenrobot.eventbus.EventBus.getDefault()
    @Suppress("UNCHECKED_CAST")
    val subscribers = bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<Any, Any>
    subscribers.keys.filter { it is android.app.Activity || it is androidx.fragment.app.Fragment || it is android.view.View }
        .forEach { bus.unregister(it) }
    bus.removeAllStickyEvents()
    // Cancels only the scope's direct children; the wait below then holds until none of them is
    // active.
    app.base3.App.scope.coroutineContext.job.children.forEach { job -> job.cancel() }
    waitFor(what = "start-up") { app.base3.App.scope.coroutineContext.job.children.none { job -> job.isActive } }
    // the answers to calls the cancelled jobs made (a session restore may sign the user out) land before the test goes on
    letAnswersLand(200)
}

/** Runs the main looper, without moving its clock, for [ms] of real time: network answers already under way land. */
fun letAnswersLand(ms: Long) {
    val until = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < until) {
        // idle runs only tasks already due, so delayed messages stay queued while real time
        // passes.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * FileProvider keeps the roots it first resolved, in an earlier test's own folders, for the whole JVM: drop them before
 * a test shares a file through it.
 */
fun freshFileProvider() {
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
