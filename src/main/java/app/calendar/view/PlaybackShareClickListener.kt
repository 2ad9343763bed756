/*
 * Builds share data for a playback point: a title from the lesson unit name and the point content,
 * and a link to the point's playback page. It then loads a thumbnail with Glide into a
 * BitmapTarget that carries both the share request and an intent builder. When the share callback
 * fires, it opens a ShareDialog.
 */
package app.calendar.view

import app.webview.share.H5Navigator
import android.view.View
import app.base3.AppContext
import app.util.BitmapTarget
import com.renterio.study.ShareLogin.ShareData
import com.renterio.study.data.dto.VideoBarPointDTO
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import wechat.api.ShareDialog
import wechat.api.ShareIntentBuilder
import wechat.api.ShareRequest

class PlaybackShareClickListener(
  val owner: VideoPointMenu.PointAdapter,
  val pointDto: VideoBarPointDTO?
) : View.OnClickListener {

  override fun onClick(view: View) {
    // The link is the H5 base plus "/playback/" plus the point's uuid.
    val backUrl = H5Navigator.h5Base + "/playback/" + pointDto?.uuid
    val title = "【星光学园】" + owner.menu.lessonUnit?.name + '_' + pointDto?.content
    val context = owner.menu.context
    // Runs with the share data once sharing proceeds and shows a ShareDialog built from it.
    val onShare: (ShareData?) -> Unit = { shareData1 ->
      val supportedShareDialog = ShareDialog(owner.menu.context, -1, shareData1!!)
      supportedShareDialog.setup()
      supportedShareDialog.display()
    }
    // The arguments are the title, a fixed description, the thumbnail image URL and the playback
    // link, in that order.
    val shareData = ShareData(
        title, "优质在线教育平台，让孩子爱上学习，乐在其中！",
        "https://static-files.example/resources/127b2cc31e555cd8b8fd705612a69bb6.png", backUrl
    )
    val shareRequest = ShareRequest(shareData, onShare)
    val shareIntentBuilder = ShareIntentBuilder(context, shareData, onShare)
    val width = Ref.IntRef()
    width.element = Int.MIN_VALUE
    val height = Ref.IntRef()
    height.element = Int.MIN_VALUE
    width.element = 200
    height.element = 200
    // The application context is used for Glide rather than the menu's context. The 200-by-200
    // size and both share objects go to BitmapTarget along with the loaded bitmap.
    Glide.with(AppContext.getContext()).asBitmap()
        .load("https://static-files.example/resources/127b2cc31e555cd8b8fd705612a69bb6.png")
        .into(BitmapTarget(shareRequest, shareIntentBuilder, width, height, width.element, 200))
  }
}
