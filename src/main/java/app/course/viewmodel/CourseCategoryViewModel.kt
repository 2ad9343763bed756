/*
 * Holds one category page and its course list as LiveData, filled by getCategory or by
 * CategoryCourseLoader.
 */
package app.course.viewmodel

import app.base.BaseViewModel
import app.error.ApiException
import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.HomeCategoryDTO
import com.renterio.study.data.dto.HomeCourseDetailDTO
import androidx.lifecycle.MutableLiveData

class CourseCategoryViewModel: BaseViewModel() {
    companion object {
        const val defaultValue = 0
    }

    fun getCategory(classId: Long, onError: (ApiException) -> Unit, toCourses: Boolean) {
        launch({
            val categoryResp =
                    ServerApi.getInstance()
                            .getNavigationPage(classId)
                            .awaitFlowable()
                // toCourses picks the target: if it is true, only the page's courses go to
                // categoryCourses; otherwise the whole page goes to category. A null response
                // posts null to whichever target is chosen.
                if (toCourses){
                    categoryCourses.postValue(categoryResp?.courses)
                } else {
                    category.postValue(categoryResp)
                }
        }, onError, showLoading = false)
    }

    val category = MutableLiveData<HomeCategoryDTO>()

    val categoryCourses = MutableLiveData<List<HomeCourseDetailDTO>>()

}
