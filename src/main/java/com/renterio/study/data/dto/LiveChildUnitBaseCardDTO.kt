package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveChildUnitBaseCardDTO(
    /// 单元名称
    val unitName: String,

    /// 上课时间
    val unitStartTime : Long,
    /// 课程类别 直播课 课前 课后
    val childUnitClassification: Int,
    /// 内容类别 音频 视频 课件 试卷
    val contentType: Int,
    /// 卡片排序
    val postion : Int,

    /// 音频
    val audio: AudioDTO?,
    /// 视频
    val video: VideoDTO?,
    /// 课件
    val courseware: CoursewareDTO?,
    /// 试卷
    val paper: PaperInfoDTO?,

    /// 当前展示的index
    var index : Int = 0
) : NoProguard {

    /// 父级的termId，未设置时读取会抛出异常；设置时同步给音频
    var termId: Long = 0
        get() {
            // Zero counts as never set, so a real termId of 0 can't be stored; reading before the
            // parent copies its termId in throws instead of silently returning 0.
            if (field == 0L)
                throw NullPointerException("请复制父级termId到这里")
            return field
        }
        set(value) {
            // Audio is updated before the field, so it gets the value even when it is 0.
            audio?.termId = value
            field = value
        }
    /// 关联的课程单元
    var lessonUnitDTO: LessonUnitDTO? = null
}
