/*
 * Dialog subclass that builds its whole UI in onCreate, so the ad picture is requested only when
 * the dialog is first shown.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.res.AppUtils
import app.webview.share.H5Navigator
import com.pijiang.edu.R
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.databinding.DialogPopupAdBinding
import com.renterio.study.webview.H5Activity

/**
 * The home screen's popup ad: the ad's picture in the middle of the dimmed screen with a close button.
 * A tap on the picture opens what the ad links to (content type 0 its link, type 1 the detail page of
 * its course) and closes the popup.
 */
class AdPopupDialog(private val activity: Activity, private val banner: HomeBannerDTO) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to come before setContentView, or the window throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogPopupAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent background removes the default dialog frame, so only the ad layout is
        // drawn over the dimmed screen.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(R.style.AdPopWindowAnimation)
        // Full width with content height, set after the content so the window keeps these sizes.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)

        AppUtils.loadImage(binding.ivAd, banner.pictureUrl, R.drawable.ic_banner_default)
        binding.ivAd.setOnClickListener {
            // Any other content type opens nothing, and the tap only closes the popup.
            when (banner.adContentType) {
                0 -> H5Activity.start(activity, banner.linkUrl)
                // The course detail address is built from the H5 base and the ad's term id.
                1 -> H5Activity.start(activity, "${H5Navigator.h5Base}/course/detail/${banner.linkTermId}", null, 0)
            }
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
