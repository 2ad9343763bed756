/*
 * Handles a click that adds a new common phrase. If the phrase list shown by the CommonPhrasesView
 * holds fewer than 10 entries, it inflates an input layout, attaches a PhraseLimitWatcher to its
 * text field and shows the layout inside an AlertDialogBuilder dialog. On confirm the trimmed text
 * is checked, and accepted text is handed to CommonPhrasesLoader on a coroutine. Rejected text, or
 * a full list, produces a toast instead.
 */
package app.live.chat

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertDialogBuilder
import app.res.AppUtils
import app.res.toast
import kotlin.jvm.internal.Ref
import com.renterio.study.R
import com.renterio.study.module.live.ui.CommonPhrasesView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommonPhrasesClickListener(private val commonPhrasesView: CommonPhrasesView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val board = commonPhrasesView.adapter?.phrases?.size
        // A null adapter or phrase list counts as 0 entries, so the dialog still opens. At 10 or
        // more entries, the limit toast is shown instead.
        if ((board ?: 0) < 10) {
            // The cast assumes the view sits in a FragmentActivity, whose supportFragmentManager
            // is needed to show the dialog.
            val context = commonPhrasesView.context as FragmentActivity
            val inflate = LayoutInflater.from(commonPhrasesView.context).inflate(com.pijiang.edu.R.layout.common_phrases_external_view, null) as ViewGroup
            val editText = inflate.findViewById<EditText>(R.id.et_content)
            editText?.addTextChangedListener(PhraseLimitWatcher(commonPhrasesView, inflate))

            AlertDialogBuilder(null).apply {
                title = "新增常用语"
                confirmText = "保存"
                // The lambda returns a Boolean: false when the input is rejected with a toast,
                // true once the save has been launched.
                confirmListener = {
                    val content = inflate.findViewById<EditText>(R.id.et_content)?.text?.trim().toString()
                    if (TextUtils.isEmpty(content)) {
                        "您还没有输入内容哦".toast()
                        false
                    } else {
                        if (inflate.findViewById<EditText>(R.id.et_content).text.length > 20) {
                            "请输入为20字以内".toast()
                            false
                        } else {
                            // The content is wrapped in a Ref.ObjectRef because that is the holder
                            // type CommonPhrasesLoader takes. The load runs in GlobalScope, and
                            // true is returned without waiting for it.
                            GlobalScope.launch { CommonPhrasesLoader(commonPhrasesView, Ref.ObjectRef<String>().also { it.element = content }).load() }
                            true
                        }
                    }
                }
                confirmStyle = 0
                confirmTextColor = commonPhrasesView.resources.getColor(com.pijiang.edu.R.color.normal_red)
                customView = inflate
            }.show(context.supportFragmentManager, "common_phrases")
        } else {
            "最多不能超过10条哦~".toast()
        }


    }
}
