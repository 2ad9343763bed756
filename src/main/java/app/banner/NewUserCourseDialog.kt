/*
 * Bottom-anchored, full-width, cancelable dialog for a home banner that chooses one of two layout
 * groups by whether a bitmap was supplied. With a bitmap, free_group is shown and the image view
 * displays it; with null, zero_group is shown instead. zero_btn starts a sign-up through
 * SignUpClickListener, which reads radio buttons from this dialog's own views. enroll_btn and the
 * image both go to HomeBannerClickListener with this dialog, using codes 0 and 1 respectively.
 */
package app.banner

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.renterio.study.R.id
import com.renterio.study.data.dto.HomeBannerDTO
import com.pijiang.edu.R
import unnamed.HomeBannerClickListener

class NewUserCourseDialog(
    context: Context,
    @JvmField var banner: HomeBannerDTO?,
    var bitmap: Bitmap?,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content is set.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_new_user_free_course)
        // Color 0 is fully transparent, so only the layout's own background is visible around the
        // sheet.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.ActionSheetDialogAnimation)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)

        if(bitmap != null) {
            findViewById<Group>(id.zero_group)?.visibility = View.GONE
            findViewById<Group>(id.free_group)?.visibility = View.VISIBLE

            // With a bitmap, the layout must contain iv_free_course_img; the !! throws if the view
            // is absent.
            findViewById<ImageView>(id.iv_free_course_img)!!.setImageBitmap(bitmap)
        } else {
            findViewById<Group>(id.zero_group)?.visibility = View.VISIBLE
            findViewById<Group>(id.free_group)?.visibility = View.GONE
        }
        findViewById<TextView?>(id.zero_btn)?.setOnClickListener(
            SignUpClickListener(this)
        )
        findViewById<TextView>(id.enroll_btn)?.setOnClickListener(
            HomeBannerClickListener(0, this)
        )
        findViewById<ImageView>(id.iv_free_course_img)?.setOnClickListener(
            HomeBannerClickListener(1, this)
        )
    }
}
