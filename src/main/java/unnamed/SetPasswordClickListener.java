/*
 * Handles the set-password screen's buttons. Branch 0 goes back through onBackPressed. Branch 1
 * rejects passwords shorter than 6 characters with a toast. Otherwise it starts the confirm
 * button's loading state, trims the entered text and MD5-hashes it. It then subscribes to
 * ServerApi.setPassword with that hash. Results go back to the activity through
 * SetPassResultAction: code 1 on success and code 0 through ShowToastAndThen on error.
 */
package unnamed;

import android.view.View;

import com.renterio.study.databinding.ActivitySetPasswordBinding;
import com.renterio.study.module.account.SetPassActivity;
import com.renterio.study.widget.PwdEditLay;

import java.util.Objects;

import android.widget.EditText;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.res.AppUtils;
import app.error.ServerApi;
import app.account.InvokeCallback;
import app.account.LoginViewModel;
import app.account.ShowToastAndThen;
import app.util.RxExtensionsKt;

public final class SetPasswordClickListener implements View.OnClickListener {
    /**
     * Picks the click behaviour: 0 goes back, 1 submits the password.
     */
    public final int branch;
    /**
     * Held as Object and cast to SetPassActivity on every use.
     */
    public final Object activity;

    public SetPasswordClickListener(int branch, Object activity) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        if (i != 0) {
            if (i == 1) {
                SetPassActivity setPassActivity = (SetPassActivity) this.activity;
                int code = SetPassActivity.defaultCode;
                PwdEditLay pwdEditLay = ((ActivitySetPasswordBinding) setPassActivity.getBinding()).pwdLay;
                Intrinsics.checkNotNullExpressionValue(pwdEditLay, "binding.pwdLay");
                // EditText.length() counts the raw text, so any text under 6 characters shows the
                // toast and sends no request.
                if (pwdEditLay.getEdittext().length() < 6) {
                    AppUtils.showToast(-1, "请设置6位以上密码");
                } else {
                    ((ActivitySetPasswordBinding) setPassActivity.getBinding()).tvConfirmBtn.startLoading();
                    // The view model is only null-checked further down; the request itself goes
                    // straight through the ServerApi singleton.
                    LoginViewModel loginViewModel = (LoginViewModel) setPassActivity.getViewModel();
                    PwdEditLay pwdEditLay2 = ((ActivitySetPasswordBinding) setPassActivity.getBinding()).pwdLay;
                    Intrinsics.checkNotNullExpressionValue(pwdEditLay2, "binding.pwdLay");
                    EditText edittext = pwdEditLay2.getEdittext();
                    Intrinsics.checkNotNullExpressionValue(edittext, "binding.pwdLay.edittext");
                    // Surrounding whitespace is trimmed before hashing, so " abc123 " is sent as
                    // the hash of "abc123".
                    String password = StringsKt.trim((CharSequence) String.valueOf(edittext.getText())).toString();
                    // Both result actions wrap the same activity and differ only by code: 1 is
                    // used for success and 0 for failure.
                    SetPassResultAction onSuccess = new SetPassResultAction(1, setPassActivity);
                    SetPassResultAction onError = new SetPassResultAction(0, setPassActivity);
                    Objects.requireNonNull(loginViewModel);
                    ServerApi serverApi = ServerApi.Companion.getInstance();
                    // The server receives the MD5 hash of the password
                    String passwordMd5 = AppUtils.getStringMD5(password);
                    Intrinsics.checkNotNullExpressionValue(passwordMd5, "MD5.getStringMD5(password)");
                    // The request only starts once it is subscribed below.
                    Observable<Object> request = serverApi.setPassword(passwordMd5);
                    ShowToastAndThen errorHandler = new ShowToastAndThen(onError);
                    // Errors go to the toast-then-onError handler, completion does nothing, and
                    // each emitted item runs onSuccess through InvokeCallback.
                    RxExtensionsKt.subscribeBy(request, errorHandler, () -> Unit.INSTANCE, new InvokeCallback(onSuccess));
                }
            } else {
                throw null;
            }
        } else {
            ((SetPassActivity) this.activity).onBackPressed();
        }
    }
}
