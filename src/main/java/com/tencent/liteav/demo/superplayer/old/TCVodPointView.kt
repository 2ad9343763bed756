/*
 * Shows a closable vertical list of key-frame sections and highlights the one matching playback.
 * Callers pass the sections to setSectionInfoList and the position to setProgress, which picks the
 * current section and redraws the list. The adapter reads the shared list and current section on
 * each bind. Row taps and the close button go to the SectionCallback set with setCallBack.
 */
package com.tencent.liteav.demo.superplayer.old

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pijiang.edu.R
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo
import com.tencent.liteav.demo.play.view.PlayingBarView
import com.tencent.liteav.demo.play.view.SectionCallback

class TCVodPointView : FrameLayout {
    private var mSectionCallback //回调接口
        : SectionCallback? = null
    private var mSectionInfoList: List<TCPlayKeyFrameDescInfo>? = null
    private var mCurrSection //当前正在播放的画面
        : TCPlayKeyFrameDescInfo? = null

    /**
     * Kotlin runs property initializers, including recyclerViewAdapter below, before this body, so
     * iniView can attach the adapter even though it is declared later.
     */
    constructor(context: Context) : super(context, null) {
        iniView()
    }

    private fun iniView() {
        LayoutInflater.from(context).inflate(R.layout.vod_point_view, this)

        findViewById<View>(R.id.iv_close).setOnClickListener {
            mSectionCallback?.onSectionViewCloseClick()
        }

        val recyclerview = findViewById<RecyclerView>(R.id.rv_recycleView)
        val linearLayoutManager = LinearLayoutManager(
                context
        )
        // vertical orientation
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerview?.layoutManager = linearLayoutManager
        recyclerview?.adapter = recyclerViewAdapter
    }

    fun setCallBack(pcb: SectionCallback) {
        mSectionCallback = pcb
    }

    /**
     * Walks the sections from last to first and takes the first one whose offsetStart divided by
     * 1000 is below currentProgress. For example, with starts 0, 30000 and 90000 and progress 45,
     * 90 fails and 30 matches, so the second section becomes current. This finds the
     * latest-starting match only when the list is in ascending start order.
     */
    fun setProgress(currentProgress: Int) {
        mSectionInfoList?.apply {
            val secondList = if(size <= 1) {
                toList()
            } else {
                toMutableList().also { it.reverse() }
            }
            for(info in secondList) {
                if(currentProgress > (info.offsetStart / 1000)) {
                    // Redraws only when the section changes, so repeated calls within one section
                    // skip the refresh. If nothing matches, the previous section stays current.
                    if(info != mCurrSection) {
                        mCurrSection = info
                        recyclerViewAdapter.notifyDataSetChanged()
                    }
                    break
                }
            }
        }
    }

    /**
     * mCurrSection is not reset here, so the highlight moves only on the next setProgress match.
     */
    fun setSectionInfoList(sectionInfoList: List<TCPlayKeyFrameDescInfo>?) {
        mSectionInfoList = sectionInfoList
        recyclerViewAdapter.notifyDataSetChanged()
    }

    private val recyclerViewAdapter: RecyclerView.Adapter<VH> =
            object : RecyclerView.Adapter<VH>() {
                override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VH {
                    return VH(
                            LayoutInflater.from(viewGroup.context)
                                    .inflate(R.layout.vod_point_item, viewGroup, false)
                    )
                }

                override fun onBindViewHolder(vh: VH, i: Int) {
                    // Nothing is bound while no list is set; getItemCount then reports zero.
                    val info = mSectionInfoList?.get(i) ?: return
                    vh.itemView.findViewById<TextView>(R.id.tv_chapter_name)?.text = info.content
                    // The current row gets the blue title and the visible playing bar. Every other
                    // row is set back to white with the bar gone, because a recycled holder keeps
                    // its previous row's look.
                    if (mCurrSection == info) {
                        vh.itemView.findViewById<TextView>(R.id.tv_chapter_name)
                                ?.setTextColor(Color.parseColor("#025DFE"))
                        vh.itemView.findViewById<PlayingBarView>(R.id.pb_animation)
                                ?.visibility = View.VISIBLE
                    } else {
                        vh.itemView.findViewById<TextView>(R.id.tv_chapter_name)?.setTextColor(Color.WHITE)
                        vh.itemView.findViewById<PlayingBarView>(R.id.pb_animation)
                                ?.visibility = View.GONE
                    }
                    // The listener is replaced on each bind so it reports this row's own section.
                    vh.itemView.setOnClickListener {
                        mSectionCallback?.onSectionClick(info)
                    }
                }

                override fun getItemCount(): Int {
                    return mSectionInfoList?.size ?: 0
                }
            }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
