/*
 * Shows a pause advertisement popup over the live fragment whenever a VideoPauseAdDTO arrives with
 * a non-empty picture URL. It builds a PopupWindow from vod_ad_lay and wires the close icon to
 * dismiss it through the shared reference. The banner opens the ad link and loads the picture. The
 * window is shown against the fragment's container.
 */
package app.live.chat

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import app.res.loadImage
import app.res.logInfo
import app.util2.dpToPx
import com.renterio.study.data.dto.VideoPauseAdDTO
import com.pijiang.edu.R
import kotlin.jvm.internal.Ref

class PauseAdObserver<T>(private val fragment: LiveFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // A null or non-VideoPauseAdDTO value throws at this cast; a null or empty picture URL
        // skips the popup entirely.
        val po = t as VideoPauseAdDTO
        if (!TextUtils.isEmpty(po.appPictureUrl)) {
            val imageUrl = po.appPictureUrl
            val url = po.link
            logInfo("LiveActivity", "showPauseAd")
            // 弹窗引用与关闭按钮共享
            val win = Ref.ObjectRef<PopupWindow?>()
            win.element = PopupWindow()
            win.element?.run {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                isOutsideTouchable = true
                // Not focusable, so the popup does not take key focus from the screen beneath it.
                isFocusable = false
                contentView = View.inflate(fragment.requireContext(), R.layout.vod_ad_lay, null)
            }
            win.element?.contentView?.findViewById<ImageView>(R.id.iv_close)
                ?.setOnClickListener(PopupDismissClickListener(win))

            val banner = win.element?.contentView?.findViewById<ImageView>(R.id.iv_banner)
            banner?.setOnClickListener(LinkClickListener(fragment, url))
            banner?.loadImage(imageUrl, dpToPx(4f))

            // Both specs of 0 mean UNSPECIFIED, so the content is measured at its wrap_content
            // size before showing.
            win.element?.contentView?.measure(0, 0)
            win.element?.animationStyle = R.style.AdPopWindowAnimation
            // With Gravity.RIGHT, the 10 dp x offset is measured from the right edge and the 80 dp
            // y offset from the top.
            win.element?.showAtLocation(
                fragment.view?.findViewById<FrameLayout>(R.id.container),
                Gravity.RIGHT,
                dpToPx(10f),
                dpToPx(80f)
            )
        }
    }
}
