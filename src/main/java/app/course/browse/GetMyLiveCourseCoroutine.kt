package app.course.browse

import app.error.ServerApi
import app.util.awaitFlowable

/**
 * Errors are not caught here. They propagate to the caller.
 */
suspend fun HomeViewModel.getMyLiveCourse() {
    //获取我的直播课
    val myLiveCourses = ServerApi.getInstance().getMyLiveCourses().awaitFlowable()
    this.myCourses.postValue(myLiveCourses)
}
