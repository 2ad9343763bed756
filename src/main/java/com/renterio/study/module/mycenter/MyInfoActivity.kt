/*
 * Lets the user view their profile and change the avatar by chaining activities: camera capture or
 * gallery pick, then a crop screen, then an upload through the view model. Request code 1 is
 * shared by the camera permission request and the capture intent, 2 by the storage permission
 * request and the gallery intent, and 3 by the crop screen. onActivityResult and
 * onRequestPermissionsResult dispatch on these codes. The captured photo's path lives in the
 * companion field cameraPhotoFile, which is set before capture and read when the camera returns.
 * updateUserInfo renders the stored user info on create, and again when refreshAvatar runs.
 */
package com.renterio.study.module.mycenter

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.res.AppUtils
import app.util2.StorageUtils
import app.base.BaseActivity
import k.a.a.g.type.ProfileField
import app.mycenter.AvatarPickClickListener
import app.mycenter.AvatarUploadCallback
import app.mycenter.AvatarUploadFailureCallback
import app.mycenter.MyInfoViewModel
import app.mycenter.saveSuccessToast
import app.mycenter.UserInfoObserver
import app.mycenter.warningToastHandler
import app.bootstrap.AppStore
import app.util.PermissionHelper
import com.renterio.study.databinding.ActivityMyInfoBinding
import com.renterio.study.module.mycenter.clipimage.ClipImageActivity
import com.pijiang.edu.R
import unnamed.MyInfoClickHandler
import java.io.File

class MyInfoActivity : BaseActivity<MyInfoViewModel, ActivityMyInfoBinding>() {

    /**
     * Starts capture only when camera, read-storage and write-storage are all granted. Otherwise
     * it requests all three under code 1, and onRequestPermissionsResult resumes capture if the
     * helper reports success.
     */
    fun checkPermissionsForCamera() {
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val storagePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (cameraPermission == PackageManager.PERMISSION_GRANTED
            && storagePermission == PackageManager.PERMISSION_GRANTED
            && writePermission == PackageManager.PERMISSION_GRANTED
        ) {//权限已授予。
            startCameraCapture()
        } else {
            //权限被拒绝，需要请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
            ) {//需要显示权限说明
                // Shown only when the system says a camera rationale is due; the request below
                // runs either way.
                AppUtils.showToast(-1, "需要相机权限")
            }
            //请求读取和写入存储权限以及相机权限。
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1
            )
        }
    }


    // 启动相机捕获图像的Intent
    private fun startCameraCapture() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //系统相机拍照保存图片的路径
        val photoFile = StorageUtils.getCacheDirectory(this)
        // This is always the same cache path, so each capture overwrites the previous photo. It
        // must be set before capture because onActivityResult reads it when the camera returns.
        cameraPhotoFile = this.let { File(photoFile.absolutePath + "/images/headimage.jpg") }
        StorageUtils.ensureParentDir(cameraPhotoFile!!)
        cameraPhotoFile?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(it))
            } else {
                val photoUri =
                    FileProvider.getUriForFile(this, this.packageName + ".provider", it)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        startActivityForResult(cameraIntent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes are checked before the request code, so a 101 or 100 from any request
        // reopens the gallery or restarts the camera. These values match the retry codes
        // startClipImage sends to the crop screen. Any other non-OK result is dropped without
        // feedback.
        if (resultCode == 101) {
            //重新选择
            openGallery()
            return
        } else if (resultCode == 100) {
            //重拍
            checkPermissionsForCamera()
            return
        } else if (resultCode != Activity.RESULT_OK) return

        // With EXTRA_OUTPUT set, the photo is read from cameraPhotoFile rather than from data; if
        // that field is null, nothing happens.
        if (requestCode == 1) {
            //相机照片跳转截取界面
            cameraPhotoFile?.let {
                startClipImage(it.absolutePath, "重拍", "使用照片", 100)
            }
            return
        }

        /** 打开相册返回图片**/
        if (requestCode == 2 && data != null) {
            val uri = data.data ?: return
            var selectedImagePath: String? = null
            if (DocumentsContract.isDocumentUri(this, uri)) {
                /** 如果是document类型的Uri，则通过document id处理**/
                var docId = DocumentsContract.getDocumentId(uri)
                // A media document id has the form type:id, so "image:42" gives "42", and the
                // selection "_id=42" is run against the external images table.
                if ("com.android.providers.media.documents" == uri.authority) {
                    /** 使用':'分割 **/
                    val split = docId.split(":".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    docId = split[1]
                    /** 因为只要图片 所以指定下类型 **/
                    val selection = MediaStore.Images.Media._ID + "=" + docId
                    selectedImagePath = getFilePathFromUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    /** content://downloads/public_downloads/<id> **/
                    val contentUri = Uri.parse("content://downloads/public_downloads")
                    // For download documents a numeric document id is parsed as a long and appended
                    // to the public downloads content URI; other ids query the document Uri itself.
                    val downloadId = docId.toLongOrNull()
                    selectedImagePath = if (downloadId != null) getFilePathFromUri(
                        ContentUris.withAppendedId(
                            contentUri, downloadId
                        ), null
                    ) else getFilePathFromUri(uri, null)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                /** 如果是 content 类型的 Uri **/
                selectedImagePath = getFilePathFromUri(uri, null)
            }
            // Retry code 101 is the value that onActivityResult maps back to openGallery.
            startClipImage(selectedImagePath, "重选", "使用照片", 101)
            return
        }
        if (requestCode == 3 && data != null) {//截取图片返回
            val path =
                data.getStringExtra("result_path")
            if (path.isNullOrEmpty()) {
                AppUtils.showToast(-1, "图片获取失败")
                return
            }
            // The loading state turned on here stays until hideLoading runs in refreshAvatar.
            toggleLoading(true)
            viewModel.uploadPhoto(
                path,
                AvatarUploadCallback(this),
                AvatarUploadFailureCallback(this)
            )
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_my_info

    /**
     * Wires the click handlers, observes the shared user info LiveData, then renders the current
     * values once right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            myHeadLay.setOnClickListener(AvatarPickClickListener(this@MyInfoActivity))
        }
        AppStore.userInfoLiveData.observe(this, UserInfoObserver(this))
        binding.run {
            // Each row gets its own MyInfoClickHandler built with a distinct index: 0 for name, 1
            // for sex, 2 for account.
            myName.onItemClickListener = MyInfoClickHandler(0, this@MyInfoActivity)
            val clickListener = MyInfoClickHandler(1, this@MyInfoActivity)
            mySex.onItemClickListener = clickListener
            account.onItemClickListener = MyInfoClickHandler(2, this@MyInfoActivity)
        }

        // 包名不一致时隐藏性别与头像编辑
        if ("com.example.edu" != "com.example.edu") {
            binding.run {
                mySex.apply {
                    visibility = View.GONE
                }
                myHeadLay.setOnClickListener(null)
                tvSubText.visibility = View.GONE
            }
        }

        updateUserInfo()
    }

    //更新用户信息
    fun updateUserInfo() {
        val userInfoDto = AppStore.getUserInfo()
        if (userInfoDto != null) {
            binding.run {
                if (AppStore.isLoggedIn()) {
                    AppUtils.loadImage(
                        ivHead,
                        userInfoDto.avatar, R.drawable.head_default
                    )
                } else {
                    ivHead.setImageResource(R.drawable.head_default_unlogin)
                }
                myName.setSubtext(userInfoDto.name)
                var sexDesc: String
                // Code 1 shows 男 and 2 shows 女. Any other value, including the 3 that saveSex
                // writes for other labels, shows a prompt to set it.
                when (userInfoDto.sex) {
                    1 -> {
                        sexDesc = "男"
                    }
                    2 -> {
                        sexDesc = "女"
                    }
                    else -> sexDesc = "请设置"
                }
                mySex.setSubtext(sexDesc)

                // A null user info or account name becomes the string "null" here, which is
                // shorter than 11 and so shows an empty subtext.
                var tempAccountName = AppStore.getUserInfo()?.accountName.toString()

                // 账号中间四位以 * 隐藏
                val tempAccountName2 = if (tempAccountName.length < 11) {""} else {
                    tempAccountName = tempAccountName.substring(0, 3) +
                            "****" + tempAccountName.substring(7, 11)

                    tempAccountName
                }


                account.setSubtext(tempAccountName2)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both request codes proceed only if PermissionHelper.onRequestResult returns true. Code 2
        // repeats openGallery's picker launch once permission is granted.
        val helper = PermissionHelper
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (helper.onRequestResult(this, permissions, grantResults)) startCameraCapture()
        } else if (requestCode == 2) {
            if (helper.onRequestResult(this, permissions, grantResults)) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                startActivityForResult(intent, 2)
            }
        }
    }

    /**
     * 跳转去图片裁剪界面
     * @param path String 图片地址
     * @param btnLeftStr String 左侧按钮文字
     * @param btnRightStr String 右侧按钮文字
     */
    private fun startClipImage(
        path: String?,
        btnLeftStr: String,
        btnRightStr: String,
        retryCode: Int
    ) {
        // A null or empty path ends the chain with a toast, so the crop screen never opens without
        // an image.
        if (path.isNullOrEmpty()) {
            AppUtils.showToast(-1, "图片获取失败")
            return
        }
        val intent = Intent(this, ClipImageActivity::class.java)
        intent.putExtra("pass_path", path)
        intent.putExtra("btnLeftStr", btnLeftStr)
        intent.putExtra("btnRightStr", btnRightStr)
        // RetryCode carries 100 for the camera and 101 for the gallery; onActivityResult reads
        // these same values as result codes meaning reshoot or reselect.
        intent.putExtra("RetryCode", retryCode)
        // Request code 3 sends the cropped result_path to the upload branch.
        startActivityForResult(intent, 3)

    }

    /**
     * 通过 uri 获取真实的图片路径
     */
    private fun getFilePathFromUri(uri: Uri, selection: String?): String? {
        // Returns the first row's DATA column, or null when there is no cursor, no row or no such
        // column; the cursor is closed after reading.
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        cursor?.let {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (columnIndex >= 0) path = it.getString(columnIndex)
            }
            it.close()
        }
        return path
    }

    /** 打开相册**/
    fun openGallery() {
        ///*先检查存储权限*/
        val storagePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only write-storage is checked here, unlike the camera path. When it is missing, request
        // code 2 makes onRequestPermissionsResult launch the picker once granted.
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {//必须要获取存储权限
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 2
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, 2)
        }
    }

    override fun getTitleText(): String = "个人信息"

    // After an upload: the avatar shown is the one now stored
    fun refreshAvatar() {
        hideLoading()
        updateUserInfo()
    }

    companion object {
        // Opens the screen from its My-tab entry.
        fun startSelf2(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, MyInfoActivity::class.java))
        }

        @JvmField
        var cameraPhotoFile: File? = null

        @JvmStatic
        fun saveSex(activity: MyInfoActivity, text: String) {
            val sex: Int
            when (text) {
                "男" -> sex = 1
                "女" -> sex = 2
                else -> sex = 3
            }
            activity.viewModel.updateUserField(
                ProfileField.SEX.name,
                sex.toString(),
                saveSuccessToast,
                warningToastHandler
            )
        }
    }

}
