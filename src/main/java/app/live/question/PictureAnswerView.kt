/*
 * Shows a picture-answer question in which the student adds at most one image by camera or album,
 * then uploads it and submits its remote URL. Local paths sit in imagePaths, and uploadedUrls maps
 * each path to the URL it uploaded to. uploadPending uploads one pending path at a time and calls
 * itself again after each success. Results from the camera, album and preview screens come back
 * through ActivityResultListener, which is registered with the hosting LiveActivity while the view
 * is attached. updateView rebuilds every thumbnail from this state, so each change to the lists
 * must be followed by it.
 */
package app.live.question

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.base.ActivityStack
import app.base3.App
import app.cos.upload.CosUploader
import app.live.overlay.ActionSheetDialog
import app.res.AppUtils
import app.util.awaitFlowable
import app.util2.ScreenUtils
import com.renterio.study.module.learning.album.AlbumImageViewActivity
import com.renterio.study.module.live.question.dto.SingleReplyDTO
import com.renterio.study.module.live.ui.LiveActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pijiang.edu.R
import io.reactivex.Observable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class PictureAnswerView @JvmOverloads constructor(context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0) : BaseQuestionView(context, attrs, defStyleAttr) {

    /**
     * Request codes that ActivityResultListener uses to tell camera and album results apart.
     */
    companion object {
        @JvmField
        var REQUEST_TAKE_PHOTO = 0x114
        @JvmField
        var REQUEST_PICK_ALBUM = 0x113
    }

    var cameraFile: File? = null
    /**
     * While true, uploadPending returns at once, so only one upload runs at any time.
     */
    var uploading = false
    var liveActivity: LiveActivity? = null
    private val activityResultListener = ActivityResultListener(this)
    val imagePaths: MutableList<String> = mutableListOf()
    /**
     * Keyed by the local path in imagePaths, even when a resized copy was uploaded instead.
     */
    val uploadedUrls: MutableMap<String, String> = mutableMapOf()

    /**
     * An answer already sent through the form counts as answered. Otherwise every local path must
     * have an uploaded URL, and there must be at least one path. With [a, b] and only a uploaded,
     * the loop returns false at b. An empty list gives n = 0, which is also false.
     */
    override fun hasAnswer(): Boolean {
        if (liveStudentQuestionDTO.questionAnswerform != null) {
            return true
        }
        var n = 0
        for (imagePath in imagePaths) {
            if (uploadedUrls.containsKey(imagePath)) {
                n++
            } else {
                return false
            }
        }
        return n != 0 && n == imagePaths.size
    }

    /**
     * 5 MiB, which is 5,242,880 bytes. Files of this size or larger are resized before upload.
     */
    private val maxFileSize = 5 * 1024 * 1024
    /**
     * Starts an upload only for the first path that has no URL yet, then returns. Once that upload
     * succeeds, it calls itself again for the next path.
     */
    fun uploadPending() {
        if (uploading) {
            return
        }
        for (imagePath in imagePaths) {
            val remoteUrl = uploadedUrls[imagePath]
            if (remoteUrl.isNullOrEmpty()) {
                uploading = true
                imagePath.let { fileUrl ->
                    MainScope().launch {
                        try {
                            val resizePath = withContext(Dispatchers.IO) {
                                val file = File(fileUrl)
                                // A missing file also takes the resize branch below.
                                if(file.exists() && file.length() < maxFileSize){
                                    fileUrl
                                }else {
                                    val fileName = "${System.currentTimeMillis()}.jpg"
                                    var imagesPath: File? = null
                                    val appContext = App.getContext()
                                    // Writes the resized copy to external app storage when write
                                    // permission is held, and falls back to internal
                                    // filesDir/images otherwise.
                                    if (appContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        imagesPath = appContext.getExternalFilesDir("images")
                                        if (imagesPath != null && !imagesPath.exists()) imagesPath.mkdirs()
                                    }
                                    if (imagesPath == null) {
                                        imagesPath = File(App.getContext().filesDir, "images");if (!imagesPath.exists()) imagesPath.mkdirs()
                                    }

                                    val resizePath = File(imagesPath, fileName).absolutePath
                                    // Re-encodes the image decoded with the 2000 by 2000 bounds.
                                    // If saving fails, the original path is uploaded unchanged.
                                    if (AppUtils.saveBitmapToFile(
                                            AppUtils.decodeSampledBitmap(fileUrl, 2000, 2000),
                                            resizePath,
                                            true
                                        )
                                    ) {
                                        resizePath
                                    } else {
                                        fileUrl
                                    }
                                }

                            }
                            val file = File(resizePath)
                            val remoteUrl: String? = Observable.create(CosUploader<Any>(file, 5)).awaitFlowable()
                            // The flag is cleared before the follow-up uploadPending call, so that
                            // call can start the next upload.
                            uploading = false
                            if (remoteUrl.isNullOrEmpty()) {
                                AppUtils.showToast(R.drawable.toast_warnning, "上传图片失败!!")
                                // A failed upload removes the image, and the student has to add it
                                // again.
                                imagePaths.remove(fileUrl)
                                updateView()
                            } else {
                                uploadedUrls[fileUrl] = remoteUrl
                                uploadPending()
                                onAnswerChanged?.onChanged()
                            }
                            // Deletes only the temporary resized copy, never the student's
                            // original file.
                            if(file.absolutePath != fileUrl) file.delete()
                        } catch (e: Throwable) {
                            uploading = false
                            AppUtils.showToast(R.drawable.toast_warnning, "上传图片失败!!")
                            imagePaths.remove(fileUrl)
                            updateView()
                        }
                    }
                }
                return
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.question_picture_lay
    }

    /**
     * Clears and rebuilds all thumbnails. A submitted form answer shows the stored reply images
     * without click handlers. Otherwise the local paths are shown with preview and delete
     * handlers.
     */
    override fun updateView() {
        inflateView.removeAllViews()
        val isFormAnswer = liveStudentQuestionDTO.questionAnswerform != null
        val size = ScreenUtils.dp2px(120f)
        val height = ScreenUtils.dp2px(80f)
        if (isFormAnswer) {
            liveStudentQuestionDTO.questionAnswerform?.reply?.forEach {
                val image = ImageView(context)
                AppUtils.loadRoundedImage(image, it.singleReply, ScreenUtils.dp2px(3f), 0)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                inflateView.addView(image, size, height)
            }
        } else {
            imagePaths.forEach { path ->
                val image = ImageView(context)
                AppUtils.loadRoundedImage(image, path, ScreenUtils.dp2px(3f), 0)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                image.setOnClickListener(ThumbnailClickListener(path, this, size, height))
                image.setOnLongClickListener(ThumbnailLongClickListener(path, this, size, height))
                inflateView.addView(image, size, height)
            }
            // The add button appears only while no image is held, which limits the answer to one
            // picture.
            if (imagePaths.size < 1) {
                val addImage = ImageView(context)
                val corner = ScreenUtils.dp2px(3f)
                Glide.with(addImage.context).load(R.drawable.question_add_pic).apply(RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL))).into(addImage)
                addImage.scaleType = ImageView.ScaleType.CENTER_CROP
                addImage.setOnClickListener {
                    var granted = false
                    // Camera permission is checked first. The storage permissions are checked only
                    // when camera permission is granted, so at most one toast is shown.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.showToast(-1, "需要照相机权限才能正常使用图片答题器,请前往设置中打开")
                    } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        granted = true
                    } else {
                        AppUtils.showToast(-1, "需要读写卡的权限才能正常使用图片答题器,请前往设置中打开")
                    }
                    if (granted) {
                        //sheet
                        val dialog = ActionSheetDialog(context)
                        dialog.builder()
                        dialog.addItem("拍照", CameraOption(this))
                        dialog.addItem("从相册选择", AlbumOption(this))
                        dialog.show()
                    }
                }
                inflateView.addView(addImage, size, height)
            }
        }
    }

    /**
     * Only paths with an uploaded URL become replies, so images still uploading are left out.
     * Returns null after showing a toast when there are none.
     */
    override fun getReply(): List<SingleReplyDTO> ? {
        val reply = mutableListOf<SingleReplyDTO>()
        imagePaths.forEach { path ->
            val remote = uploadedUrls[path]
            if (remote != null) {
                reply.add(SingleReplyDTO(remote, 1, 3))
            }
        }
        if (reply.size == 0) {
            AppUtils.showToast(-1, "请选择图片后再提交")
            return null
        }
        return reply
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the context is not a LiveActivity, the activity stack is scanned, and the last
        // LiveActivity found is used.
        if (context is LiveActivity) {
            liveActivity = context as LiveActivity
        } else {
            ActivityStack.getInstance().activityStack.forEach {

                if (it is LiveActivity) {
                    liveActivity = it
                }
            }
        }
        // Registers for activity results. onDetachedFromWindow removes the same instance so a
        // detached view gets no results.
        liveActivity?.listeners?.add(activityResultListener)
    }

    override fun onDetachedFromWindow() {
        liveActivity?.listeners?.remove(activityResultListener)
        liveActivity = null
        super.onDetachedFromWindow()
    }

    /**
     * Enables or disables every thumbnail and the add button together.
     */
    override fun setQuestionLayEnable(enable: Boolean) {
        val count = inflateView.childCount;
        for (i in 0 until count) {
            inflateView.getChildAt(i).isEnabled = enable
        }
    }

    class ThumbnailClickListener(val file: String, val owner: PictureAnswerView, width: Int, height: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // Opens the preview at index 0 with the current list. The edited list returns as
            // request 274.
            if (owner.context is Activity) {
                //预览请求码 274，在 ActivityResultListener 中处理
                AlbumImageViewActivity.start(owner.context as Activity, 274, owner.imagePaths, 0)
            }
        }
    }

    class ThumbnailLongClickListener(private val fileName: String, private val owner: PictureAnswerView, width: Int, height: Int) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            val dialog = ActionSheetDialog(owner.context)
            dialog.builder()
            dialog.addItem("删除", DeleteOption(owner, fileName))
            dialog.show()

            // Returning true consumes the long press, so no click fires after it.
            return true
        }
    }
}
