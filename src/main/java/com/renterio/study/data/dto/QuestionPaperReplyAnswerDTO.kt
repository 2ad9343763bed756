/*
 * Holds one paper's ids and its answer list, which may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * The answers of one paper, saved as a draft or submitted, and the draft read back (the class was missing; written
 * from its callers).
 */
class QuestionPaperReplyAnswerDTO(
    val termId: Long,
    val paperId: Long,
    answerForms: List<QuestionAnswerform>?
) : NoProguard {
    /**
     * Callers read questionAnswerforms; answerForms is only a constructor parameter.
     */
    val questionAnswerforms: List<QuestionAnswerform>? = answerForms
}
