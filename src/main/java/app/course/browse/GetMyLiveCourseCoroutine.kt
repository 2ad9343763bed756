/*
 * Loads the user's live courses and posts them to myCourses, with any failure passing up to the
 * caller. GetMyLiveCourseCoroutine wraps that call as a function object HomeViewModel.launch can
 * run, ignoring its scope and completion.
 */
package app.course.browse

import app.error.ServerApi
import app.util.awaitFlowable
import kotlinx.coroutines.CoroutineScope

suspend fun HomeViewModel.getMyLiveCourse() {
    //获取我的直播课
    val myLiveCourses = ServerApi.getInstance().getMyLiveCourses().awaitFlowable()
    this.myCourses.postValue(myLiveCourses)
}

/** [getMyLiveCourse] as the block that [HomeViewModel.launch] runs. */
class GetMyLiveCourseCoroutine(private val vm: HomeViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.getMyLiveCourse()
}
