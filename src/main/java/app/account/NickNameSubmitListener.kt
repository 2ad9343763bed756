/*
 * Checks a new nickname and submits it. The checks run in order: the name must not be empty, must
 * pass the sensitive-word filter, must be at most 8 characters, and may only use allowed
 * characters. The first failed check shows a toast and stops. A valid name is sent as the USERNAME
 * field. On success a toast appears and the main screen opens, and a failure message goes to the
 * warning handler.
 */
package app.account

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import k.a.a.g.type.ProfileField
import app.mycenter.MyInfoViewModel
import app.res.AppUtils
import com.renterio.study.R
import com.renterio.study.module.account.SetNickNameActivity
import com.renterio.study.module.main.MainActivity
import java.util.regex.Pattern

class NickNameSubmitListener(private val activity: SetNickNameActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val nameresult = activity.findViewById<EditText>(R.id.et_name)?.text.toString()
        if (TextUtils.isEmpty(nameresult)) {
            AppUtils.showToast(-1, "请输入昵称")
            return
        }

        // With no filter, this check is skipped; a match also clears the input field.
        if (activity.sensitiveWordFilter?.containsSensitiveWord(nameresult, 1) == true) {
            activity.findViewById<EditText>(R.id.et_name).setText("")
            AppUtils.showToast(-1, "涉及敏感词，无法操作")
            return
        }
        //noinspection ConstantConditions
        if (TextUtils.isEmpty(nameresult) || nameresult.length > 8) {
            AppUtils.showToast(-1, "请输入8个字符以内的名字")
            return
        }
        //noinspection RegexpSimplifiable
        val pattern = Pattern.compile("[^\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w-_]")
        val matcher = pattern.matcher(nameresult)
        // Any character outside the listed CJK ranges, word characters, hyphen and underscore,
        // such as a space or "@", rejects the name.
        if (matcher.find()) {
            AppUtils.showToast(-1, "仅支持中英文、数字、下划线、中划线")
            return
        }

        (activity.viewModel as MyInfoViewModel).updateUserField(ProfileField.USERNAME.name, nameresult, {
            AppUtils.showToast(com.pijiang.edu.R.drawable.toast_success, "设置昵称成功！")
            MainActivity.launch(activity)
        }, NickNameWarningHandler)
    }
}
