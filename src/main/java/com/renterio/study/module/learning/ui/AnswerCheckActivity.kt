/*
 * Loads the paper named by the "PaperInfoDTO" extra and shows its questions as one numbered HTML
 * text in a scroll view. The question tree is walked depth first, each node's own question before
 * its children's, so numbers follow that order. Subclasses change only the title and launch
 * through start with their own class.
 */
package com.renterio.study.module.learning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.ScrollView
import android.widget.TextView
import app.base.StudyBaseActivity
import app.error.ServerApi
import app.res.AppUtils
import app.util.observableSubscribeBy
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.data.dto.QuestionPaperTreeNodeDTO
import com.renterio.study.data.dto.QuestionQuestionDTO

/**
 * The questions of the paper being answered, opened by "查看题目" on the photo homework screen (the class was
 * missing; written from its caller): each question's content in paper order, numbered.
 */
open class AnswerCheckActivity : StudyBaseActivity() {
    /**
     * Read in onCreate, after construction, so a subclass override is already in place.
     */
    open val screenTitle = "查看题目"
    lateinit var content: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = screenTitle
        content = TextView(this).apply { setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(content) })
        // The extra must be present; start always puts it under this key.
        val paper = intent.getSerializableExtra("PaperInfoDTO") as PaperInfoDTO
        showLoading()
        ServerApi.instance.getQuestionPaperDetail(paper.paperId).observableSubscribeBy({
            hideLoading()
            // On failure the loading indicator is hidden and the message toasted; the text stays
            // empty.
            AppUtils.showToast(-1, it.message)
        }, onNext = { detail ->
            hideLoading()
            val questions = mutableListOf<QuestionQuestionDTO>()
            detail.paperTreeNodeDTOs?.forEach { collect(it, questions) }
            val html = questions.mapIndexed { i, q -> "<p>${i + 1}. ${q.content}</p>" }.joinToString("")
            content.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        })
    }

    private fun collect(node: QuestionPaperTreeNodeDTO, into: MutableList<QuestionQuestionDTO>) {
        node.questionDTO?.let { into.add(it) }
        node.children?.forEach { collect(it, into) }
    }

    companion object {
        fun launch(context: Context, paper: PaperInfoDTO) = start(context, paper, AnswerCheckActivity::class.java)

        /**
         * Takes the screen class so each subclass opens itself with the same extra.
         */
        fun start(context: Context, paper: PaperInfoDTO, screen: Class<out AnswerCheckActivity>) =
            context.startActivity(Intent(context, screen).putExtra("PaperInfoDTO", paper))
    }
}
