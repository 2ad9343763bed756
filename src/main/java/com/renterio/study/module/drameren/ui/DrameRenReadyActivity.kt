/*
 * Shows a paper's pages in a pager as DotTrackView pages and draws incoming pen dots on the
 * matching page. A dot or an intent naming a section, book and page scrolls to that page if the
 * adapter already has it. Otherwise the three ids are stored and requestPaper runs. requestPaper
 * loads the paper through the view model, clears the cached page views, rebuilds the pager and
 * jumps to the requested page. While a request runs, the loading flag makes openPage return false,
 * so dots that arrive meanwhile are not drawn. Pen status from the shared observer drives the
 * warning and offline-sync texts, and onDestroy unregisters the dot listener and uploads cached
 * dots.
 */
package com.renterio.study.module.drameren.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.dialog.AlertDialogBuilder
import app.res.AppUtils
import app.drameren.DotListener
import app.drameren.DrameRenStatObserver
import app.drameren.callback.EmptyAction
import app.drameren.callback.FinishActivityAction
import app.drameren.callback.PageBitmapReadyHandler
import app.drameren.callback.paperAndDraftCoroutine
import app.drameren.callback.ReloadPageAction
import app.drameren.callback.ResultCallbackMapper
import app.drameren.callback.SaveDraftOnResult
import app.drameren.callback.DrameRenViewModel
import app.drameren.callback.SubmitWorkClickListener
import app.drameren.dottrack.DotTrackView
import app.base3.App
import app.util.BitmapTarget
import app.util2.ScreenUtils
import com.renterio.study.databinding.ActivityDramerenReadyBinding
import com.renterio.study.module.drameren.model.IntelligencePaperImageDTO
import com.renterio.study.module.drameren.model.OriginDotInfo
import com.bumptech.glide.Glide
import com.pijiang.edu.R
import unnamed.DrameRenClickListener

/**
 * 智能笔准备完毕页面
 */
class DrameRenReadyActivity : BaseActivity<DrameRenViewModel, ActivityDramerenReadyBinding>() {

    override fun usesTitleLayout() = true

    override fun getLayoutId2(): Int = R.layout.activity_drameren_ready

    override fun getTitleText(): String = "智能笔已准备好"

    private val pagerAdapter = DrameRenPagerAdapter()

    /**
     * True from requestPaper until its result or error callback runs; while set, openPage does
     * nothing and returns false.
     */
    private var loading = false

    inner class DrameRenPagerAdapter : androidx.viewpager.widget.PagerAdapter() {

        val activity get() = this@DrameRenReadyActivity

        /**
         * Pairs a page view with its pager position and the image record it draws.
         */
        inner class PageItem(val view: DotTrackView, val index: Int, val item: IntelligencePaperImageDTO)

        /**
         * Cache of page views keyed by index; instantiateItem reuses an entry with the same index
         * instead of reloading its image, and requestPaper clears it when new data arrives.
         */
        val items = mutableListOf<PageItem>()

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView((obj as PageItem).view)
        }

        override fun getCount(): Int {
            // The count comes from the view model's paper data, so it is 0 until a paper has
            // loaded.
            return viewModel.paperImages?.imagesInfo?.size ?: 0
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, which
            // requestPaper relies on after clearing items.
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var item = items.find { it.index == position }
            if (item == null) {
                val view = DotTrackView(this@DrameRenReadyActivity)
                // A new view is built and its page image load is started only when no cached item
                // has this position.
                val image = viewModel.paperImages?.imagesInfo?.get(position)!!
                item = PageItem(view, position, image)

                val pagePicUrl = image.pagePicUrl
                val uiTarget = PageBitmapReadyHandler(this, item)
                val screenWidth = ScreenUtils.getScreenWidth()
                // Screen size is measured from the application only when the height is still 0.
                if (ScreenUtils.screenHeight == 0) {
                    ScreenUtils.initScreenSize(App.getInstance())
                }
                val screenHeight = ScreenUtils.screenHeight
                // The target size stays unset unless both screen dimensions are known
                var width = Int.MIN_VALUE
                var height = Int.MIN_VALUE
                // For example, a width of 1080 with a height of 0 leaves both values at
                // Int.MIN_VALUE.
                if (screenWidth > 0 && screenHeight > 0) {
                    width = screenWidth
                    height = screenHeight
                }
                Glide.with(App.getInstance())
                        .asBitmap()
                        .load(pagePicUrl)
                        .into(
                        BitmapTarget(
                            onResourceReady = uiTarget,
                            onLoadCleared = EmptyAction,
                            width = width,
                            height = height
                        )
                    )

                // Only newly built items are added, so each index appears at most once.
                items.add(item)
            }
            // Cached views are added back each time the pager instantiates their position.
            container.addView(item.view)
            return item
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == (obj as PageItem).view
        }

        /**
         * Returns the index of the first loaded image whose three ids all match, or -1 when no
         * paper is loaded or nothing matches.
         */
        fun findPagePosition(sectionId: Int, bookId: Int, pageId: Int): Int {
            val imagesInfo = viewModel.paperImages?.imagesInfo
                ?: return -1
            for ((index, image) in imagesInfo.withIndex()) {
                if (image.sectionId == sectionId && image.bookId == bookId && image.pageId == pageId) {
                    return index
                }
            }
            return -1
        }
    }

    private val dotListener = object : DotListener {
        override fun onDotInfo(info: OriginDotInfo) {
            // The dot is drawn only when its page is already loaded; otherwise openPage starts a
            // request and this dot is not drawn.
            if (openPage(info.sectionId, info.bookId, info.pageId)) {
                // The view is found by ids, not by position; if the pager has not built that page
                // yet, no item exists and the dot is skipped.
                val item = pagerAdapter.items.find {
                    it.item.sectionId == info.sectionId && it.item.bookId == info.bookId && it.item.pageId == info.pageId
                }
                item?.view?.addDot(info)
            }
        }

        override fun onReset() {
        }
    }

    /**
     * Ids of the last requested page; openPage sets them before requestPaper, which sends them as
     * Long and later scrolls to them.
     */
    var sectionId: Int = 0
    var bookId: Int = 0
    var pageId: Int = 0

    fun requestPaper() {
        with(binding) {
            // Submit stays disabled until a result arrives with submitFlag true.
            btnSubmit.isEnabled = false

            toggleLoading(false)
        }
        loading = true
        binding.group1.visibility = View.VISIBLE

        viewModel.launch({ paperAndDraftCoroutine(
            viewModel,
            sectionId.toLong(),
            bookId.toLong(),
            pageId.toLong(),
            onResult = { paperImages ->
                if (paperImages?.submitFlag == true) {
                    binding.btnSubmit.isEnabled = true
                }
                refreshStatus()

                pagerAdapter.items.clear()
                pagerAdapter.notifyDataSetChanged()
                dismissLoading()

                loading = false

                val position = pagerAdapter.findPagePosition(sectionId, bookId, pageId)
                if (position != -1) {
                    if (binding.veiwPager.currentItem != position) {
                        binding.veiwPager.setCurrentItem(position, true)
                    }
                }

            }) },

            onError = ResultCallbackMapper {
                // Clearing the flag lets later openPage calls retry; the dialog's positive button
                // reloads and the negative one finishes the screen.
                loading = false

                dismissLoading()

                AlertDialogBuilder(null).apply {
                    cancelable = false
                    title = "试卷解析失败!!"
                    positiveText = "重新加载"
                    positiveListener = ReloadPageAction(this@DrameRenReadyActivity)
                    positiveTextColor = 0
                    negativeText = "取消"
                    negativeListener = FinishActivityAction(this@DrameRenReadyActivity)
                    negativeTextColor = 0
                    show(supportFragmentManager, "onFailDialog")
                }
            }
        )
    }

    private fun handleIntent(intent: Intent?) {
        intent?.run {
            // -1 marks a missing extra; the page opens only when all three ids are present.
            val sectionId = getIntExtra("sectionId", -1)
            val bookId = getIntExtra("bookId", -1)
            val pageId = getIntExtra("pageId", -1)
            if (sectionId != -1 && bookId != -1 && pageId != -1) {
                openPage(sectionId, bookId, pageId)
            }
        }
    }

    /**
     * Returns true only when the page is already in the adapter; returns false while loading or
     * when it had to start a new request.
     */
    fun openPage(sectionId: Int, bookId: Int, pageId: Int): Boolean {
        if (loading) {
            return false
        }
        val position = pagerAdapter.findPagePosition(sectionId, bookId, pageId)
        var ready = false
        if (position != -1) {
            if (binding.veiwPager.currentItem != position) {
                binding.veiwPager.setCurrentItem(position, true)
            }
            ready = true
        } else {
            this.sectionId = sectionId
            this.bookId = bookId
            this.pageId = pageId
            requestPaper()
        }
        return ready
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarVisible(false)

        with(binding) {

            veiwPager.adapter = pagerAdapter
            // Keeps up to three pages on each side of the current one alive, so their views and
            // dots stay in place.
            veiwPager.offscreenPageLimit = 3
            vpIndicator.setViewPager(veiwPager)

            ivClose.setOnClickListener(DrameRenClickListener(0, this@DrameRenReadyActivity))
            ivHomework.setOnClickListener(DrameRenClickListener(1, this@DrameRenReadyActivity))
            ivSetting.setOnClickListener(DrameRenClickListener(2, this@DrameRenReadyActivity))
            ivMore.setOnClickListener(DrameRenClickListener(3, this@DrameRenReadyActivity))
            btnSubmit.setOnClickListener(SubmitWorkClickListener(this@DrameRenReadyActivity))
        }

        // The warning and sync texts are refreshed on every pen status change.
        DrameRenStatObserver.instance.penStat.observe(this) {
            refreshStatus()
        }

        with(DrameRenStatObserver.instance) {
            // The contains check keeps the listener from being registered twice on the shared
            // observer.
            if (!dotListeners.contains(dotListener)) {
                dotListeners.add(dotListener)
            }
        }

        // The first intent opens its page here; later ones arrive through onNewIntent.
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Clearing the flag lets start open this screen again.
        launched = false
        with(DrameRenStatObserver.instance) {
            dotListeners.remove(dotListener)

            // Cached dots are uploaded with a save-draft handler bound to the current paper data.
            uploadCachedDots(SaveDraftOnResult(viewModel.paperImages, null))
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppUtils.log("DrameRenReadyActivity", "onNewIntent")
        handleIntent(intent)
    }

    companion object {

        /**
         * Set by start and cleared in onDestroy, so start does nothing while an instance is open.
         */
        var launched = false

        @JvmStatic
        fun start(context: Context?) {
            if (context != null && !launched) {
                launched = true
                // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an
                // activity.
                context.startActivity(Intent(context, DrameRenReadyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        /**
         * Does nothing until a pen status exists. When disconnected, only the disconnect warning
         * shows. When connected, it shows the paper's reason if submitFlag is false; missing paper
         * data counts as true. It also shows sync progress when offline, e.g. process 40 gives
         * "（40%）".
         */
        private fun DrameRenReadyActivity.refreshStatus() {
            val status = DrameRenStatObserver.instance.penStat.value ?: return
            val submitFlag = viewModel.paperImages?.submitFlag ?: true
            with(binding) {
                warningLay.visibility = View.GONE
                if (!status.connected) {
                    warningLay.visibility = View.VISIBLE
                    errPrompt.text = "智能笔连接已断开，请确认蓝牙打开重新连接"
                } else {
                    if (!submitFlag) {
                        warningLay.visibility = View.VISIBLE
                        errPrompt.text = this@refreshStatus.viewModel.paperImages?.reason
                    }

                    if (status.offline) {
                        offlineDownloading.visibility = View.VISIBLE
                        offlineDownloading.text = "正在同步智能笔…（${status.process}%）"
                    } else {
                        offlineDownloading.visibility = View.GONE
                    }
                }
            }
        }
    }
}
