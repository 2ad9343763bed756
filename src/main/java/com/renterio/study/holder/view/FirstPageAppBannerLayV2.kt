/*
 * Shows home banners in a finite pager, with a dot indicator bound to the same pager: one page per
 * banner. This class inflates no layout itself, so onFinishInflate finds the pager and indicator
 * among its existing children. Attaching schedules message 1 on the handler after 3000 ms, and
 * detaching cancels it. setData swaps the list and rebuilds all pages. A tap picks its target from
 * adContentType: 0 opens linkUrl, 1 opens a course detail page built from H5Navigator.h5Base and
 * linkTermId, and any other value does nothing.
 */
package com.renterio.study.holder.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.home.ui.FirstPageBannerV2Handler
import app.home.ui.FirstPageBannerV2PageListener
import app.res.AppUtils
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.webview.H5Activity
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.rd.PageIndicatorView
import kotlin.math.abs

class FirstPageAppBannerLayV2(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {


    companion object {
        const val DEFAULT_POSITION = 0
    }

    //开启定时器的时间 ,毫秒

    val autoScrollDelayMs = 3000L
    /**
     * Main-looper handler. Only what=1 is scheduled or removed in this class.
     */
    val autoScrollHandler = FirstPageBannerV2Handler(this, Looper.getMainLooper())

    var pager: ViewPager? = null
    val pagerAdapter = V2PagerAdapter()
    var pageIndicator: PageIndicatorView? = null

    //停止自动滚动
    fun stopAutoScroll() {
        autoScrollHandler.removeMessages(1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps this method from stacking a second pending message.
        stopAutoScroll()
        autoScrollHandler.sendEmptyMessageDelayed(1, autoScrollDelayMs)
    }

    override fun onDetachedFromWindow() {
        // Cancelled on detach so the message does not fire for an off-screen view.
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        pager = findViewById(R.id.vp_banner)
        pageIndicator = findViewById(R.id.vp_indicator)

        pager?.run {
            adapter = pagerAdapter
            offscreenPageLimit = 3
            setPageTransformer(true, V2ScaleTransformer())
            // The indicator follows the real pager, whose page count equals the banner count.
            pageIndicator?.setViewPager(this)
            addOnPageChangeListener(FirstPageBannerV2PageListener(this@FirstPageAppBannerLayV2))
        }
    }

    fun setData(list: List<HomeBannerDTO>) {
        homeBanners = list
        // Because getItemPosition returns POSITION_NONE, this rebuilds every live page.
        pagerAdapter.notifyDataSetChanged()
        post {
            // Posted to run after the adapter change. currentItem maps one-to-one to a dot: item 1
            // selects the second dot.
            pageIndicator?.setSelection(pager?.currentItem ?: DEFAULT_POSITION)
        }
    }

    var homeBanners: List<HomeBannerDTO>? = null

    /**
     * ViewPager的适配器
     */
    inner class V2PagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // A null list gives zero pages, and there is no looping count.
            return homeBanners?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var advert: HomeBannerDTO? = null
            if (homeBanners != null) {
                // The property is mutable, so it needs !! on each access. The position stays below
                // size, so the modulo keeps it unchanged.
                advert = homeBanners!![position % homeBanners!!.size]
            }
            val rootView: View = LayoutInflater.from(
                context
            ).inflate(
                R.layout.course_banner_item, null, false
            )
            val img: ImageView = rootView.findViewById(R.id.iv_image)
            container.addView(rootView)
            advert?.run {
                pictureUrl?.let {
                    // Uses the plain loader with ic_banner_default as the placeholder. Nothing is
                    // loaded when pictureUrl is null.
                    AppUtils.loadImage(img, it, R.drawable.ic_banner_default)
                }
                rootView.setOnClickListener(V2ItemClickListener(this, img, rootView))
            }
            return rootView
        }

        inner class V2ItemClickListener(
            private val dto: HomeBannerDTO,
            imageView: ImageView,
            private val itemView: View
        ) : OnClickListener {
            override fun onClick(v: View?) {
                // Type 0 opens linkUrl as given, with no empty check.
                when (dto.adContentType) {
                    0 -> {
                        H5Activity.start(context, dto.linkUrl)
                    }
                    1 -> {
                        //打开课程详情页
                        val termId = dto.linkTermId.toString()
                        context?.let {
                            H5Activity.start(
                                it, "${H5Navigator.h5Base}/course/detail/$termId", null, 0
                            )
                        }
                    }
                }
            }
        }

        override fun destroyItem(
            container: ViewGroup, position: Int,
            obj: Any
        ) {
            container.removeView(obj as View)
        }
    }


    /**
     * ViewPager切换效果
     */
    class V2ScaleTransformer : ViewPager.PageTransformer {
        override fun transformPage(
            view: View,
            position: Float
        ) {
            if (position in -1.0f..1.0f) {
                //宽度不变，[-1,1] 内按位置计算高度缩放
                view.scaleX = 1f
                // The factor (1 - 1.0f) is 0, so scaleY stays 1 for every position: position 0.5
                // gives 1 + 0.5 * 0 = 1.
                view.scaleY =
                    1 + (1 - abs(position)) * (1 - 1.0f)
            } else { // 超出 [-1,1]
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }


}
