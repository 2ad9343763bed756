package com.renterio.study.module.learning.audio.vo

import com.renterio.android_framework.model.NoProguard
import com.renterio.study.data.dto.QuestionAnswerform
import com.renterio.study.data.dto.QuestionQuestionDTO
import com.renterio.study.module.live.question.dto.LiveAudioQuestionEvalInfoDTO

/**
 * @Description : 试题信息
 */
data class AudioQuestionVO(
    // 题目信息
    val questionDTO: QuestionQuestionDTO,
    // 题目音频信息
    val audionQuestion: LiveAudioQuestionEvalInfoDTO,
) : NoProguard {
    // 自定义类型
    var readMode: Int = 0

    // 作答界面标题
    var title: String = ""

    // 答案
    var answerForm: QuestionAnswerform? = null
}
