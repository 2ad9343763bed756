package app.launch

import app.bootstrap.AppStore
import kotlinx.coroutines.delay

suspend fun waitForInit(callback: (Long) -> Unit) {
    val start = System.currentTimeMillis()
    while (AppStore.getUserInfo() == null) {
        delay(200)
    }
    callback(System.currentTimeMillis() - start)
}
