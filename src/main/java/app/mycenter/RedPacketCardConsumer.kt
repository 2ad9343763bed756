/*
 * Publishes each red packet card page through postValue, so it can be called off the main thread.
 */
package app.mycenter

import com.renterio.study.data.dto.RedPacketCardPaginationInfo

internal class RedPacketCardConsumer(
    private val viewModel: RedPacketViewModel
) : Function1<RedPacketCardPaginationInfo, kotlin.Unit> {
    override fun invoke(info: RedPacketCardPaginationInfo) =
        viewModel.redPacketCardData.postValue(info)
}
