/*
 * Holds one chat line's text, sender, type code and display flags, together with the IM message it
 * came from.
 */
package app.live.chat

import com.tencent.imsdk.TIMMessage

class ChatMessageItem(
    val content: String?,
    val messageType: Int? = 0,
    var nickName: String? = "",
    val isSystem: Boolean? = false,
    val isSelf: Boolean? = false,
    val senderId: String? = "",
    val message: TIMMessage? = null,
    val isNotice: Boolean = false,
    val extra: String? = ""
)
