/*
 * Builds course-center tabs from tag group type 2, gives each tab its own list LiveData in the
 * view model, and pages them with a TagPagerAdapter under the tab layout. The intent's termType
 * sets the title, and a value of 0 limits tabs to names in TAB_NAMES. The grade area gets a
 * TagDropdownClickListener, and rotateView plays a rotate animation on a given view. On destroy,
 * stay time is tracked for term type 0 or 1.
 */
package com.renterio.study.module.course

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import com.renterio.study.data.dto.TagDTO
import com.renterio.study.databinding.ActivityCourseCenterBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.base.StudyBaseActivity
import app.bootstrap.AppStore
import app.course.browse.CourseCenterViewModel
import app.course.browse.TagDropdownClickListener
import app.course.browse.TagPagerAdapter
import app.popup.GradeSwitchDialog
import app.util.TrackEvent

/**
 * 课程中心
 */
class CourseCenterActivity : BaseActivity<CourseCenterViewModel, ActivityCourseCenterBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_course_center

    override fun getTitleText() = "课程中心"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val termType = intent.getIntExtra("termType", 0)



        viewModel.selectedIndex = termType
        val group = AppStore.findTagGroupByType(2)
        // Both collections are cleared before refilling, so reusing the same view model does not
        // duplicate tabs or keep stale lists.
        viewModel.tags.run {
            clear()
            viewModel.termLiveDataMap.clear()
        }
        // A "全部" tag with id -1 is always added as the first tab.
        viewModel.tags.add(TagDTO(-1, 0, "全部", 2))
        group?.tags?.forEach { t ->
            if (viewModel.selectedIndex == 0) {
                if (CourseCenterViewModel.TAB_NAMES.contains(t.tagName)) {
                    viewModel.tags.add(t)
                }
            } else {
                viewModel.tags.add(t)
            }
        }
        // Every tag id, including -1, gets an empty list LiveData keyed by id, and tags with the
        // same id share one entry.
        viewModel.tags.forEach {
            viewModel.termLiveDataMap[it.id] = MutableLiveData(mutableListOf<app.base.ListItem>())
        }

        // Any other termType keeps the title from getTitleText.
        if(termType == 0)
            titleBar?.setTitle("直播课中心")
        else if(termType == 1)
            titleBar?.setTitle("录播课中心")

        binding.frameLayGrade.setOnClickListener(TagDropdownClickListener(this))
        binding.tvCurrentGrade.text = GradeSwitchDialog.allGradeTag?.tagName
        setupTagPages(GradeSwitchDialog.allGradeTag)

        setBackButtonVisible(false)
    }


    override fun onDestroy() {
        when(viewModel.selectedIndex){
            0 -> StudyBaseActivity.trackStay(this,TrackEvent.FIRST_LIVE_STAY)
            1 -> StudyBaseActivity.trackStay(this,TrackEvent.FIRST_VIDEO_STAY)
        }
        super.onDestroy()
    }

    fun setupTagPages(tag: TagDTO?) {
        tag?.run {
            viewModel.selectedTag = this
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            binding.viewPager.adapter = TagPagerAdapter(supportFragmentManager, viewModel)
            // Keeps up to four pages on each side of the current page alive.
            binding.viewPager.offscreenPageLimit = 4
        }
    }

    fun rotateView(v: View?, isExpand: Boolean) {
        val rotate = if(isExpand) AnimationUtils.loadAnimation(this, R.anim.rotate) else AnimationUtils.loadAnimation(this, R.anim.rotate_reverse)
        rotate.fillAfter = true
        v?.startAnimation(rotate)
    }
}
