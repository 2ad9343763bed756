/*
 * Shows a row of teacher cards inside a card: the constructor inflates teachers_lay_in_card into
 * this layout, and setData rebuilds teacher_container with one TeacherItemInCard per non-null
 * teacher plus one fixed extra card. onSizeChanged keeps rect and the shader in paint sized to the
 * view. Children are not clipped, so they may draw past the bounds.
 */
package com.renterio.study.holder.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util2.ScreenUtils
import com.renterio.study.R
import com.renterio.study.data.dto.TeacherInfoDTO

class TeachersLayInCard(context: Context, att: AttributeSet?) :
    LinearLayout(context, att) {
    var rect: Rect? = null
    var paint: Paint = Paint()
    private val teachers: MutableList<TeacherInfoDTO> = mutableListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        inflater.inflate(com.pijiang.edu.R.layout.teachers_lay_in_card, this, true)
        clipChildren = false
        clipToPadding = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs diagonally from three quarters of the width to the bottom-right
        // corner, e.g. w = 400 gives posPx = 300, and goes from alpha 00 to alpha ff of the same
        // light grey.
        val posPx = w*3/4
        rect = Rect(0, 0, w, h)

        val gradient = LinearGradient(
            posPx.toFloat(),0F, w.toFloat(), h.toFloat(),
            Color.parseColor("#00f8f8f8"), Color.parseColor("#fff8f8f8"), Shader.TileMode.CLAMP
        )

        paint.shader = gradient
    }

    fun setData(list: List<TeacherInfoDTO>){

        teachers.clear()
        // 过滤空数据
        list.forEach {
            // Entries can still be null when the list comes from Java code, despite the non-null
            // Kotlin type.
            it?.let {
                teachers.add(it)
            }
        }

        // Clearing first keeps repeated setData calls from stacking duplicate cards.
        findViewById<LinearLayout>(R.id.teacher_container).removeAllViews()
        // Each card is inflated without a parent, so the layout root must be a TeacherItemInCard
        // or the cast throws ClassCastException; the LayoutParams are therefore built here, with a
        // 20dp right gap.
        teachers.forEach { teacher ->
            inflater.inflate(com.pijiang.edu.R.layout.course_teacher_item_in_card, null)
                .let { it as TeacherItemInCard }
                .apply {
                    TeacherItemInCard.bindData(this, teacher, false, 2)
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        .apply { setMargins( 0, 0, ScreenUtils.dpToPx(20F), 0) }
                        .also { this@TeachersLayInCard.findViewById<LinearLayout>(R.id.teacher_container)?.addView(this, it) }
                }
        }
        // After the real teachers, one fixed card with function code 1 and constant name and
        // picture is always appended, so even an empty list shows one card.
        inflater.inflate(com.pijiang.edu.R.layout.course_teacher_item_in_card, null)
            .let { it as TeacherItemInCard }
            .apply {
                TeacherItemInCard.bindData(this, TeacherInfoDTO(
                    0L,
                    0L,
                    "辅导老师",
                    "https://cdn.example/resources/22d099985d5eb021d60b6f001079bcee.png",
                    "",
                    "https://cdn.example/resources/22d099985d5eb021d60b6f001079bcee.png",
                    1,
                    0L,
                    emptyList(),
                    emptyList(),
                    0,
                    "",
                    ""
                ), false, 2)
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    .apply { setMargins( 0, 0, ScreenUtils.dpToPx(20F), 0) }
                    .also { this@TeachersLayInCard.findViewById<LinearLayout>(R.id.teacher_container)?.addView(this, it) }
            }

    }

}
