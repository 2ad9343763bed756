/*
 * Shows cached course videos as an expandable list of chapters and their lessons, where the user
 * can pause or resume a download or pick lessons to delete. The view model holds the node list,
 * the managing flag and the set of selected lesson ids, and observers push each change into the
 * adapter and the management bar. Every change to the selection runs notifyDataSetChanged and then
 * updateSelectionState, which recounts the selection and rewrites the select-all label, the delete
 * button and the storage line. EventBus events for deletion and download refresh reload the list;
 * the activity registers at the end of onCreate and unregisters in onDestroy.
 */
package com.edu.pijiang.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.renterio.study.databinding.ActivityCachingChapterLessonBinding
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.edu.pijiang.VideoDownloadService
import app.base.BaseActivity
import e.c.b.i.g.StatusEvent as VideoDeleteEvent
import e.c.b.i.g.RefreshEvent as VideoDownloadEvent
import com.framework.util.formatText
import app.res.toast
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.pijiang.edu.R
import e.i.a.h.DownloadTask as DownloadInfo
import com.study.app.offline.OfflineChapterNode
import com.study.app.offline.OfflineLessonNode
import app.study.course.ui.viewmodel.CachingChapterLessonViewModel as CachingViewModel
import app.util2.StorageUtils as StorageUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CachingChapterLessonActivity :
    BaseActivity<CachingViewModel, ActivityCachingChapterLessonBinding>() {

    /**
     * Built on the first getAdapter() call, so the RecyclerView and both node providers share this
     * one instance.
     */
    private val adapterLazy = lazy {
        ChapterMultiAdapter()
    }

    /**
     * Back press and outside touches cannot close this popup; in this class only onDeleteEvent
     * dismisses it.
     */
    private val loadingPopupLazy = lazy {
        LoadingPopupView(this, 0).apply {
            this.setTitle("正在删除中，请稍候...")
            this.popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = false
                isDismissOnTouchOutside = false
            }
        }
    }

    override fun getLayoutId2(): Int = R.layout.activity_caching_chapter_lesson

    override fun usesTitleLayout(): Boolean = false

    override fun getTitleText(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to DEFAULT_VALUE (0) when the extra is absent, and is set before the first
        // getCachedChapterLessonList call below.
        viewModel.courseId = intent.getLongExtra("courseId", DEFAULT_VALUE.toLong())

        // Prepared up front; the nodeList observer decides whether the empty view is shown.
        binding.stateView.showEmpty("您还没有缓存视频", R.drawable.ic_no_live)

        binding.chapterLessonList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // qualified, since RecyclerView has its own getAdapter()
            adapter = this@CachingChapterLessonActivity.getAdapter()
        }

        binding.back.setOnClickListener { finish() }
        // Entering manage mode clears any earlier selection, and the full refresh makes every
        // lesson row show its selection icon.
        binding.manage.setOnClickListener {
            viewModel.isManaging.value = true
            viewModel.selectedIdSet.clear()
            getAdapter().notifyDataSetChanged()
            updateSelectionState()
        }
        // Works as a toggle: if every child node is already selected, the selection is cleared,
        // otherwise every lesson id is added. For example, with chapters of 3 and 2 lessons the
        // total is 5; a tap with 5 selected clears the set, and a tap with 3 selected fills it to
        // 5. Ids already in the set are not duplicated.
        binding.selectAll.setOnClickListener {
            var totalCount = 0
            getAdapter().data.forEach { item ->
                item.childNode?.forEach {
                    totalCount += 1
                }
            }

            if (viewModel.selectedIdSet.size == totalCount) {
                viewModel.selectedIdSet.clear()
            } else {
                getAdapter().data.forEach { item ->
                    item.childNode?.forEach {
                        if (it is OfflineLessonNode) {
                            viewModel.selectedIdSet.add(it.lessonId)
                        }
                    }
                }
            }
            getAdapter().notifyDataSetChanged()
            updateSelectionState()
        }
        // Asks the view model to remove the selected tasks, then reloads the list 200 ms later
        // through the button's message queue.
        binding.delete.setOnClickListener {
            viewModel.deleteDownloadTask()
            it.postDelayed({
                viewModel.getCachedChapterLessonList()
            }, 200)
        }
        // Each new list replaces the adapter data, and the empty view shows for a null or empty
        // list. Counts are recomputed because selected lessons may no longer be present.
        viewModel.nodeList.observe(this, androidx.lifecycle.Observer {
            getAdapter().setNewInstance(it)
            binding.stateView.isVisible = it.isNullOrEmpty()
            updateSelectionState()
        })

        // The full refresh shows or hides the selection icon in every lesson row to match the
        // flag.
        viewModel.isManaging.observe(this, androidx.lifecycle.Observer {
            binding.manageView.isVisible = it
            updateSelectionState()
            getAdapter().notifyDataSetChanged()
        })

        // updateSelectionState also writes this label, from its own counts.
        viewModel.allChecked.observe(this, androidx.lifecycle.Observer {
            binding.selectAll.apply {
                text = if (it) "取消全选" else "全选"
            }
        })

        viewModel.getCachedChapterLessonList()
        // Registered after the first load request; onDestroy unregisters before calling super.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: VideoDeleteEvent) {
        // Only the "success" flag is handled: the list is reloaded, the counts are redone, the
        // popup is closed and a toast is shown. Other flags are ignored.
        if (event.flag == "success") {
            viewModel.getCachedChapterLessonList()
            updateSelectionState()
            loadingPopupLazy.value.dismiss()
            "已删除".toast()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: VideoDownloadEvent) {
        // Only the "refresh" flag triggers a reload.
        if (event.flag == "refresh") {
            viewModel.getCachedChapterLessonList()
        }
    }

    private fun getAdapter() = adapterLazy.value

    /**
     * Walks every chapter's children, counting all lessons and adding up videoSize for the
     * selected ones; any child that is not an OfflineLessonNode makes the cast throw. Example: 4
     * lessons with 2 selected of sizes 100 and 250 gives count 2 and size 350, so the button reads
     * "删除（2）" and is enabled. With an empty list, 0 equals 0 and the label reads "取消全选".
     */
    private fun updateSelectionState() {
        var selectionCount = 0
        var selectionSize = 0L
        var totalCount = 0
        getAdapter().data.forEach { item ->
            item.childNode?.forEach {
                val node = it as OfflineLessonNode
                totalCount += 1
                if (viewModel.selectedIdSet.contains(node.lessonId)) {
                    selectionCount += 1
                    selectionSize += node.videoSize
                }
            }
        }

        binding.selectAll.apply {
            text = if (totalCount == selectionCount) "取消全选" else "全选"
        }
        // With nothing selected the delete button is disabled and a null size is passed, so the
        // storage line shows "0M".
        if (selectionCount > 0) {
            binding.delete.apply {
                text = "删除（$selectionCount）"
                setTextColor(Color.parseColor("#FA5151"))
                isEnabled = true
            }
            updateStorageCapacity(selectionSize)
        } else {
            binding.delete.apply {
                text = "删除"
                setTextColor(Color.parseColor("#66FA5151"))
                isEnabled = false
            }
            updateStorageCapacity(null)
        }
    }

    /**
     * 更新存储空间信息
     */
    private fun updateStorageCapacity(selectionSize: Long?) {
        // A null size yields "0M"; otherwise StorageUtil.formatSize formats it, and the remaining
        // device space follows.
        val storageText = "已选${selectionSize?.let(StorageUtil::formatSize) ?: "0M"} / 剩余${StorageUtil.getRemainingSpace()}空间"
        // The two values lie outside the range that starts at "/" and ends just past "余". Both
        // characters must stay in the template, or indexOf returns -1.
        val startIndex = storageText.indexOf("/")
        val endIndex = storageText.indexOf("余") + 1
        // The range computed above, the colour and textSize 2 go to formatText, and the text it
        // returns becomes the storageCapacity text.
        storageText.formatText(
            -1, defaultColorId = Color.parseColor("#025DFE"),
            startIndex = startIndex,
            endIndex = endIndex, textSize = 2
        ).apply {
            binding.storageCapacity.text = this
        }
    }

    /**
     * Chapter nodes map to view type 0 and lesson nodes to type 1, matching the itemViewType of
     * the two providers; any other node gets -1, which no provider here declares.
     */
    private inner class ChapterMultiAdapter :
        BaseNodeAdapter(null) {
        init {
            addNodeProvider(FirstNodeProvider())
            addNodeProvider(LessonNodeProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int =
            when (data[position]) {
                is OfflineChapterNode -> 0
                is OfflineLessonNode -> 1
                else -> -1
            }
    }

    private inner class FirstNodeProvider : BaseNodeProvider() {
        override val itemViewType: Int = 0
        override val layoutId: Int = R.layout.item_course_node_first

        /**
         * A full bind sets the chapter title as "第N章 title" and places the arrow without
         * animation.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as OfflineChapterNode
            helper.setText(R.id.title, "第${node.chapterIndex}章 ${node.chapterTitle}")

            rotateArrow(helper, item = item, rotateAnim = false)
        }

        /**
         * Only payload 200 is handled, and it animates the arrow; other payloads change nothing.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
            payloads.forEach { payload ->
                when (payload) {
                    200 -> rotateArrow(helper, item = item, rotateAnim = true)
                }
            }
        }

        /**
         * The last argument, 200, is the same value the payload convert above handles.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            getAdapter()?.expandOrCollapse(position, true, true, 200)
        }

        /**
         * An expanded chapter points the arrow at 0°, a collapsed one at 180°; the animated form
         * takes 200 ms with deceleration.
         */
        private fun rotateArrow(helper: BaseViewHolder, item: BaseNode, rotateAnim: Boolean) {
            val node = item as OfflineChapterNode
            val arrowView = helper.getView<ImageView>(R.id.arrows)
            if (node.isExpanded) {
                if (rotateAnim) {
                    arrowView.animate().rotation(0f).setDuration(200)
                        .setInterpolator(DecelerateInterpolator()).start()
                } else {
                    arrowView.rotation = 0f
                }
            } else {
                if (rotateAnim) {
                    arrowView.animate().rotation(180f).setDuration(200)
                        .setInterpolator(DecelerateInterpolator()).start()
                } else {
                    arrowView.rotation = 180f
                }

            }
        }
    }

    private inner class LessonNodeProvider : BaseNodeProvider() {
        override val itemViewType: Int = 1
        override val layoutId: Int = R.layout.item_lesson_node

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as OfflineLessonNode

            // The icon shows whether the lesson id is in selectedIdSet, and is visible only in
            // manage mode, with a null flag treated as false.
            helper.setImageResource(
                R.id.selectStatus,
                if (viewModel.selectedIdSet.contains(node.lessonId)) {
                    R.drawable.ic_selected
                } else {
                    R.drawable.ic_uncache
                }
            ).getView<ImageView>(R.id.selectStatus).isVisible = viewModel.isManaging.value ?: false

            // Index is padded to two digits: 7 becomes "07", 12 stays "12".
            helper.setText(
                R.id.lessonIndex,
                if (node.lessonIndex < 10) "0${node.lessonIndex}" else "${node.lessonIndex}"
            )
                .setText(R.id.lessonTitle, node.lessonTitle)
            // Status 1 shows the cache progress percentage and status 2 shows paused. Any other
            // value leaves cacheStatus and sizeOrProgress as they were from the row's previous
            // bind.
            when (node.downloadStatus) {
                1 -> {
                    helper.setImageResource(
                        R.id.cacheStatus,
                        R.drawable.ic_cacheing
                    )
                        .setText(R.id.sizeOrProgress, "正在缓存 ${node.downloadProgress}%")
                        .setTextColor(R.id.sizeOrProgress, Color.parseColor("#F07A13"))
                }
                2 -> {
                    helper.setImageResource(
                        R.id.cacheStatus,
                        R.drawable.ic_cache_pause
                    )
                        .setText(R.id.sizeOrProgress, "暂停缓存")
                        .setTextColor(R.id.sizeOrProgress, Color.parseColor("#848494"))
                }
            }
        }

        /**
         * In manage mode a tap toggles the lesson's selection and refreshes the counts; otherwise
         * status 1 pauses the download and status 2 starts it again.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            val node = data as OfflineLessonNode
            if (viewModel.isManaging.value == true) {
                if (viewModel.selectedIdSet.contains(node.lessonId)) {
                    viewModel.selectedIdSet.remove(node.lessonId)
                } else {
                    viewModel.selectedIdSet.add(node.lessonId)
                }
                getAdapter()?.notifyDataSetChanged()
                updateSelectionState()
            } else {
                when (node.downloadStatus) {
                    1 -> {
                        // 暂停缓存
                        VideoDownloadService.pauseDownload(
                            this@CachingChapterLessonActivity,
                            listOf(data.videoUrl)
                        )
                    }
                    2 -> {
                        // 开始缓存
                        val map = mutableMapOf<String, DownloadInfo>()
                        // Builds a one-entry map keyed by the video URL, carrying the course,
                        // chapter and lesson ids that startDownload receives.
                        map[data.videoUrl] = DownloadInfo().apply {
                            this.courseId = viewModel.courseId
                            this.chapterId = node.chapterId
                            this.lessonId = node.lessonId
                            this.videoUrl = node.videoUrl
                        }
                        VideoDownloadService.startDownload(this@CachingChapterLessonActivity, map)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Used as the courseId when the launching intent does not supply one.
         */
        const val DEFAULT_VALUE = 0
    }
}
