/*
 * Handles two buttons of the SMS check screen held in target. Kind 0 is a back action. Kind 1 is
 * the confirm action: it puts the confirm button into its loading state, then picks a request by
 * the activity's bizType, reading the account and SMS code inputs from the activity binding. It
 * hands the view model or API handlers built around the activity to receive the result. Kinds
 * other than 0 and 1 throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.renterio.study.data.dto.HuaweiLoginDTO;
import com.renterio.study.data.dto.WeChatLoginDTO;
import com.renterio.study.databinding.ActivityCheckSmsBinding;
import com.renterio.study.module.account.CheckSmsActivity;

import java.util.Objects;

import app.account.CheckSmsLoginHandler;
import app.account.ConfirmErrorLambda;
import app.account.HuaweiBindResultHandler;
import app.account.InvokeCompletion;
import app.account.LoginViewModel;
import app.account.ShowApiErrorThen;
import app.account.CheckSmsResetHandler;
import app.account.WeChatBindResultHandler;
import app.error.ServerApi;
import app.util.RxExtensionsKt;
import androidx.appcompat.widget.AppCompatEditText;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CheckSmsClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int kind;
    /**
     * Always cast to CheckSmsActivity, so any other type fails with ClassCastException on click.
     */
    public final Object target;

    public CheckSmsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            CheckSmsActivity checkSmsActivity = (CheckSmsActivity) this.target;
            CheckSmsActivity.Companion companion = CheckSmsActivity.Companion;
            ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).tvConfirmBtn.startLoading();
            int S = checkSmsActivity.bizType;
            // bizType 1, 2 and 3 share the verify-code check in the last branch. 4 and 5 use the
            // stored third-party login data. 1001 and 1002 verify only the SMS code.
            if (S != 1 && S != 2 && S != 3) {
                if (S != 4) {
                    if (S != 5) {
                        if (S == 1001 || S == 1002) {
                            AppCompatEditText smsInput = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etSms;
                            Intrinsics.checkNotNullExpressionValue(smsInput, "binding.etSms");
                            String valueOf = String.valueOf(smsInput.getText());
                            LoginViewModel loginViewModel = checkSmsActivity.getViewModel();
                            // Kind 2 of CheckSmsResultAction is the callback for this path, and it
                            // is reached through InvokeCompletion.
                            CheckSmsResultAction callback = new CheckSmsResultAction(2, checkSmsActivity);
                            CheckSmsResetHandler errorHandler = new CheckSmsResetHandler(checkSmsActivity);
                            Objects.requireNonNull(loginViewModel);
                            // This path calls the API directly rather than through a view model
                            // method; the view model is only checked for null first.
                            Observable<Object> verifyAccountCode = ServerApi.Companion.getApi().verifyAccountCode(valueOf);
                            InvokeCompletion onNext = new InvokeCompletion(callback);
                            // Errors go to ShowApiErrorThen wrapping the reset handler, completion
                            // does nothing, and each emitted value reaches InvokeCompletion.
                            RxExtensionsKt.subscribeBy(verifyAccountCode, new ShowApiErrorThen(errorHandler), () -> Unit.INSTANCE, onNext);
                        }
                    } else if (checkSmsActivity.huaweiLogin != null) {
                        LoginViewModel loginViewModel2 = checkSmsActivity.getViewModel();
                        AppCompatEditText accountInput2 = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etAccount;
                        Intrinsics.checkNotNullExpressionValue(accountInput2, "binding.etAccount");
                        // The account text is trimmed of surrounding whitespace, so " abc "
                        // becomes "abc"; the SMS code is sent untrimmed.
                        String obj = StringsKt.trim((CharSequence) String.valueOf(accountInput2.getText())).toString();
                        AppCompatEditText smsInput3 = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etSms;
                        Intrinsics.checkNotNullExpressionValue(smsInput3, "binding.etSms");
                        String valueOf2 = String.valueOf(smsInput3.getText());
                        HuaweiLoginDTO huaweiLoginDTO = checkSmsActivity.huaweiLogin;
                        String unionId = huaweiLoginDTO != null ? huaweiLoginDTO.getUnionId() : null;
                        if (unionId == null) {
                            // A missing unionId is sent as an empty string rather than null.
                            unionId = "";
                        }
                        // Uses kind 1 of CheckSmsResultAction and a bind-result handler, with the
                        // same false flag as the bizType 4 branch.
                        loginViewModel2.loginByPassword(obj, valueOf2, unionId, false, new HuaweiBindResultHandler(checkSmsActivity), new CheckSmsResultAction(1, checkSmsActivity));
                    }
                } else if (checkSmsActivity.weChatLogin != null) {
                    LoginViewModel loginViewModel3 = checkSmsActivity.getViewModel();
                    AppCompatEditText accountInput4 = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etAccount;
                    Intrinsics.checkNotNullExpressionValue(accountInput4, "binding.etAccount");
                    String obj2 = StringsKt.trim((CharSequence) String.valueOf(accountInput4.getText())).toString();
                    AppCompatEditText smsInput5 = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etSms;
                    Intrinsics.checkNotNullExpressionValue(smsInput5, "binding.etSms");
                    String valueOf3 = String.valueOf(smsInput5.getText());
                    WeChatLoginDTO weChatLoginDTO = checkSmsActivity.weChatLogin;
                    if (weChatLoginDTO != null) {
                        // Uses kind 0 of CheckSmsResultAction and a bind-result handler for the
                        // openid login.
                        loginViewModel3.loginByOpenId(obj2, valueOf3, weChatLoginDTO.getOpenid(), false, new WeChatBindResultHandler(checkSmsActivity), new CheckSmsResultAction(0, checkSmsActivity));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                LoginViewModel loginViewModel4 = checkSmsActivity.getViewModel();
                AppCompatEditText accountInput6 = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etAccount;
                Intrinsics.checkNotNullExpressionValue(accountInput6, "binding.etAccount");
                String obj3 = StringsKt.trim((CharSequence) String.valueOf(accountInput6.getText())).toString();
                AppCompatEditText smsInput7 = ((ActivityCheckSmsBinding) checkSmsActivity.getBinding()).etSms;
                Intrinsics.checkNotNullExpressionValue(smsInput7, "binding.etSms");
                String valueOf4 = String.valueOf(smsInput7.getText());
                // bizType is forwarded as an argument, so types 1, 2 and 3 share one call and
                // differ only in that value.
                loginViewModel4.checkVerifyCode(true, obj3, valueOf4, checkSmsActivity.bizType, new CheckSmsLoginHandler(checkSmsActivity), new ConfirmErrorLambda(checkSmsActivity));
            }
        } else {
            ((CheckSmsActivity) this.target).onBackPressed();
        }
    }
}
