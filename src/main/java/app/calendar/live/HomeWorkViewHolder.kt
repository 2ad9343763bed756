/*
 * Shows three homework counters, each passed to a HomeWorkDotLay through setRedDot, and returns
 * the same three views from getChildViews.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseViewHolder2
import app.homework.model.HomeWorkCountVO
import com.renterio.study.module.learning.widget.HomeWorkDotLay
import com.renterio.study.R.id
import com.pijiang.edu.R

class HomeWorkViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_homework_lay, parent, false)
) {
    override fun getChildViews(): List<View> {
        return listOf(
            itemView.findViewById<HomeWorkDotLay>(id.to_submit),
            itemView.findViewById<HomeWorkDotLay>(id.to_correct),
            itemView.findViewById<HomeWorkDotLay>(id.report_work)
        )

    }

    override fun bind(data: Any) {
        if (data is HomeWorkCountVO) {
            // The mapping is to_submit from needSubmitCount, to_correct from needResubmitCount and
            // report_work from reportCount. Data of any other type leaves the previous counts
            // shown.
            itemView.findViewById<HomeWorkDotLay>(id.to_submit)?.setRedDot(data.needSubmitCount)
            itemView.findViewById<HomeWorkDotLay>(id.to_correct)?.setRedDot(data.needResubmitCount)
            itemView.findViewById<HomeWorkDotLay>(id.report_work)?.setRedDot(data.reportCount)
        }
    }
}
