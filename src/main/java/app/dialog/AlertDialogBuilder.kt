package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pijiang.edu.R

class AlertDialogBuilder : DialogFragment() {
    var cancelListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    var confirmListener: (() -> Boolean)? = null
    var title: String? = null
    var content: String? = null
    var confirmText: String? = null
    var confirmColor: Int = 0
    var cancelText: String? = null
    var cancelColor: Int = 0
    var customView: View? = null
    var confirmTextColor: Int = 0
    private var shown = false
    private var cancelable: Boolean = true

    companion object {
        fun build(
            title: String?, content: String?, confirmText: String? = null,
            confirmLis: (() -> Boolean)? = null, cancelText: String? = "取消"
        ): AlertDialogBuilder {
            // Always cancelable, with no cancel or dismiss listener; cancelText defaults to the
            // shown label.
            return buildDialog(true, title, content, cancelText, confirmText, null, confirmLis)
        }

        fun buildDialog(
            cancelable: Boolean, title: String?, content: String?, cancelText: String?, confirmText: String? = null,
            cancelLis: (() -> Unit)? = null, confirmLis: (() -> Boolean)? = null, dismissLis: (() -> Unit)? = null
        ) = AlertDialogBuilder().apply {
            this.cancelable = cancelable
            this.title = title
            this.content = content
            this.confirmText = confirmText
            this.cancelText = cancelText
            this.confirmListener = confirmLis
            this.dismissListener = dismissLis
            this.cancelListener = cancelLis
        }
    }


    class ButtonListener(private val index: Int, private val owner: AlertDialogBuilder) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // A missing confirm listener counts as true, so the dialog closes; a listener
                    // returning false keeps it open.
                    val temp = owner.confirmListener?.invoke() ?: true
                    if (temp) {
                        owner.dismiss()
                    }

                }
                1 -> {
                    owner.cancelListener?.invoke()
                    owner.dismiss()
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // buildDialog sets only the private field, so it is copied into isCancelable here, which
        // is what the fragment applies to its dialog.
        isCancelable = this.cancelable
        return inflater.inflate(R.layout.normal_dialog_fragment, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // state is deliberately not saved
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (title.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_title)?.text = title
        }
        if (content.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_content)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_content)?.text = content
            requireView().findViewById<TextView>(R.id.tv_content)?.visibility = View.VISIBLE
        }
        if (confirmText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.text = confirmText
            // Zero counts as unset and keeps the layout's text color, so fully transparent black
            // cannot be chosen.
            if (confirmColor != 0) {
                requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(confirmColor)
            }
            requireView().findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(ButtonListener(0, this))
        }
        if (cancelText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_cancel)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_cancel)?.text = cancelText
            if (cancelColor != 0) {
                requireView().findViewById<TextView>(R.id.tv_cancel)?.setTextColor(cancelColor)
            }
            requireView().findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(ButtonListener(1, this))
        }
        // divider1 is hidden when either button is gone.
        if (requireView().findViewById<TextView>(R.id.tv_confirm)?.visibility == View.GONE
            || requireView().findViewById<TextView>(R.id.tv_cancel)?.visibility == View.GONE
        ) {
            requireView().findViewById<View>(R.id.divider1)?.visibility = View.GONE
        }

        if (dismissListener != null) {
            dialog?.setOnDismissListener {
                dismissListener?.invoke()
            }
        }
        val temp = customView
        // A view that already has a parent is skipped, since adding it to a second parent would
        // throw.
        if (temp != null && temp.parent == null) {
            requireView().findViewById<FrameLayout>(R.id.external_layout).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.external_layout).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.external_layout).addView(temp)
        }
        // This runs after the confirmColor step, so a nonzero confirmTextColor wins over
        // confirmColor.
        if (confirmTextColor != 0) {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(confirmTextColor)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reset first so that show can add this fragment again after a dismissal.
        shown = false
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        // Repeated calls while shown are ignored. If the fragment's state is already saved,
        // nothing is committed and shown stays false, so a later call can try again.
        if (this.shown) return
        if (manager != null && !isStateSaved) {
            manager.beginTransaction().add(this, tag).commit()
            shown = true
        }
    }
}
