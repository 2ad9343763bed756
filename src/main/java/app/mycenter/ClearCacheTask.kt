/*
 * Shows a loading dialog, clears the cache inside a Completable and hands ClearCacheAction to both
 * the error and completion paths, so the size refresh, toast and dialog dismissal run either way.
 */
package app.mycenter

import app.util.ActionWrapper
import app.util.CacheClearAction
import app.util.CacheUtil
import app.util.ErrorActionWrapper
import app.util.completableSubscribeBy
import io.reactivex.Completable

class ClearCacheTask(val bindFunc: ClearCacheClickHandler) : ()-> Boolean {
  override fun invoke(): Boolean {
    bindFunc.activity.showLoading("清除中...", false)
    Completable.fromAction(CacheClearAction(CacheUtil.getInstance()))
      .completableSubscribeBy(ErrorActionWrapper(ClearCacheAction(this)),
        ActionWrapper(ClearCacheAction(this)))
    return true
  }
}
