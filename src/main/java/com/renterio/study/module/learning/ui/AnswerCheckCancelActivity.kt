/*
 * Shows no layout of its own: it finds the paper, withdraws its answer form, opens the submit
 * screen for it with the status set back to 0, and closes itself whether or not that worked.
 */
package com.renterio.study.module.learning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.StudyBaseActivity
import app.error.ServerApi
import app.res.AppUtils
import app.util.awaitFlowable
import com.renterio.study.data.dto.PaperInfoDTO
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * "我要修改" for a paper that waits for marking (the class was missing; written from its caller): withdraws the
 * submitted answer form, then opens the paper's submit screen again; a failure is shown and nothing changes.
 */
class AnswerCheckCancelActivity : StudyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val termId = intent.getLongExtra("termId", 0L)
        val paperId = intent.getLongExtra("paperId", 0L)
        showLoading()
        lifecycleScope.launch {
            try {
                val recent = ServerApi.instance.getRecentHomeworkList().awaitFlowable()
                // Searches the to-submit, to-resubmit and report lists together, keeps the cards
                // of this term and flattens every unit's papers, null lists counted as empty.
                val paper = (recent.needSubmitPapers + recent.needResubmitPapers + recent.reportPapers)
                    .filter { it.termId == termId }
                    .flatMap { card -> card.paperCardsAggUnits.orEmpty().flatMap { it.papers.orEmpty() } }
                    .first { it.paperId == paperId }
                // Reached only when first found a match; first throws otherwise, and the catch
                // turns that into a toast, so nothing is withdrawn.
                ServerApi.instance.questionPaperWithDraw(paper.answerformId).awaitFlowable()
                // The copy has status 0 and gets the term id set on it after copy returns.
                val redo = paper.copy(paperStatus = 0).also { it.termId = termId }
                HandHomeWorkActivity.launch(this@AnswerCheckCancelActivity, null, redo)
            } catch (e: Exception) {
                AppUtils.showToast(-1, e.message)
            }
            // Runs after both the success and the failure path, so this screen never stays open.
            finish()
        }
    }

    companion object {
        fun launch(context: Context?, termId: Long, paperId: Long) {
            context?.startActivity(Intent(context, AnswerCheckCancelActivity::class.java)
                .putExtra("termId", termId).putExtra("paperId", paperId))
        }
    }
}
