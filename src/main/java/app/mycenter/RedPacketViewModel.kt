/*
 * Holds red packet screen state as LiveData. It keeps a keyword, the card page and a course page,
 * plus a page constant.
 */
package app.mycenter

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.renterio.study.base.BasePageResponse
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.data.dto.RedPacketCardPaginationInfo

class RedPacketViewModel : BaseViewModel() {
    /**
     * Starts as the string "0", not as no value.
     */
    val keywordData: MutableLiveData<String> = MutableLiveData<String>("0")
    /**
     * These two hold no value until something posts one.
     */
    val redPacketCardData: MutableLiveData<RedPacketCardPaginationInfo> = MutableLiveData<RedPacketCardPaginationInfo>()
    val courseDetailPageData: MutableLiveData<BasePageResponse<HomeCourseDetailDTO>> =
        MutableLiveData<BasePageResponse<HomeCourseDetailDTO>>()

    companion object {
        const val INITIAL_PAGE = 0
    }
}
