/*
 * Shows advertisements in a finite banner pager, with a dot indicator bound directly to it: one
 * page and one dot per ad. It inflates no layout of its own, so onFinishInflate looks up the pager
 * and indicator among children that already exist. Attaching schedules message 1 on the handler
 * after 3000 ms, and detaching cancels it. setData replaces the list, rebuilds the pages and
 * re-syncs the selected dot. Tapping a page opens the ad's link in H5Activity when that link is
 * non-empty.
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
import app.home.ui.FirstPageBannerHandler
import app.home.ui.FirstPageBannerPageListener
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.data.dto.AdvertisementDTO
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R
import com.rd.PageIndicatorView
import kotlin.math.abs

class FirstPageAppBannerLay(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {


    companion object {
        const val DEFAULT_POSITION = 0
    }

    //开启定时器的时间 ,毫秒

    val autoScrollDelayMs = 3000L
    /**
     * Runs on the main looper. Only what=1 is scheduled or removed in this class.
     */
    val autoScrollHandler = FirstPageBannerHandler(this, Looper.getMainLooper())

    var pager: ViewPager? = null
    val pagerAdapter = FirstPagePagerAdapter()
    var pageIndicator: PageIndicatorView? = null

    //停止自动滚动
    fun stopAutoScroll() {
        autoScrollHandler.removeMessages(1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears a pending message before scheduling, so re-attaching does not queue a second one
        // from here.
        stopAutoScroll()
        autoScrollHandler.sendEmptyMessageDelayed(1, autoScrollDelayMs)
    }

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so the delayed message does not fire while the view is off
        // screen.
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
            setPageTransformer(true, FirstPageScaleTransformer())
            // Bound to the real pager because its count already equals the ad count; there is no
            // looping count to hide.
            pageIndicator?.setViewPager(this)
            addOnPageChangeListener(FirstPageBannerPageListener(this@FirstPageAppBannerLay))
        }
    }

    fun setData(list: List<AdvertisementDTO>) {
        ads = list
        // Because getItemPosition returns POSITION_NONE, this destroys and recreates every live
        // page from the new list.
        pagerAdapter.notifyDataSetChanged()
        post {
            // Posted so it runs after the adapter change. currentItem is already a valid ad index
            // because pages are not virtualised.
            pageIndicator?.setSelection(pager?.currentItem ?: DEFAULT_POSITION)
        }
    }

    var ads: List<AdvertisementDTO>? = null

    /**
     * ViewPager的适配器
     */
    inner class FirstPagePagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // Exactly one page per ad, so swiping stops at both ends. A null list gives no pages.
            return ads?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            var advert: AdvertisementDTO? = null
            if (ads != null) {
                // ads is a mutable property and cannot be smart-cast, hence the !!. The position
                // stays below size, so the modulo leaves it unchanged: 2 % 3 = 2.
                advert = ads!![position % ads!!.size]
            }
            val rootView: View = LayoutInflater.from(
                context
            ).inflate(
                R.layout.course_banner_item, null, false
            )
            val img: ImageView = rootView.findViewById(R.id.iv_image)
            container.addView(rootView)
            advert?.run {
                getAdContent()?.pictureUrl?.let {
                    AppUtils.loadRoundedImage(
                        img,
                        it,
                        ScreenUtils.dpToPx(4f),
                        R.drawable.banner_app_default
                    )
                }
                // The listener is set only when an ad exists for this page.
                rootView.setOnClickListener(FirstPageItemClickListener(this, img, rootView))
            }
            return rootView
        }

        inner class FirstPageItemClickListener(
            private val dto: AdvertisementDTO,
            imageView: ImageView,
            private val itemView: View
        ) : OnClickListener {
            override fun onClick(v: View?) {
                // Returns when linkUrl is null or empty.
                if (dto.linkUrl?.isEmpty() != false) {
                    return
                }
                H5Activity.start(context, dto.linkUrl)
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
    class FirstPageScaleTransformer : ViewPager.PageTransformer {
        override fun transformPage(
            view: View,
            position: Float
        ) {
            if (position in -1.0f..1.0f) {
                //宽度不变，[-1,1] 内按位置计算高度缩放
                view.scaleX = 1f
                // The factor (1 - 1.0f) is 0, so every position yields 1. For example, position
                // -0.3 gives 1 + 0.7 * 0 = 1.
                view.scaleY =
                    1 + (1 - abs(position)) * (1 - 1.0f)
            } else { // 超出 [-1,1]
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }


}
