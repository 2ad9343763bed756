/*
 * A FrameLayout that inflates a RecyclerView together with a separate sticky container and exposes
 * the list through pass-through methods. init gives the list a vertical LinearLayoutManager and
 * registers a StickyScrollListener built from this view. stickyItems is a public mutable list of
 * Sticky entries, each pairing a position with a view and a flag for whether it is in the
 * container.
 */
package com.renterio.study.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.overlay.StickyScrollListener
import com.renterio.study.R

class StickyRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var mRecyclerView: RecyclerView
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var stickyContainer: ViewGroup

    private var viewCache: HashMap<Int, View?>? = null

    val stickyItems: MutableList<Sticky> = mutableListOf()

    init {
        // Must run before the lookups below. The casts throw if an id is missing or if the sticky
        // container is not a LinearLayout.
        View.inflate(context, com.pijiang.edu.R.layout.sticky_listview_layout, this)
        mRecyclerView = getChildView(R.id.recyclerView) as RecyclerView
        mLayoutManager = LinearLayoutManager(context)
        stickyContainer = getChildView(R.id.sticky_contain) as LinearLayout
        mRecyclerView.layoutManager = mLayoutManager
        mLayoutManager.setOrientation(RecyclerView.VERTICAL)
        mRecyclerView.addOnScrollListener(
            StickyScrollListener(
                this
            )
        )
    }

    fun getRecyclerView(): RecyclerView {
        return mRecyclerView
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        mRecyclerView.adapter = adapter
    }

    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        // Adds rather than replaces, so calling this twice applies both decorations.
        mRecyclerView.addItemDecoration(itemDecoration)
    }

    fun getChildView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * isInContainer is the only mutable field, so an entry can be marked in place without
     * rebuilding the list.
     */
    data class Sticky(
        val position: Int = 0,
        val stickView: View? = null,
        var isInContainer: Boolean = false
    )
}
