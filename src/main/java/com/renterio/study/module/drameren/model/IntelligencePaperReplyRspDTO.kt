/*
 * An immutable data class of twelve non-null fields: a submit flag, time and type, several text
 * fields, a page count and three Long ids, marked NoProguard.
 */
package com.renterio.study.module.drameren.model

import com.renterio.android_framework.model.NoProguard

data class IntelligencePaperReplyRspDTO(
    val submitFlag: Boolean,
    val submitTime: Long,
    val submitType: Int,
    val forbiddenCause: String,
    val allLaycodeRels: String,
    val cover: String,
    val desc: String,
    val name: String,
    val pageNum: Int,
    val paperId: Long,
    val paperReplyId: Long,
    val termId: Long
) : NoProguard
