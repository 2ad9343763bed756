/*
 * Checks the name field on every change, clearing it with a toast when the sensitive-word filter
 * matches. Otherwise it shows a limit toast when the field holds less text than the changed
 * sequence s.
 */
package app.mycenter

import android.text.Editable
import android.text.TextWatcher
import com.renterio.study.databinding.ActivityEditNameBinding
import com.renterio.study.module.mycenter.MyInfoEditNameActivity
import app.res.AppUtils

class NameTextWatcher(val viewModel: MyInfoEditNameActivity) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {

  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    val nameEt = (viewModel.binding as ActivityEditNameBinding).cetName
    val addedStr = nameEt.text
    // Empty text skips both checks.
    if (addedStr.isNullOrEmpty() || s.isNullOrEmpty()) {
      return
    }
    if (viewModel.sensitiveWordFilter != null && viewModel.sensitiveWordFilter!!.containsSensitiveWord(addedStr.toString(), 1)) {
      (viewModel.binding as ActivityEditNameBinding).cetName.setText("")
      AppUtils.showToast(-1, "涉及敏感词，无法操作")
      return
    }
    if (addedStr.length < s.length) {
      AppUtils.showToast(-1, "学生姓名超出上限")
    }
  }
}
