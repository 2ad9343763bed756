/*
 * A centred message icon whose state is driven by two process-wide LiveData values shared by every
 * instance. Each view subscribes with observeForever only while attached and unsubscribes on
 * detach, so the subscription follows the window rather than a lifecycle owner. Clicks go to a
 * MessageCenterOpener built from the view's context.
 */
package com.renterio.study.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.live.overlay.MessageCenterOpener
import app.live.overlay.MessageIconVisibilityObserver
import app.live.overlay.UnreadCountObserver
import com.pijiang.edu.R

class MessageIconView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    companion object {
        /**
         * Shared by all instances: setting a new count or visibility reaches every attached icon
         * at once.
         */
        @JvmStatic
        val messageCount = MutableLiveData(0)

        @JvmStatic
        val messageVisible = MutableLiveData(true)
    }

    private val countObserver: Observer<Int> = UnreadCountObserver(this)
    private val visibleObserver: Observer<Boolean> = MessageIconVisibilityObserver(this)

    private var viewCache: HashMap<Int, View?>? = null

    init {
        val local = LayoutInflater.from(context)
        // Inflated with this as parent but not attached, so the root receives
        // RelativeLayout.LayoutParams from its XML, which the cast below requires. The centring
        // rule is added before addView.
        val content = local.inflate(R.layout.message_icon_view, this, false)
        val params = content.layoutParams as RelativeLayout.LayoutParams
        params.addRule(CENTER_IN_PARENT)
        addView(content, params)
        setOnClickListener(MessageCenterOpener(context))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData delivers its current value on registration, so a newly attached icon
        // immediately gets the latest count and visibility.
        messageCount.observeForever(countObserver)
        messageVisible.observeForever(visibleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        messageCount.removeObserver(countObserver)
        messageVisible.removeObserver(visibleObserver)
    }

    fun getChildView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        // Same id cache as the other widgets: a null entry is looked up again.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
