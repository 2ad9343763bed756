/*
 * Describes a paper's page images together with its reply, submit and term state, and can turn
 * that into a PaperInfoDTO.
 */
package com.renterio.study.module.drameren.model

import com.renterio.android_framework.model.NoProguard
import com.renterio.study.data.dto.PaperInfoDTO

data class IntelligencePaperImagesDTO(
    val imagesInfo: List<IntelligencePaperImageDTO>,
    val paperId: Long,
    val paperName: String,
    val paperReplyId: Long,
    val reason: String,
    val submitFlag: Boolean,
    val termId: Long,
    val status: Int
) : NoProguard {

    // Builds a PaperInfoDTO for this paper, carrying over the term id
    fun fetchPaperInfo(): PaperInfoDTO {
        // Only paperName, paperId and status come from this object; every other positional
        // argument is a fixed constant, so a change to PaperInfoDTO's parameter order would shift
        // them.
        return PaperInfoDTO(
            paperName,
            0,
            0,
            0,
            paperId,
            0,
            0,
            0,
            0,
            status,
            0,
            0,
            listOf(1, 2),
            2,
            0
        ).apply {
            this.termId = this@IntelligencePaperImagesDTO.termId
        }
    }
}
