/*
 * Hides the cup view when run: it plays the stop animation that CupAnimationView supplies on the
 * result layout, and only when that animation ends does the view disappear.
 */
package app.cup.anim

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.renterio.study.R
import com.renterio.study.module.live.widget.CupAnimationView

class CupHideTask(private val cupView: CupAnimationView) : Runnable {

  override fun run() {
    val animation = CupAnimationView.getStopAnimationOf(cupView)
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(p0: Animation?) {}

      override fun onAnimationEnd(p0: Animation?) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space; the back
        // image's animation is cleared too.
        cupView.visibility = View.GONE
        cupView.findViewById<ImageView?>(R.id.iv_back)?.clearAnimation()
      }

      override fun onAnimationRepeat(p0: Animation?) {}
    })
    cupView.resultLay.startAnimation(animation)
  }
}
