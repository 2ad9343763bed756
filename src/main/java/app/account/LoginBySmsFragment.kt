/*
 * Builds the SMS login screen. The view model must be assigned before the view is created, because
 * binding setup reads it. The account field is limited to 11 characters and the code field to 4.
 * The get-code button is enabled only for an 11-character account. Login, code sending and
 * countdown changes are handled by the listener and observer classes attached in onViewCreated.
 */
package app.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.base.LoadingFragment
import app.util2.MaxLengthFilter
import com.renterio.study.databinding.FragmentLoginBySmsBinding
import com.pijiang.edu.R

class LoginBySmsFragment : LoadingFragment() {
    /**
     * This must be set by whoever creates the fragment; onCreateView throws if it is still
     * uninitialized.
     */
    lateinit var viewModel: LoginViewModel
    lateinit var binding: FragmentLoginBySmsBinding

    /**
     * LoginClickListener checks this for null before hiding the keyboard.
     */
    var inputMethodManager: InputMethodManager? = null

    override fun initData() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_sms, container, false)

        inputMethodManager = context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding.viewModel = viewModel
        // Binding to this fragment lets LiveData expressions in the layout refresh automatically.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.account.observe(viewLifecycleOwner, AccountTextObserver(this))

        binding.tvGetSmsCode.setOnClickListener(SmsCodeClickListener(this))
        binding.tvGetSmsCode.onCountdownStat = ButtonRefreshAction(this)

        binding.etAccount.let {
            it.addTextChangedListener(SmsInputWatcher(this))
            // When input would go past 11 characters, the filter calls InvalidPhoneAction.
            it.filters = arrayOf(MaxLengthFilter(11, InvalidPhoneAction))
        }

        binding.etSms.let {
            it.addTextChangedListener(SmsInputWatcher(this))
            // Going past 4 digits calls SmsDigitLimitHandler with 4, which shows a toast asking
            // for a 4-digit code.
            it.filters = arrayOf(MaxLengthFilter(4, SmsDigitLimitHandler))
        }

        binding.tvLoginBtn.setOnClickListener(LoginClickListener(this))

        // Countdown state 1 writes the current account text back into the view model.
        viewModel.countdown.observe(viewLifecycleOwner, AccountStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The button is enabled only for exactly 11 characters: 10 characters disables it and 11
         * enables it.
         */
        fun updateSmsButtonState(fragment: LoginBySmsFragment) {
            fragment
                    .binding
                    .tvGetSmsCode.isEnabled = fragment.binding.etAccount.length() == 11
        }
    }
}
