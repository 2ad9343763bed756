/*
 * Debug screen that opens any typed link in H5Activity. One button starts the QR scanner with
 * request code 200, and the scanned text is written into the link field. The other button passes
 * the field's current text to H5Activity.start. The activity is the click listener for both
 * buttons and dispatches by view id.
 */
package com.quatetia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.base.BaseActivity
import app.debug.AppDebugViewModel

import com.renterio.study.databinding.ActivityH5ArbitraryBinding
import com.renterio.study.qrcode.QRCodeScanActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

class H5ArbitraryActivity : BaseActivity<AppDebugViewModel, ActivityH5ArbitraryBinding>(), View.OnClickListener {

    override fun getLayoutId2() = R.layout.activity_h5_arbitrary

    override fun getTitleText() = "H5任意门"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 200 fills the field; a missing "result" extra
        // clears it.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val scanData = data?.getStringExtra("result")
            binding.etLink.setText(scanData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            btnCan.setOnClickListener(this@H5ArbitraryActivity)
            btnGoH5.setOnClickListener(this@H5ArbitraryActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_can -> {
                val intent = Intent(this, QRCodeScanActivity::class.java)
                startActivityForResult(intent, 200)
            }
            R.id.btn_go_h5 -> {
                val link = binding.etLink.text.toString()
                H5Activity.start(this, link)
            }
        }
    }
}
