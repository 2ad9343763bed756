/*
 * Fills a message-center row from a MessagePO with its title, body text and push time, which
 * AppUtils.formatTimeNow turns into text.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseViewHolder2
import k.a.a.g.db.message.model.MessagePO
import app.res.AppUtils
import com.pijiang.edu.R

/**
 *Description: 消息中心的 viewHolder
 */
class MessageTaskHolder(parent: ViewGroup) :
    BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.message_center_task_item, parent, false)) {
    override fun bind(data: Any) {
        if (data is MessagePO) {
            // A null msg sets null text on both fields, which a TextView shows as empty.
            itemView.findViewById<TextView>(R.id.tv_title)?.text = data.msg?.title
            itemView.findViewById<TextView>(R.id.tv_content)?.text = data.msg?.text
            itemView.findViewById<TextView>(R.id.tv_time)?.text =
                AppUtils.formatTimeNow(data.pushTime)
        }
    }
}
