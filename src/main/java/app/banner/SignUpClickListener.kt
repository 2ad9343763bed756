/*
 * Sends a sign-up lead from the new-user dialog. It takes the stored user's grade, maps the
 * checked subject radio button to a subject tag id, and sends both values to the server. On either
 * outcome it shows a toast and dismisses the dialog.
 */
package app.banner

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.renterio.study.R
import com.renterio.study.data.dto.TagDTO
import com.renterio.study.data.dto.TagGroupDTO
import app.bootstrap.AppStore
import app.error.ServerApi
import app.res.AppUtils
import app.util.flowableSubscribeBy

class SignUpClickListener(
    val dialog: NewUserCourseDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val userInfo = AppStore.getUserInfo()
        // With no stored user or grade, grade id 0 is sent.
        val gradeId = userInfo?.gradeId ?: 0L

        val subjectRadios: RadioGroup? = dialog.findViewById(R.id.subject_lay)
        // If nothing is checked, the id is -1, and findViewById(-1) finds no view. The subject
        // text then stays empty, and no tag can match it.
        val subjectId = subjectRadios?.checkedRadioButtonId ?: 0
        val checkedSubjectRadio: RadioButton? = dialog.findViewById<RadioGroup?>(R.id.subject_lay)?.findViewById(subjectId)
        val subject = checkedSubjectRadio?.text?.toString() ?: ""

        // The tag group of type 2 supplies the candidate tags; if it is missing, the loop sees an
        // empty list and tagId is sent as 0.
        val subjectTagGroup: TagGroupDTO? = AppStore.findTagGroupByType(2)
        val subjectTags: List<TagDTO>? = subjectTagGroup?.tags
        var tagId = 0L
        // The first tag whose name contains the subject wins; an empty subject matches no tag,
        // so the tag stays 0.
        loop1@ for(tag in subjectTags ?: emptyList()) {
            if(subject.isNotEmpty() && tag.tagName.contains(subject)) {
                tagId = tag.id
                break@loop1
            }
        }
        // The first lambda shows the failure toast ('报名失败') and the trailing one the success toast
        // ('报名成功'); the dialog is dismissed in both cases.
        ServerApi.getInstance().saveClueWithoutAuthCode(gradeId, tagId).flowableSubscribeBy({
            AppUtils.showToast(-1, "报名失败")
            dialog.dismiss()
        }) {
            AppUtils.showToast(-1, "报名成功")
            dialog.dismiss()
        }
    }
}
