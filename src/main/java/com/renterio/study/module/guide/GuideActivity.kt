/*
 * Full-screen onboarding pager with no title bar, one page for each entry in pages, each entry
 * giving an image and a background color. The inner adapter inflates a page view, adds it to the
 * container and returns the view itself as the page key, which is why isViewFromObject compares by
 * equality and destroyItem removes the object as a View. Enter and skip taps go to
 * GuideClickListener with kinds 0 and 1, and page changes go to GuidePageChangeListener, each of
 * them given this activity.
 */
package com.renterio.study.module.guide

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.base.BaseActivity
import app.guide.GuideInfo
import app.guide.GuidePageChangeListener
import app.guide.GuideState
import com.renterio.study.databinding.ActivityGuideBinding
import com.pijiang.edu.R
import unnamed.GuideClickListener

class GuideActivity : BaseActivity<GuideState, ActivityGuideBinding>() {

    override fun usesTitleLayout(): Boolean = false
    override fun getTitleText(): String = ""
    override fun getLayoutId2(): Int = R.layout.activity_guide

    /**
     * Four pages; getCount follows this list's size, so adding an entry adds a page.
     */
    val pages = listOf(
        GuideInfo(R.drawable.guide_frame_1, Color.parseColor("#fffff8ed")),
        GuideInfo(R.drawable.guide_frame_2, Color.parseColor("#fffbfff6")),
        GuideInfo(R.drawable.guide_frame_3, Color.parseColor("#fff2f6ff")),
        GuideInfo(R.drawable.guide_frame_4, Color.parseColor("#fffff4f4"))
    )

    companion object {
        const val startPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewpager.apply {
            adapter = GuidePagerAdapter()
            // With 3 pages kept on each side of the current one, all four pages stay created once
            // the pager has loaded them.
            offscreenPageLimit = 3
        }
        binding.viewpager.addOnPageChangeListener(GuidePageChangeListener(this))
        binding.tvEntry.setOnClickListener(GuideClickListener(0, this))
        binding.tvSkip.setOnClickListener(GuideClickListener(1, this))
    }

    inner class GuidePagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is added to the container before the image and color are set; a position
            // outside pages leaves it without an image or background color.
            val view = layoutInflater.inflate(R.layout.guide_item, null, false)
            val ivGuide = view.findViewById<ImageView>(R.id.iv_guide)
            container.addView(view)

            pages.getOrNull(position)?.let {
                view.setBackgroundColor(it.backColor)
                ivGuide.setImageResource(it.resId)
            }

            return view
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes every page be destroyed and rebuilt whenever the adapter is told
            // its data has changed.
            return POSITION_NONE
        }
    }

}
