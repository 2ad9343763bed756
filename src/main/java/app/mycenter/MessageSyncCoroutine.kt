package app.mycenter

import k.a.a.g.db.message.model.LastFetchTimePO
import k.a.a.g.db.message.model.MessagePO
import app.data.message.MessageCenterDbProvider
import app.error.ServerApi
import app.util.awaitCompletable
import app.util.awaitFlowable

/**
 * 同步消息，和服务器交互的核心逻辑。
 */
suspend fun syncMessages(lastSyncTimeInMillis: Long, userId: Long) {
    // The fetch time is saved before the messages are written, so a failed insert leaves the new
    // fetch time in place and those messages are not asked for again.
    val dto = ServerApi.instance.getPushMessages(lastSyncTimeInMillis).awaitFlowable()
    //保存同步时间
    MessageCenterDbProvider.instance.saveLastFetchTime(LastFetchTimePO(userId, dto.currentTime)).awaitCompletable()
    //服务器过来的消息写本地库
    val map = dto.messageList.map {
        // Each push record becomes a fresh MessagePO, and the whole list is inserted in one call.
        MessagePO().apply { fromPushRecord(it) }
    }
    MessageCenterDbProvider.instance.insertMessages(map).awaitCompletable()
}
