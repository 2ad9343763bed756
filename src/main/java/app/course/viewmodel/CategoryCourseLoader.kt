/*
 * Suspending task that fetches the courses of one category id and posts them to the view model's
 * categoryCourses; the passed scope is unused.
 */
package app.course.viewmodel

import app.error.ServerApi
import app.util.awaitFlowable
import kotlinx.coroutines.CoroutineScope

internal class CategoryCourseLoader(private val vm: CourseCategoryViewModel, private val classId: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val resp = ServerApi.getInstance()
                .getCoursesByCategory(classId)
                .awaitFlowable()
        vm.categoryCourses.postValue(resp)
    }
}
