/*
 * Loads one picture, shows it, and returns either a retry code or the path of a new JPEG holding
 * its centre square. The caller's extras set both button texts and the retry code.
 */
package com.renterio.study.module.mycenter.clipimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.base.StudyBaseActivity
import app.res.AppUtils
import app.util2.StorageUtils
import com.pijiang.edu.R
import java.io.File

/**
 * The avatar crop screen (missing; written from MyInfoActivity's call): shows the picture at "pass_path";
 * the left button ("btnLeftStr") returns the result code "RetryCode" (retake or choose again), the right
 * one ("btnRightStr") keeps the centre square of the picture and returns its file as "result_path".
 */
class ClipImageActivity : StudyBaseActivity() {

    /**
     * Stays null when no path was passed; clip checks for null before cropping.
     */
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_image)
        val path = intent.getStringExtra("pass_path")
        bitmap = path?.let { AppUtils.loadScaledBitmap(it, 1080, 1080) }
        findViewById<ImageView>(R.id.iv_image).setImageBitmap(bitmap)
        findViewById<TextView>(R.id.tv_left).apply {
            text = intent.getStringExtra("btnLeftStr")
            setOnClickListener {
                // Without a "RetryCode" extra the result is RESULT_CANCELED.
                setResult(intent.getIntExtra("RetryCode", Activity.RESULT_CANCELED))
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_right).apply {
            text = intent.getStringExtra("btnRightStr")
            setOnClickListener { clip() }
        }
    }

    private fun clip() {
        val source = bitmap
        if (source == null) {
            AppUtils.showToast(-1, "图片获取失败")
            return
        }
        val side = minOf(source.width, source.height)
        // The square is centred: a 1080 x 720 picture gives side 720 and offsets (180, 0), cutting
        // 180 pixels from each side.
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        // A timestamped name under the cache directory's images folder makes each crop a new file;
        // ensureParentDir makes that folder.
        val file = File(StorageUtils.getCacheDirectory(this), "images/clip_${System.currentTimeMillis()}.jpg")
        StorageUtils.ensureParentDir(file)
        // For an already square picture createBitmap can hand back the source itself, so the last
        // argument is false exactly then.
        if (!AppUtils.saveBitmapToFile(square, file.absolutePath, square !== source)) {
            AppUtils.showToast(-1, "图片获取失败")
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("result_path", file.absolutePath))
        finish()
    }
}
