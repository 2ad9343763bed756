/*
 * Validates the typed name and, if it passes, submits it as the USERNAME profile field through
 * MyInfoViewModel with success and toast-error callbacks.
 */
package app.mycenter

import com.renterio.study.databinding.ActivityEditNameBinding
import com.renterio.study.module.mycenter.MyInfoEditNameActivity
import app.res.AppUtils
import k.a.a.g.type.ProfileField
import java.util.regex.Pattern

class SaveNameAction(val bindFunc: MyInfoEditNameActivity): ()->Unit {
  override fun invoke() {
       val nameEt = (bindFunc.binding as ActivityEditNameBinding).cetName
       val nameStr = nameEt.text.toString()
       if (nameStr.isEmpty()) {
           AppUtils.showToast(-1, "学生姓名不能为空");
           return
       }

       //中文和英文，仅允许电文字母数字和下划线中划线
       val reName = "[^\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w-_]"
       // The class is negated, so find succeeds on any character outside the CJK ranges, word
       // characters, hyphen and underscore; "Tom_1" passes while "Tom 1" is rejected for its
       // space.
       val pat = Pattern.compile(reName)
       val matcher = pat.matcher(nameStr)
       if (matcher.find()) {
           AppUtils.showToast(-1, "仅支持中英文、数字、下划线、中划线");
           return
       }
       (bindFunc.viewModel as MyInfoViewModel).updateUserField(
           ProfileField.USERNAME.name,
           nameStr,
           EditNameSuccessAction(bindFunc),
           ToastErrorCallback)
  }

}
