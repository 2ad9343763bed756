package app.message.ui

import app.data.message.MessageCenterDbProvider
import app.res.AppUtils
import app.util.completableSubscribeBy
import com.google.android.material.tabs.TabLayout

class MessageTabListener : TabLayout.OnTabSelectedListener {

  override fun onTabReselected(tab: TabLayout.Tab) =
    AppUtils.log("MessageCenterActivity", "onTabReselected: ${tab.text}")

  override fun onTabUnselected(tab: TabLayout.Tab) {
    AppUtils.log("MessageCenterActivity", "onTabUnselected: ${tab.text}")
    // A tab.position of 0 maps to category 1 and any other value to 0. Marking as read happens on
    // unselect, not on select.
    val cat = if (tab.position == 0) 1 else 0
    MessageCenterDbProvider.instance.markReadByType(cat).completableSubscribeBy(
      onComplete = TabUnselectedCallback
    )
  }

  override fun onTabSelected(tab: TabLayout.Tab) =
    AppUtils.log("MessageCenterActivity", "onTabSelected: ${tab.text}")
}
