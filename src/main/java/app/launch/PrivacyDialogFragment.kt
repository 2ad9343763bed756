/*
 * Shows a modal agreement dialog with a fixed text body, two buttons and a line holding two
 * tappable phrases. The host assigns onConfirm and onCancel before showing it. Each button's
 * ClickListener runs the matching callback and then dismisses the dialog. onResume sizes the
 * window on every resume, so the height follows the current visible display frame.
 */
package app.launch

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.renterio.android_framework.widget.quick.QTextView
import com.renterio.study.R.id
import com.pijiang.edu.R
import app.util2.ScreenUtils

/**
 * App协议
 */
class PrivacyDialogFragment : DialogFragment() {
    /**
     * Called from the cancel button before dismiss; if left null, the dialog only closes.
     */
    var onCancel: (() -> Unit)? = null
    /**
     * Called from the confirm button before dismiss; if left null, the dialog only closes.
     */
    var onConfirm: (() -> Unit)? = null
    private var agreed = false
    // set once the dialog is added, so PrivacyCheckAction adds it only once
    var shown = false
    /**
     * Plain text shown unchanged in tv_content; it carries no spans, so nothing in it is tappable.
     */
    private val agreementText = "欢迎使用示例科技公司“示例学堂”服务，" +
            "为了保障您的权益，请在使用示例科技公司服务之前，" +
            "详细阅读此服务协议与隐私政策的所有内容，并作出适当选择。\n\n" +
            "1.《示例学堂用户服务协议》适用于我们提供的所有示例科技公司服务，" +
            "包括但不限于示例学堂等。\n" +
            "本协议内容包括适用范围、服务内容及形式、软件使用及许可、" +
            "终端责任安全、用户权利与义务、用户行为规范、知识产权声明、用户信息保护等。\n\n" +
            "2.关于《示例学堂用户隐私协议》，我们特别向您说明：\n" +
            "（1）根据合法、正当、必要的原则，我们会收集实现产品功能所必要的信息，包括：您在注册账户时所填写的信息（昵称、手机号码等）；" +
            "您的网络日志及设备信息设备型号；当您选择使用部分服务时，我们将在征求您的同意后获取相关提供服务所需的信息，" +
            "如当您使用与位置有关的服务时，我们可能会获取您设备所在的位置信息。\n\n" +
            "（2）示例科技公司公司有严格的数据保护及管理措施，" +
            "我们会采取安全保障措施努力保护您的个人信息不丢失，不被未经授权地访问、使用、披露、个性或损坏，以及其他形式的非法处理。" +
            "您也可以在应用内或您的设备中查询、更正、删除您的信息并对相关授权进行管理。\n\n" +
            "（3）应用内部分单项服务可能需要您在您的设备中开启特定的访问权限（例如您的位置信息 、摄像头、相册、麦克风、通讯录或日历），" +
            "以实现这些权限所涉及信息的收集和使用。当您需要关闭该功能时，即代表您取消了授权，我们将不再基于对应权限继续收集和使用相关信息，" +
            "也无法为您提供该权限所对应的服务。\n" +
            "\n" +
            "如您有关于网络信息安全的投诉和举报，或您对本公告及相关协议的相关内容有任何问题、意见或建议，您可以通过邮箱service@mail.example联系我们。" +
            "如您同意以上内容，您可以点击“同意”开始使用。"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //去除边框
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置背景透明色
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With this false, back presses and outside touches do not close the dialog, so only the
        // two buttons end it.
        isCancelable = false
        return inflater.inflate(R.layout.privacy_dialog_fragment, container)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val w = ScreenUtils.screenWidth
        val rect = Rect()
        (context as FragmentActivity).window.decorView.getWindowVisibleDisplayFrame(rect)
        //获取屏幕的高度
        val screenHeight = rect.bottom - rect.top
        // The height is the visible frame height minus ScreenUtils.intDpToPx(100). For example, a
        // frame from top 60 to bottom 1920 gives 1860, and if that call returns 300 the dialog is
        // 1560 tall while the width wraps its content.
        val dialogHeight = screenHeight - ScreenUtils.intDpToPx(100)
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, dialogHeight)
    }


    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //设置协议文本
        view.findViewById<TextView>(R.id.tv_content)?.text = agreementText

        //点击事件
        view.findViewById<QTextView>(R.id.tv_confirm)?.setOnClickListener(ClickListener(0, this))
        // Index 0 marks confirm and 1 marks cancel; ClickListener branches on these values.
        view.findViewById<QTextView>(R.id.tv_cancel)?.setOnClickListener(ClickListener(1, this))

        //设置协议点击事件
        val tvClickable = "点击查看服务协议和隐私协议"
        val spannableString = SpannableStringBuilder(tvClickable)
        val color = resources.getColor(R.color.colorPrimary)

        // In this literal the phrase starts at 4, so the span covers 4 to 8. If the phrase is
        // removed, indexOf returns -1 and setSpan rejects the range.
        var index = spannableString.indexOf("服务协议")
        spannableString.setSpan(TermsClickSpan(this, "服务协议"), index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color), index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Here the phrase starts at 9, so its span covers 9 to 13, the end of the text.
        index = spannableString.indexOf("隐私协议")
        spannableString.setSpan(PrivacyClickSpan(this, "隐私协议"), index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color), index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.tv_clickable).also {
            it.text = spannableString
            // Without this movement method, the click spans on the phrases would not receive taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Owner must be a PrivacyDialogFragment, or the cast throws; any index other than 0 or 1 does
     * nothing.
     */
    class ClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            //同意
            if (index == 0) {
                (owner as PrivacyDialogFragment).onConfirm?.invoke()
                (owner as PrivacyDialogFragment).dismiss()
                // Return stops the cancel check from running after a confirm.
                return
            }

            //不同意
            if (index == 1) {
                (owner as PrivacyDialogFragment).onCancel?.invoke()
                (owner as PrivacyDialogFragment).dismiss()
            }
        }
    }
}
