/*
 * Shows one album folder as a four-column image grid that supports multiple selection. Images
 * reach the adapter through AlbumImagesObserver on the shared folderLiveData. Taps and check
 * toggles go to handler objects, and the confirm label shows the checked count. When a child
 * screen returns a result code of 100 or RESULT_OK, that result is forwarded to this screen's
 * caller and this screen closes.
 */
package com.renterio.study.module.learning.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.calendar.live.AlbumImageViewHolder
import app.base.StudyBaseActivity
import app.util2.ScreenUtils
import com.renterio.study.databinding.ActivityAlbumImageBinding
import com.renterio.study.module.learning.model.LocalImageVO
import album.ui.AlbumContentView
import album.ui.FinishAction
import album.ui.ConfirmClickListener
import album.ui.AlbumImagesObserver
import album.ui.ImageItemClickHandler
import album.ui.ImageCheckToggleHandler
import album.ui.GridSpacingDecoration
import album.ui.LocalImageHelper
import com.pijiang.edu.R

class AlbumImagesActivity : BaseActivity<AlbumContentView, ActivityAlbumImageBinding>() {
    companion object {

        /** 普通模式 */
        const val DEFAULT_MODE = 0

        /**
         * Passes the folder under "dir" and the selection limit under "max".
         */
        fun start(cxt: StudyBaseActivity, requestCode: Int, dir: String, max: Int) {
            val intent = Intent(cxt, AlbumImagesActivity::class.java)
            intent.putExtra("dir", dir)
            intent.putExtra("max", max)
            cxt.startActivityForResult(intent, requestCode)
        }
    }

    override fun getTitleText(): String {
        return "照片"
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_album_image
    }

    /**
     * The default title, used when the "dir" extra is missing or empty.
     */
    var dirName = "所有图片"

    val adapter = ItemListAdapter()


    var maxSelect = 9
    var checkedCount = 0
    /**
     * After any child result, including one that closes this screen, the count is refreshed from
     * the adapter's current item states.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 100) {
            setResult(100)
            finish()
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        updateCheckedCount()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a null extra and, two lines below, an empty string fall back to the default title.
        dirName = intent?.getStringExtra("dir") ?: "所有图片"
        maxSelect = intent?.getIntExtra("max", maxSelect) ?: maxSelect

        if (dirName.isEmpty()) dirName = "所有图片"
        setTitleText(dirName)
        // A right-side "取消" action in the title bar that closes the screen through FinishAction.
        titleBar?.setRightText("取消",0, FinishAction(this))
        binding.tvAction.setOnClickListener(ConfirmClickListener(this))

        LocalImageHelper.initAlbum().folderLiveData.observe(this, AlbumImagesObserver(this))

        // StaggeredGridLayoutManager.VERTICAL has the same value as RecyclerView's vertical
        // orientation, so this gives a vertical grid with 4 columns.
        val layoutManager: LinearLayoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.orientation = StaggeredGridLayoutManager.VERTICAL
        binding.recyclerView.adapter = adapter
        // The 3dp spacing is converted to pixels for the current screen density.
        val itemDecoration = GridSpacingDecoration(this, ScreenUtils.dpToPx(3f), false)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Items of the image view type are built with the AlbumImageViewHolder constructor.
        adapter.holders[ListItem.viewTypes.image] = ::AlbumImageViewHolder
        adapter.onItemClick = ImageItemClickHandler(this)
        adapter.onItemChildClick = ImageCheckToggleHandler(this)

        updateCheckedCount()

    }

    /**
     * 更新数字
     */
    fun updateCheckedCount() {
        checkedCount = 0
        adapter.items.forEach {
            // Every adapter item must carry a LocalImageVO, or this cast throws.
            val vo = it.data as LocalImageVO
            if (vo.isChecked) checkedCount++
        }
        binding.tvAction.text = "确定($checkedCount)"
    }
}
