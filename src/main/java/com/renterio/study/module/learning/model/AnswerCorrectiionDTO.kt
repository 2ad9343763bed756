/*
 * Holds a term id, a paper id and an answer form id together with the answer photos for them.
 */
package com.renterio.study.module.learning.model

import com.renterio.android_framework.model.NoProguard

data class AnswerCorrectiionDTO(
    val termId: Long,
    val paperId :Long,
    val answerformId:Long,
    val answerPhotos: List<AnswerPOJO>): NoProguard
