/*
 * Suspends until ServerApi returns the recent live courses between startMillis and endMillis, then
 * stores them in liveRecent.
 */
package app.calendar.schedule

import app.error.ServerApi
import app.util.awaitFlowable

class LoadMineLiveRecentCoroutine(private val viewModel: CalendarViewModel, private val startMillis: Long, private val endMillis: Long) {

    suspend fun load() {
        // Setting value directly requires the main thread, so load must be called from a
        // main-thread coroutine.
        viewModel.liveRecent.value = ServerApi.getInstance()
            .getRecentLiveCourses(
                startMillis,
                endMillis,
                true
            )
            .awaitFlowable()
    }
}
