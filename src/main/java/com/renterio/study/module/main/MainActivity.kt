/*
 * Main screen with three tab fragments in a ViewPager linked to a TabLayout with icon tabs. Tabs
 * can be switched from the view model's pageIndex, from selectTab, or from a pageNum extra
 * delivered to onNewIntent. During onCreate the activity requests a popup ad when the first page
 * is current, and a free-course ad when the AppStore login flag is set. It then clears that flag
 * and opens the onboarding guide if one is pending.
 */
package com.renterio.study.module.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.renterio.study.databinding.ActivityMainBinding
import com.pijiang.edu.R

import app.base.BaseActivity
import app.course.list.MyCourseV2Fragment
import app.course.browse.HomeFragment
import app.main.BannerCallbackHandler
import app.main.BannerClickHandler
import app.main.BannerErrorHandler
import app.main.BannerPagerAdapter
import app.main.BannerResultHandler
import app.main.BannerShowHandler
import app.main.IgnoreErrorHandler
import app.main.PageViewModel
import app.guide.GuideCallback
import com.renterio.study.module.guide.GuideActivity
import app.mycenter.MyCenterFragment
import app.error.ServerApi
import app.bootstrap.AppStore
import app.util.doSubscribe

class MainActivity : BaseActivity<PageViewModel, ActivityMainBinding>() {

    /**
     * The order in which fragments are added sets the tab positions: 0 home, 1 courses, 2 my
     * center. The icons and range checks rely on this order.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * The value -1 means no page was requested.
     */
    private var pageNum: Int = -1

    /**
     * 是否已经展示过 banner
     * 只展示一次
     */
    private var hasLoadedBanner = false
    override fun getTitleText(): String = ""
    override val layoutId: Int
        get()=R.layout.activity_main
    override fun usesTitleLayout(): Boolean {
        return false
    }
    /**
     * 初始化tablayout的图标
     */
    private fun createTabView(
        @DrawableRes res: Int
    ): View {
        // Inflating with a null root means the tab layout's root layout params are dropped, and
        // the TabLayout applies its own.
        val view: View = LayoutInflater.from(applicationContext).inflate(R.layout.tab_main, null)
        val imageView =
            view.findViewById<View>(R.id.iv_logo) as ImageView
        imageView.setImageResource(res)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragments.add(HomeFragment())
        fragments.add(MyCourseV2Fragment())
        fragments.add(MyCenterFragment())
        binding.viewpager.adapter = BannerPagerAdapter(supportFragmentManager, fragments)
        // 设置viewpager缓存页面数，可达到缓存所有页面效果
        binding.viewpager.offscreenPageLimit = 3
        // The tabs are created from the adapter's pages by this call, so the getTabAt calls below
        // only find tabs after it has run.
        binding.tabMain.setupWithViewPager(binding.viewpager)
        binding.tabMain.getTabAt(0)?.let {
            it.customView = createTabView(R.drawable.selector_home)
        }
        binding.tabMain.getTabAt(1)?.let {
            it.customView = createTabView(R.drawable.selector_course)
        }
        binding.tabMain.getTabAt(2)?.let {
            it.customView = createTabView(R.drawable.selector_mine)
        }

        viewModel.pageIndex.observe(this, Observer {
            // Indices outside 0 until 3 are ignored. Selecting a tab also moves the pager, because
            // the two were linked by setupWithViewPager.
            if (it < fragments.size && it >= 0) binding.tabMain.getTabAt(it)?.select()
        })

        binding.viewpager.let {
            when (it.currentItem) {
                0 -> {
                    if (!hasLoadedBanner) {
                        // If there is no user info, grade 0 is sent.
                        val gradeID = AppStore.getUserInfo()?.gradeId ?: 0L
                        val clickHandler = BannerClickHandler(this@MainActivity)
                        ServerApi.getInstance5().getSelectPagePopupAd(gradeID)
                            .doSubscribe(
                                onError = IgnoreErrorHandler,
                                onNext = BannerCallbackHandler(clickHandler)
                            )
                    }
                    // The flag is set whether or not the request succeeds. It is an instance
                    // field, so a recreated activity requests the popup again.
                    hasLoadedBanner = true
                }
            }
        }
        val isNew = AppStore.loggedIn
        AppStore.getUserInfo()?.let {
            if (it.userId != 0L) {
                val params = HashMap<String, Any>()
                params["userId"] = it.userId

                params["gradeId"] = it.gradeId
                params["isNew"] = isNew
            }
        }

        // The login flag is read here and cleared right after, so the free-course ad request
        // happens only on the first onCreate after the flag is set.
        if (AppStore.loggedIn) {
            val showHandler = BannerShowHandler(this@MainActivity)
            ServerApi.getInstance5().getFreeCourseAd(AppStore.getUserInfo()?.gradeId ?: 0L).doSubscribe(
                onError = BannerErrorHandler(showHandler),
                onNext = BannerResultHandler(showHandler)
            )
        }
        AppStore.loggedIn = false
        // The onboarding guide opens over the main screen when GuideCallback found it due.
        if (GuideCallback.guidePending) {
            // The pending flag is cleared before the guide starts, so a later onCreate does not
            // open the guide a second time.
            GuideCallback.guidePending = false
            startActivity(Intent(this, GuideActivity::class.java))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra both give -1.
        pageNum=intent?.getIntExtra("pageNum",-1)?:-1
        if (pageNum!=-1){
            // TabLayout.getTabAt returns null for an index outside the tab range, so such a
            // pageNum is skipped.
            binding.tabMain.getTabAt(pageNum)?.select()
        }
    }

    override fun finish() {
        super.finish()
    }
    /**
     * This uses the same bounds check as the pageIndex observer.
     */
    fun selectTab(position: Int) {
        if (position < fragments.size && position >= 0) binding.tabMain.getTabAt(position)?.select()
    }

    companion object {
        fun launch(cxt: Context){
            cxt.startActivity(Intent(cxt, MainActivity::class.java))
        }
        /**
         * A null pageNum leaves the extra out, so onNewIntent reads -1 and keeps the current tab.
         * onCreate never reads the extra, so a newly created activity always opens on tab 0.
         */
        fun startWithPage(cxt: Context, pageNum:Int?) {
            val intent = Intent(cxt, MainActivity::class.java)
            if (pageNum != null) {
                intent.putExtra("pageNum", pageNum)
            }
            cxt.startActivity(intent)
        }
    }
}
