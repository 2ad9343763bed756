/*
 * Base fragment for one tab of the cache screen, listing downloaded lessons grouped into one row
 * per course. Subclasses supply the page index, the LiveData of course groups, their views in a
 * fixed order, the intent a row opens and the row's summary text. The selection lives in
 * selectedCourseIds of the activity-scoped view model, so both tabs read and write one set. Every
 * change to the list, to manage mode or to the selection ends in updateSelection, which refreshes
 * the select-all, delete and storage labels and rebinds every row.
 */
package app.mine.cache.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.pages.mine.cache.CacheViewModel
import app.util2.StorageUtils
import com.renterio.android_framework.widget.CommonStateView
import com.pijiang.edu.R
import e.i.a.h.DownloadTask

/**
 * One tab of the cache screen: a row per course with its lessons of the tab; a tap opens the course's lessons, or in
 * manage mode picks the course for deletion. The tabs share the screen's [CacheViewModel].
 */
abstract class CacheCourseFragment<VB : ViewDataBinding> : BaseFragment<CacheViewModel, VB>() {
    /**
     * Passed to deleteSelected, telling the view model which tab the deletion is for.
     */
    abstract val page: Int
    abstract val courses: LiveData<List<List<DownloadTask>>>
    /**
     * Must hold, in this order: the RecyclerView, the manage bar, the select-all label, the delete
     * button, the storage label and the CommonStateView; onViewCreated and updateSelection read
     * them by index.
     */
    abstract val views: List<View>
    abstract fun open(courseId: Long): Intent
    abstract fun describe(lessons: List<DownloadTask>): String

    private val adapter = CourseAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so both tabs and the activity share one view model and one
        // selection set.
        vm = ViewModelProvider(requireActivity()).get(CacheViewModel::class.java)
    }

    override fun initData() = getViewModel().refresh()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first four views by position; index 4, the storage label, is read only in
        // updateSelection.
        val (list, manageView, selectAll, delete) = views
        val stateView = views[5] as CommonStateView
        (list as RecyclerView).layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        stateView.showEmpty("您还没有缓存视频", R.drawable.ic_no_live)
        // Each inner list is one course and must hold at least one lesson, as rows read first()
        // for the course id and name.
        courses.observe(viewLifecycleOwner) {
            adapter.courses = it
            stateView.isVisible = it.isEmpty()
            updateSelection()
        }
        getViewModel().manageMode.observe(viewLifecycleOwner) {
            manageView.isVisible = it
            // Entering or leaving manage mode always drops the earlier selection before the labels
            // are redrawn.
            getViewModel().selectedCourseIds.clear()
            updateSelection()
        }
        selectAll.setOnClickListener {
            // When every listed course is already selected the tap clears the whole set, otherwise
            // it adds all listed ids; for example, two of three selected becomes all three.
            val ids = adapter.courses.map { it.first().courseId }
            if (getViewModel().selectedCourseIds.containsAll(ids)) getViewModel().selectedCourseIds.clear()
            else getViewModel().selectedCourseIds.addAll(ids)
            updateSelection()
        }
        delete.setOnClickListener { getViewModel().deleteSelected(page) }
    }

    private fun updateSelection() {
        // Only listed courses whose id is in the shared set count, so an id left over from the
        // other tab doesn't change this tab's count or size.
        val picked = adapter.courses.filter { it.first().courseId in getViewModel().selectedCourseIds }
        (views[2] as TextView).text = if (picked.isNotEmpty() && picked.size == adapter.courses.size) "取消全选" else "全选"
        (views[3] as TextView).apply {
            text = if (picked.isEmpty()) "删除" else "删除（${picked.size}）"
            isEnabled = picked.isNotEmpty()
        }
        (views[4] as TextView).text =
            "已选${StorageUtils.formatSize(picked.flatten().sumOf { it.fileSize })} / 剩余${StorageUtils.getRemainingSpace()}空间"
        // A full rebind, since a selection or mode change can alter the check icon of any row.
        adapter.notifyDataSetChanged()
    }

    private inner class CourseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced as a whole by the courses observer; the adapter never copies or reorders it.
         */
        var courses: List<List<DownloadTask>> = emptyList()

        override fun getItemCount() = courses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cache_course, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val lessons = courses[position]
            val courseId = lessons.first().courseId
            // Read at bind time, so rows show the current mode only after a rebind, which
            // updateSelection triggers.
            val managing = getViewModel().manageMode.value == true
            holder.itemView.findViewById<TextView>(R.id.courseName).text = lessons.first().courseName
            holder.itemView.findViewById<TextView>(R.id.sizeOrProgress).text = describe(lessons)
            holder.itemView.findViewById<ImageView>(R.id.selectStatus).apply {
                isVisible = managing
                setImageResource(if (courseId in getViewModel().selectedCourseIds) R.drawable.ic_selected else R.drawable.ic_uncache)
            }
            holder.itemView.setOnClickListener {
                if (getViewModel().manageMode.value == true) {
                    // remove gives false when the id was not selected, and the id is then added,
                    // so each tap toggles the row.
                    if (!getViewModel().selectedCourseIds.remove(courseId)) getViewModel().selectedCourseIds.add(courseId)
                    updateSelection()
                } else {
                    startActivity(open(courseId))
                }
            }
        }
    }
}
