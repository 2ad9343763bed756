/*
 * Shows the enroll-success screen, installs the layout's toolbar as the support action bar, and
 * finds views through a lazily built id-to-view cache.
 */
package com.renterio.study.module.pay

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.base.StudyBaseActivity
import com.renterio.study.R
import com.pijiang.edu.R as LayoutR

class EnrollSuccessActivity : StudyBaseActivity() {
    private var viewCache: java.util.HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("courseId")

        setContentView(LayoutR.layout.activity_enroll_success)
        // This lookup must come after setContentView, because before then findViewById has no view
        // tree to search.
        setSupportActionBar(`_$_findCachedViewById`(R.id.toolbar) as Toolbar?)
        val actionBar = getActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun `_$_findCachedViewById`(id: Int): View? {
        if (viewCache == null) {
            viewCache = java.util.HashMap()
        }
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // each call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
