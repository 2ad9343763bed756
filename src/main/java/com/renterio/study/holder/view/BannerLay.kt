/*
 * Shows a list of advertisements as an auto-scrolling banner with a dot indicator. With two or
 * more ads, the real pager reports Int.MAX_VALUE pages and maps each position back to an ad with
 * position % size, so swiping never reaches an end. The indicator cannot show that many pages, so
 * it is bound to a second pager that is never displayed, whose adapter reports the real ad count.
 * Attaching to the window schedules message 1 on the handler and detaching cancels it. setData
 * supplies the ads, and a tap opens the ad's link in H5Activity.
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
import app.home.ui.BannerHandler
import app.home.ui.BannerPageListener
import app.res.AppUtils
import app.bootstrap.AppStore
import app.util2.ScreenUtils
import com.renterio.study.data.dto.AdvertisementDTO
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R
import com.rd.PageIndicatorView
import java.util.HashMap
import kotlin.math.abs

class BannerLay(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {


    companion object {
        /**
         * Fallback index used when the real pager is missing while the selected dot is synced.
         */
        const val DEFAULT_POSITION = 0
    }

    //开启定时器的时间 ,毫秒

    val autoScrollDelayMs = 4000L
    /**
     * Bound to the main looper, so its messages run on the UI thread. This class only sends and
     * removes what=1.
     */
    val autoScrollHandler = BannerHandler(this, Looper.getMainLooper())

    init {
        inflate(context, R.layout.course_banner_lay, this)
    }

    var bannerPager: ViewPager? = null
    val bannerAdapter = BannerPagerAdapter()
    /**
     * Never added to the layout. It only gives the indicator a page count equal to the number of
     * ads.
     */
    private val fakePager = ViewPager(context)
    var pageIndicator: PageIndicatorView? = null

    //停止自动滚动
    fun stopAutoScroll() {
        // Removes only pending messages with what=1, the one scheduled in onAttachedToWindow.
        autoScrollHandler.removeMessages(1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears any pending message first, so repeated attaches do not stack a second scheduled
        // message from here.
        stopAutoScroll()
        autoScrollHandler.sendEmptyMessageDelayed(1, autoScrollDelayMs)
    }

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so the queued message does not fire for a view that is off
        // screen.
        stopAutoScroll()
        super.onDetachedFromWindow()
        AppUtils.logInfo("BannerLay", "runnable stop!!!")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bannerPager = findViewById(R.id.vp_banner)
        pageIndicator = findViewById(R.id.vp_indicator)

        bannerPager?.run {

            adapter = bannerAdapter
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them on every swipe.
            offscreenPageLimit = 3
            setPageTransformer(true, BannerScaleTransformer())
            addOnPageChangeListener(BannerPageListener(this@BannerLay))
        }
    }

    /**
     * 获取虚假ViewPager，用于更新小圆点
     */
    fun getVpFake(): ViewPager {
        return fakePager
    }

    fun setData(list: List<AdvertisementDTO>) {
        ads = list
        bannerAdapter.notifyDataSetChanged()
        // A fresh FakePagerAdapter is set each time so the indicator reads the new ad count. For
        // example, 3 ads give 3 dots even though the real pager reports Int.MAX_VALUE.
        fakePager.adapter = FakePagerAdapter()
        pageIndicator?.setViewPager(fakePager)
        // Posted so the selection runs after the pending adapter change. The modulo maps the real
        // pager index to a dot: currentItem 7 with 3 ads selects dot 1.
        post {
            //刷新小圆点的选中位置
            val adCount = bannerAdapter.getAdCount()
            // Guards against a modulo by zero when the list is empty.
            if (adCount == 0) {
                return@post
            }
            val pos =
                ((bannerPager?.currentItem ?: DEFAULT_POSITION) % adCount)
            pageIndicator?.setSelection(pos)
        }
    }

    var ads: List<AdvertisementDTO>? = null

    /**
     * 真正ViewPager的适配器
     */
    inner class BannerPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            val adList = ads ?: return 0
            // Zero or one ad uses the real size, so a single ad cannot be swiped. Two or more ads
            // report Int.MAX_VALUE so that swiping loops.
            return if (adList.size <= 1) {
                adList.size
            } else {
                Int.MAX_VALUE
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getItemPosition(obj: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live
            // page, so new ads replace the old views.
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val adList = ads
            var advert: AdvertisementDTO? = null
            if (adList != null) {
                // Maps the virtual position onto the list: position 5 with 2 ads shows ad 1. An
                // empty list gives getCount 0, so this line is not reached with size 0.
                val adPosition = position % adList.size
                advert = adList[adPosition]
            }
            val rootView: View = LayoutInflater.from(context).inflate(
                R.layout.course_banner_item, null, false
            )
            val img: ImageView = rootView.findViewById(R.id.iv_image)
            // The inflated root is added to the container and also returned as the page key that
            // isViewFromObject compares against.
            container.addView(rootView)
            advert?.run {
                getAdContent()?.pictureUrl?.let {
                    AppUtils.loadRoundedImage(
                        img, it,
                        ScreenUtils.dpToPx(4f), R.drawable.banner_top_default
                    )
                }
                rootView.setOnClickListener(
                    BannerItemClickListener(
                        this,
                        img, rootView
                    )
                )
            }
            return rootView
        }

        inner class BannerItemClickListener(
            private val advert: AdvertisementDTO,
            img: ImageView,
            private val rootView: View
        ) : OnClickListener {
            override fun onClick(v: View?) {
                // True when linkUrl is null or empty, in which case the tap does nothing.
                if (advert.linkUrl?.isEmpty() != false) {
                    return
                }
                H5Activity.start(context, advert.linkUrl)
                val userId = AppStore.getUserInfo()?.userId ?: 0L
                val params = HashMap<String, Any>()
                params["userId"] = userId
                params["clickTime"] =
                    AppUtils.formatTimeNow(System.currentTimeMillis())
            }
        }

        override fun destroyItem(
            container: ViewGroup, position: Int,
            obj: Any
        ) {
            // The key is the root view returned by instantiateItem, so the cast holds.
            container.removeView(obj as View)
        }

        fun getAdCount(): Int {
            return ads?.size ?: 0
        }
    }

    /**
     * 虚假的ViewPager,用于更新小圆点
     */
    inner class FakePagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // Mirrors the real ad count: one page, and so one dot, per ad.
            return bannerAdapter.getAdCount()
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Empty placeholder views; only this adapter's page count matters to the indicator.
            return View(context)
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
    class BannerScaleTransformer : ViewPager.PageTransformer {
        override fun transformPage(
            view: View,
            position: Float
        ) {
            if (position in -1.0f..1.0f) {
                //宽度不变，[-1,1] 内按位置计算高度缩放
                view.scaleX = 1f
                // The factor (1 - 1.0f) is 0, so the result is 1 for any position. For example,
                // position 0.5 gives 1 + 0.5 * 0 = 1.
                view.scaleY =
                    1 + (1 - abs(position)) * (1 - 1.0f)
            } else { // 超出 [-1,1]
                view.scaleX = 1f
                view.scaleY = 1f
            }
        }
    }


}
