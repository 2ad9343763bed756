/*
 * Shows the cached and still-caching items as two tabs in a ViewPager2. onCreate wires the pager
 * adapter, the tab mediator, the click listeners and the LiveData observers, and it registers with
 * EventBus. Data is reloaded through viewModel.refresh, both on every resume and on each "refresh"
 * event. Switching pages leaves manage mode, stores the new page index, and enables the manage
 * button from the current page's list. onDestroy undoes the listener, mediator and EventBus
 * registrations.
 */
package com.edu.pijiang

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import e.c.b.i.g.RefreshEvent as DownloadEvent
import app.base.BaseActivity
import app.base.BaseFragment
import app.mine.cache.BackClickListener
import app.mine.cache.CacheEventObserver
import app.mine.cache.CachePagerAdapter
import app.mine.cache.CacheTabStrategy
import app.mine.cache.CachedListObserver
import app.mine.cache.CachingListObserver
import app.mine.cache.ManageClickListener
import app.mine.cache.fragment.CachedFragment
import app.mine.cache.fragment.CachingFragment
import app.ui.pages.mine.cache.CacheViewModel

import com.renterio.study.databinding.ActivityMineCacheBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.pijiang.edu.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineCacheActivity : BaseActivity<CacheViewModel, ActivityMineCacheBinding>() {

    companion object {
        const val defaultTab = 0
    }

    // 获取布局id
    override fun getLayoutId2(): Int {
        return R.layout.activity_mine_cache
    }

    override fun usesTitleLayout(): Boolean {
        return false
    }

    override fun getTitleText(): String? {
        return null
    }

    // 选项卡
    private val tabMediator by lazy {
        // Title order must match the fragments list: index 0 is cached and index 1 is caching.
        val tabTitles = listOf("已缓存", "缓存中")
        // Lazy, so binding is first read when attach is called in onCreate.
        TabLayoutMediator(binding.cacheTab, binding.viewPager2, CacheTabStrategy(this, tabTitles))
    }

    // 缓存页面的Fragment列表
    private val fragments by lazy {
        // Index 0 is CachedFragment, which the page listener's position checks rely on.
        mutableListOf<BaseFragment<*, *>>(CachedFragment(), CachingFragment())
    }

    // 页面切换监听
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 切换页面时退出管理状态
                if (viewModel.manageMode.value == true) {
                    viewModel.manageMode.value = false
                    binding.manage.text = "管理"
                }
                viewModel.currentPage.value = position
                // Each page enables manage from its own list, and a null list counts as empty. For
                // example, selecting page 1 while cachingList is empty calls
                // updateManageButton(false), which disables the button.
                if (position == 0) {
                    updateManageButton(viewModel.cachedList.value?.isNotEmpty() ?: false)
                } else {
                    updateManageButton(viewModel.cachingList.value?.isNotEmpty() ?: false)
                }
                // Only the selected tab's indicator is visible; a tab without a custom view is
                // skipped by the null-safe calls.
                if (position == 0) {
                    binding.cacheTab.getTabAt(0)?.customView?.findViewById<TextView>(R.id.indicatrix)?.visibility =
                        View.VISIBLE
                    binding.cacheTab.getTabAt(1)?.customView?.findViewById<TextView>(R.id.indicatrix)?.visibility =
                        View.GONE
                } else {
                    binding.cacheTab.getTabAt(0)?.customView?.findViewById<TextView>(R.id.indicatrix)?.visibility =
                        View.GONE
                    binding.cacheTab.getTabAt(1)?.customView?.findViewById<TextView>(R.id.indicatrix)?.visibility =
                        View.VISIBLE
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.viewPager2) {
            // 预加载屏数
            offscreenPageLimit = -1
            adapter = CachePagerAdapter(supportFragmentManager, lifecycle, fragments)
            // 页面切换监听
            registerOnPageChangeCallback(pageChangeListener)
            // The adapter must be set before attach; TabLayoutMediator throws if the pager has no
            // adapter.
            tabMediator.attach()
        }
        binding.back.setOnClickListener(BackClickListener(this))
        binding.manage.setOnClickListener(ManageClickListener(this))
        viewModel.cachedList.observe(this, CachedListObserver(this))
        viewModel.cachingList.observe(this, CachingListObserver(this))
        viewModel.cacheEvent.observe(this, CacheEventObserver(this))
        // Paired with unregister in onDestroy; events arrive in onDownloadEvent.
        EventBus.getDefault().register(this)
    }

    // 销毁移除监听
    override fun onDestroy() {
        binding.viewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        tabMediator.detach()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // 恢复时刷新数据
    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate, so the lists load here as well.
        viewModel.refresh()
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadEvent) {
        // Events with any other action are ignored; ThreadMode.MAIN delivers them on the main
        // thread.
        if (event.action == "refresh")
            viewModel.refresh()
    }

    // 管理按钮的状态
    fun updateManageButton(enable: Boolean) {
        // Enabling keeps the current label, while disabling resets it to "管理"; the disabled colour
        // is the same grey with added alpha.
        if (enable) {
            binding.manage.isEnabled = true
            binding.manage.setTextColor(Color.parseColor("#333333"))
        } else {
            binding.manage.text = "管理"
            binding.manage.isEnabled = false
            binding.manage.setTextColor(Color.parseColor("#4D333333"))
        }
    }
}
