/*
 * Opens LiveActivity from the live info in the server's reply. answerOnly is passed through, and
 * the other arguments are fixed values.
 */
package app.launch

import android.content.Context
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.module.live.ui.LiveActivity
import kotlin.jvm.internal.Ref

class LiveEntryAction(
    termId: Long,
    private val context: Context,
    private val answerOnly: Boolean,
    handled: Ref.BooleanRef
) : (LiveTotalInfoDTO) -> Unit {
    override fun invoke(t: LiveTotalInfoDTO) {
        LiveActivity.start(context, 0L, t.liveInfoDTO, 1, null, answerOnly)
    }
}
