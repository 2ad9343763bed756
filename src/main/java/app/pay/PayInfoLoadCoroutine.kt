package app.pay

import app.error.ServerApi
import app.util.awaitFlowable
import java.util.Timer
import kotlinx.coroutines.CoroutineScope

suspend fun PayViewModel.payInfoLoadCoroutine(productId: String){
    // Suspends until the server returns pay info for this product; the result is posted before the
    // countdown starts.
    val flowable = ServerApi.instance.getPayInfo(productId, "10.2").awaitFlowable()
    payInfo.postValue(flowable)
    val expireAt = flowable.orderExpirationAt
    // Start the countdown only once
    if (countdownTimer == null) {
        countdownTimer = Timer()
        // Ticks immediately, then every 1000 ms, each run recomputing time left from expireAt.
        countdownTimer!!.scheduleAtFixedRate(CountdownTask(this, expireAt), 0L, 1000L)
    }
}

/** [payInfoLoadCoroutine] as the block that the view model's launch runs. */
fun PayInfoLoadCoroutine(vm: PayViewModel, productId: String): suspend CoroutineScope.() -> Unit = { vm.payInfoLoadCoroutine(productId) }
