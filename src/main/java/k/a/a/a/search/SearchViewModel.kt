/*
 * Holds the search screen's observable outputs, one page of course results and the hot keyword
 * list, both empty until something posts to them.
 */
package k.a.a.a.search

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.renterio.study.base.BasePageResponse
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.data.dto.HotSearchKeywordsDTO

class SearchViewModel : BaseViewModel() {

    val courseResult = MutableLiveData<BasePageResponse<HomeCourseDetailDTO>>()
    /**
     * Nullable so ErrorHandler can post null on failure.
     */
    val hotKeywords = MutableLiveData<List<HotSearchKeywordsDTO>?>()
}
