/*
 * Shows the same question list as AnswerCheckActivity under its own title.
 */
package com.renterio.study.module.learning.ui

import android.content.Context
import com.renterio.study.data.dto.PaperInfoDTO

/**
 * The questions of a paper sent back for correction, opened by "查看题目" on the photo correction screen (the
 * class was missing; written from its caller): the questions as AnswerCheckActivity shows them.
 */
class AnswerCorrectionActivity : AnswerCheckActivity() {
    override val screenTitle = "订正题目"

    companion object {
        /**
         * Passes its own class to start, so this screen, not the parent, is opened.
         */
        fun launch(context: Context, paper: PaperInfoDTO) = start(context, paper, AnswerCorrectionActivity::class.java)
    }
}
