/*
 * Lets a student gather homework photos from the album or camera, uploads them one at a time as
 * they are added, and submits the uploaded urls as answer photos for a paper. imagePaths holds the
 * local paths in display and submit order, and uploadedUrls maps each local path to its remote
 * url. refreshImageList rebuilds the grid from imagePaths after every change. Submitting sets
 * submitPending and reuses the upload chain, which sends the answers only once every path has a
 * url; any upload or submit error clears both flags. The companion chooses between this screen, an
 * audio screen and a redo confirmation before starting anything.
 */
package com.renterio.study.module.learning.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ActivityStack
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.error.ApiException
import album.ui.GridSpacingDecoration
import app.homework.upload.ImageUploadConfig
import app.homework.model.HomeworkImageVO
import app.drameren.DrameRenStatObserver
import app.webview.share.H5Navigator
import app.util.PermissionHelper
import app.res.AppUtils
import app.dialog.AlertDialogBuilder
import app.calendar.live.HomeworkImageHolder
import app.util2.ScreenUtils
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.databinding.ActivityHandHomeworkBinding
import com.renterio.study.module.learning.album.AlbumDirActivity
import com.renterio.study.module.learning.audio.AudioJobActivity
import com.renterio.study.module.learning.camera.CameraActivity
import com.renterio.study.module.learning.model.AnswerPOJO
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.module.drameren.ui.DrameRenSearchActivity
import com.pijiang.edu.R
import unnamed.HandHomeWorkClickListener

class HandHomeWorkActivity :
    BaseActivity<ImageUploadConfig, ActivityHandHomeworkBinding>() {
    /**
     * The first four are request codes for startActivityForResult and are matched in
     * onActivityResult; requestCameraPermission is matched only in onRequestPermissionsResult.
     */
    private val requestReplaceImages = 100
    private val requestAddImages = 101
    private val requestCamera = 102
    private val requestFinish = 103
    private val requestCameraPermission = 1
    private val imageAdapter = ItemListAdapter()
    /**
     * Local paths in the order they are shown and submitted; the album path keeps duplicates out,
     * and refreshImageList hides the add tile once there are nine or more.
     */
    private val imagePaths = mutableListOf<String>()
    /**
     * Keyed by local path; an entry exists only after an upload returned a non-empty url, and it
     * is removed together with its path on delete.
     */
    private val uploadedUrls = mutableMapOf<String, String>()
    private lateinit var paperInfoDTO: PaperInfoDTO
    /**
     * Set by submitOrConfirm so that the end of the upload chain sends the answers.
     */
    private var submitPending = false
    /**
     * True while one upload request is in flight, which stops uploadPendingImages from starting a
     * second one.
     */
    private var uploading = false
    /**
     * Shared by uploads and submit; the toast shows only after the user asked to submit, so a
     * background upload failure stays silent. Clearing uploading lets the next uploadPendingImages
     * call retry the failed path, which still has no url.
     */
    private val onUploadError: (t: ApiException) -> Unit = {
        if (submitPending) {
            AppUtils.showIconToast(R.drawable.toast_warnning, it.message)
        }
        uploading = false
        submitPending = false
        hideLoading()
    }

    override fun getLayoutId2(): Int = R.layout.activity_hand_homework
    override fun getTitleText(): String = "提交作业"

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A result code of 100 from any child is passed on to this screen's caller and closes it,
        // before requestCode is looked at.
        if (resultCode == 100) {
            setResult(100)
            finish()
        } else if (resultCode == RESULT_OK) {
            // The picked list becomes the whole new list; urls of paths that stay remain in
            // uploadedUrls, so only new paths are uploaded.
            if (requestCode == requestReplaceImages) {
                val images = intent?.getStringArrayListExtra("images") ?: emptyList<String>()
                imagePaths.clear()
                imagePaths.addAll(images)
                uploadPendingImages()
                refreshImageList()
            } else if (requestCode == requestAddImages) {
                val images = intent?.getStringArrayListExtra("images") ?: emptyList<String>()
                // Example: with [a, b] and picked [b, c], duplicate is 1 and the list becomes [a,
                // b, c]. A path repeated inside the picked batch also counts after its first copy
                // is added.
                var duplicate = 0
                images.forEach {
                    if (imagePaths.contains(it)) {
                        duplicate++
                    } else {
                        imagePaths += it
                    }
                }
                if (duplicate>0){
                    AppUtils.showToast("已过滤${duplicate}张相同作业图片")
                }
                uploadPendingImages()
                refreshImageList()
            } else if (requestCode == requestCamera) {
                // The camera returns one path under "output"; a missing extra leaves the list
                // unchanged.
                val path = intent?.getStringExtra("output")
                if (path != null) {
                    imagePaths += path
                    uploadPendingImages()
                    refreshImageList()
                }
            } else if (requestCode == requestFinish) {
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // With no images back leaves at once; otherwise the dialog's positive action finishes and
        // returns true.
        if (imagePaths.isEmpty()) {
            finish()
        } else {
            AlertDialogBuilder.build(
                null,
                "退出后您已上传的作业将不被保留",
                "确定退出",
                {
                    finish()
                    true
                }
            ).showDialog(supportFragmentManager, "MoreSettingActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read as a string array, matching how launch puts it; uploads start at once, before the
        // user presses submit.
        intent?.getStringArrayExtra("images")?.let {
            imagePaths.addAll(it)
            uploadPendingImages()
        }
        // The cast needs the PaperInfoDTO extra; both launch paths in the companion put it.
        paperInfoDTO = intent.getSerializableExtra("PaperInfoDTO") as PaperInfoDTO
        titleBar?.setTitle(
            when (paperInfoDTO.childUnitBindingType) {
                1 -> {
                    "课前测试"
                }
                0 -> {
                    "课前预习"
                }
                else -> {
                    if (paperInfoDTO.paperStatus == 5) {
                        "订正作业"
                    } else "提交作业"
                }
            }
        )
        titleBar?.setRightText("查看题目", 0) {
            // isPhotoCorrenction chooses which question page opens; a null paperInfo() opens
            // nothing.
            if (!paperInfoDTO.isPhotoCorrenction()) {
                paperInfoDTO.paperInfo()?.let { AnswerCheckActivity.launch(this, it) }
            } else {
                paperInfoDTO.paperInfo()?.let { AnswerCorrectionActivity.launch(this, it) }
            }
        }
        binding.tvSubmit.setOnClickListener(HandHomeWorkClickListener(0, this))
        binding.drameRenHelp.setOnClickListener(HandHomeWorkClickListener(1, this))
        // Two-column grid; it is typed as LinearLayoutManager only to set orientation, which
        // GridLayoutManager inherits.
        val layoutManager: LinearLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.adapter = imageAdapter
        refreshImageList()
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(this, ScreenUtils.dpToPx(10f), false))
        // The add tile and the photos share this view type; HomeworkImageVO.type tells them apart,
        // 1 for the add tile and 0 for a photo.
        imageAdapter.holders[ListItem.viewTypes.homeworkImage] = ::HomeworkImageHolder
        imageAdapter.onItemClick = { _, _, item ->
            when ((item.data as HomeworkImageVO).type) {
                1 -> {
                    pickUpImages()
                }
                else -> {
                    // The viewer gets every image in list order, the remote url once uploaded and
                    // the local path otherwise; with no viewer link, tapping a photo does nothing.
                    val imagesViewerLink = viewModel.imagesViewerLink
                    if (imagesViewerLink != null) {
                        val ss = imagePaths.map {
                            (uploadedUrls[it] ?: it)
                        }.toTypedArray()
                        if (ss.isNotEmpty()) {
                            H5Navigator.open(this, imagesViewerLink, *ss)
                        }
                    }
                }
            }
        }

        imageAdapter.onItemLongClick = { _, item ->
            val imageVO = item.data as HomeworkImageVO
            when (imageVO.type) {
                1 -> {

                }
                else -> {
                    // Looked up by path rather than adapter position because the add tile shifts
                    // positions by one when shown; a path not found gives -1, fails the indices
                    // check and nothing is removed.
                    val position = imagePaths.indexOf(imageVO.image)
                    if (position in imagePaths.indices) {
                        uploadedUrls.remove(imagePaths[position])
                        imagePaths.removeAt(position)
                        refreshImageList()
                    }
                }
            }
        }
        imageAdapter.onItemChildClick = { view, _, item ->
            if (view.id == R.id.iv_delete) {
                // The photo's own index (the add tile, when shown, sits before the photos).
                val i = imagePaths.indexOf((item.data as HomeworkImageVO).image)
                uploadedUrls.remove(imagePaths[i])
                imagePaths.removeAt(i)
                refreshImageList()
            }
        }
        // A paper with a single non-photo submit way is handed over to the matching page
        if (paperInfoDTO.submitWays.size == 1){
            if (!paperInfoDTO.submitWays.contains(1)){
                if (paperInfoDTO.submitWays.contains(0)){
                    H5Navigator.open(this,"/paper/%s/online/%s",paperInfoDTO.termId.toString(),paperInfoDTO.paperId.toString())
                }else if (paperInfoDTO.submitWays.contains(2)){
                    // The pen state is read once from the observer's current value; a null value
                    // counts as not connected.
                    val isConnected = DrameRenStatObserver.instance.penStat.value?.connected
                    if (isConnected == true){
                        // start keeps DrameRenReadyActivity from being stacked twice while a pen is
                        // connected.
                        DrameRenReadyActivity.start(this)
                    }else{
                        startActivity(Intent(this,DrameRenSearchActivity::class.java))
                    }
                }
                // This screen closes in every single-way, non-photo case, after the handover if
                // one matched.
                finish()
            }
        }

        // Registers a title for this screen in the app's activity stack, only when it is already
        // in that stack.
        ActivityStack.getInstance().let {
            if (it.activityStack.contains(this)) {
                it.activityTitles[this] = "HandHomeWorkActivity"
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            requestCameraPermission -> {
                // The camera opens only when PermissionHelper reports the permission granted; its
                // photo comes back through requestCamera.
                if (PermissionHelper.onRequestResult(this, permissions, grantResults)) {
                    startActivityForResult(
                        Intent(this, CameraActivity::class.java),
                        requestCamera
                    )
                }
            }
        }
    }

    private fun pickUpImages() {
        // 拍照 needs the camera permission first (onRequestPermissionsResult opens the camera); 相册 opens the album.
        AlertDialogBuilder.create("添加作业图片", "相册", 0, {
            startActivityForResult(Intent(this, AlbumDirActivity::class.java), requestAddImages)
        }, "拍照", 0, {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), requestCameraPermission)
            true
        }).showDialog(supportFragmentManager, "pick_images")
    }

    /**
     * Uploads the first image that has no remote url yet; each finished upload
     * triggers the next one. Once all are uploaded a pending submit is sent.
     */
    private fun uploadPendingImages() {
        // Only one upload runs at a time; a call during an upload returns here, and that upload's
        // success callback calls again, which picks up newly added paths and any pending submit.
        if (uploading) {
            return
        }
        imagePaths.forEach {
            // Example: with [a, b, c] and a already uploaded, b is uploaded and the loop returns;
            // b's success stores its url and recurses to c, and after c a pending submit goes out.
            if (uploadedUrls[it].isNullOrEmpty()) {
                uploading = true
                AppUtils.logInfo("HandHomeWorkActivity", "upload image:$it")
                viewModel.uploadImage(it, { local, url ->
                    if (url.isEmpty()) {
                        onUploadError(ApiException(500, "服务器错误", null))
                    } else {
                        uploading = false
                        uploadedUrls[local] = url
                        uploadPendingImages()
                    }
                }, onUploadError)
                return
            }
        }
        // Reached only when every path has a url; each index is the path's position in imagePaths,
        // so the answers keep the grid order.
        if (submitPending) {
            val collectAnswerPhotos = imagePaths.mapIndexed { index, path ->
                uploadedUrls[path].takeIf {
                    !it.isNullOrEmpty()
                }?.let {
                    AnswerPOJO(it, index)
                }
            }.filterNotNull()
            viewModel.submitAnswerPhotos(
                paperInfoDTO.paperStatus,
                paperInfoDTO.termId ?: 0L,
                paperInfoDTO.paperId,
                paperInfoDTO.answerformId,
                collectAnswerPhotos,
                {
                    // A correction paper (paperStatus 5) launches the success page with the extra
                    // flag set to true.
                    if (paperInfoDTO.paperStatus == 5) {
                        HandHomeWorkSuccessActivity.launch(this, it, true)
                    } else {
                        HandHomeWorkSuccessActivity.launch(this, it)
                    }
                    finish()
                },
                onUploadError
            )
        }
    }

    private fun refreshImageList() {
        imageAdapter.items.clear()
        // The add tile goes first while there are fewer than nine images: eight photos give nine
        // items, nine photos give nine items with no tile.
        if (imagePaths.size < 9) {
            imageAdapter.items.add(ListItem(ListItem.viewTypes.homeworkImage, HomeworkImageVO("", 1)))
        }
        imagePaths.forEach {
            imageAdapter.items.add(ListItem(ListItem.viewTypes.homeworkImage, HomeworkImageVO(it, 0)))
        }
        imageAdapter.notifyDataSetChanged()
        // Submit is enabled only with at least one image.
        binding.tvSubmit.isEnabled = imagePaths.isNotEmpty()
    }

    fun submitOrConfirm() {
        // An empty list only warns and leaves submitPending unset; during a running upload the
        // call below returns and the submit goes out when the chain ends.
        if (imagePaths.isEmpty()) {
            AppUtils.showIconToast(R.drawable.toast_warnning,"无效作业")
        } else {
            submitPending = true
            uploadPendingImages()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun launch(context: Context?, images: List<String>?, paper: PaperInfoDTO) {
            // paperType 2 goes to AudioJobActivity with only the paper, so any images are dropped;
            // a null context starts nothing.
            if (paper.paperType == 2) {
                context?.let {
                    it.startActivity(Intent(it, AudioJobActivity::class.java).apply {
                        putExtra("PaperInfoDTO", paper)
                    })
                }
            } else {
                context?.let {
                    it.startActivity(Intent(it, HandHomeWorkActivity::class.java).apply {
                        images?.let {
                            // Put as an array to match getStringArrayExtra in onCreate; null
                            // images adds no extra.
                            putExtra("images", it.toTypedArray())
                        }
                        putExtra("PaperInfoDTO", paper)
                    })
                }
            }
        }

        @JvmStatic
        fun launchOrConfirmRedo(
            context: Context?,
            fragmentManager: FragmentManager?,
            images: List<String>?,
            paper: PaperInfoDTO
        ) {
            // paperStatus 10 asks before a redo, and the second button starts
            // AnswerCheckCancelActivity; the dialog shows only when a fragmentManager is given.
            // Any other status opens this screen with no images.
            if (paper.paperStatus == 10) {
                AlertDialogBuilder.create(
                    "当前作业正在等待批改,\n需要修改再重新提交吗？",
                    "继续等待批改",
                    Color.parseColor("#025DFE"),
                    null,
                    "我要修改",
                    Color.parseColor("#737373")
                ) {
                    AnswerCheckCancelActivity.launch(
                        context,
                        paper.termId ?: 0L,
                        paper.paperId
                    )
                    true
                }.apply { fragmentManager?.let { showDialog(it, "homework_redo") } }
            } else {
                launch(context, null, paper)
            }
        }
    }

}
