/*
 * Holds one header value object, created together with the view model, and two untyped live-data
 * holders.
 */
package app.course.browse

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.renterio.study.module.course.model.FirstPageHeadVO

class HomeViewModel2 : BaseViewModel() {
    val firstPageHeadVO = FirstPageHeadVO()

    val firstCourseList = MutableLiveData<Any>()

    val firstKnowledgeList = MutableLiveData<Any>()
}
