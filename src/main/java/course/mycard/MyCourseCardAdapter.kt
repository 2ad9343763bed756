/*
 * Binds each MineTermCardDTOV2 to an item_my_course row. Each row shows a cover image, a title
 * prefixed with a course-type icon, the teacher names, a study badge, and either the current
 * chapter and unit or an expiry notice. A periodStatus of 0 marks a course as expired throughout
 * the binding: it selects the disabled icons, grey colours and the expiry text. Any other value is
 * treated as active.
 */
package course.mycard

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renterio.study.data.dto.MineTermCardDTOV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pijiang.edu.R
import com.tencent.cos.xml.utils.DateUtils

import app.res.AppUtils
import app.util2.ScreenUtils
import app.text.CenteredImageSpan

class MyCourseCardAdapter : BaseQuickAdapter<MineTermCardDTOV2, BaseViewHolder>(R.layout.item_my_course) {

    override fun convert(helper: BaseViewHolder, item: MineTermCardDTOV2) {

        //缩略图
        val ivTeacher: ImageView = helper.itemView.findViewById(com.renterio.study.R.id.iv_teacher)
        AppUtils.loadImage(
            ivTeacher,
            item.coverVertical,
            ScreenUtils.dpToPx(10f),
            R.drawable.big_photo_default,
            false
        )
        //标题
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // courseType 0 always gets the live label. Otherwise, active courses get the experience
        // icon when courseAttribute is nonzero and the excellent icon when it is zero, and expired
        // courses get the disabled variants. For example, courseType 2 with periodStatus 0 and
        // courseAttribute 1 gives ic_experience_disable.
        val iconId =
            if(item.courseType == 0L) R.drawable.ic_live_label
            else if(item.periodStatus != 0 ) {
           if(item.courseAttribute != 0) R.drawable.ic_experience_course
           else R.drawable.ic_excellent_course
          }else{
            if(item.courseAttribute != 0) R.drawable.ic_experience_disable
            else R.drawable.ic_excellence_disable
          }
        //标题图片
        val bitmap=(context.resources.getDrawable(iconId) as BitmapDrawable).bitmap
        val color = Color.parseColor(if (item.periodStatus == 0) "#ff999999" else "#ff333333")
        tvTitle.setTextColor(color)

        val ssb =
            if (bitmap != null) {
                // The five characters of "image" act as a placeholder, and the span draws the icon
                // over indexes 0 to 5. For example, the name "Math" becomes "image Math", with the
                // icon followed by a space and the name.
                val ss = SpannableString("image ${item.name}")
                val drawable = BitmapDrawable(tvTitle.resources, bitmap)
                drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                ss.setSpan(CenteredImageSpan(drawable), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss
            } else {
                SpannableString(item.name)
            }

        tvTitle.text = ssb
        //去学习--------------
        helper.setVisible(
            R.id.tv_study,
            item.videoLearnStatus == 0 && item.audioLearnStatus == 0 && item.liveUnitStudyStatus == 0
        )
        //老师姓名
        val visibility = if (item.teacherInfos == null || item.teacherInfos!!.isEmpty()) View.GONE else View.VISIBLE

        // Names are joined with " | ", so teachers A and B show as "A | B"; a null or empty list
        // sets an empty string.
        helper.setText(
            R.id.tv_teacher,
            if (visibility == View.GONE) "" else item.teacherInfos?.joinToString(" | ", transform = TeacherNameMapper)
        )

        //播放模块的显示
        helper.setGone(R.id.gl_play,  item.periodStatus==0)
        helper.setGone(R.id.tv_expire, item.periodStatus != 0)

        val tvTeacherColor = if(item.periodStatus==0) Color.parseColor("#ff999999") else Color.parseColor("#ff6a6a6a")
        helper.setTextColor(R.id.tv_teacher,tvTeacherColor)



        // Active courses show the play group with the chapter and unit names, using "" when either
        // is null. Expired courses hide that group and show the enrolment start and end dates plus
        // the period in days.
        if (item.periodStatus != 0) {
            //正常状态时的显示
            helper.setGone(R.id.gl_play, false)
            helper.setGone(R.id.tv_expire, true)
            helper.setText(R.id.tv_chapter, item.chapterInfo?.name ?: "")
            helper.setText(R.id.tv_chapter_name, item.lessonUnitDTO?.name ?: "")
        } else {
            helper.setGone(R.id.gl_play,true)
            helper.setGone(R.id.tv_expire,false)
            //是否显示过期
            helper.setText(
                R.id.tv_expire,
                "课程已失效（" + DateUtils.getFormatTime(
                    "yyyy年MM月dd日",
                    item.enrollTime
                ) + "-" + DateUtils.getFormatTime(
                    "yyyy年MM月dd日",
                    item.enrollEndTime
                ) + "，有效期 ${item.period}天）"
            )
        }


    }
}
