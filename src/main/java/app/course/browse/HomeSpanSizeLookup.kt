/*
 * Gives each item its own spanSize in the home screen's four-column grid: 4 fills a row, and 1
 * takes a quarter of it.
 */
package app.course.browse

import androidx.recyclerview.widget.GridLayoutManager
import app.course.adapter.HomeMultipleAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup

class HomeSpanSizeLookup(private val adapter: HomeMultipleAdapter) : GridSpanSizeLookup {

    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int,
        position: Int): Int {
        return adapter.data[position].spanSize
    }

}
