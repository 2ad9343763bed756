/*
 * Action that asks the server to unbind the WeChat account. Success runs UnbindSuccessAction and
 * errors go to UnbindErrorHandler as ApiException.
 */
package app.mycenter

import app.error.ServerApi
import app.util.subscribeApi
import com.renterio.study.module.mycenter.MoreSettingActivity
import java.util.Objects

internal class MoreSettingLoadAction(
    val activity: MoreSettingActivity
) : Function0<kotlin.Boolean> {
    override fun invoke(): kotlin.Boolean {
        val viewModel = activity.viewModel
        val onSuccess = UnbindSuccessAction(this)
        val onError = UnbindErrorHandler
        // A null viewModel throws here, before any request is sent.
        Objects.requireNonNull(viewModel)
        val request = ServerApi.instance.unbindWeixin()
        request.subscribeApi(
            ApiErrorForwarder(onError),
            onNext = ObjectActionConsumer(onSuccess)
        )
        // Returns true whatever the request's outcome, since the request is only started here.
        return true
    }
}
