/*
 * Pairs a paper's header with its list of tree nodes; either part may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class QuestionPaperDetailDTO(
    val paperDTO: QuestionPaperDTO?,
    val paperTreeNodeDTOs: List<QuestionPaperTreeNodeDTO>?
) : NoProguard
