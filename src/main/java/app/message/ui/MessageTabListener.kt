package app.message.ui

import app.data.message.MessageCenterDbProvider
import app.res.AppUtils
import app.util.completableSubscribeBy
import com.google.android.material.tabs.TabLayout

class MessageTabListener : TabLayout.d {

  override fun a(tab: TabLayout.g) =
    AppUtils.log("MessageCenterActivity", "onTabReselected: ${tab.b}")

  override fun b(tab: TabLayout.g) {
    AppUtils.log("MessageCenterActivity", "onTabUnselected: ${tab.b}")
    // A tab.d of 0 maps to category 1 and any other value to 0. Marking as read happens on
    // unselect, not on select.
    val cat = if (tab.d == 0) 1 else 0
    completableSubscribeBy(
      MessageCenterDbProvider.holder.get().markReadByType(cat),
      onSuccess = TabUnselectedCallback
    )
  }

  override fun c(tab: TabLayout.g) =
    AppUtils.log("MessageCenterActivity", "onTabSelected: ${tab.b}")
}
