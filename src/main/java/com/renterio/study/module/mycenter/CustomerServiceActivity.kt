/*
 * Opens the customer-service screen: start launches it from any context, and onCreate inflates its
 * layout and installs that layout's toolbar as the support action bar.
 */
package com.renterio.study.module.mycenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.renterio.study.R
import app.base.StudyBaseActivity

class CustomerServiceActivity : StudyBaseActivity() {


    companion object {
        /**
         * Lets Java callers write CustomerServiceActivity.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomerServiceActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pijiang.edu.R.layout.activity_customer_service)
        // The toolbar id comes from com.renterio.study.R, while the layout comes from
        // com.pijiang.edu.R.
        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = actionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
