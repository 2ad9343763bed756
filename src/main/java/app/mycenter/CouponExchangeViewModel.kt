/*
 * Wraps the server calls behind a coupon redemption screen. It lists shipping addresses, redeems a
 * coupon code through one of two endpoints chosen by term id, and turns a failed redemption into a
 * dialog, a toast or navigation. Both network methods deliver results to nullable callbacks
 * through subIo2Main and cast any error to ApiException before passing it on. showExchangeResult
 * takes an ApiException, such as one that loadCourseCoupon reports, plus the entered code, and
 * reads the exception's code and data.
 */
package app.mycenter

import android.content.Intent
import app.base.BaseViewModel
import app.base.StudyBaseActivity
import app.bootstrap.AppStore
import app.dialog.AlertDialogBuilder
import app.error.ApiException
import app.error.ServerApi
import app.res.AppUtils
import app.util.TimeFormatter
import app.util.subIo2Main
import com.renterio.study.data.dto.AddressDTO
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.mycenter.ExchangeAddressActivity
import com.renterio.study.module.mycenter.model.CouponCourseDTO
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

/**
 * ViewModel for coupon/course exchange logic.
 *
 * - 加载收货地址列表
 * - 核销课程券
 * - 处理兑换失败的各种错误码并给出提示
 */
class CouponExchangeViewModel : BaseViewModel() {

    companion object {
        /**
         * Threshold for termId: values at or below it select the code-only endpoint. For example,
         * termId 0 uses redeemCourseCouponSimple, while 57 uses redeemCourseCoupon.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * 加载收货地址列表。
     */
    fun loadAddresses(onSuccess: ((List<AddressDTO>) -> Unit)?, onError: ((ApiException) -> Unit)?) {
        ServerApi.getInstance().listShippingAddresses().subIo2Main(
            onNext = { onSuccess?.invoke(it) },
            onError = { onError?.invoke(it as ApiException) }
        )
    }

    /**
     * 核销课程券。
     *
     * @param code 券码
     * @param termId 大于 0 时一并提交，否则仅按券码兑换
     */
    fun loadCourseCoupon(
        code: String?,
        termId: Long,
        onSuccess: ((CouponCourseDTO) -> Unit)?,
        onError: ((ApiException) -> Unit)?
    ) {
        val single = if (termId <= DEFAULT_FLAG) {
            ServerApi.getInstance().redeemCourseCouponSimple(code = code.orEmpty())
        } else {
            ServerApi.getInstance().redeemCourseCoupon(code = code.orEmpty(), termId = termId)
        }
        // Both endpoints give the same type, so one subscription delivers a CouponCourseDTO to
        // onSuccess.
        single.subIo2Main(
            onNext = { onSuccess?.invoke(it) },
            onError = { onError?.invoke(it as ApiException) }
        )
    }

    /**
     * 根据兑换失败的错误码，显示相应的提示对话框或 Toast。
     */
    fun showExchangeResult(
        act: StudyBaseActivity,
        se: ApiException,
        code: String?
    ) {
        // data is used only when it is a CouponCourseDTO; otherwise dto is null and the
        // time-range messages stay null.
        val dto: CouponCourseDTO? = se.data as? CouponCourseDTO
        // Default title, kept by the branches that only set msg (100213, 100207, 100203).
        var title = "不可使用该课程券"
        // Stays null in the toast and navigation branches, and for 100212 and 100210 when the
        // error carries no CouponCourseDTO.
        var msg: String? = null

        when (se.code) {
            100211 -> { // 课程券已使用
                title = "课程券已使用"
                msg = "该课程券已被使用，不能重复使用\n如有疑问可以咨询老师"
            }
            100213 -> { // 仅限新用户
                msg = "该课程券仅限新用户使用\n如有疑问可以咨询老师"
            }
            100212 -> { // 课程券已过期
                title = "课程券已过期"
                msg = dto?.let {
                    "使用有效期为${TimeFormatter.formatTimeRange(it.codeStartTime, it.codeEndTime)}\n如有疑问可以咨询老师"
                }
            }
            100215 -> { // 课程券失效
                title = "课程券已失效"
                msg = "该课程券兑换名额已满，不能继续兑换\n如有疑问可以咨询老师"
            }
            100207 -> { // 课程已下架
                msg = "该课程已下架，不能继续兑换\n如有疑问可以咨询老师"
            }
            100203 -> { // 课程已被报满
                msg = "该课程已被报满，不能继续兑换\n如有疑问可以咨询老师"
            }
            100202 -> { // 课程已报名过
                AlertDialogBuilder.newInstance(
                    title = "不可使用该课程券",
                    msg = "您已报名过该课程，不能重复报名",
                    cancel = "查看课程",
                    listenerCancel = {
                        if (dto != null) {
                            // A dto without termId throws here, inside the button callback rather
                            // than when the dialog opens.
                            val termId = dto.termId ?: throw IllegalArgumentException("termId")
                            // For example, termId 42 gives h5Base followed by /course/detail/42.
                            val url = app.webview.share.H5Navigator.h5Base + String.format("/course/detail/%s", termId)
                            H5Activity.start(act, url, null, 0)
                        }
                        true
                    }
                ).show(act.supportFragmentManager, "exchange")
            }
            100214 -> { // 兑换码不正确
                AppUtils.showToast(iconRes = R.drawable.toast_warnning, message = "请输入正确的兑换码")
            }
            100204 -> { // 需要填写收货地址
                // The address screen needs the code as an extra, so with no code the server
                // message is toasted instead. A logged-out user is sent to the account screen, and
                // the code is not passed along.
                if (code != null) {
                    if (AppStore.isLoggedIn()) {
                        Intent(act, ExchangeAddressActivity::class.java).apply {
                            putExtra("code", code)
                        }.also { act.startActivity(it) }
                    } else {
                        AccountActivity.Launcher.start(act)
                    }
                } else {
                    AppUtils.showToast(iconRes = R.drawable.toast_warnning, message = se.message)
                }
            }
            100210 -> { // 课程券有效期未到
                // This title ends in a newline, unlike the other titles.
                title = "课程券有效期未到\n"
                msg = dto?.let {
                    "使用有效期为${TimeFormatter.formatTimeRange(it.codeStartTime, it.codeEndTime)}\n您可在有效期内兑换\n如有疑问可以咨询老师"
                }
            }
            else -> { // 其他错误码
                AppUtils.showToast(iconRes = R.drawable.toast_warnning, message = se.message)
            }
        }

        // Runs after every branch, including those that already showed a toast or opened a dialog,
        // and passes the accumulated title and msg. The lambda shows a single-button dialog tagged
        // exchange.
        AppUtils.showMessage(title, msg, { t1, t2 ->
            AlertDialogBuilder.newInstance(t1, t2, "知道了", null, null)
                .show(act.supportFragmentManager, "exchange")
        })
    }
}
