/*
 * Shows the chat mute state in the owner's content label. 0 shows the unmuted text in white, and 1
 * and 2 show the self-muted or all-muted text in the gray forbidden color. Any other value,
 * including null, leaves the label as it was.
 */
package app.live.chat

import android.widget.TextView
import androidx.lifecycle.Observer
import com.renterio.study.R as StudyR
import com.pijiang.edu.R

class ForbiddenStateObserver(private val owner: LiveChatFragment) : Observer<Int> {
    override fun onChanged(it: Int?) {
        // Each branch looks the label up again through echo, which serves it from the owner's view
        // cache after the first lookup.
        when(it){
            0 -> {//不禁言
                (owner.echo(StudyR.id.tv_content) as TextView).setTextColor(owner.requireActivity().getColor(R.color.white))
                (owner.echo(StudyR.id.tv_content) as TextView).setText(R.string.forbidden_none)
            }
            1 -> {//禁言自己
                (owner.echo(StudyR.id.tv_content) as TextView).setTextColor(owner.requireActivity().getColor(R.color.gray_color_forbidden))
                (owner.echo(StudyR.id.tv_content) as TextView).setText(R.string.forbidden_you)
            }
            2 -> {//全员禁言
                (owner.echo(StudyR.id.tv_content) as TextView).setTextColor(owner.requireActivity().getColor(R.color.gray_color_forbidden))
                (owner.echo(StudyR.id.tv_content) as TextView).setText(R.string.forbidden_all)
            }
            else -> {}
        }
    }

}
