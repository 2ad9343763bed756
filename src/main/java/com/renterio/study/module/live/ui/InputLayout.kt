/*
 * Builds a chat input bar for the live room: an edit text plus a ViewFlipper panel (vf) with three
 * pages, and inner flippers vf_emoji, vf_symbol and vf_common_phrases. During construction, init
 * inflates the layout and gives each button either an InputLayoutClickListener carrying an integer
 * code or this view's onClick. It also subscribes stateObserver to the hosting LiveActivity's
 * forbiddenStatus. showPanel and onClick post integers to forbiddenStatus through the viewModel
 * field, so nothing is posted until that field is set. The companion holds the panel heights and
 * static helpers that look up views through the layout passed in, with thin member wrappers for
 * callers.
 */
package com.renterio.study.module.live.ui

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import app.live.chat.InputStateObserver
import app.live.chat.InputTextWatcher
import app.live.chat.InputTextWatcherDelegate
import app.live.chat.InputTouchListener
import app.live.chat.InsertTextListener
import app.live.chat.NoOpClickListener
import app.live.chat.ShowKeyboardRunnable
import app.live.chat.EmojiInsertListener
import app.util2.ScreenUtils
import com.renterio.study.R
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.renterio.study.widget.emoji.EmojiView
import com.renterio.study.widget.emoji.SymbolView
import unnamed.InputLayoutClickListener

/**
 * The host context must be a LiveActivity, because init, onAttachedToWindow and
 * onDetachedFromWindow all cast it; inflating this view under any other context throws
 * ClassCastException.
 */
class InputLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    var sendListener: SendListener? = null

    var textChangedListener: TextWatcher? = null

    /**
     * Set by the owner after construction. While it is null, onClick and showPanel post nothing.
     * It is a separate reference from the activity's viewModel that stateObserver watches.
     */
    var viewModel: LiveViewModel? = null

    /**
     * Filled at the end of init from the system service. showPanel hides the keyboard through this
     * field, while hideKeyboard fetches its own manager.
     */
    var inputManager: InputMethodManager? = null

    /**
     * One instance is kept so the same object can be passed to removeObserver on detach, since
     * LiveData matches observers by identity.
     */
    private val stateObserver = InputStateObserver(this)

    interface SendListener {
        fun onSend(v: EditText, content: String)
    }

    init {

        // attachToRoot is true, so the inflated views become children of this LinearLayout and
        // every findViewById below searches them.
        LayoutInflater.from(context).inflate(com.pijiang.edu.R.layout.layout_input, this, true)
        findViewById<RelativeLayout>(R.id.root)?.setOnClickListener(NoOpClickListener)

        // TYPE_CLASS_TEXT without the multi-line flag keeps the field single-line plain text.
        findViewById<EditText>(R.id.et_content_real)?.setInputType(InputType.TYPE_CLASS_TEXT)

        findViewById<EditText>(R.id.et_content_real)?.requestFocus()
        findViewById<EditText>(R.id.et_content_real)?.setOnTouchListener(InputTouchListener(this))
        // Two watchers end up on this edit text: this one first and InputTextWatcher later. Both
        // receive each change, in that order.
        findViewById<EditText>(R.id.et_content_real)?.addTextChangedListener(InputTextWatcherDelegate(this))

        //切换键盘布局
        findViewById<ImageView>(R.id.iv_switch_real)?.setOnClickListener(
            InputLayoutClickListener(
                3,
                this
            )
        )
        // Across init, the coded controls get distinct codes from 0 to 7, each paired with this
        // layout, so one listener class serves all of them.
        findViewById<TextView>(R.id.bt_symbol)?.setOnClickListener(
            InputLayoutClickListener(
                4,
                this
            )
        )

        //常用语按钮
        findViewById<TextView>(R.id.tv_common_phrases)?.setOnClickListener(
            InputLayoutClickListener(
                5,
                this
            )
        )

        //第一个菜单
        findViewById<EmojiView>(R.id.emoji_view).setListener(InsertTextListener(this))

        // EmojiView and SymbolView each contain their own tv_send and iv_del, so the lookup goes
        // through the parent view to reach the right copy. The emoji pair get codes 6 and 0, and
        // the symbol pair get 1 and 2.
        findViewById<EmojiView>(R.id.emoji_view)?.findViewById<TextView>(R.id.tv_send)
            ?.setOnClickListener(InputLayoutClickListener(6, this))

        // tv_send_tmp gets code 7; hideSendButton later makes this same view INVISIBLE.
        findViewById<TextView>(R.id.tv_send_tmp)
            ?.setOnClickListener(
                InputLayoutClickListener(
                    7,
                    this
                )
            )

        findViewById<EmojiView>(R.id.emoji_view)?.findViewById<ImageView>(R.id.iv_del)?.setOnClickListener(
            InputLayoutClickListener(0, this)
        )

        //第二个菜单
        findViewById<SymbolView>(R.id.symbol_view)?.findViewById<TextView>(R.id.tv_send)?.setOnClickListener(
            InputLayoutClickListener(1, this)
        )

        findViewById<SymbolView>(R.id.symbol_view)?.findViewById<ImageView>(R.id.iv_del)?.setOnClickListener(
            InputLayoutClickListener(2, this)
        )

        findViewById<SymbolView>(R.id.symbol_view)?.setListener(
            EmojiInsertListener(this)
        )

        findViewById<EditText>(R.id.et_content_real).addTextChangedListener(
            InputTextWatcher(this)
        )

        // The three keyboard icons go to this view's onClick instead of a coded listener.
        findViewById<ImageView>(R.id.iv_keyboard_cp)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_keyboard_symbol)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_keyboard_emoji)?.setOnClickListener(this)

        inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        (context as LiveActivity).viewModel?.forbiddenStatus?.observeForever(stateObserver)

    }

    /**
     * Registers stateObserver on each attach. observeForever is not tied to any lifecycle, so only
     * the matching removeObserver in onDetachedFromWindow stops delivery.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as LiveActivity).viewModel?.forbiddenStatus?.observeForever(stateObserver)
    }

    /**
     * Unregisters before super so the LiveData no longer holds this view once it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        (context as LiveActivity).viewModel?.forbiddenStatus?.removeObserver(stateObserver)
        super.onDetachedFromWindow()
    }

    fun setContent(content: String?) {
        // setText(null) leaves the field empty.
        findViewById<EditText>(R.id.et_content_real)?.setText(content)
    }

    // the companion's functions as members, and the view lookup, in the form their callers use
    fun findCachedView(id: Int): View? = findViewById(id)
    /**
     * The two-argument call resolves to the companion function rather than back to this
     * one-argument member, so there is no recursion.
     */
    fun updatePanelState(v: Int) = updatePanelState(this, v)
    fun setPanelTab(v: Int) = setPanelTab(this, v)
    fun hideKeyboard() = hideKeyboard(this)
    fun hideSendButton() = hideSendButton(this)
    fun showPanel(v: Int) = showPanel(this, v)

    fun isPanelShowing(): Boolean {

        // Only VISIBLE counts. GONE, INVISIBLE or a missing vf all return false, because null ==
        // VISIBLE is false.
        return findViewById<ViewFlipper>(R.id.vf)?.visibility == View.VISIBLE
    }

    companion object {
        @JvmField val defaultPanelHeight = ScreenUtils.dpToPx(206f)
        val tallPanelHeight = ScreenUtils.dpToPx(206f)
        val mediumPanelHeight = ScreenUtils.dpToPx(200f)

        //更新面板状态
        fun updatePanelState(inputLayout: InputLayout, v: Int) {
            // Case 1 shows vf child 0 at 206 dp, 2 shows child 1 at 200 dp, and 3 shows child 2 at
            // 206 dp; 0 and any other value hide vf. For s in 1..3 the child is s - 1, the same
            // child showPanel(s - 1) selects while posting s. These lookups use plain calls, so a
            // missing view throws NullPointerException.
            when (v) {
                0 -> {
                    // ViewAnimator wraps an index of -1 to the last child before vf is hidden.
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).displayedChild = -1
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).visibility = View.GONE
                }
                1 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).visibility = View.VISIBLE
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).layoutParams.height =
                        defaultPanelHeight
                }
                2 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).visibility = View.VISIBLE
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).displayedChild = 1
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).layoutParams.height =
                        mediumPanelHeight
                }
                3 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).visibility = View.VISIBLE
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).displayedChild = 2
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).layoutParams.height =
                        tallPanelHeight
                }
                else -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real).findViewById<ViewFlipper>(R.id.vf).visibility = View.GONE
                }
            }
        }

        //选择菜单
        fun setPanelTab(inputLayout: InputLayout, v: Int) {
            // At most one inner flipper shows child 1: 1 selects it on vf_emoji, 2 on
            // vf_common_phrases and 3 on vf_symbol. 0 and any other value reset all three to child
            // 0. The ?. calls skip any view that is not found.
            when (v) {
                0 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_emoji)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_symbol)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_common_phrases)?.displayedChild =
                        0
                }
                1 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_emoji)?.displayedChild = 1
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_symbol)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_common_phrases)?.displayedChild =
                        0
                }
                2 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_emoji)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_symbol)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_common_phrases)?.displayedChild =
                        1
                }
                3 -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_emoji)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_symbol)?.displayedChild = 1
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_common_phrases)?.displayedChild =
                        0
                }
                else -> {
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_emoji)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_symbol)?.displayedChild = 0
                    inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)?.findViewById<ViewFlipper>(R.id.vf_common_phrases)?.displayedChild =
                        0
                }
            }
        }

        //隐藏虚拟键盘
        fun hideKeyboard(inputLayout: InputLayout) {
            // Uses a freshly fetched manager. The window token comes from the edit text, so it is
            // null until that view is attached.
            val manager = inputLayout.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            manager.let {
                it.hideSoftInputFromWindow(
                    inputLayout.findViewById<EditText>(R.id.et_content_real).getWindowToken(), 0
                )
            }
        }

        //隐藏发送按钮
        fun hideSendButton(inputLayout: InputLayout) {
            // INVISIBLE hides the button but keeps its space in the layout.
            inputLayout.findViewById<InputLayout>(R.id.ll_input_panel_real)
                ?.findViewById<TextView>(R.id.tv_send_tmp)?.visibility = View.INVISIBLE
        }

        @JvmStatic fun showPanel(inputLayout: InputLayout, v: Int) {
            inputLayout.inputManager?.hideSoftInputFromWindow(
                inputLayout.findViewById<EditText>(R.id.et_content_real)?.windowToken,
                0
            )

            inputLayout.findViewById<ViewFlipper>(R.id.vf)?.visibility = View.VISIBLE
            inputLayout.findViewById<ViewFlipper>(R.id.vf)?.displayedChild = v

            inputLayout.viewModel?.apply {
                when (v) {
                    0 -> forbiddenStatus?.postValue(
1)
                    1 -> forbiddenStatus?.postValue(
2)
                    2 -> forbiddenStatus?.postValue(
3)
                }
            }
        }

    }

    /**
     * Only the three keyboard icons react, each posting 0. A null view, any other id or a null
     * viewModel does nothing.
     */
    override fun onClick(v: View?) {
        viewModel?.apply {
            when (v?.id) {
                com.pijiang.edu.R.id.iv_keyboard_cp, com.pijiang.edu.R.id.iv_keyboard_symbol, com.pijiang.edu.R.id.iv_keyboard_emoji -> forbiddenStatus?.postValue(
0)
            }
        }
    }

    /** Hides the panel when it shows; returns whether it showed. */
    fun hidePanel(showKeyboard: Boolean): Boolean {
        // Only vf's visibility changes and its displayed child is kept, so showing vf again
        // without picking a page shows the last one.
        if (isPanelShowing()) {
            findViewById<ViewFlipper>(R.id.vf)?.visibility = View.GONE
            if (showKeyboard) {
                findViewById<EditText>(R.id.et_content_real)?.requestFocus()
                // Focus is requested first, and ShowKeyboardRunnable is posted to run on a later
                // UI-thread pass, after the visibility change.
                findViewById<EditText>(R.id.et_content_real)?.post(ShowKeyboardRunnable(this))
            }
            return true
        }
        return false
    }


    fun setCursorIndex(index: Int) {
        // index must lie within 0 to the text length, or EditText throws
        // IndexOutOfBoundsException.
        findViewById<EditText>(R.id.et_content_real)?.setSelection(index)
    }

}
