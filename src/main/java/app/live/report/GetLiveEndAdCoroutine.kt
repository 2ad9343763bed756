/*
 * Requests end-of-live ads for the view model's current term; each emission runs the callback,
 * rebuilds the message list as term cards, and refreshes the dispatcher, while errors are only
 * logged.
 */
package app.live.report

import app.base.ListItem
import app.error.ServerApi
import app.util.flowableSubscribeBy
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel

/**
 * 获取直播结束广告
 */
fun getLiveEndAd(viewModel: LiveViewModel, callback: (() -> Unit)?) {
    val ob = ServerApi.getInstance5().getLiveEndAds(viewModel.currentTermId)
    ob.flowableSubscribeBy(
        onError = LiveEndAdErrorLogger,
        onNext = { t ->
            callback?.invoke()
            viewModel.messageList.clear()
            t.forEach {
                // The list was cleared just before, so each emission replaces earlier messages
                // rather than appending to them.
                viewModel.messageList.add(ListItem(ListItem.ItemType.TERM_CARD, it))
            }
            viewModel.messageDispatcher.setItems(viewModel.getMessagesWindow(0))
            viewModel.messageDispatcher.notifyDataSetChanged()
        }
    )
}
