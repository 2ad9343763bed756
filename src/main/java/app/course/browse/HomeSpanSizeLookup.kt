package app.course.browse

import androidx.recyclerview.widget.GridLayoutManager
import app.course.adapter.HomeMultipleAdapter
import k.f.a.a.a.e.a

class HomeSpanSizeLookup(private val adapter: HomeMultipleAdapter) : a {

    override fun a(gridLayoutManager: GridLayoutManager, viewType: Int,
        position: Int): Int {
        // Span count comes from each item's own spanSize, out of the grid's 4 spans.
        return adapter.a_4[position].spanSize
    }

}
