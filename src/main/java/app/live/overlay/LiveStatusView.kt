/*
 * Fills itself with a dark grey background and centred white text, chosen once from the status
 * when the view is made. Showing a different state means making a new view, as showLiveStatus
 * does.
 */
package app.live.overlay

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.renterio.study.data.dto.LiveStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The overlay over the stream or the board while the live is not on: which state it is in (not
 * started yet, with its start time; replay being made; ended; no longer valid).
 */
class LiveStatusView(context: Context, val liveStatus: Int?, val startTime: Long?, val finishTime: Long?) : FrameLayout(context) {
    /**
     * Built during construction; it can call describe here because the constructor's values are
     * already set.
     */
    val statusText: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER
        text = describe()
    }

    init {
        setBackgroundColor(Color.rgb(0x22, 0x22, 0x22))
        addView(statusText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun describe(): String {
        // A start time that is null, zero or negative gives no time. Otherwise it is read as
        // milliseconds and formatted as month-day hours:minutes in the device's locale.
        val start = startTime?.takeIf { it > 0 }?.let { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(it)) }
        // Any status not listed here, including null, counts as not started.
        return when (liveStatus) {
            LiveStatus.LIVE_STATUS_LIVING.code -> "直播中"
            LiveStatus.LIVE_STATUS_TRANSCODING.code -> "直播已结束，回放生成中"
            LiveStatus.LIVE_STATUS_END.code -> "直播已结束"
            LiveStatus.LIVE_STATUS_TRANSCODE_FAILED_OR_NO_NEED_REPLY.code -> "直播已结束，暂无回放"
            LiveStatus.LIVE_STATUS_EXPIRED.code, LiveStatus.LIVE_STATUS_CUSTOM_INVALID.code -> "直播已失效"
            LiveStatus.LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR.code -> "老师还没进入教室，请稍候"
            else -> if (start != null) "直播未开始\n$start 开始" else "直播未开始"
        }
    }
}
