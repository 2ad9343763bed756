/*
 * Finishes a cache clear by showing the remaining cache size in the settings clear-cache row,
 * toasting success and hiding the loading dialog.
 */
package app.mycenter

import com.renterio.study.databinding.ActivityMoreSettingBinding
import com.pijiang.edu.R
import app.res.AppUtils
import app.util.CacheUtil

class ClearCacheAction(val bindFunc: ClearCacheTask) : ()-> Unit {
  override fun invoke() {
      val cacheSize = CacheUtil.getInstance().getCacheSize()
      // Reaches the activity through two bindFunc hops, and its binding must be
      // ActivityMoreSettingBinding or the cast throws.
      val binding = bindFunc.bindFunc.activity.binding as ActivityMoreSettingBinding
      binding.myClearcache.setSubtext(cacheSize.toString())
      AppUtils.showToast(R.drawable.toast_success, "清除成功！")
    bindFunc.bindFunc.activity.hideLoading()
  }
}
