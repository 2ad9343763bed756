/*
 * Runs a photo screen: onCreate builds a CameraHelper over the svPreview surface and routes the
 * five buttons through one ButtonClickListener, keyed by an action number. A taken picture's bytes
 * go to a PhotoProcessTask on a new thread after the loading indicator is shown. The companion's
 * cropToFocusFrame and saveBitmap map the on-screen focus frame onto the bitmap and write a JPEG
 * file. The confirm button only returns a result once photoPath is non-null, handing it back under
 * the "output" extra.
 */
package com.renterio.study.module.learning.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base3.App
import app.base.BaseActivity
import app.learning.camera.CameraBaseScreen
import app.learning.camera.CameraHelper
import app.learning.camera.PhotoProcessTask
import app.learning.camera.PictureTakenCallback
import app.learning.camera.ShutterSoundCallback
import com.renterio.study.databinding.ActivityCameraBinding
import com.pijiang.edu.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class CameraActivity : BaseActivity<CameraBaseScreen, ActivityCameraBinding>() {

    /**
     * Stays null until onCreate assigns it, so each listener branch checks it before use.
     */
    var cameraHelper: CameraHelper? = null
    /**
     * Null keeps the confirm button inert; once set, it is the path handed back to the caller.
     */
    var photoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleBarVisible(false)

        // Puts the screen in shooting state: shutter enabled and shown, retake and confirm hidden.
        resetCameraView()

        cameraHelper = CameraHelper(
            this,
            binding.svPreview
        )
        // onPictureTaken shows the loading indicator and then processes the bytes on a new thread;
        // preview frames are ignored.
        cameraHelper?.callback = object : CameraHelper.Callback {
            override fun onPictureTaken(bs: ByteArray) {
                toggleLoading(true)
                Thread(PhotoProcessTask(this@CameraActivity, bs)).start()
            }

            override fun onPreviewFrame(bs: ByteArray) {}
        }

        // Action numbers follow the listener's doc comment; each listener holds this activity as
        // target and casts it back.
        binding.takePhoto.setOnClickListener(ButtonClickListener(0, this))
        binding.switchCamera.setOnClickListener(ButtonClickListener(1, this))
        binding.ivBack.setOnClickListener(ButtonClickListener(2, this))
        binding.reTake.setOnClickListener(ButtonClickListener(3, this))
        binding.ok.setOnClickListener(ButtonClickListener(4, this))
    }

    override fun onDestroy() {
        // The camera is released before the base class tears the activity down.
        cameraHelper?.release()
        super.onDestroy()
    }

    fun resetCameraView() {
        binding.takePhoto.isEnabled = true
        binding.focuseFrame.setImageDrawable(null)

        binding.focusePrompt.visibility = View.VISIBLE
        binding.takePhoto.visibility = View.VISIBLE
        binding.switchCamera.visibility = View.VISIBLE
        binding.reTake.visibility = View.GONE
        binding.ok.visibility = View.GONE
    }

    /**
     * 按钮序号: 0 拍照, 1 切换摄像头, 2 返回, 3 重拍, 4 确定
     */
    class ButtonClickListener(private val action: Int, private val target: Any) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    val activity: CameraActivity = target as CameraActivity
                    // Disabling the shutter blocks a second takePicture during capture; only
                    // resetCameraView (the retake button) enables it again. If the helper or its
                    // camera is null, the button stays disabled.
                    activity.binding.takePhoto.isEnabled = false

                    val cameraHelper = (target as CameraActivity).cameraHelper
                    if (cameraHelper != null) {
                        val camera = cameraHelper.camera
                        if (camera != null) {
                            camera.takePicture(
                                ShutterSoundCallback,
                                null,
                                PictureTakenCallback(camera, cameraHelper)
                            )
                        }
                    }
                }
                1 -> {
                    val cameraHelper = (target as CameraActivity).cameraHelper
                    if (cameraHelper != null) {
                        cameraHelper.release()
                        // Toggles between ids 0 and 1, and any other id becomes 0. The current
                        // camera is released before the other one is opened and its preview
                        // restarted.
                        cameraHelper.cameraId = if (cameraHelper.cameraId == 0) 1 else 0
                        cameraHelper.openCamera(cameraHelper.cameraId)
                        cameraHelper.startPreview()
                    }
                }
                2 -> {
                    (target as CameraActivity).finish()
                }
                3 -> {
                    val activity: CameraActivity = target as CameraActivity
                    activity.resetCameraView()
                }
                4 -> {
                    val tmpPath = (target as CameraActivity).photoPath
                    if (tmpPath != null) {
                        // The result code -1 equals Activity.RESULT_OK.
                        val intent = Intent()
                        intent.putExtra("output", tmpPath)
                        (target as CameraActivity).setResult(-1, intent)
                        (target as CameraActivity).finish()
                    }
                }
            }
        }
    }

    /**
     * Supplies the layout the base class inflates for this screen.
     */
    override fun getLayoutId2(): Int {
        return R.layout.activity_camera
    }

    override fun usesTitleLayout(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return ""
    }

    companion object {
        @Throws(IOException::class)
        fun saveBitmap(activity: CameraActivity, bitmap: Bitmap): String {
            // Named by the time to the second on the 24-hour clock.
            val format =
                SimpleDateFormat("yyyyMMddHHmmss").format(Date())
            // The name has one-second resolution, so two saves within the same second use the same
            // file name.
            val fileName = format + ".jpg"
            val context = App.getInstance()
            var storageDir: File? = null
            // The app's external "images" dir is used only when write permission is granted. If
            // getExternalFilesDir returns null, or permission is missing, the internal
            // filesDir/images is used instead.
            if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                storageDir = context.getExternalFilesDir("images")
                if (storageDir != null && !storageDir.exists()) {
                    storageDir.mkdirs()
                }
            }
            if (storageDir == null) {
                storageDir = File(context.filesDir, "images")
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }
            }
            val file = if (fileName != null) File(storageDir, fileName) else storageDir
            val fileOutputStream = FileOutputStream(file)
            val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
            bufferedOutputStream.flush()
            bufferedOutputStream.close()
            // Asks the media scanner to index the new file.
            activity.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
            return file.absolutePath
        }

        /**
         * 按对焦框的位置裁剪拍摄的图片。
         */
        fun cropToFocusFrame(appCompatActivity: CameraActivity, bitmap: Bitmap): Bitmap {
            val left: Int = appCompatActivity.binding.focuseFrame.left
            val top: Int = appCompatActivity.binding.focuseFrame.top

            val width: Int = appCompatActivity.binding.focuseFrame.width
            val height: Int = appCompatActivity.binding.focuseFrame.height


            val previewWidth: Int = appCompatActivity.binding.svPreview.width
            val previewHeight: Int = appCompatActivity.binding.svPreview.height


            // 保存的图片的宽高
            val bitampWidth: Int = bitmap.width
            val bitmapHeight: Int = bitmap.height

            // f and f2 are the per-axis ratios from preview pixels to bitmap pixels.
            val f = bitampWidth / previewWidth.toFloat()

            val f2 = bitmapHeight / previewHeight.toFloat()

            var t = f

            // The smaller ratio is kept. E.g. bitmap 1920x1080 and preview 1080x720 give f≈1.778
            // and f2=1.5, so t=1.5. The horizontal excess is (1920−1620)/2 = 150.
            if (t > f2) {
                t = f2
            }
            // 按比例缩放后图片横向多出部分的一半
            val bitmapLeft: Int = ((bitampWidth - t * previewWidth) / 2).toInt()

            // Only the horizontal excess is added; the top maps by scale alone. With the numbers
            // above, a frame at left 100 and top 200, sized 800x300, gives x=150+150=300, y=300
            // and a size of 1200x450.
            val targetX: Int = (left * t).toInt() + (if (bitmapLeft < 0) 0 else bitmapLeft)
            val targetY: Int = (top * t).toInt()

            val targetWidth: Int = (width * t).toInt()
            val targetHeight: Int = (height * t).toInt()

            // Clips width and height so the region ends inside the bitmap. Bitmap.createBitmap
            // throws IllegalArgumentException when x+width or y+height exceeds the source.
            val easyWidth =
                if (targetWidth + targetX > bitampWidth) bitampWidth - targetX else targetWidth
            val easyHeight =
                if (targetHeight + targetY > bitmapHeight) bitmapHeight - targetY else targetHeight

            return Bitmap.createBitmap(
                bitmap,
                targetX,
                targetY,
                easyWidth,
                easyHeight
            )
        }
    }
}
