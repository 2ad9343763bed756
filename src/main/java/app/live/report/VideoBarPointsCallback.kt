/*
 * Passes a received list of video progress-bar points unchanged to the result function it wraps.
 */
package app.live.report

import com.renterio.study.data.dto.VideoBarPointDTO

/**
 * 视频进度条点数据回调
 */
internal class VideoBarPointsCallback(private val onResult: (List<VideoBarPointDTO>) -> Unit) :
    Function1<List<VideoBarPointDTO>, Unit> {
    override fun invoke(t: List<VideoBarPointDTO>) {
        onResult(t)
    }
}
