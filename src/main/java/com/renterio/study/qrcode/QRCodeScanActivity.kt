/*
 * Scans a QR code with the camera and returns the decoded text to the caller with RESULT_OK under
 * the "result" extra. Every onResume checks the camera permission. If it is granted, scanning
 * starts. If not, it asks with request code 1, and onRequestPermissionsResult starts scanning once
 * the grant arrives. The scanner view reports back through the QRCodeView.Delegate callbacks this
 * class implements. Because onPause stops the camera, spotting and the scan-line animation, each
 * resume must start them again, and a successful scan finishes the activity at once.
 */
package com.renterio.study.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.renterio.study.databinding.ActivityQrcodeScanBinding
import com.pijiang.edu.R

import app.base.BaseActivity
import app.base2.AppBase
import app.res.AppUtils
import app.util.PermissionHelper

import cn.bingoogolapple.qrcode.core.QRCodeView

class QRCodeScanActivity : BaseActivity<AppBase, ActivityQrcodeScanBinding>(), QRCodeView.Delegate {

    override fun getTitleText(): String = ""
    override fun getLayoutId2(): Int = R.layout.activity_qrcode_scan
    override fun usesTitleLayout() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Registering this activity as delegate is what routes decode results to
        // onScanQRCodeSuccess.
        binding.scannerView?.setDelegate(this)
    }

    override fun onDestroy() {
        binding.scannerView.stopCamera()
        // The camera is stopped first, then the view's reference back to this activity is dropped
        // before the activity is torn down.
        binding.scannerView.mDelegate = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.scannerView.stopCamera()
        binding.scannerView.stopSpot()
        binding.scannerLine.clearAnimation()
    }

    override fun onCameraAmbientBrightnessChanged(state: Boolean) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Request code 1 matches the one sent from onResume, and scanning starts only when
                // PermissionHelper reports the grant.
                if (PermissionHelper.onRequestResult(this, permissions, grantResults)){
                    startScanning()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val needPermissions = arrayOf(Manifest.permission.CAMERA)
        val granted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (granted) {
            startScanning()
        }else{
            // The toast appears only when the system says a rationale is due, but the permission
            // request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AppUtils.showToast(-1, "需要相机权限")
            }
            ActivityCompat.requestPermissions(this, needPermissions, 1)
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        AppUtils.logInfo("QRCodeScanActivity", "scanRelult=$result")
        val resultIntent = Intent()
        when {
            // A null or empty scan result is sent back as an empty string, so the caller gets a
            // non-null extra on this path.
            TextUtils.isEmpty(result) -> resultIntent.putExtra("result", "")
            else -> resultIntent.putExtra("result", result)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    fun startScanning() {
        binding.scannerView.startCamera(0)
        binding.scannerView.mSpotAble = true
        binding.scannerView.startCamera(binding.scannerView.mCameraId)

        binding.scannerView.showScanRect()

        // The scan line sweeps down over the parent while fading out, repeating forever
        val set = AnimationSet(false)
        // X stays at 0 while Y runs from 0 to 1 of the parent's height, so each pass covers the
        // full parent top to bottom.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1f
        )
        // Each child carries its own infinite repeat, so the sweep and the fade restart together
        // on every cycle.
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.interpolator = LinearInterpolator()

        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.repeatCount = Animation.INFINITE
        // With acceleration the line stays mostly opaque early in a sweep and fades fastest near
        // the bottom.
        alphaAnimation.interpolator = AccelerateInterpolator()

        // The duration set on the AnimationSet applies to both children, so one 3000 ms cycle
        // moves the line down once and fades it out once.
        set.duration = 3000
        set.addAnimation(translateAnimation)
        set.addAnimation(alphaAnimation)
        binding.scannerLine.startAnimation(set)
    }

}
