/*
 * Observer run when a deletion completes: it leaves manage mode, resets the button label to 管理 and
 * shows a 已删除 toast; the Int it receives is ignored.
 */
package app.mine.cache

import androidx.lifecycle.Observer
import app.res.toast
import com.edu.pijiang.MineCacheActivity

/** A deletion on the visible tab is done: manage mode ends. */
class CacheEventObserver(private val activity: MineCacheActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.viewModel.manageMode.value = false
        activity.binding.manage.text = "管理"
        "已删除".toast()
    }
}
