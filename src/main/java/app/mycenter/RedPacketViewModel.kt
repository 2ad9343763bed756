package app.mycenter

import app.base.BaseViewModel
import com.renterio.study.base.BasePageResponse
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.data.dto.RedPacketCardPaginationInfo

internal class RedPacketViewModel : BaseViewModel() {
    /**
     * Starts at "0", so observers get a value before any keyword is set.
     */
    val keywordData: n1.p.q<String> = n1.p.q<String>("0")
    val redPacketCardData: n1.p.q<RedPacketCardPaginationInfo> = n1.p.q<RedPacketCardPaginationInfo>()
    val courseDetailPageData: n1.p.q<BasePageResponse<HomeCourseDetailDTO>> =
        n1.p.q<BasePageResponse<HomeCourseDetailDTO>>()

    companion object {
        // Pagination counts from zero here.
        const val INITIAL_PAGE = 0
    }
}
