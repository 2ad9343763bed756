/*
 * Binds a ChatMessageItem into a chat_msg_text row as one styled line, "name：content".
 * renderMessage colors the line by message type and sender, turns link tags into LinkSpans and
 * emoji codes into image spans. When bind finds no nickname on a non-system item, it asks the IM
 * friendship manager for the sender's profile. SenderProfileCallback then re-renders the row with
 * the fetched name, but only if the row still shows the same message. It also stores the name on
 * the item, so later binds skip the lookup. Notice items show the same text in the notice layout
 * instead.
 */
package app.live.chat

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import app.widget.span.EmojiPatterns
import app.widget.span.RichTextUtils
import com.renterio.study.app.K12Application
import com.pijiang.edu.R
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import core.log.L
import java.util.ArrayList

// the views of chat_msg_text under their layout ids
private val View.tv_content get() = findViewById<TextView>(R.id.tv_content)
private val View.cl_message_lay get() = findViewById<View>(R.id.cl_message_lay)
private val View.tv_notice get() = findViewById<TextView>(R.id.tv_notice)

class ChatTextViewHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.chat_msg_text,
        parent,
        false
    )
) {

    // Receives the profile lookup started in bind. data is the item bound when the lookup began,
    // and the recycled row may show another item by the time the reply arrives.
    class SenderProfileCallback(
        private val view: View,
        private val holder: ChatTextViewHolder,
        private val data: Any?
    ) : TIMValueCallBack<List<TIMUserProfile>> {

        override fun onSuccess(profiles: List<TIMUserProfile>?) {
            profiles?.let { rst ->
                if (rst.size > 0) {
                    // Only the first profile is read, because bind asks for a single identifier.
                    val name = rst[0]?.nickName
                    if (!TextUtils.isEmpty(name)) {
                        data?.let { d ->
                            (d as? ChatMessageItem)?.let { msg ->
                                if (msg.isSelf != true) {
                                    // bind left the message's unique id in the row's tag, so a row
                                    // reused for another message fails this check and keeps its
                                    // own label.
                                    if (holder.itemView.tag == msg.message?.msgUniqueId) {
                                        L.d("chatfragment", "getSenderProfileAsync succ new name:$name sender:${msg.senderId}")
                                        holder.renderMessage(view.tv_content, msg, name)
                                        // Storing the name on the item means a later bind renders
                                        // it directly and starts no new lookup.
                                        msg.nickName = name
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onError(code: Int, msg: String?) {
            // A failed lookup is only logged, and the row keeps the fallback label built from the
            // sender id.
            L.e("chatfragment", "getSenderProfileAsync err code:$code msg:$msg")
        }

    }

    override fun bind(data: Any) {
        // Resets the plain-text layout, because a recycled row may still show the notice layout
        // left by an earlier notice item.
        itemView.tv_content.visibility = View.VISIBLE
        itemView.cl_message_lay.visibility = View.GONE
        (data as? ChatMessageItem)?.apply {
            renderMessage(itemView.tv_content, this, "")
            // This is set after renderMessage because renderMessage writes the sender id into the
            // same tag. SenderProfileCallback compares the tag against this unique id.
            itemView.tag = message?.msgUniqueId
            if (nickName.isNullOrEmpty() && (isSystem != true)) {
                L.d("chatfragment", "验证nickName:$nickName sender:$senderId")
                // A null sender id is sent as an empty identifier.
                val indentyfierList = listOf(senderId ?: "")
                TIMFriendshipManager.getInstance().getUsersProfile(
                    indentyfierList, true,
                    SenderProfileCallback(itemView, this@ChatTextViewHolder, data)
                )
            }
        }
    }

    // An empty newName means the item's own nickname is used. A null newName is not equal to "",
    // so it also ends in the fallback label.
    fun renderMessage(tv_content: TextView, data: ChatMessageItem?, newName: String? = "") {
        val system = data?.isSystem ?: false
        if (system) {
            tv_content.gravity = Gravity.CENTER_HORIZONTAL.or(Gravity.CENTER_VERTICAL)
            tv_content.setTextColor(tv_content.resources.getColor(R.color.chat_system))
        } else {
            tv_content.gravity = Gravity.LEFT
            tv_content.setTextColor(tv_content.resources.getColor(R.color.chat_content))
        }
        val spanNickName = SpannableStringBuilder().apply {
            if (system == false) {
                // Examples: nickName "Amy" gives "Amy："; an empty nickName with sender "42" gives
                // "用户42："; a null sender gives "用户null：".
                var name = if (newName == "") data?.nickName else newName
                val sender = data?.senderId
                if (name?.isNotEmpty() == true) name += "："
                else {
                    L.d("chatfragment", "VieHolder Nickname null return 用户" + sender + "：")
                    name = "用户" + sender + "："
                }
                append(name)
                val isMe = data?.isSelf
                val messageType = data?.messageType
                if (length > 0) {
                    // Types 400 and 300 color the name with the admin color. Other types use the
                    // own-message or other-sender color, chosen by isSelf.
                    val color = if (messageType == 400
                        || messageType == 300
                    ) {
                        K12Application.getInstance().resources.getColor(R.color.chat_name_admin)
                    } else {
                        if (isMe == true) {
                            K12Application.getInstance().resources.getColor(R.color.chat_name_me)
                        } else {
                            K12Application.getInstance().resources.getColor(R.color.chat_name)
                        }
                    }
                    // SPAN_MARK_MARK is the inclusive-exclusive flag, so the content appended at
                    // the end of the name does not take on the name's color.
                    setSpan(
                        ForegroundColorSpan(color),
                        0, length, Spanned.SPAN_MARK_MARK
                    )
                }
            }
        }
        itemView.tag = data?.senderId
        spanNickName.append(data?.content)
        val messageType = data?.messageType
        // For types 300 and 400 the whole line, content included, is recolored with the admin
        // color. This applies to system lines as well.
        if (spanNickName.isNotEmpty()
            && (messageType == 400 || messageType == 300)
        ) {
            spanNickName.setSpan(
                ForegroundColorSpan(
                    K12Application.getInstance().resources.getColor(R.color.chat_name_admin)
                ),
                0, spanNickName.length, Spanned.SPAN_MARK_MARK
            )
        }

        val context = K12Application.getInstance()

        // replace each link tag in the plain text by its link text and remember where the link span goes
        var text = spanNickName.toString()
        val linkSpans = ArrayList<RichTextUtils.LinkSpan>()
        var linkMatcher = RichTextUtils.linkPattern.matcher(text)
        while (linkMatcher.find()) {
            val start = linkMatcher.start()
            val end = linkMatcher.end()
            val linkTag = text.substring(start, end)
            var url: String? = null
            // The URL is the text between the first and second double quote of the tag. It stays
            // null when there is no href or no closing quote.
            if (linkTag.lowercase().contains("href")) {
                val quoteStart = linkTag.indexOf("\"")
                val quoteEnd = linkTag.indexOf("\"", quoteStart + 1)
                if (quoteEnd > quoteStart) {
                    url = linkTag.substring(quoteStart + 1, quoteEnd)
                }
            }
            val textStart = linkTag.indexOf(">")
            val textEnd = linkTag.indexOf("<", textStart)
            val linkText = if (textEnd > textStart) linkTag.substring(textStart + 1, textEnd) else null
            val span = RichTextUtils.LinkSpan(linkText, url)
            // The plain string and the builder get the same replacement, so match offsets stay
            // valid for both. Example: a tag of 18 characters at offset 4 with link text "hi"
            // becomes a span from 4 to 6.
            text = text.substring(0, start) + span.text + text.substring(end)
            spanNickName.replace(start, end, span.text)
            span.start = start
            span.end = span.text.length + start
            linkSpans.add(span)
            // The matcher is rebuilt on the shortened string, because the old one still indexes
            // the text from before the replacement.
            linkMatcher = RichTextUtils.linkPattern.matcher(text)
        }

        // Emoji matching runs on the text after the link tags are replaced, so its offsets line up
        // with the builder. Codes for which loadDrawable returns null stay as plain text.
        val emojiMatcher = EmojiPatterns.EMOJI_PATTERN.matcher(text)
        while (emojiMatcher.find()) {
            val start = emojiMatcher.start()
            val end = emojiMatcher.end()
            val drawable: Drawable? = RichTextUtils.loadDrawable(context,
 text.substring(start, end), 0.42f)
            if (drawable != null) {
                spanNickName.setSpan(
                    ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        for (span in linkSpans) {
            spanNickName.setSpan(span, span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_content.text = spanNickName

        // Notice items hide the plain line and show the same spanned text in the notice layout.
        if (data!!.isNotice) {
            itemView.tv_content.visibility = View.GONE
            itemView.cl_message_lay.visibility = View.VISIBLE
            itemView.tv_notice.text = spanNickName
        }
    }

}
