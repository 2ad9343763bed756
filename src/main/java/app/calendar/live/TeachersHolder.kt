/*
 * Binds a list of SaasLiveTeacherInfoDTO to the inflated row by passing it to setData when the
 * root view is a TeachersLay; data that is not a List is ignored.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.data.dto.SaasLiveTeacherInfoDTO
import com.renterio.study.holder.view.TeachersLay
import com.pijiang.edu.R

class TeachersHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(
        R.layout.course_teachers_lay,
        parent,
        false
    )
) {
    override fun bind(data: Any) {
        val teachers = data as? List<SaasLiveTeacherInfoDTO> ?: return
        (itemView as? TeachersLay)?.setData(teachers)
    }
}
