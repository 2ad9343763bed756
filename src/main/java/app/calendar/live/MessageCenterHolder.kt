/*
 * Binds a MessagePO to a message center row: title, text, push time and a large top image. The
 * text comes from the nested msg object. Other payloads fall into the empty else branch and change
 * nothing.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.res.AppUtils
import app.res.loadImage
import app.base.BaseViewHolder2
import k.a.a.g.db.message.model.MessagePO
import com.renterio.android_framework.widget.quick.QImageView
import com.renterio.study.R

class MessageCenterHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.message_center_activity_item, parent, false)
) {

    override fun bind(data: Any) {

        when (data) {
            is MessagePO -> {
                // When msg is null, the title and content views get null text instead of keeping
                // the old values.
                itemView.findViewById<TextView>(R.id.tv_title)?.text = data.msg?.title
                itemView.findViewById<TextView>(R.id.tv_content)?.text = data.msg?.text
                // pushTime is formatted by AppUtils.formatTimeNow rather than by a fixed pattern.
                itemView.findViewById<TextView>(R.id.tv_time)?.text = AppUtils.formatTimeNow(data.pushTime)
                itemView.findViewById<QImageView>(R.id.iv_top_img)?.run {
                    val img = data.msg?.bigImageUrl
                    val holde = R.drawable.banner_top_default
                    // The possibly null bigImageUrl is passed to loadImage, with holde (the
                    // default banner drawable) as the last argument.
                    loadImage(img, 0, holde)
                }
            }
            else -> {
            }
        }
    }
}
