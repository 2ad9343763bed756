/*
 * Shows one tab of a learning-detail list: the fragment observes that tab's LiveData in
 * DetailViewModel, fills a RecyclerView adapter with its items, and shows an empty-state message
 * when the list is null or empty. Pull-to-refresh and requestData both go through
 * viewModel.loadDetail, and every data update ends the refresh animation. Row clicks and
 * child-view clicks go through two ItemClickHandler instances, which route to LessonActionHandler,
 * activities or dialogs. Dialogs opened from child clicks get LiveCardListener as their callback.
 * viewModel and tabIndex must be set before the view is created, and btnAction exists only from
 * onViewCreated on.
 */
package app.learning.detail

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveChildUnitBaseCardDTO
import com.renterio.study.data.dto.MineTermCardDTO
import com.renterio.study.databinding.FragmentLearningDetailNewBinding
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.module.learning.model.EmptyVO
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.main.MainActivity
import com.pijiang.edu.R

import app.res.AppUtils
import app.util2.ScreenUtils
import app.base.ItemListAdapter
import app.calendar.live.LearningHolders
import app.base.ListItem
import app.base.PermissionFragment
import app.audio.play.AudioLearning
import app.audio.play.AudioPlayer.PlayerListener
import app.calendar.view.LessonActionHandler
import app.homework.dialog.HomeworkDialog
import app.courseware.download.CoursewareDownloader
import album.ui.SpacingDecoration

class LearningDetailFragment : PermissionFragment() {


    lateinit var binding: FragmentLearningDetailNewBinding
    /**
     * Selects which entry of viewModel.tabs this fragment observes and which empty message it
     * shows; 0, 1 and 2 have their own message, and any other value falls back to the tab-0
     * message.
     */
    var tabIndex: Int = 0
    /**
     * Read in onCreateView and onViewCreated, so it must be assigned before the fragment's view is
     * created.
     */
    lateinit var viewModel: DetailViewModel

    /**
     * Assigned in onViewCreated; every click path and LiveCardListener dereference it, so none of
     * them may run before then.
     */
    private lateinit var btnAction: LessonActionHandler

    /**
     * Registers the learningDetail holders when the fragment is constructed, before the adapter is
     * attached to the list in onViewCreated.
     */
    private val adapter = ItemListAdapter().apply { holders += LearningHolders.learningDetail }
    /**
     * Kind 0 handles taps on a whole row, and kind 1 handles taps on child views inside a row;
     * both are built during field initialisation with this fragment.
     */
    private val cardClickListener = ItemClickHandler(0, this)

    private val actionClickListener = ItemClickHandler(1, this)


    fun requestData() {
        viewModel.loadDetail(
            RefreshResetAction(this),
            ErrorStateHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_learning_detail_new,
            container,
            false
        )
        // viewModel must already be set at this point; setting lifecycleOwner lets LiveData bound
        // in the layout update it.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        // Balances the addListener call in onViewCreated, so each created view registers the
        // callback once and removes it when the view is destroyed.
        AudioLearning.removeListener(playbackCallback)
        super.onDestroyView()
    }



    class LiveCardListener : HomeworkDialog.Callback {
        val fragment:LearningDetailFragment
        constructor (fragment:LearningDetailFragment) {
            this.fragment=fragment
        }

        /**
         * Routes on contentType: 4 opens the homework paper, 3 toggles audio, 1 starts the live
         * screen with the unit and term ids, and 5 opens courseware. Any other type, or a null
         * paper, audio, video or courseware, does nothing.
         */
        override fun onPlay(item: LiveChildUnitBaseCardDTO) {
            when (item.contentType) {
                4 -> {
                    item.paper?.apply {
                        fragment.btnAction.openHomework(this)
                    }
                }
                3 -> {
                    item.audio?.apply {
                        // Tapping the audio that is already current stops the player instead of
                        // restarting it, so a second tap acts as a stop.
                        if (AudioLearning.isCurrentAudio(id)) {
                            AudioLearning.player.stop()
                        } else {
                            AudioLearning.playAudio(this)
                        }
                    }
                }
                1 -> {
                    item.video?.apply {
                        // Skipped when the fragment has no context, for example after it is
                        // detached.
                        fragment.context?.let {
                            LiveActivity.start(it, unitId, this, item.termId)
                        }
                    }
                }
                5 -> {
                    // While a courseware download is running, a toast is shown and no new request
                    // starts.
                    if (CoursewareDownloader.isDownloading()) {
                        AppUtils.showToast(-1, "课件下载中, 请等待结束后再点击")
                    } else {
                        item.courseware?.let {
                            // Requests external storage read and write with request code 0,
                            // passing ShowCoursewareDialog holding this courseware and
                            // PermissionDeniedDialog as the two result callbacks.
                            fragment.requestPermissions(
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE),0,
                                ShowCoursewareDialog(fragment,it),PermissionDeniedDialog(fragment))
                        }
                    }
                }
            }
        }

        override fun onLock(item: LiveChildUnitBaseCardDTO) {
            fragment.btnAction.showUnlockHint(item)
        }

    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setEnableRefresh(true)
        binding.smartRefresh.setOnRefreshListener(RefreshListener(this))
        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvList.layoutManager = linearLayoutManager
        // 1 is the vertical orientation constant, so rows stack top to bottom.
        linearLayoutManager.orientation = 1
        binding.rvList.adapter = adapter
        // Passes 15dp, converted to pixels, to the spacing decoration.
        binding.rvList.addItemDecoration(SpacingDecoration(ScreenUtils.dpToPx(15f)))
        adapter.onItemClickListener = cardClickListener
        adapter.onItemChildClickListener = actionClickListener
        // From this point on, the click handlers and LiveCardListener can use btnAction.
        btnAction = LessonActionHandler(context, fragmentManager)

        // Keeps the initial state until the tab's data emits its first value.
        binding.stateView.showInitialState()
        // The message is chosen once per view; tabs 1 and 2 get texts for unstudied and studied
        // courses.
        val tip = when(tabIndex) {
            0 -> "暂无课程"

            1 -> "暂无未学习课程"
            2 -> "暂无已学习课程"

            else -> "暂无课程"
        }
        // Observed with viewLifecycleOwner, so the observer stops with the view. A null or empty
        // list shows the message with the no-course icon and leaves the old adapter items in
        // place. A non-empty list hides the state view and replaces all items. The refresh
        // indicator is finished in both cases.
        viewModel.tabs[tabIndex].data.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty())
                binding.stateView.showState(tip, R.drawable.ic_no_course)
            else {
                binding.stateView.visibility = View.GONE
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
            binding.smartRefresh.finishRefresh()
        })

        AudioLearning.addListener(playbackCallback)
    }



    override fun onDestroy() {
        super.onDestroy()
    }



     class ItemClickHandler(val kind:Int, val fragment: LearningDetailFragment) : (View,Int,ListItem) ->Unit{


        override fun invoke(view: View, position:Int, item: ListItem) {
            when (kind) {
                0 ->   { // 课程卡片点击，进入详情
                    var ctx = fragment.context
                    val tm= item.data;
                    // Only term-card rows holding a MineTermCardDTO open the detail screen; other
                    // row types, or a missing context, are ignored.
                    if (ctx != null && item.itemType == ListItem.ItemType.TERM_CARD && tm is MineTermCardDTO) {
                        DetailActivity.launch(ctx, tm.id)
                    }
                }

                else -> {

                    // Child clicks dispatch on the clicked view's id, and ids not listed here are
                    // ignored.
                    when (view.id) {
                        R.id.hand_homework -> {
                            // 提交作业
                            fragment.btnAction.let {
                                // Dialog selections come back through liveCardListener. That field
                                // is declared after the handlers but is read only when a click
                                // happens, after construction has finished.
                                it.openPaperList(item.data, fragment.liveCardListener)
                            }
                        }
                        R.id.play_back_stat -> {
                            // 播放课时
                            var lessonUnit = item.data
                            if (lessonUnit is LessonUnitDTO) {
                                fragment.btnAction.playLesson(lessonUnit)
                            }
                        }
                        R.id.lock_btn -> {
                            // 锁定课时
                            item.data?.let { unitObj ->
                                fragment.btnAction.let {
                                    // Hints appear only when checkLessonPermission passes. A start
                                    // time later than now, with both values in epoch milliseconds,
                                    // shows the formatted unlock time; a start one hour ahead is
                                    // one example. Otherwise a present unlock condition names its
                                    // first required unit.
                                    if (unitObj is LessonUnitDTO && it.checkLessonPermission(unitObj)) {
                                        if (unitObj.unitStartTime > System.currentTimeMillis()) {
                                            AppUtils.showToast("该课时解锁时间为${it.formatUnlockTime(unitObj.unitStartTime)}")
                                        } else if (unitObj.unlockCondition != null) {
                                            if (unitObj.unlockCondition?.unlockUnitNames?.size != 0) {
                                                AppUtils.showToast("需要完成《${unitObj.unlockCondition?.unlockUnitNames?.get(0)}》才能解锁该课程")
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        R.id.preview_cards_lay -> {
                            var unit = item.data
                            if (unit is LessonUnitDTO) {
                                // The dialog opens only when the unit returns a non-null preview
                                // list; the after-class branch below works the same way with its
                                // own list and title.
                                unit.getPreviewChildUnitCards()?.let {
                                    fragment.btnAction.apply {
                                        showListDialog(unit, it, "预习资料", fragment.liveCardListener)
                                    }
                                }
                            }
                        }
                        R.id.after_cards_lay -> {

                            var unit = item.data
                            if (unit is LessonUnitDTO) {
                                unit.getAfterClassChildUnitCards()?.let {
                                    fragment.btnAction.apply {
                                        showListDialog(unit, it, "课后资料", fragment.liveCardListener)
                                    }
                                }
                            }
                        }
                        // This branch and the next two pass item.data without a type check, so the
                        // handler receives whatever object the row holds.
                        R.id.go_to_school,  -> {
                            // 进入上课
                            fragment.btnAction.openLive(item.data)
                        }
                        R.id.sign_up,  -> {
                            // 打开明细
                            fragment.btnAction.openCourseDetail(item.data)
                        }
                        R.id.class_report,  -> {
                            // 查看上课记录
                            fragment.btnAction.reportCourseView(item.data)
                        }

                        R.id.btn_action -> {
                            val ctx = fragment.context
                            item.data?.let {
                                // Empty-state rows carry an action code: 1 opens the account
                                // screen, 2 opens the main screen on page 0, and any other value
                                // does nothing.
                                if (it is EmptyVO && ctx != null) {
                                    when (it.action) {
                                        1 -> {
                                            AccountActivity.start(ctx)
                                        }
                                        2 -> {
                                            MainActivity.startWithPage(ctx, 0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private val liveCardListener = LiveCardListener(this)


    //////////////////////////////////////////////////////////////////////////////
    // 音频播放监听
    ///////////////////////////////////////////////////////////////////////////////

    private val playbackCallback: PlayerListener = NoOpPlaybackCallback()



    /**
     * Overrides both callbacks with empty bodies, so registering it with AudioLearning produces no
     * reaction to source changes or stops.
     */
    class NoOpPlaybackCallback : PlayerListener() {

        override fun onSourceSet(url: String?) {
        }

        override fun onStop(url: String?) {
        }
    }



}
