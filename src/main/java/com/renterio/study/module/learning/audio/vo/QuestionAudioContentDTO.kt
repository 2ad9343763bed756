package com.renterio.study.module.learning.audio.vo

import com.renterio.android_framework.model.NoProguard
import com.renterio.study.module.live.question.dto.LiveAudioQuestionEvalInfoDTO

/**
 *  @Description : 音频内容
 */
data class QuestionAudioContentDTO(
    val title: String,
    val evalInfo: LiveAudioQuestionEvalInfoDTO,
    val readMode: Int
) : NoProguard
