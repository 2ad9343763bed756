/*
 * Lets the user pick one grade from the tags of AppStore's default tag group, starting from the
 * grade stored in the user info. onCreate lays the tags out as checkbox rows, and bindGradeBox
 * registers each box in a shared list. A click stores the box's tag id in gradeId and re-syncs the
 * list so only the matching box stays checked.
 */
package com.renterio.study.module.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.account.GradeSubmitListener
import app.account.PhoneRegistrationChecker
import app.base.BaseActivity
import app.bootstrap.AppStore
import com.renterio.study.data.dto.TagDTO
import com.renterio.study.databinding.ActivityGradeSelectBinding
import com.pijiang.edu.R

class GradeSelectActivity : BaseActivity<PhoneRegistrationChecker, ActivityGradeSelectBinding>() {

    private lateinit var mInflater: LayoutInflater
    /**
     * Selected tag id; stays 0 when there is no stored user info.
     */
    var gradeId: Long = 0
    @JvmField var isGuidance = false

    private val checkBoxes = ArrayList<CheckBox>()

    override fun getLayoutId2(): Int = R.layout.activity_grade_select

    override fun getTitleText(): String? = "年级"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.intent?.let {
            // A missing extra counts as guidance mode, which keeps the title bar hidden.
            isGuidance = it.getBooleanExtra("isGuidance", true)
        }
        if (!::mInflater.isInitialized) {
            mInflater = LayoutInflater.from(this@GradeSelectActivity)
        }
        this.setBackButtonVisible(false)
        this.titleBar?.setBackImage(R.drawable.toolbar_close_black)
        AppStore.getUserInfo()?.let {
            gradeId = it.gradeId
        }
        setTitleBarVisible(false)
        if (!isGuidance) {
            setTitleBarVisible(true)
            binding.textView1.visibility = View.GONE
            binding.textView2.text = "请设置年级"
        }
        var secondView: ViewGroup? = null
        AppStore.getDefaultTagGroup()?.tags?.forEachIndexed { index, tagDTO ->
            // 每行两个年级，奇数项新建一行
            if ((index + 1) % 2 == 1) {
                secondView = mInflater.inflate(
                    R.layout.grade_set_row_lay,
                    null
                ) as ViewGroup
                binding.container.addView(secondView)
                val checkBox1 = secondView!!.findViewById<View>(R.id.grade1) as CheckBox
                bindGradeBox(checkBox1, tagDTO)
            } else {
                if (secondView != null) {
                    val checkBox2 = secondView!!.findViewById<View>(R.id.grade2) as CheckBox
                    bindGradeBox(checkBox2, tagDTO)
                }
            }
        }
        updateCheckedStates()
        binding.tvStart.setOnClickListener(GradeSubmitListener(this))
    }

    /**
     * Created at construction, so it exists before onCreate binds the boxes; a view without a
     * TagDTO tag closes the screen.
     */
    private val tagClickListener = View.OnClickListener {
        val tagDTO = it.tag as? TagDTO ?: run {
            finish()
            return@OnClickListener
        }
        gradeId = tagDTO.id
        updateCheckedStates()
    }

    private fun updateCheckedStates() {
        // Every listed box got a TagDTO tag in bindGradeBox, so the cast holds; with gradeId 0 and
        // no tag of id 0, no box is checked.
        checkBoxes.forEach { it.isChecked = it.tag.let { it as TagDTO }.id == gradeId }
    }

    private fun bindGradeBox(checkBox: CheckBox, tagDTO: TagDTO) {
        checkBox.text = tagDTO.tagName
        checkBox.tag = tagDTO
        checkBox.setOnClickListener(tagClickListener)
        checkBox.visibility = View.VISIBLE
        checkBoxes.add(checkBox)
    }
}
