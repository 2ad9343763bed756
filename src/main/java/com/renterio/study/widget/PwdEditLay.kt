/*
 * Builds the field and the switch in code and starts masked. Each edit sends the whole text to the
 * text listener. setPasswordVisible moves the switch and applies the mask, so the switch and the
 * field stay in step.
 */
package com.renterio.study.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import app.live.overlay.PwdVisibilityListener

/**
 * A password field with a show/hide switch beside it. The switch (checked = shown) goes through
 * PwdVisibilityListener, which applies it and tells the visibility listener; text changes go to the
 * text listener.
 */
class PwdEditLay(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val edittext = EditText(context)
    private val toggle = CheckBox(context)
    @JvmField var visibilityListener: VisibilityListener? = null
    private var textListener: OnTextChangeListener? = null

    /** The password as typed. */
    val text: String get() = edittext.text.toString()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A null background drops the EditText's default background and its underline.
        edittext.background = null
        edittext.hint = "请输入密码"
        edittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Width 0 with weight 1 lets the field take all the width the switch leaves.
        addView(edittext, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(toggle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Called once per edit, after the change, with the full text rather than the
                // changed part.
                textListener?.onTextChanged(s?.toString())
            }
        })
        toggle.setOnCheckedChangeListener(PwdVisibilityListener(this))
        // Starts masked to match the unchecked switch.
        setPwdVisible(false)
    }

    fun setOnTextChangedListen(listener: OnTextChangeListener?) {
        textListener = listener
    }

    fun setOnPasswordVisibleChangeListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }

    /** Sets the switch, and so shows or hides the password. */
    fun setPasswordVisible(visible: Boolean) {
        // The check listener fires only when the state changes, so the direct call after it
        // applies the mask even when the switch already had this value.
        toggle.isChecked = visible
        setPwdVisible(visible)
    }

    /** Shows the password as plain text, or masks it; the cursor stays at the end. */
    fun setPwdVisible(visible: Boolean) {
        edittext.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Changing the transformation method can move the cursor to the start, so it is put back
        // at the end.
        edittext.setSelection(edittext.length())
    }

    /**
     * OnChangeListener extends this and adds nothing, so either type can be passed to
     * setOnTextChangedListen.
     */
    interface OnTextChangeListener {
        fun onTextChanged(text: String?)
    }

    /** The same listener under the other name its users give it. */
    interface OnChangeListener : OnTextChangeListener

    interface VisibilityListener {
        fun onVisibilityChanged(isHidden: Boolean)
    }
}
