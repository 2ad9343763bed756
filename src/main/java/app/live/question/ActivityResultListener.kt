/*
 * Applies the images returned to a PictureAnswerView from the preview, album and camera screens,
 * once LiveActivity forwards the activity result. Each handled branch edits the view's imagePaths,
 * then calls uploadPending, updateView and onAnswerChanged, so new paths are uploaded, redrawn and
 * reported. Only successful results are handled; other results leave the view untouched.
 */
package app.live.question

import android.app.Activity
import android.content.Intent
import com.renterio.study.module.live.ui.LiveActivity.OnActivityResultListener
import app.live.question.PictureAnswerView.Companion.REQUEST_PICK_ALBUM
import app.live.question.PictureAnswerView.Companion.REQUEST_TAKE_PHOTO
import app.res.AppUtils

class ActivityResultListener(private val view: PictureAnswerView) : OnActivityResultListener {
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent ?) {
        if (resultCode != 100 && resultCode == Activity.RESULT_OK) {
            // 274 is the request code that ThumbnailClickListener passes to the preview screen.
            if (requestCode == 274) {
                //预览页返回

                val path: Collection<String> = data?.getStringArrayListExtra("images") ?: listOf<String>()
                // The preview returns the full list, so it replaces imagePaths instead of
                // extending it. Entries for removed paths stay in uploadedUrls.
                view.imagePaths.clear()
                view.imagePaths.addAll(path)
                view.uploadPending()
                view.updateView()
                view.onAnswerChanged?.onChanged()
            } else if (requestCode == REQUEST_PICK_ALBUM) {
                //相册选择

                val path: Collection<String> = data?.getStringArrayListExtra("images") ?: listOf<String>()
                // Counts picked paths that are already in the list. For example, with [a] held and
                // [a, b] picked, b is added, count is 1 and one toast appears.
                var count = 0;
                for (s in path) {
                    if (!view.imagePaths.contains(s)) {
                        view.imagePaths.add(s)
                    } else {
                        count++
                    }
                }
                if (count > 0) {
                    AppUtils.showToast("已过滤${count}张相同作业图片")

                }
                view.uploadPending()
                view.updateView()
                view.onAnswerChanged?.onChanged()
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                //相机
                view.cameraFile?.let {
                    view.imagePaths.add(it.absolutePath);
                    view.uploadPending()
                    view.updateView()
                    view.onAnswerChanged?.onChanged()
                }
            }
        }
    }
}
