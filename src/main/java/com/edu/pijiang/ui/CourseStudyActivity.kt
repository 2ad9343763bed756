/*
 * Shows a term's video course. The view model loads the outline, and when it arrives the chapters
 * fill the list and the first lesson with a video starts playing. Two instances of the inner
 * LessonAdapter show the same rows: one plays a lesson on tap, and the other, in the cache window,
 * reads DownloadStore records to show each lesson's cache state. Download changes reach the page
 * as RefreshEvent on the EventBus, which recounts the cache window; the page registers in onCreate
 * and unregisters in onDestroy. The checked definition decides both the URL that plays and the
 * size the cache window shows.
 */
package com.edu.pijiang.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.res.toast
import app.study.course.ui.viewmodel.CourseStudyViewModel
import app.util2.StorageUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.edu.pijiang.VideoDownloadService
import com.pijiang.edu.R
import com.renterio.study.databinding.ActivityCourseStudyBinding
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.VodPlayerView
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo
import com.tencent.liteav.demo.play.view.SectionCallback
import com.tencent.liteav.demo.play.view.TCVodRateView
import com.tencent.liteav.demo.superplayer.old.TCVodPointView
import com.tencent.liteav.demo.superplayer.ui.view.DoubleSpeedView
import core.course.app.cache.CourseChapter
import core.course.app.cache.CourseLesson
import e.c.b.i.g.RefreshEvent
import e.i.a.h.DownloadStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The video course study page (extra "termId"): the player with its speed pickers and key-frame list, the term's
 * chapters of video lessons (a tap plays one), collecting and sharing the course, and the cache window (720P or 1080P,
 * "缓存全部" or cancel, "我的缓存"). Its clicks are wired by ActivityCourseStudyBindingImpl to [CourseStudyClickHandler].
 */
class CourseStudyActivity : BaseActivity<CourseStudyViewModel, ActivityCourseStudyBinding>() {

    /** The binding's click variable: the binding runs each click on the page it names. */
    class CourseStudyClickHandler(@JvmField val `this$0`: CourseStudyActivity)

    /**
     * Play list: rows show durations and play on tap.
     */
    private val courseAdapter = LessonAdapter(false)
    /**
     * Cache list: rows show cache state instead of duration, and taps do nothing.
     */
    val downloadAdapter = LessonAdapter(true)
    /**
     * Set in initPlayerWidgets, which onCreate runs before any lesson can play; play needs it.
     */
    private lateinit var pointView: TCVodPointView
    // the player widgets' views, which the page adds to the layout beside the binding's
    private val pointContainer by lazy { findViewById<FrameLayout>(R.id.pointContainer) }
    /**
     * These lazy lookups run on first use, after super.onCreate has set the layout.
     */
    private val pointButton by lazy { findViewById<TextView>(R.id.pointButton) }
    private val speedButton by lazy { findViewById<TextView>(R.id.speedButton) }
    private val speedView by lazy { findViewById<DoubleSpeedView>(R.id.speedView) }
    private val rateView by lazy { findViewById<TCVodRateView>(R.id.rateView) }

    override fun getLayoutId2() = R.layout.activity_course_study

    /**
     * Turns off the base class's title layout; getTitleText gives it no text either.
     */
    override fun usesTitleLayout() = false

    override fun getTitleText(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding needs this handler before any click reaches it.
        binding.click = CourseStudyClickHandler(this)
        // The id is 0 when the extra is absent, and load then asks for term 0.
        viewModel.termId = intent.getLongExtra("termId", 0L)
        binding.courseList.layoutManager = LinearLayoutManager(this)
        binding.courseList.adapter = courseAdapter
        binding.downloadList.layoutManager = LinearLayoutManager(this)
        binding.downloadList.adapter = downloadAdapter
        // 720P is checked before the listener is set, so this start-up check does not run the
        // listener's hiding code.
        binding.definitionOptions.check(R.id.p720)
        // Picking a definition only changes the label and closes the options. The playing lesson
        // keeps its URL until play runs again, and cache rows change their size at their next
        // bind.
        binding.definitionOptions.setOnCheckedChangeListener { _, id ->
            binding.curDefinition.text = if (id == R.id.p1080) "1080P" else "720P"
            binding.definitionOptions.isVisible = false
            binding.triangle.rotation = 180f
        }
        initPlayerWidgets()
        // Runs after load's success has set chapters, so setItems sees the new list.
        viewModel.outline.observe(this) {
            binding.courseName.text = it.term.name
            binding.courseIntro.text = it.term.description
            courseAdapter.setItems(viewModel.chapters)
            // Plays the first lesson of the first chapter that has any lesson; the nullable cast
            // gives null for an empty chapter, so the search moves on. With chapters of 0, 2 and 3
            // lessons, the second chapter's first lesson plays, and with no chapters nothing
            // plays.
            viewModel.chapters.firstNotNullOfOrNull { c -> c.childNodes.firstOrNull() as CourseLesson? }?.let(::play)
        }
        viewModel.collected.observe(this) {
            binding.collect.setImageResource(if (it) R.drawable.ic_collection else R.drawable.ic_uncollection)
        }
        // A null message shows nothing.
        viewModel.error.observe(this) { it?.toast() }
        viewModel.load()
        // Paired with unregister in onDestroy, so EventBus does not keep the destroyed page.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Pauses playback when the page goes away.
        binding.playerView.pause()
        super.onDestroy()
    }

    /** The speed pickers set the player's speed; the key-frame list follows the play position and seeks. */
    private fun initPlayerWidgets() {
        pointView = TCVodPointView(this)
        pointContainer.addView(pointView)
        pointView.setCallBack(object : SectionCallback {
            // offsetStart is integer-divided by 1000, so an offset of 2500 seeks to 2.
            override fun onSectionClick(info: TCPlayKeyFrameDescInfo) = binding.playerView.seekTo(info.offsetStart / 1000)

            override fun onSectionViewCloseClick() {
                pointContainer.isVisible = false
            }
        })
        // Each button opens or closes its panel.
        pointButton.setOnClickListener { pointContainer.isVisible = !pointContainer.isVisible }
        speedButton.setOnClickListener { speedView.isVisible = !speedView.isVisible }
        // The speed list and the rate view both end in setSpeed, so the player, the list's mark
        // and the button text stay in step.
        speedView.setDoubleSpeedCallBack { setSpeed(it) }
        rateView.setCallback { setSpeed(it) }
        binding.playerView.setOnPlayStatusListtener(object : VodPlayerView.OnPlayStatusListener {
            override fun onStart() {}
            // Only progress is used, to move the key-frame list's mark; the other callbacks are
            // empty.
            override fun onProgress(progress: Int, duration: Int) = pointView.setProgress(progress)
            override fun onPause() {}
            override fun onResume() {}
            override fun onSeek(position: Int) {}
            override fun onEnd() {}
            override fun onSpeedChanged(speed: Float) {}
        })
    }

    private fun setSpeed(speed: Float) {
        binding.playerView.setPlaySpeed(speed)
        speedView.setDefaultSpeed(speed)
        speedView.isVisible = false
        // 1.5f shows "1.5X" and 1.0f shows "1.0X".
        speedButton.text = "${speed}X"
    }

    /** Plays a lesson in the chosen definition, with its key frames. */
    fun play(lesson: CourseLesson) {
        binding.title.text = lesson.lessonName
        // The cover stays hidden once any lesson has played.
        binding.liveCover.isVisible = false
        binding.playerView.playWithModel(SuperPlayerModel().apply {
            // The definition checked at play time picks the field. The view model sets both fields
            // to the same origUrl, so either choice plays the same file.
            url = if (binding.definitionOptions.checkedRadioButtonId == R.id.p1080) lesson.url1080 else lesson.url720
        })
        binding.playerView.setSectionInfo(lesson.points)
        pointView.setSectionInfoList(lesson.points)
        pointButton.isVisible = lesson.points.isNotEmpty()
    }

    /** The cache window's counts and free space; "取消缓存" while any lesson of the course is caching. */
    fun refreshCacheInfo() {
        // Every child is cast to CourseLesson, which is what the view model builds.
        val lessons = viewModel.chapters.flatMap { it.childNodes }.map { it as CourseLesson }
        // Lessons with no record count toward the total but not the cached count: 10 lessons with
        // 4 records at status 3 show 已缓存4个，共10个视频.
        val records = lessons.mapNotNull { DownloadStore.findRecord(it.lessonId, it.courseId, it.termId) }
        binding.cacheCount.text = "已缓存${records.count { it.status == 3 }}个，共${lessons.size}个视频"
        binding.storageCapacity.text = "剩余${StorageUtils.getRemainingSpace()}空间"
        // Any record at status 1 turns the button into cancel, but records at status 2 do not.
        binding.cacheOrCancelAll.text = if (records.any { it.status == 1 }) "取消缓存" else "缓存全部"
        // Redraws the cache rows, which read their records at bind time.
        downloadAdapter.notifyDataSetChanged()
    }

    /** Stops the downloads of these video URLs. */
    fun cancelDownloads(urls: List<String>) = VideoDownloadService.pauseDownload(this, urls)

    /**
     * Called on the main thread, so the views can be touched directly; every RefreshEvent,
     * whatever it holds, recounts the whole window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: RefreshEvent) = refreshCacheInfo()

    /** The chapters and their lessons; in the cache window each lesson shows its cache state. */
    inner class LessonAdapter(private val forCache: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // A flat list in which each chapter is followed by its lessons.
        @JvmField val items = mutableListOf<BaseNode>()

        fun setItems(chapters: List<CourseChapter>) {
            items.clear()
            // Two chapters with 2 and 1 lessons give [c1, l1, l2, c2, l3], five rows.
            chapters.forEach { items.add(it); items.addAll(it.childNodes) }
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        // 0 is a chapter header row and 1 is a lesson row; onCreateViewHolder picks the layout by
        // this value.
        override fun getItemViewType(position: Int) = if (items[position] is CourseChapter) 0 else 1

        // A plain holder; the row's views are looked up again on every bind.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(if (viewType == 0) R.layout.item_course_node_first else R.layout.item_lesson_node, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            val item = items[position]
            if (item is CourseChapter) {
                // Chapter 3 named X reads "第3章 X", and the header's arrow is always hidden.
                view.findViewById<TextView>(R.id.title).text = "第${item.chapterIndex}章 ${item.chapterName}"
                view.findViewById<View>(R.id.arrows).isVisible = false
                // Returns here so chapter rows never reach the lesson code below.
                return
            }
            val lesson = item as CourseLesson
            // Two digits with a leading zero, so lesson 7 shows 07.
            view.findViewById<TextView>(R.id.lessonIndex).text = "%02d".format(lesson.lessonIndex)
            view.findViewById<TextView>(R.id.lessonTitle).text = lesson.lessonName
            view.findViewById<View>(R.id.selectStatus).isVisible = false
            // Only the cache list looks up a record. In the play list record stays null, so the
            // status icon is hidden.
            val record = if (forCache) DownloadStore.findRecord(lesson.lessonId, lesson.courseId, lesson.termId) else null
            // Duration 125 shows 02:05. In the cache list, a lesson with no record, or with a
            // status other than 1, 2 or 3, shows its size in the checked definition.
            view.findViewById<TextView>(R.id.sizeOrProgress).text = when {
                !forCache -> "%02d:%02d".format(lesson.duration / 60, lesson.duration % 60)
                record?.status == 3 -> "已缓存"
                record?.status == 1 -> "正在缓存 ${record.progress}%"
                record?.status == 2 -> "暂停缓存"
                else -> StorageUtils.formatSize(if (binding.definitionOptions.checkedRadioButtonId == R.id.p1080) lesson.size1080 else lesson.size720)
            }
            view.findViewById<ImageView>(R.id.cacheStatus).apply {
                isVisible = record != null
                // Any status other than 3 or 1, paused included, shows the pause icon.
                setImageResource(when (record?.status) {
                    3 -> R.drawable.ic_selected
                    1 -> R.drawable.ic_cacheing
                    else -> R.drawable.ic_cache_pause
                })
            }
            // The listener is set on every row, but only the play list plays on tap.
            view.setOnClickListener { if (!forCache) play(lesson) }
        }
    }

    companion object {
        /**
         * Opens this page for a term, passing the id in the "termId" extra that onCreate reads.
         */
        @JvmStatic
        fun start(context: Context, termId: Long) =
            context.startActivity(Intent(context, CourseStudyActivity::class.java).putExtra("termId", termId))

        /**
         * These two give outside callers the page's binding and view model.
         */
        @JvmStatic
        fun bindingOf(activity: CourseStudyActivity): ActivityCourseStudyBinding = activity.binding

        @JvmStatic
        fun viewModelOf(activity: CourseStudyActivity): CourseStudyViewModel = activity.viewModel
    }
}
