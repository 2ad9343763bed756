/*
 * Inflates a row of four login-option icons, gives each a MoreLoginClickListener with its index
 * and this view, and shows or hides the icons from a bit mask. Child views are looked up once and
 * cached, so the init block and the supportLogin setter reuse the same references.
 */
package com.renterio.study.module.account.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renterio.study.R
import unnamed.MoreLoginClickListener

class MoreLoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr:Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to its child view, filled on first lookup by getChildViewById.
     */
    private val viewCache = hashMapOf<Int,View>()

    init{
        LayoutInflater.from(context).inflate(com.pijiang.edu.R.layout.more_login_view,this,true)
        // Indexes 0 to 3 follow the same icon order as bits 1, 2, 4 and 8 in supportLogin, so
        // index n pairs with bit 1 shl n.
        getChildViewById(R.id.iv_oneclick).setOnClickListener(MoreLoginClickListener(0,this))
        getChildViewById(R.id.iv_sms).setOnClickListener(MoreLoginClickListener(1,this))
        getChildViewById(R.id.iv_pwd).setOnClickListener(MoreLoginClickListener(2,this))
        getChildViewById(R.id.iv_wx).setOnClickListener(MoreLoginClickListener(3,this))
    }

    /**
     * Calls findViewById only the first time an id is asked for and returns the cached view after
     * that.
     */
    fun getChildViewById(id: Int):View{
        return viewCache.getOrPut(id){
            findViewById(id)
        }
    }
    var onMoreLoginItemClick: ((Int) -> Unit)? = null


    // Each bit enables one login option: 1 one-click, 2 SMS, 4 password, 8 WeChat
    var supportLogin: Int = 0
        set(value) {
            // For value 5 (binary 0101), only the one-click and password icons stay visible. The
            // initial 0 does not run this setter, so the icons keep their layout visibility until
            // supportLogin is assigned.
            field = value
            getChildViewById(R.id.iv_oneclick).visibility = if(value and 0x01 == 0x01) View.VISIBLE else View.GONE
            getChildViewById(R.id.iv_sms).visibility =  if(value and 0x02 == 0x02) View.VISIBLE else View.GONE
            getChildViewById(R.id.iv_pwd).visibility =  if(value and 0x04 == 0x04) View.VISIBLE else View.GONE
            getChildViewById(R.id.iv_wx).visibility = if(value and 0x08 == 0x08) View.VISIBLE else View.GONE
        }

}
