/*
 * Lists the offline-cached lessons of one course under expandable chapter rows, and lets the user
 * play a cached lesson or, in manage mode, select lessons and delete them. The view model holds
 * the course id, the chapter list, the manage-mode flag, the selected lesson ids and the delete
 * result. The activity observes these and redraws the list, the buttons and the storage line. Row
 * clicks in the two node providers either toggle a selection or open the cache player, and every
 * selection change ends in refreshSelectionState. EventBus events, including one this activity
 * posts after some deletes, make it reload the chapters.
 */
package com.edu.pijiang.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.renterio.android_framework.widget.CommonStateView
import com.renterio.study.databinding.ActivityCachedChapterLessonBinding
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.base.BaseActivity
import e.c.b.i.g.StatusEvent as DeleteEvent
import e.c.b.i.g.RefreshEvent as DownloadEvent
import app.res.AppUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.pijiang.edu.R
import com.study.app.offline.OfflineChapterNode as ChapterNode
import com.study.app.offline.OfflineLessonNode as LessonNode
import app.study.course.ui.viewmodel.CachedChapterLessonViewModel
import app.study.course.ui.viewmodel.DeleteState
import app.util2.StorageUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class CachedChapterLessonActivity : BaseActivity<CachedChapterLessonViewModel, ActivityCachedChapterLessonBinding>() {

    /**
     * Created on first use. onCreate attaches it to the list, and the observers and click handlers
     * read adapter.data as the current chapter and lesson tree.
     */
    val adapter by lazy { ChapterAdapter() }
    /**
     * Back press and outside touches cannot dismiss it, so it stays up until a delete outcome path
     * calls dismiss.
     */
    val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading("正在删除中，请稍候...")
    }

    override fun usesTitleLayout(): Boolean {
        return false
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_cached_chapter_lesson
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Becomes 0 when the starting intent carries no courseId extra.
        viewModel.courseId = intent.getLongExtra("courseId", 0L)

        // Only the empty-state content is set here. The chapterList observer decides whether it is
        // visible.
        binding.stateView.showEmpty("您还没有缓存视频", R.drawable.ic_no_live)

        binding.chapterLessonList.apply {
            layoutManager = LinearLayoutManager(this@CachedChapterLessonActivity)
            adapter = this@CachedChapterLessonActivity.adapter
        }

        // 事件监听
        binding.back.setOnClickListener { finish() }

        binding.manage.setOnClickListener {
            // A null or false flag becomes true, and true becomes false.
            viewModel.isManageMode.value = viewModel.isManageMode.value != true
        }

        binding.selectAll.setOnClickListener {
            // Compares the selected count with the total number of lessons across all chapters.
            // For example, chapters with 2, 0 and 4 lessons give 6, so six selected ids make this
            // click clear them all; any other count makes it add every lesson.
            val allChecked = viewModel.selectedLessonIds.size == adapter.data.sumOf { it.childNode?.size ?: 0 }

            adapter.data.forEach { node ->
                (node.childNode)?.map { it as LessonNode }?.forEach {
                    if (allChecked) {
                        viewModel.selectedLessonIds.remove(it.lessonId)
                    } else {
                        viewModel.selectedLessonIds.add(it.lessonId)
                    }
                }
            }
            // Rebinds every row so each lesson's selection icon matches the new selection.
            adapter.notifyDataSetChanged()
            refreshSelectionState()
        }

        binding.delete.setOnClickListener {
            // An empty selection does nothing here; refreshSelectionState also disables the button
            // in that case.
            if (viewModel.selectedLessonIds.isNotEmpty()) {
                viewModel.deleteChapterLessonList()
                loadingPopup.show()
            }
        }

        // 数据监听
        viewModel.chapterList.observe(this) {
            // The observer also shows the empty state only for an empty list, then recomputes the
            // selection text against the new tree.
            adapter.setDiffNewData(it.toMutableList())
            binding.stateView.isVisible = it.isEmpty()
            refreshSelectionState()
        }
        viewModel.isManageMode.observe(this) {
            // Rebinding all rows shows or hides the selection icons, because
            // LessonNodeProvider.convert reads this flag.
            adapter.notifyDataSetChanged()

            binding.manage.text = if (it == true) "取消" else "管理"
            binding.selectAll.isVisible = it == true
            binding.delete.isVisible = it == true
        }
        viewModel.deleteState.observe(this) {
            when (it) {
                is DeleteState.ContainsChapter -> {
                    // When true, the finish work is left to the posted "success" event, which this
                    // activity's own onDeleteEvent handles. Otherwise the same reload, refresh,
                    // dismiss and toast run here directly.
                    if (it.containsChapter) {
                        EventBus.getDefault().post(DeleteEvent("success", viewModel.courseId))
                    } else {
                        viewModel.loadChapters()
                        refreshSelectionState()
                        loadingPopup.dismiss()
                        AppUtils.showToast(-1, "已删除")
                    }
                }
                DeleteState.Init -> {
                    // do nothing
                }
            }
        }

        viewModel.loadChapters()
        // Registered after the first load request and unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: DeleteEvent) {
        // Only the "success" status triggers the reload; other statuses are ignored.
        if (event.status == "success") {
            viewModel.loadChapters()
            refreshSelectionState()
            loadingPopup.dismiss()
            AppUtils.showToast(-1, "已删除")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadEvent) {
        // Only the "refresh" status reloads the chapters.
        if (event.status == "refresh") {
            viewModel.loadChapters()
        }
    }

    /**
     * Walks every lesson of every chapter in adapter.data, counting the selected ones and summing
     * their sizes. From these it sets the select-all label, the delete button and the highlighted
     * storage line. A selected id whose lesson is no longer in the list adds nothing to the count.
     */
    fun refreshSelectionState() {
        // 计算已选总数和总大小
        var totalSize = 0L
        var selectedCount = 0
        adapter.data.forEach { node ->
            node.childNode?.forEach {
                val lesson = it as LessonNode
                if (viewModel.selectedLessonIds.contains(lesson.lessonId)) {
                    selectedCount++
                    totalSize += lesson.size
                }
            }
        }
        val totalCount = adapter.data.sumOf { it.childNode?.size ?: 0 }
        // With an empty list both counts are 0, so the label shows its "deselect all" text.
        binding.selectAll.text = if (selectedCount == totalCount) "取消全选" else "全选"
        if (selectedCount > 0) {
            binding.delete.apply {
                // Three selected lessons, for example, put (3) into the label, and the button is
                // turned red and enabled.
                text = "删除（$selectedCount）"
                setTextColor("#FA5151".toColorInt())
                isEnabled = true
            }
            "已选${StorageUtils.formatSize(totalSize)} / 剩余${StorageUtils.getRemainingSpace()}空间".run {
                val highlightColor = "#025DFE".toColorInt()
                val separator = "/"
                val start = indexOf(separator)
                val end = indexOf("余") + 1
                // 高亮已选大小和剩余空间
                binding.storageCapacity.text = SpannableString(this).apply {
                    // The first span starts after the two-character prefix and ends at the slash.
                    // The second runs from just after the remaining-space label up to, but not
                    // including, the final two characters. In the zero case the slash sits at
                    // index 5, so the first span covers indices 2 to 4.
                    setSpan(ForegroundColorSpan(highlightColor), 2, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(highlightColor), end, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            binding.delete.apply {
                text = "删除"
                // The same red with a 0x66 alpha, so the disabled button looks dimmed.
                setTextColor("#66FA5151".toColorInt())
                isEnabled = false
            }
            "已选0M / 剩余${StorageUtils.getRemainingSpace()}空间".run {
                val highlightColor = "#025DFE".toColorInt()
                val separator = "/"
                val start = indexOf(separator)
                val end = indexOf("余") + 1
                // 高亮已选大小和剩余空间
                binding.storageCapacity.text = SpannableString(this).apply {
                    setSpan(ForegroundColorSpan(highlightColor), 2, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(highlightColor), end, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * A single flat adapter for both row kinds. Chapters and lessons are routed to their providers
     * by getItemType.
     */
    inner class ChapterAdapter : BaseNodeAdapter() {
        init {
            addNodeProvider(ChapterNodeProvider())
            addNodeProvider(LessonNodeProvider())
            // setDiffNewData shows nothing until the adapter has a diff callback
            setDiffCallback(object : DiffUtil.ItemCallback<BaseNode>() {
                // For two lessons both chapter casts give null, so only lessonId decides; for two
                // chapters only chapterId decides. A chapter and a lesson compare a real id with
                // null and never match.
                override fun areItemsTheSame(oldItem: BaseNode, newItem: BaseNode) =
                    (oldItem as? LessonNode)?.lessonId == (newItem as? LessonNode)?.lessonId &&
                        (oldItem as? ChapterNode)?.chapterId == (newItem as? ChapterNode)?.chapterId

                // Always false, so every matched row is rebound on each setDiffNewData and picks
                // up new sizes and selection state.
                override fun areContentsTheSame(oldItem: BaseNode, newItem: BaseNode) = false
            })
        }

        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            // The values 0 and 1 match the itemViewType of the chapter and lesson providers. Any
            // other node gets -1, which no provider serves.
            return when (data[position]) {
                is ChapterNode -> 0
                is LessonNode -> 1
                else -> -1
            }
        }
    }

    inner class ChapterNodeProvider : BaseNodeProvider() {
        override val layoutId: Int
            get() = R.layout.item_course_node_first
        override val itemViewType: Int
            get() = 0

        override fun convert(helper: BaseViewHolder, data: BaseNode) {
            val item = data as ChapterNode
            helper.setText(R.id.title, "第${item.index}章 ${item.title}")
            // A full bind sets the arrow angle without animation.
            updateArrow(helper, item, false)
        }

        override fun convert(helper: BaseViewHolder, data: BaseNode, payloads: List<Any>) {
            payloads.forEach {
                // 200 is the payload that onClick passes to expandOrCollapse. On that partial bind
                // only the arrow animates, and other payloads are ignored.
                if (it is Int && it == 200) {
                    updateArrow(helper, data, true)
                }
            }
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            // Toggles the chapter with animation and notification, passing 200 as the payload for
            // the partial bind above.
            getAdapter()?.expandOrCollapse(position, true, true, 200)
        }

        private fun updateArrow(helper: BaseViewHolder, data: BaseNode, animate: Boolean) {
            val item = data as ChapterNode
            val arrowView = helper.getView<ImageView>(R.id.arrows)
            // Expanded chapters rest at 0 degrees and collapsed ones at 180. Both branches use a
            // 200 ms decelerating rotation when animate is set.
            if (item.isExpanded) {
                // 展开
                if (animate) {
                    ViewCompat.animate(arrowView)
                        .setDuration(200)
                        .setInterpolator(DecelerateInterpolator())
                        .rotation(0F)
                        .start()
                } else {
                    arrowView.rotation = 0F
                }
            } else {
                // 收起
                if (animate) {
                    ViewCompat.animate(arrowView)
                        .setDuration(200)
                        .setInterpolator(DecelerateInterpolator())
                        .rotation(180F)
                        .start()
                } else {
                    arrowView.rotation = 180F
                }
            }
        }
    }

    inner class LessonNodeProvider : BaseNodeProvider() {
        override val layoutId: Int
            get() = R.layout.item_lesson_node
        override val itemViewType: Int
            get() = 1

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, data: BaseNode) {
            val item = data as LessonNode
            // The icon shows whether the lesson is selected, and it is visible only in manage
            // mode.
            helper.setImageResource(R.id.selectStatus, if (viewModel.selectedLessonIds.contains(item.lessonId)) R.drawable.ic_selected else R.drawable.ic_uncache)
                .getView<ImageView>(R.id.selectStatus).isVisible = viewModel.isManageMode.value == true
            // 将字节数换算为合适的单位
            var size = item.size.toFloat()
            var unitIndex = 0
            // Divides by 1024 while the value is strictly above 1024, at most four times, so
            // SIZE_UNITS must reach index 4. For example, 1,572,864 bytes becomes 1536 and then
            // 1.5, shown as " 1.50" with unit index 2. Exactly 1024 bytes stays at index 0.
            while (size > 1024F && unitIndex < 4) {
                size /= 1024
                unitIndex++
            }
            // Two decimals with a leading space. The decimal separator follows the device's
            // default locale.
            val sizeText = String.format(Locale.getDefault(), " %.2f %s", size, StorageUtils.SIZE_UNITS[unitIndex])
            // Pads to two digits, so 7 shows as "07" while 12 stays "12".
            helper.setText(R.id.lessonIndex, "${if (item.index < 10) "0" else ""}${item.index}")
                .setText(R.id.lessonTitle, item.title)
                .setText(R.id.sizeOrProgress, sizeText)
                .setTextColor(R.id.sizeOrProgress, "#848494".toColorInt())
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            data as LessonNode
            // In manage mode a tap toggles the lesson's selection and rebinds the list; otherwise
            // it tries to play the lesson.
            if (viewModel.isManageMode.value == true) {
                if (viewModel.selectedLessonIds.contains(data.lessonId)) {
                    viewModel.selectedLessonIds.remove(data.lessonId)
                } else {
                    viewModel.selectedLessonIds.add(data.lessonId)
                }
                getAdapter()?.notifyDataSetChanged()
                refreshSelectionState()
            } else {
                // Any zero id or empty cache path is treated as a missing video, and a toast is
                // shown instead of opening the player.
                if (data.courseId == 0L || data.lessonId == 0L || data.videoId == 0L || TextUtils.isEmpty(data.cachePath)) {
                    AppUtils.showToast(-1, "视频走丢了...")
                } else {
                    // The player receives the course, lesson and video ids, the cache path and the
                    // lesson title as extras.
                    val intent = Intent(this@CachedChapterLessonActivity, PlayCacheVideoActivity::class.java)
                    intent.putExtra("courseId", data.courseId)
                    intent.putExtra("lessonId", data.lessonId)
                    intent.putExtra("videoId", data.videoId)
                    intent.putExtra("cachePath", data.cachePath)
                    intent.putExtra("videoTitle", data.title)
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        const val INVALID_ID = 0
    }
}
