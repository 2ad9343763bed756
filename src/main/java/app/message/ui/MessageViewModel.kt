/*
 * Holds the message center data for the user. observeMessages ties the stored messages of type 0
 * and type 1 to noticeItems and messageItems through dispatchMessages. fetchNewMessages writes
 * server messages into the database, so the lists change only through those observers. Unread
 * counts per type are also read from the database.
 */
package app.message.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ListItem
import app.base.ListItem.ItemType
import app.bootstrap.AppStore
import app.data.message.MessageCenterDbProvider
import k.a.a.g.db.message.model.LastFetchTimePO
import k.a.a.g.db.message.model.MessagePO
import app.error.ServerApi
import app.util.awaitCompletable
import app.util.awaitFlowable
import app.util.singleSubscribeBy

class MessageViewModel : BaseViewModel() {

  companion object {
    const val defaultType = 0

    /**
     * Wraps each message as a list item and appends one FOOTER item, then posts the list. Type 0
     * goes to noticeItems as NOTICE; any other type goes to messageItems as MESSAGE. For example,
     * three type-0 messages give noticeItems four items, the last being the footer.
     */
    fun dispatchMessages(viewModel: MessageViewModel, messages: List<MessagePO>, type: Int) {
      var defaultType = ItemType.MESSAGE
      var defaultList = viewModel.messageItems

      if (type == 1) {

      } else if (type == 0) {
        defaultType = ItemType.NOTICE
        defaultList = viewModel.noticeItems
      }

      val messageItems = mutableListOf<ListItem>()
      messages.forEach { messageItems.add(ListItem(defaultType, it)) }
      messageItems.add(ListItem(ItemType.FOOTER, ""))
      // postValue lets this run off the main thread; the observers get the list later on the main
      // thread.
      defaultList.postValue(messageItems)
    }
  }

  /**
   * Falls back to 0 when no user info is stored, and the count queries below then use 0.
   */
  val userId = AppStore.getUserInfo()?.userId ?: 0L

  var unreadTotal: LiveData<Int>? = null
  var unreadCount: LiveData<Int>? = null
  var notices: LiveData<List<MessagePO>>? = null
  var pushMessages: LiveData<List<MessagePO>>? = null
  val messageItems = MutableLiveData<List<ListItem>>()
  val noticeItems = MutableLiveData<List<ListItem>>()
  // unread counts of the two tabs: type 1 (tasks) and type 0 (activities)
  val taskMessageCount: LiveData<Int> = MessageCenterDbProvider.instance.observeCountByType(userId, 1)
  val activityMessageCount: LiveData<Int> = MessageCenterDbProvider.instance.observeCountByType(userId, 0)

  // Fills the two lists from the stored messages of the user, and again whenever they change
  fun observeMessages(owner: LifecycleOwner) {
    // Each observer is bound to the owner's lifecycle and stops when the owner is destroyed.
    notices = MessageCenterDbProvider.instance.observeMessages(userId, 0).also {
      it.observe(owner) { list -> dispatchMessages(this, list, 0) }
    }
    pushMessages = MessageCenterDbProvider.instance.observeMessages(userId, 1).also {
      it.observe(owner) { list -> dispatchMessages(this, list, 1) }
    }
  }

  fun fetchMessages() = fetchNewMessages()

  // Loads messages from the stored fetch time, or from 0 when reading it fails
  fun fetchNewMessages() {
    val userId = AppStore.getUserInfo()?.userId ?: 0L
    // Without a positive user id nothing is fetched.
    if (userId <= 0L) return

    // The stored time is the starting point sent to the server.
    MessageCenterDbProvider.instance.getLastFetchTime(userId)
      .singleSubscribeBy(onSuccess = {
        launch {
          // The server's currentTime is saved as the next starting point before the messages are
          // inserted. If the insert fails, that time is already stored.
          val record = ServerApi.instance.getPushMessages(it).awaitFlowable()
          MessageCenterDbProvider.instance.saveLastFetchTime(
            LastFetchTimePO(this@MessageViewModel.userId, record.currentTime)
          ).awaitCompletable()

          val messageList = mutableListOf<MessagePO>()
          record.messageList.forEach {
            val message = MessagePO().also { msg -> msg.fromPushRecord(it) }
            messageList.add(message)
          }
          MessageCenterDbProvider.instance.insertMessages(messageList)
            .awaitCompletable()
        }
      }, onError = {
        launch {
          // Same steps as on success, but starting from 0, so a failed read of the time fetches
          // from the beginning.
          val record = ServerApi.instance.getPushMessages(0).awaitFlowable()
          MessageCenterDbProvider.instance.saveLastFetchTime(
            LastFetchTimePO(this@MessageViewModel.userId, record.currentTime)
          ).awaitCompletable()

          val messageList = mutableListOf<MessagePO>()
          record.messageList.forEach {
            val message = MessagePO().also { msg -> msg.fromPushRecord(it) }
            messageList.add(message)
          }
          MessageCenterDbProvider.instance.insertMessages(messageList)
            .awaitCompletable()
        }
      })
  }
}
