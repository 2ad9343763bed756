/*
 * Holds the home screen's LiveData: nullable HomeData and a list of MyLiveCourseDTO, with no
 * loading logic here.
 */
package app.course.browse

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.module.course.HomeData

class HomeViewModel : BaseViewModel() {
    val homeData = MutableLiveData<HomeData?>()
    val myCourses = MutableLiveData<List<MyLiveCourseDTO>>()
}
