/*
 * Models one node of a question paper tree, which can hold child nodes of the same type.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Both questionDTO and children are nullable, so a node may lack either.
 */
data class QuestionPaperTreeNodeDTO(
        val id: Long,
        val paperId: Long,
        val resourceId: Long,
        val resourceType: Int,
        val questionDTO: QuestionQuestionDTO?,
        val children: List<QuestionPaperTreeNodeDTO>?
) : NoProguard
