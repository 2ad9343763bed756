package app.mycenter

import app.error.ServerApi
import app.util.awaitFlowable
import java.util.HashMap

/**
 * Loads one page of collected courses and hands the response to [viewModel].
 */
internal class CollectionCourseCoroutine(
    val viewModel: RedPacketViewModel,
    val pageIndex: Int
) {

    suspend fun run() {
        // Request size is fixed at 20 items per page; pageIndex is passed as given.
        val map = HashMap<String, Any>()
        map["pageIndex"] = pageIndex
        map["pageSize"] = 20
        val response = ServerApi.getInstance().getCollectedCourseList(map)
            .awaitFlowable()
        // Runs only after the Flowable yields a response; a failure propagates out of run() and
        // skips this call.
        viewModel.courseDetailPageData.postValue(response)
    }
}
