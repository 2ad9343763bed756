/*
 * Inflates the draft row and binds an IntelligencePaperReplyDraftRspDTO to it. The cover loads
 * with a radius and a default image, the paper name becomes the title and the term name the
 * description. The submit button shows only when submitFlag is set. getChildViews hands the submit
 * and lookup buttons to the base class.
 */
package drameren.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseViewHolder2
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.R
import com.renterio.study.module.drameren.model.IntelligencePaperReplyDraftRspDTO

/**
 * 草稿列表项 ViewHolder
 *
 * @param parent 父容器
 */
class DraftViewHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(
        parent.context
    ).inflate(
        com.pijiang.edu.R.layout.smart_pen_draft_item,
        parent,
        false
    )
) {
    /**
     * Lists the submit button first and the lookup button second, looked up in this row's itemView
     * on each call.
     */
    override fun getChildViews(): MutableList<View>? {
        return mutableListOf(
            itemView.findViewById<Button>(R.id.btn_submit),
            itemView.findViewById<Button>(R.id.btn_lookup)
        )
    }

    override fun bind(data: Any) {
        if (data is IntelligencePaperReplyDraftRspDTO) {
            val radius = ScreenUtils.dpToPx(9f)
            // 封面
            itemView.findViewById<ImageView>(R.id.iv_cover)?.let {
                AppUtils.loadImage(
                    it,
                    data.cover,
                    radius,
                    com.pijiang.edu.R.drawable.smart_pen_cover_default
                )
            }
            // 标题
            itemView.findViewById<TextView>(R.id.tv_title)?.text = data.paperName
            // 描述
            itemView.findViewById<TextView>(R.id.tv_desc)?.text = data.termName
            // 根据提交标记显示或隐藏提交按钮
            if (data.submitFlag) {
                itemView.findViewById<Button>(R.id.btn_submit)?.visibility = View.VISIBLE
            } else {
                // Both branches set visibility because a recycled row may still show the button
                // from an earlier draft. GONE also frees its layout space.
                itemView.findViewById<Button>(R.id.btn_submit)?.visibility = View.GONE
            }
        }
    }

}
