/*
 * Shows local images one per page in a swipeable pager. It has two modes, picked by the "type"
 * extra. Type 0 browses the folder named by the "dir" extra and shows a check box and a confirm
 * bar. Any other type shows a preset list with a delete button. Both modes read from the shared
 * LocalImageHelper album: folder mode observes folderLiveData, and delete mode reads
 * selectedImages, which start() fills. The pager adapter, the check icon and the counter all read
 * the mutable images list. External click and page listeners get this activity and drive those
 * update methods. Confirming returns the checked paths under "images".
 */
package com.renterio.study.module.learning.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import app.base.StudyBaseActivity
import app.res.AppUtils
import album.ui.AlbumContentView
import album.ui.AlbumPagerListener
import album.ui.LocalImageHelper
import com.renterio.study.databinding.ActivityAlbumImageViewBinding
import com.renterio.study.module.learning.model.LocalImageVO
import com.pijiang.edu.R
import unnamed.AlbumClickListener

class AlbumImageViewActivity : StudyBaseActivity() {
    companion object {
        /**
         * Each path fills three LocalImageVO fields, followed by 0 and true. The list is stored in
         * the shared helper before launching, because onCreate in type 1 reads it back from there
         * instead of from the intent.
         */
        fun start(cxt: Activity, requestCode: Int, imageList: List<String>, currentIndex: Int) {
            //初始化数据
            val list = imageList.map { LocalImageVO(it, it, it, 0, true) }
            LocalImageHelper.initAlbum().selectedImages = list
            val intent = Intent(cxt, AlbumImageViewActivity::class.java)
            intent.putExtra("current", currentIndex)
            intent.putExtra("type", 1)
            cxt.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The first access calls setContentView, so the layout is inflated when onCreate first touches
     * binding, after super.onCreate.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityAlbumImageViewBinding>(
            this@AlbumImageViewActivity,
            R.layout.activity_album_image_view
        )
    }
    private val viewModel by lazy {
        ViewModelProvider(this@AlbumImageViewActivity).get(AlbumContentView::class.java)
    }

    /**
     * Stays null until it is loaded. While it is null, the pager shows no pages and the counter
     * shows a total of 1.
     */
    var images: MutableList<LocalImageVO>? = null
    var currentIndex: Int = 0
    var dir: String? = null
    var type: Int = 0
    /**
     * Replaced in onCreate by the "maxSelect" extra when that extra is present.
     */
    var maxSelect = 9
    var checkedCount = 0

    /**
     * 结束页面
     */
    fun finishWithSelection(confirm: Boolean) {
        // When not confirming, no result is set, so the caller receives the default canceled
        // result.
        if (confirm) {
            val intent = Intent()
            val selectedImages = ArrayList<String>()
            // Only checked items are returned, in list order.
            images?.forEach { if (it.isChecked) selectedImages.add(it.imagePath) }
            intent.putStringArrayListExtra("images", selectedImages)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * 更新选择状态图标
     */
    fun updateCheckIcon() {
        // Uses the pager's own current item rather than currentIndex. An out-of-range index or a
        // null list leaves the icon unchanged.
        val currentImage = images?.getOrNull(binding.viewPager.currentItem)
        if (currentImage != null) {
            if (currentImage.isChecked) {
                binding.ivIschecked.setImageResource(R.drawable.album_image_selected)
            } else {
                binding.ivIschecked.setImageResource(R.drawable.album_image_unselected)
            }
        }
    }

    /**
     * 更新数字
     */
    fun updateCounter() {
        // Recounts from zero on every call. For example, 3 checked of 10 gives "确定(3)".
        checkedCount = 0
        images?.forEach { if (it.isChecked) checkedCount++ }
        binding.tvAction.text = "确定($checkedCount)"
        // currentIndex is zero-based, so index 2 of 5 images reads "3 / 5".
        binding.tvCount.text = "${currentIndex + 1} / ${images?.size ?: 1}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result code of 100 from a child screen is passed upward and this screen also closes,
        // so every screen in the chain finishes.
        if (resultCode == 100) {
            setResult(100)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        maxSelect = intent?.getIntExtra("maxSelect", maxSelect) ?: maxSelect
        currentIndex = intent?.getIntExtra("current", 0) ?: 0
        // Only negative values are clamped here. An index past the end is tolerated later through
        // getOrNull.
        if (currentIndex < 0) currentIndex = 0
        type = intent?.getIntExtra("type", 0) ?: 0
        if (type == 0) {
            //普通查看模式
            binding.ivDelete.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            dir = intent?.getStringExtra("dir")

            // Runs on each album update. The list is replaced with a copy of the entry for dir,
            // and a missing folder gives an empty list. The pager then jumps back to currentIndex
            // and rebuilds its pages.
            LocalImageHelper.initAlbum().folderLiveData.observe(this, Observer {
                val imageList = it?.get(dir)
                images = imageList?.toMutableList() ?: mutableListOf()
                binding.viewPager.currentItem = currentIndex
                binding.viewPager.adapter?.notifyDataSetChanged()
                updateCheckIcon()
                updateCounter()
            })

        } else {
            //删除模式
            binding.ivDelete.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.GONE
            // toMutableList makes a new list, so adding or removing here does not change the
            // helper's list.
            images = LocalImageHelper.initAlbum().selectedImages?.toMutableList()
        }
        binding.ivBack.setOnClickListener(AlbumClickListener(0, this))
        binding.ivIschecked.setOnClickListener(AlbumClickListener(1, this)) //切换选择状态
        binding.tvAction.setOnClickListener(AlbumClickListener(2, this))
        binding.ivDelete.setOnClickListener(AlbumClickListener(3, this)) //删除一张图
        // Keeps up to three pages on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 3
        // Set after images is assigned in delete mode, so the first count sees the list. In folder
        // mode the count stays 0 until the observer delivers data.
        binding.viewPager.adapter = ImagePagerAdapter()
        // Applied after the adapter exists. Before that the pager has no pages to move to.
        binding.viewPager.currentItem = currentIndex
        binding.viewPager.addOnPageChangeListener(AlbumPagerListener(this))
        updateCheckIcon()
        updateCounter()
    }

    /** 图片列表适配器 */
    inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return images?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }


        /**
         * The page is inflated unattached and then added to the container. If the position has no
         * item, the page stays empty. Otherwise originalUri is loaded into it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageItem = images?.getOrNull(position)
            val view =
                LayoutInflater.from(this@AlbumImageViewActivity)
                    .inflate(R.layout.album_image_view, null, false)
            val imageView = view.findViewById<ImageView>(R.id.iv_image)
            container.addView(view)
            if (imageItem != null) {
                AppUtils.loadImage(imageView, imageItem.originalUri)
            }
            return view
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so reloads and
         * deletions always show.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * obj is the page view that instantiateItem returned, so it is removed directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
