package app.learning.detail

import com.renterio.android_framework.widget.CommonStateView

/**
 * 加载错误处理器
 */
class ErrorStateHandler(val owner:LearningDetailFragment):kotlin.jvm.functions.Function1<String,kotlin.Unit>{
    /**
     * The message is ignored; the refresh is stopped and a retry is wired to the state view.
     */
    override fun invoke(message: String) {
        owner.getBinding().smartRefresh.p()
        owner.getBinding().stateView.setRetry(ReloadAction(this))
    }
}
