/*
 * Shows a two-tab message center: it starts observing and fetching messages through the view
 * model, feeds two per-tab count LiveData values into the tab layout, and pages
 * MessageListFragment instances through a FragmentPagerAdapter. Tab 0 lists type 1 messages and
 * tab 1 lists type 0. The same mapping is used again when the screen is destroyed, passing the
 * selected tab's type to markReadByType.
 */
package com.renterio.study.module.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.renterio.study.databinding.ActivityMessageCenterBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.data.message.MessageCenterDbProvider
import app.message.ui.MessageViewModel
import app.message.ui.MessageListFragment
import app.message.ui.MessageTabListener
import app.util.completableSubscribeBy

class MessageCenterActivity: BaseActivity<MessageViewModel, ActivityMessageCenterBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.observeMessages(this)
        viewModel.fetchMessages()

        setBackButtonVisible(false)

        binding.tabLayout.addOnTabSelectedListener(MessageTabListener())

        // The tab's own count shows only when the count is above zero, so a count of 0 hides it
        // instead of showing "0".
        viewModel.taskMessageCount.observe(this, Observer<Int> { count ->
            binding.tabLayout.setTabCount(0, count)
        })
        viewModel.activityMessageCount.observe(this, Observer<Int> { count ->
            binding.tabLayout.setTabCount(1, count)
        })

        // LiveData delivers values only once the activity is started, after onCreate, so the count
        // observers above run only after setupWithViewPager has built both tabs from getPageTitle.
        // With two pages and an offscreen limit of 2, both fragments stay attached while switching
        // tabs.
        binding.viewpager.adapter = MessageTabAdapter(supportFragmentManager)
        binding.viewpager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewpager)
    }

    override fun onDestroy() {
        // tab 0 lists type 1 messages, tab 1 lists type 0 messages
        val type = if (binding.tabLayout.selectedTabPosition == 0) 1 else 0
        // The completion callback is empty, and the call is made before super.onDestroy while
        // binding is still readable.
        MessageCenterDbProvider.instance.markReadByType(type).completableSubscribeBy(onComplete = {})
        super.onDestroy()
    }

    override val layoutId = R.layout.activity_message_center

    override fun getTitleText() = "消息中心"

    companion object {
        /**
         * Launches with a plain intent that carries no extras.
         */
        fun startSelf(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, MessageCenterActivity::class.java))
        }
    }

    inner class MessageTabAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position is attached
         * yet, so each tab builds its fragment once. getCount returns 2, which keeps the -1 branch
         * from being requested.
         */
        override fun getItem(position: Int) = when (position) {
            0 -> MessageListFragment.newInstance(viewModel, 1)
            1 -> MessageListFragment.newInstance(viewModel, 0)
            else -> MessageListFragment.newInstance(viewModel, -1)
        }

        override fun getCount() = 2

        override fun getPageTitle(position: Int) = when (position) {
            0 -> "任务提醒"
            1 -> "活动通知"
            else -> "没这么多页面"
        }
    }
}
