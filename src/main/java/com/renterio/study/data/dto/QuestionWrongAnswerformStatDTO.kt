/*
 * Holds a member's wrong-answer statistics for one resource of a paper, including the ids of the
 * questions involved.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * gmtCreate and resourceName may be null, while gmtModified and questionIds are always present.
 */
data class QuestionWrongAnswerformStatDTO(
        val id: Long,
        val gmtCreate: String?,
        val gmtModified: String,
        val termId: Long,
        val groupId: Long,
        val memberId: Long,
        val paperId: Long,
        val resourceId: Long,
        val resourceName: String?,
        val resourceType: Int,
        val wrongCount: Int,
        val questionIds: List<Long>
) : NoProguard
