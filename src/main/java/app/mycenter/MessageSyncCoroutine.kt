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
    // The fetch time is saved after the messages are written, so a failed insert keeps the old
    // fetch time and those messages are asked for again.
    val dto = ServerApi.instance.getPushMessages(lastSyncTimeInMillis).awaitFlowable()
    //服务器过来的消息写本地库
    val map = dto.messageList.map {
        // Each push record becomes a fresh MessagePO, and the whole list is inserted in one call.
        MessagePO().apply { fromPushRecord(it) }
    }
    MessageCenterDbProvider.instance.insertMessages(map).awaitCompletable()
    //保存同步时间
    MessageCenterDbProvider.instance.saveLastFetchTime(LastFetchTimePO(userId, dto.currentTime)).awaitCompletable()
}
