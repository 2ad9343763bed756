/*
 * Grade picker that rebuilds its rows on every show(), adding one centred TextView per tag to the
 * binding's container and reusing a single Dialog instance. A row tap dismisses the dialog first
 * and then calls gradeListener with that row's tag.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import app.bootstrap.AppStore
import com.renterio.study.data.dto.TagDTO
import com.renterio.study.databinding.DialogSwitchGradeBinding

/**
 * The grade picker of the course center: a row per grade tag of the default tag group (all grades
 * first when [withAll]), the selected one highlighted; choosing a row closes the dialog and hands
 * the tag to [gradeListener].
 */
class GradeSwitchDialog(private val activity: Activity, private val selected: TagDTO?, private val withAll: Boolean) {

    /**
     * Defaults to a no-op, so the picker can be shown before any listener is set.
     */
    var gradeListener: (TagDTO?) -> Unit = {}

    private val dialog = Dialog(activity)

    fun show() {
        val binding = DialogSwitchGradeBinding.inflate(activity.layoutInflater)
        // listOfNotNull drops a null all-grades tag, and a missing default tag group gives no
        // grade rows at all.
        val tags = (if (withAll) listOfNotNull(allGradeTag) else listOf()) + (AppStore.getDefaultTagGroup()?.tags ?: listOf())
        tags.forEach { tag ->
            binding.container.addView(TextView(activity).apply {
                text = tag.tagName
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                // Matched by id, so any tag with the same id as selected is highlighted, including
                // the all-grades tag when selected has id 0.
                setTextColor(if (tag.id == selected?.id) Color.parseColor("#FFFF6B35") else Color.parseColor("#FF333333"))
                setOnClickListener {
                    dialog.dismiss()
                    gradeListener(tag)
                }
            })
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    companion object {
        /** All grades: id 0, which the course list leaves out of its tag filter. */
        val allGradeTag: TagDTO? = TagDTO(0, 0, "全部年级", 1)
    }
}
