/*
 * Loads the course series for the user's grade and flattens it into list rows for
 * SystemCourseActivity, keeping selectedCourses as the tab source. Only series with term cards get
 * rows and a tab, so tab i always matches the i-th header row.
 */
package app.course.viewmodel

import app.base.BaseViewModel
import app.base.ListItem
import app.bootstrap.AppStore
import app.error.ApiException
import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.CourseSelectionDTO
import androidx.lifecycle.MutableLiveData

class SystemCourseViewModel: BaseViewModel() {
    val selectedCourses = mutableListOf<CourseSelectionDTO>()
    /**
     * Starts as an empty list, so the first observed value is an empty list rather than null.
     */
    val items = MutableLiveData<List<ListItem>>().apply { value = listOf() }

    fun getSystemCourse(){
        val userInfo = AppStore.userInfo
        // Logged-in users use their own grade; otherwise the first tag of the default tag group is
        // used, and having no grade at all stops with an error.
        val defaultGradeId = if (userInfo != null)
            userInfo.gradeId
        else {
            AppStore.getDefaultTagGroup()?.tags?.firstOrNull()?.id
        }
        if (defaultGradeId == null){
            postError(ApiException(-99999, "没有选择年级"))
            return
        }
        launch({
            val resp = ServerApi.getInstance()
                    .getCourseSelectionSeriesList(
                        gradeId = defaultGradeId,
                        campusId = null)
                    .awaitFlowable()
            if (resp.isEmpty()){
                postEmpty()
            } else {
                selectedCourses.clear()
                val tmpList = ArrayList<ListItem>()
                resp.forEach {courseSelectionDTO ->
                    if (!courseSelectionDTO.termCards.isNullOrEmpty()){
                        tmpList.add(ListItem(ListItem.ItemType.Kind.header, courseSelectionDTO.moduleName))
                        selectedCourses.add(courseSelectionDTO)
                        courseSelectionDTO.termCards.forEachIndexed { index, dto ->
                            tmpList.add(ListItem(ListItem.ItemType.Kind.term, dto))

                            // Three cards give header, term, thin, term, thin, term, fat, because
                            // thin rows go only between cards.
                            if (index != courseSelectionDTO.termCards.size - 1){
                                tmpList.add(ListItem(ListItem.ItemType.Kind.thin, "thin"))
                            }
                        }
                        tmpList.add(ListItem(ListItem.ItemType.Kind.fat, "fat"))
                    }
                }
                items.postValue(tmpList)
                postHide()
            }
        }, {
            postError(it)
        })
    }
}
