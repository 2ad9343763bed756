/*
 * Callable action that reloads the live list through loadData(true).
 */
package app.mylive.ui

import com.renterio.study.module.MyLiveActivity

/**
 * 重新加载数据
 */
internal class ShowLoadingTask(private val activity: MyLiveActivity) : Function0<Unit> {
    override fun invoke() {
        activity.loadData(true)
    }
}
