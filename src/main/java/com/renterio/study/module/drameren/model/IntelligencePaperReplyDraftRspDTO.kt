/*
 * Carries a paper reply draft response: the book, section and page ids, the term, cover, paper,
 * and submit state with its reason.
 */
package com.renterio.study.module.drameren.model

import com.renterio.android_framework.model.NoProguard

data class IntelligencePaperReplyDraftRspDTO(
    val sectionId: Int,
    val bookId: Int,
    val pageId: Int,
    val termId: Long,
    val termName: String,
    val cover: String,
    val paperId: Long,
    val paperName: String,
    val submitFlag: Boolean,
    val reason: String
) : NoProguard
