/*
 * Polls AppStore every 200 ms until user info is set, then reports the milliseconds waited.
 * WaitForInitCoroutine wraps this as a suspend block that takes a CoroutineScope.
 */
package app.launch

import app.bootstrap.AppStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun waitForInit(callback: (Long) -> Unit) {
    val start = System.currentTimeMillis()
    while (AppStore.getUserInfo() == null) {
        delay(200)
    }
    // The reported time rounds up to the polling step: info set at 450 ms is first seen on the 600
    // ms check, so about 600 is passed.
    callback(System.currentTimeMillis() - start)
}

/**
 * The coroutine block that WelcomeActivity hands to its view model: waits for the user info, then
 * runs the callback with the time waited.
 */
class WaitForInitCoroutine(private val callback: (Long) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = waitForInit(callback)
}
