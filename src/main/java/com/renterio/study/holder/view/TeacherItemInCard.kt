/*
 * Fills one teacher card from a TeacherInfoDTO: bindData stores the DTO in the view, loads the
 * portrait into iv_head with a default head placeholder, sets the name and a role label, and
 * routes clicks on the whole card to a TeacherCardClickListener built from the card itself.
 */
package com.renterio.study.holder.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.loadImage
import app.home.ui.TeacherCardClickListener
import com.renterio.study.R
import com.renterio.study.data.dto.TeacherInfoDTO

class TeacherItemInCard(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Set only by bindData; reading it before a non-null bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTeacherInfoDTO: TeacherInfoDTO

    companion object {
        @JvmStatic
        fun bindData(
            teacherItemInCard: TeacherItemInCard,
            teacherInfoDTO: TeacherInfoDTO?,
            showFunction: Boolean,
            position: Int
        ) {
            teacherItemInCard.run {
                // A null DTO leaves the card untouched, so it keeps its earlier content and
                // listener.
                if (teacherInfoDTO != null) {
                    this.mTeacherInfoDTO = teacherInfoDTO

                    findViewById<ImageView>(R.id.iv_head)?.loadImage(
                        this.mTeacherInfoDTO.personalPicture,
                        placeholder = com.pijiang.edu.R.drawable.teacher_default_head
                    )
                    findViewById<TextView>(R.id.tv_name)?.text = this.mTeacherInfoDTO.username
                    // Only function codes 0 and 1 have a label; any other value leaves tv_function
                    // with its earlier or layout text.
                    when (this.mTeacherInfoDTO.function) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_function)?.text = "授课"
                        }
                        1 -> {
                            findViewById<TextView>(R.id.tv_function)?.text = "助教"
                        }
                    }

                    setOnClickListener(TeacherCardClickListener(this))

                }
            }
        }
    }

}
