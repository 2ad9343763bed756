/*
 * Inflates the shared panel layout into itself and hands its pager and dot row to
 * EmojiPagerController; setListener only forwards the listener to that controller.
 */
package com.renterio.study.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.widget.span.EmojiPagerController
import app.widget.span.LinkClickListener
import com.pijiang.edu.R

/**
 * The live chat's emoji picker: pages of emoji with page dots (EmojiPagerController), a delete key
 * (iv_del) and a send key (tv_send). A tapped emoji's text goes to the listener.
 */
class EmojiView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val controller: EmojiPagerController

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.emoji_panel_lay, this)
        // Built after inflation, as both views come from the inflated panel.
        controller = EmojiPagerController(context, findViewById(R.id.vp_panel), findViewById(R.id.ll_panel_indicator))
    }

    fun setListener(listener: LinkClickListener?) {
        controller.setListener(listener)
    }
}
