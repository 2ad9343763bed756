/*
 * Picks photos from local albums, with a folder list shown behind an image grid that opens
 * straight away. start passes the maximum selection and the paths already checked as extras, and
 * onCreate reads them back before anything else. Once read-storage permission is held, either at
 * once or after the permission result, the album helper is initialized and AlbumImagesActivity is
 * started for all images with the same maximum. The folder list is filled from the helper's folder
 * LiveData through AlbumFolderObserver, and folder taps go to FolderClickHandler. When the image
 * screen returns, result code 100 closes this screen without a result, and RESULT_OK forwards its
 * data to this activity's caller.
 */
package com.renterio.study.module.learning.album

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import album.ui.AlbumContentView
import album.ui.AlbumFolderObserver
import album.ui.FolderClickHandler
import album.ui.LocalImageHelper
import album.ui.UnitAction
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.calendar.live.FolderViewHolder
import app.res.AppUtils
import app.util.PermissionHelper
import com.renterio.study.databinding.ActivityAlbumDirBinding
import com.pijiang.edu.R

/**
 * 照片.
 */
class AlbumDirActivity : BaseActivity<AlbumContentView, ActivityAlbumDirBinding>() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, max: Int, checkedList: ArrayList<String>?) {
            val intent = Intent(activity, AlbumDirActivity::class.java)
            intent.putExtra("max", max)
            intent.putStringArrayListExtra("checkedList", checkedList)
            activity.startActivityForResult(intent, requestCode)
        }

        const val REQUEST_CODE = 0
    }

    override fun getTitleText(): String = "照片"
    override fun getLayoutId2(): Int = R.layout.activity_album_dir

    /** 外部传递的最大可选择的照片数量. */
    var maxSelection: Int = 9

    /** 已选择的照片列表. */
    var checkedPaths: ArrayList<String>? = null

    val adapter = ItemListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to 9, matching the field's default.
        maxSelection = intent?.getIntExtra("max", 9) ?: 9
        // Stays null when the caller passed no list.
        checkedPaths = intent?.getStringArrayListExtra("checkedList")

        viewModel.observeState(this, binding.stateView, UnitAction)
        LocalImageHelper.instance.folderLiveData.observe(this, AlbumFolderObserver(this))

        val layoutManager = LinearLayoutManager(this@AlbumDirActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Registers the FolderViewHolder constructor for the folder view type so the adapter can
        // build folder rows.
        adapter.holders[ListItem.viewTypes.folder] = ::FolderViewHolder
        adapter.onItemClick = FolderClickHandler(this)

        // 检查权限.
        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // With permission already granted, the folder list is skipped and the all-images screen
        // opens at once with request code 0.
        if (hasPermission) {
            LocalImageHelper.instance.initAlbum()
            val imagesIntent = Intent(this, AlbumImagesActivity::class.java)
            imagesIntent.putExtra("dir", "所有图片")
            imagesIntent.putExtra("max", maxSelection)
            startActivityForResult(imagesIntent, 0)
        } else {
            // True when the user has already refused the permission once, so a toast explains why
            // it is needed before the system asks again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppUtils.showToast(-1,
                    "需要读取存储卡权限"
                )
            }
            // Request code 1 is what onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // The lambda passed to the helper finishes this activity; a false result stops here
            // without loading albums.
            val isSuccess = PermissionHelper.onRequestResult(
                this, permissions, grantResults) {
                finish()
            }
            if (!isSuccess) return
            // Same start-up as the granted branch in onCreate, so either path leads to the same
            // image screen.
            LocalImageHelper.instance.initAlbum()
            val imagesIntent = Intent(this, AlbumImagesActivity::class.java)
            imagesIntent.putExtra("dir", "所有图片")
            imagesIntent.putExtra("max", maxSelection)
            startActivityForResult(imagesIntent, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is not checked, so these result codes act the same for any screen this
        // activity started; any other code, such as a cancel, leaves the folder list open.
        if (resultCode == 100) {
            finish()
        } else if (resultCode == Activity.RESULT_OK){
            // Passes the image screen's intent through unchanged so the caller of start receives
            // the same data.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
