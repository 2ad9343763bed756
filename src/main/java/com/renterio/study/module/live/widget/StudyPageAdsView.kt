/*
 * Builds a horizontally scrolling row of ad thumbnails. setAds clears the adsContainer row and
 * adds one rounded image per ad. Tapping an image opens that ad's linkUrl in H5Activity.
 */
package com.renterio.study.module.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import com.renterio.study.R
import com.renterio.study.data.dto.AdvertisementDTO
import com.renterio.study.webview.H5Activity

import app.edu.ui.loadRoundedImage
import app.edu.ui.util.dp

class StudyPageAdsView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    /**
     * The last list that was rendered, kept so that repeat calls with the same list can be
     * skipped.
     */
    private var ads: List<AdvertisementDTO>? = null

    fun setAds(ads: List<AdvertisementDTO>) {
        // This is an identity check: passing the same list object does nothing, while a new list
        // with equal contents is rebuilt anyway.
        if (this.ads === ads) {
            return
        }
        (findViewById<View>(R.id.adsContainer) as LinearLayout?)?.removeAllViews()

        this.ads = ads
        val radius = 4f.dp
        val width = 144f.dp
        val height = 90f.dp
        val leftMargin = 10f.dp
        this.ads?.forEachIndexed { index, advertisementDTO ->
            val child = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                loadRoundedImage(advertisementDTO.adContent?.pictureUrl, radius)
            }
            val params = FrameLayout.LayoutParams(width, height)
            // Only the second and later images get a left margin, so gaps appear between items but
            // not before the first.
            if (index > 0) {
                params.leftMargin = leftMargin
            }
            (findViewById<View>(R.id.adsContainer) as LinearLayout).addView(child, params)
            child.setOnClickListener {
                context?.let { ctx -> H5Activity.start(ctx, advertisementDTO.linkUrl, null) }
            }
        }
    }
}
