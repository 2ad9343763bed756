/*
 * Binds a list of ads into a row whose inflated root view is a StudyPageAdsView.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.module.live.widget.StudyPageAdsView
import com.pijiang.edu.R

class LearningAdsHolder(parent: ViewGroup) :
    BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.learning_ads_lay, parent, false)) {

    override fun bind(data: Any) {
        if (data is List<*>) {
            // The cast throws ClassCastException if the layout root is another view type; list
            // elements are passed on without type checks.
            val view = itemView as StudyPageAdsView
            view.setAds(data)
        }
    }
}
