/*
 * Hosts a horizontal list of term cards. init inflates section_course_lay. onFinishInflate then
 * gives the RecyclerView its layout manager, adapter, item decoration and scroll listener. setData
 * stores the list and refreshes the adapter.
 */
package com.renterio.study.holder.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.ScrollTrackListener
import app.home.ui.SelectionCourseItemDecoration
import app.home.ui.TermsAdapter
import com.renterio.study.data.dto.TermCardDTO
import com.pijiang.edu.R

class SelectionCourseLay(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * The adapter receives this layout when it is built. setData only notifies it after replacing
     * terms.
     */
    val termsAdapter: RecyclerView.Adapter<*> = TermsAdapter(this)

    init {
        inflate(context, R.layout.section_course_lay, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val termsId = com.renterio.study.R.id.rv_terms
        // Each lookup uses ?., so if rv_terms is absent every wiring step is skipped silently.
        findViewById<RecyclerView>(termsId)?.layoutManager = layoutManager
        findViewById<RecyclerView>(termsId)?.adapter = termsAdapter
        findViewById<RecyclerView>(termsId)
            ?.addItemDecoration(SelectionCourseItemDecoration(this@SelectionCourseLay))
        findViewById<RecyclerView>(termsId)
            ?.addOnScrollListener(ScrollTrackListener())
    }

    var terms: List<TermCardDTO>? = null

    fun setData(list: List<TermCardDTO>) {
        terms = list
        // A full refresh that rebinds every visible card.
        termsAdapter.notifyDataSetChanged()
    }

    /**
     * A plain holder with no binding logic of its own.
     */
    inner class TermViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
