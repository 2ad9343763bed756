/*
 * Shows the message icon when given true and sets it GONE when given false.
 */
package app.live.overlay

import android.view.View
import com.renterio.study.widget.MessageIconView
import androidx.lifecycle.Observer

/**
 * 消息图标可见性观察者
 *
 * 根据收到的布尔值联动 MessageIconView 的显隐状态
 */
class MessageIconVisibilityObserver<T>(private val messageIconView: MessageIconView) : Observer<T> {
    override fun onChanged(t: T) {
        // This cast throws for a null or non-Boolean value.
        if (t as Boolean) {
            messageIconView.visibility = View.VISIBLE
        } else {
            messageIconView.visibility = View.GONE
        }
    }
}
