/*
 * A DialogFragment that shows a title, a message, an optional custom view and up to two buttons
 * (confirm and cancel), all taken from mutable fields that must be set before the view is created.
 * Every companion factory and alias property writes into the same few fields: confirmText,
 * cancelText, confirmListener, cancelListener and the colours. onCreateView applies the cancelable
 * flag and inflates the layout, and onViewCreated fills in the views and hides any view whose text
 * is empty. Button clicks go through ButtonListener, which runs the action and then dismisses.
 * show and onDismiss share the shown flag, so the same fragment is not added twice while it is
 * open.
 */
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

class AlertDialogBuilder() : DialogFragment() {
    /** `AlertDialogBuilder(null)`: the same empty dialog, then set up through its fields. */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Nothing?) : this()

    /** The named form (title, message, the left = cancel button and its action). */
    constructor(title: String? = null, message: String? = null, negativeButtonText: String? = null, leftButtonOnClick: (() -> Unit)? = null) : this() {
        // Only these four fields are set, so the confirm button stays hidden until confirmText is
        // given.
        this.title = title
        content = message
        cancelText = negativeButtonText
        cancelListener = leftButtonOnClick
    }

    /**
     * Runs when the cancel button is clicked, before the dismiss; no shown code calls it when the
     * dialog is cancelled by back or an outside touch.
     */
    var cancelListener: (() -> Unit)? = null
    /**
     * Called last in onDismiss, so it runs whichever way the dialog closes.
     */
    var dismissListener: (() -> Unit)? = null
    /**
     * Its result decides whether a confirm click dismisses: false keeps the dialog open, and a
     * null listener counts as true.
     */
    var confirmListener: (() -> Boolean)? = null
    var title: String? = null
    var content: String? = null
    var confirmText: String? = null
    /**
     * The confirm button's text colour; 0 keeps the layout's colour, so ARGB 0 (fully transparent)
     * cannot be chosen through this field.
     */
    var confirmColor: Int = 0
    var cancelText: String? = null
    var cancelColor: Int = 0
    var customView: View? = null
    /**
     * Applied after confirmColor in onViewCreated, so when both are non-zero this one is the
     * colour that shows.
     */
    var confirmTextColor: Int = 0
    /**
     * Set once show commits the add and cleared in onDismiss; while it is true, show does nothing.
     */
    private var shown = false
    @JvmField var cancelable: Boolean = true
    // the other names that callers give the fields above
    var message: String? get() = content; set(value) { content = value }
    var positiveText: String? get() = confirmText; set(value) { confirmText = value }
    var negativeText: String? get() = cancelText; set(value) { cancelText = value }
    var positiveAction: (() -> Boolean)? get() = confirmListener; set(value) { confirmListener = value }
    var positiveListener: (() -> Boolean)? get() = confirmListener; set(value) { confirmListener = value }
    var negativeAction: (() -> Unit)? get() = cancelListener; set(value) { cancelListener = value }
    var negativeListener: (() -> Unit)? get() = cancelListener; set(value) { cancelListener = value }
    var onCancel: (() -> Unit)? get() = cancelListener; set(value) { cancelListener = value }
    var positiveTextColor: Int get() = confirmTextColor; set(value) { confirmTextColor = value }
    /** The message's gravity; 0 keeps the layout's. */
    var gravity: Int = 0
    var negativeTextColor: Int get() = cancelColor; set(value) { cancelColor = value }
    var positiveButtonText: String? get() = confirmText; set(value) { confirmText = value }
    var negativeButtonText: String? get() = cancelText; set(value) { cancelText = value }
    var rightButtonOnClick: (() -> Boolean)? get() = confirmListener; set(value) { confirmListener = value }
    var cancelAction: (() -> Unit)? get() = cancelListener; set(value) { cancelListener = value }
    var contentView: View? get() = customView; set(value) { customView = value }
    // the right (confirm) button under its r-names
    var rBtName: String? get() = confirmText; set(value) { confirmText = value }
    var rBgColor: Int get() = confirmColor; set(value) { confirmColor = value }
    var rBtListener: (() -> Boolean)? get() = confirmListener; set(value) { confirmListener = value }
    /**
     * Reading it always gives null. Setting it wraps the action so that it returns true, so the
     * confirm click always dismisses; setting null clears confirmListener.
     */
    var rBtListenerVoid: (() -> Unit)? get() = null; set(value) { confirmListener = value?.let { action -> { action(); true } } }
    // the smart pen screens' names: the buttons' colours (0: the layout's), the confirm action, the dialog's kind (0: plain)
    var cancelStyle: Int get() = cancelColor; set(value) { cancelColor = value }
    var confirmStyle: Int get() = confirmColor; set(value) { confirmColor = value }
    var onConfirm: (() -> Boolean)? get() = confirmListener; set(value) { confirmListener = value }
    var dialogType: Int = 0




    companion object {
        /**
         * Always cancelable and with no cancel action, so the cancel button only dismisses; it
         * shows with the default label unless null or empty is passed.
         */
        fun build(
            title: String?, content: String?, confirmText: String? = null,
            confirmLis: (() -> Boolean)? = null, cancelText: String? = "取消"
        ): AlertDialogBuilder {
            return buildDialog(true, title, content, cancelText, confirmText, null, confirmLis)
        }

        /**
         * Every factory ends here. For example, buildDialog(false, "T", "M", "No") gives a dialog
         * with a title, a message and only a cancel button, which back or an outside touch cannot
         * close.
         */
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

        /** buildDialog under the names callers give it: `callback` is the cancel button's, `cancelCallback` the confirm button's. */
        fun create(
            cancelable: Boolean, title: String?, message: String?, cancel: String?, accept: String? = null,
            callback: (() -> Unit)? = null, cancelCallback: (() -> Boolean)? = null
        ) = buildDialog(cancelable, title, message, cancel, accept, callback, cancelCallback)

        /** A cancelable dialog with no title, with button colors. */
        fun create(
            message: String?, negativeText: String?, negativeColor: Int, negativeListener: (() -> Unit)?,
            positiveText: String?, positiveColor: Int, positiveListener: (() -> Boolean)?
        ) = buildDialog(true, null, message, negativeText, positiveText, negativeListener, positiveListener).apply {
            // The colours are set after buildDialog; 0 keeps the layout's colours, as
            // onViewCreated checks.
            cancelColor = negativeColor
            confirmColor = positiveColor
        }

        /** buildDialog, with the confirm listener named positiveAction. */
        fun newInstance(
            cancelable: Boolean, title: String?, content: String?, cancelText: String?, confirmText: String? = null,
            cancelLis: (() -> Unit)? = null, positiveAction: (() -> Boolean)? = null
        ) = buildDialog(cancelable, title, content, cancelText, confirmText, cancelLis, positiveAction)

        /** build: a confirm button with its listener, and a plain cancel button unless cancelText is null. */
        fun newInstance(
            title: String?, msg: String?, cancel: String? = null, listenerCancel: (() -> Boolean)? = null,
            cancelText: String? = "取消"
        ) = build(title, msg, cancel, listenerCancel, cancelText)

        /** build, under the other names callers give its first four parameters. */
        fun newInstance(title: String?, content: String?, desBtn: String?, listener: (() -> Boolean)?) =
            build(title, content, desBtn, listener)

        /** buildDialog with the buttons named by side: left = cancel, right = confirm. */
        fun newInstance(
            title: String?, msg: String?, left: String?, right: String?, requestIsCancel: Boolean,
            leftClick: (() -> Unit)?, rightClick: (() -> Boolean)?
        ) = buildDialog(requestIsCancel, title, msg, left, right, leftClick, rightClick)
    }


    /**
     * index 0 is the confirm button and 1 is the cancel button; any other index does nothing.
     */
    class ButtonListener(private val index: Int, private val owner: AlertDialogBuilder) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    val temp = owner.confirmListener?.invoke() ?: true
                    if (temp) {
                        owner.dismiss()
                    }

                }
                1 -> {
                    // The cancel button always dismisses after its action, whatever that action
                    // does.
                    owner.cancelListener?.invoke()
                    owner.dismiss()
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the platform title bar and makes the window background transparent, so only the
        // inflated layout's own background shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // buildDialog sets only the cancelable field, so it is copied into isCancelable here, which
        // is what the fragment applies to its dialog.
        isCancelable = this.cancelable
        // onViewCreated looks up tv_title, tv_content, tv_confirm, tv_cancel, divider1 and
        // external_layout in this layout. external_layout is used without a null check, so it must
        // be present whenever a custom view is set.
        return inflater.inflate(R.layout.normal_dialog_fragment, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // state is deliberately not saved
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null or empty value hides its view instead of showing it blank; the message and both
        // buttons follow the same rule.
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
            // Gravity is applied only when the message is shown.
            if (gravity != 0) requireView().findViewById<TextView>(R.id.tv_content)?.gravity = gravity
        }
        if (confirmText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.text = confirmText
            if (confirmColor != 0) {
                requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(confirmColor)
            }
            // A click listener is attached only to a button that is visible.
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
        // The divider between the buttons is hidden when either button is hidden. A view that is
        // not found gives null rather than GONE, so it counts as shown.
        if (requireView().findViewById<TextView>(R.id.tv_confirm)?.visibility == View.GONE
            || requireView().findViewById<TextView>(R.id.tv_cancel)?.visibility == View.GONE
        ) {
            requireView().findViewById<View>(R.id.divider1)?.visibility = View.GONE
        }

        if (dismissListener != null) {
            // Sends the dialog's dismiss to this fragment's onDismiss, which resets shown and
            // calls dismissListener.
            dialog?.setOnDismissListener {
                onDismiss(it)
            }
        }
        val temp = customView
        // A view that already has a parent is skipped, because addView throws for a child that has
        // one; removeAllViews clears any earlier content first.
        if (temp != null && temp.parent == null) {
            requireView().findViewById<FrameLayout>(R.id.external_layout).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.external_layout).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.external_layout).addView(temp)
        }
        // Runs after the confirm button's colour is set, so a non-zero confirmTextColor replaces
        // confirmColor.
        if (confirmTextColor != 0) {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(confirmTextColor)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // shown is cleared first so that the fragment can be shown again; dismissListener runs
        // after the fragment's own dismissal.
        shown = false
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call made before dismissal is ignored.
        if (this.shown) return
        // Nothing is added once the manager has saved its state, because a commit then throws;
        // shown stays false, so a later call can try again.
        if (manager != null && !isStateSaved) {
            manager.beginTransaction().add(this, tag).commit()
            shown = true
        }
    }
}
