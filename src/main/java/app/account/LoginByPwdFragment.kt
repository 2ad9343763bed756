/*
 * Password login page that renders FragmentLoginByPwdBinding against a LoginViewModel supplied
 * from outside. The viewModel must be set before onCreateView runs, because it is bound there;
 * AccountTabObserver sets it when it builds the fragment. Once the view is created, the fragment
 * observes the account and countdown data and wires up the register, forget and login taps. It
 * also attaches a watcher and an 11-character filter to the account field and a completion
 * listener to the password field. updateLoginButtonState keeps the login button enabled only while
 * both fields hold text.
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
import app.dialog.AlertDialogBuilder
import app.text.StringFormat
import app.util2.MaxLengthFilter
import com.renterio.study.databinding.FragmentLoginByPwdBinding
import com.renterio.study.module.account.CheckSmsActivity
import com.pijiang.edu.R
import unnamed.AccountVerifyClickListener

/**
 * 密码登录界面
 */
class LoginByPwdFragment : LoadingFragment() {

    lateinit var binding: FragmentLoginByPwdBinding
    lateinit var viewModel: LoginViewModel
    lateinit var inputMethodManager : InputMethodManager


    /**
     * Shows the remind dialog under the tag "exist_remind". If the fragment has no
     * fragmentManager, for example after being detached, nothing is shown.
     */
    fun showExistRemindDialog(
        title: String,
        message: String,
        actionButtonTitle: String,
        action: () -> Boolean
    ) {
        AlertDialogBuilder.newInstance(title, message, actionButtonTitle, action)
            .apply {
                // 使用外层 Fragment 的 FragmentManager
                this@LoginByPwdFragment.fragmentManager?.let {
                    show(it, "exist_remind")
                }
            }
    }

    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_login_by_pwd, container, false
        )
        inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Reading viewModel here throws UninitializedPropertyAccessException if it was not
        // assigned first.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.account.observe(viewLifecycleOwner, SetAccountTextObserver(this))
        // Inside this block, it is the password layout, which is handed to both the login click
        // listener and the completion listener.
        binding.pwdLay .also {
            binding.tvRegister.setOnClickListener(AccountVerifyClickListener(0,this))
            binding.tvForget.setOnClickListener(AccountVerifyClickListener(1,this))
            binding.tvLoginBtn.setOnClickListener(PasswordLoginClickListener(this,it))
            binding.etAccount.run {
                addTextChangedListener(CheckSmsCallback(this@LoginByPwdFragment))
                // Limits the account field to 11 characters and passes PhoneLengthErrorToast to
                // the filter.
                filters =
                    arrayOf(MaxLengthFilter(11, PhoneLengthErrorToast))
            }
            it.setOnTextChangedListen(PwdCompleteListener(this))


        }

        with(viewModel) {
            countdown.observe(viewLifecycleOwner,CountdownObserver(this@LoginByPwdFragment))
        }
        // Sets the starting state, so the button is disabled while either field is empty.
        updateLoginButtonState()
    }

    /**
     * Opens CheckSmsActivity in mode 1 with the current phone text. It does nothing while the
     * fragment has no context.
     */
    fun startCheckSmsActivity(){
        val phone = StringFormat.textOf(binding.etAccount, "binding.etAccount")
        context?.let {
            CheckSmsActivity.launch(it,1,phone)
        }
    }


    fun updateLoginButtonState(){
        val phone = StringFormat.textOf(binding.etAccount, "binding.etAccount")
        val pwd = binding.pwdLay.text
        // isNotBlank rejects whitespace-only input, so a password of "   " keeps the button
        // disabled.
        binding.tvLoginBtn.isEnabled = phone.isNotBlank() && pwd.isNotBlank()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
