/*
 * Converts the given bar points into player key frame entries, copying content and the start and
 * end offsets, with null offsets replaced by 0. It hands the whole list to the player's section
 * info. An empty list yields an empty section list, and a null player skips the call.
 */
package app.live.chat

import com.renterio.study.data.dto.VideoBarPointDTO
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo

class SectionInfoUpdater(private val fragment: LiveFragment) :
    Function1<List<VideoBarPointDTO>, Unit> {
    override fun invoke(it: List<VideoBarPointDTO>) {
        val keyFrames =
            ArrayList<TCPlayKeyFrameDescInfo>()
        for (entity in it) {
            val frameDescInfo = TCPlayKeyFrameDescInfo()
            frameDescInfo.content = entity.content
            frameDescInfo.offsetStart = entity.offsetStart ?: 0
            frameDescInfo.offsetEnd = entity.offsetEnd ?: 0
            keyFrames.add(frameDescInfo)
        }
        fragment.player?.setSectionInfo(keyFrames)
    }
}
