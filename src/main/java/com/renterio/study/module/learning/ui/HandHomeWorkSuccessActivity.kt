/*
 * Shows a fixed confirmation whose title and message depend only on the "correction" extra; the
 * back text closes the screen.
 */
package com.renterio.study.module.learning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.base.StudyBaseActivity
import com.pijiang.edu.R

/**
 * The screen after photo homework was submitted (the class was missing; written from its caller): says that the
 * homework, or its correction, was handed in; "返回" closes it.
 */
class HandHomeWorkSuccessActivity : StudyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hand_homework_success)
        // An absent extra reads as false, so the homework texts are the default.
        val correction = intent.getBooleanExtra("correction", false)
        title = if (correction) "订正已提交" else "作业已提交"
        findViewById<TextView>(R.id.tv_message).text =
            if (correction) "订正已提交，等待老师批改" else "作业已提交，等待老师批改"
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
    }

    /**
     * JvmOverloads gives Java callers a two-argument launch with correction false; result is taken
     * but never put in the intent.
     */
    companion object {
        /** [result] is the server's answer to the submit; the screen shows no part of it. */
        @JvmOverloads
        fun launch(context: Context, result: Any?, correction: Boolean = false) {
            context.startActivity(Intent(context, HandHomeWorkSuccessActivity::class.java).putExtra("correction", correction))
        }
    }
}
