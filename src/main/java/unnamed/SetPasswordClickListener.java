package unnamed;

import android.view.View;

import com.renterio.study.databinding.ActivitySetPasswordBinding;
import com.renterio.study.module.account.SetPassActivity;
import com.renterio.study.widget.PwdEditLay;

import java.util.Objects;

import n1.b.h.k_2;

import app.res.AppUtils;
import app.error.ServerApi;
import app.account.InvokeCallback;
import app.core.main.module.account.LoginViewModel;
import app.account.ShowToastAndThen;
import app.util.RxExtensionsKt;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final int branch;
    public final Object activity;

    public SetPasswordClickListener(int i, Object obj) {
        this.branch = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        if (i != 0) {
            if (i == 1) {
                SetPassActivity setPassActivity = (SetPassActivity) this.activity;
                int code = SetPassActivity.defaultCode;
                PwdEditLay pwdEditLay = ((ActivitySetPasswordBinding) setPassActivity.getBinding2()).pwdLay;
                s1.t.c.h.b(pwdEditLay, "binding.pwdLay");
                if (pwdEditLay.getEdittext().length() < 6) {
                    AppUtils.showToast(-1, "请设置6位以上密码");
                } else {
                    ((ActivitySetPasswordBinding) setPassActivity.getBinding2()).tvConfirmBtn.b();
                    LoginViewModel loginViewModel = (LoginViewModel) setPassActivity.getViewModel2();
                    PwdEditLay pwdEditLay2 = ((ActivitySetPasswordBinding) setPassActivity.getBinding2()).pwdLay;
                    s1.t.c.h.b(pwdEditLay2, "binding.pwdLay");
                    k_2 edittext = pwdEditLay2.getEdittext();
                    s1.t.c.h.b(edittext, "binding.pwdLay.edittext");
                    String password = s1.y.e.D(String.valueOf(edittext.getText())).toString();
                    SetPassResultAction onSuccess = new SetPassResultAction(0, setPassActivity);
                    SetPassResultAction onError = new SetPassResultAction(1, setPassActivity);
                    Objects.requireNonNull(loginViewModel);
                    ServerApi serverApi = ServerApi.Companion.getInstance();
                    // The server receives the MD5 hash of the password
                    String passwordMd5 = AppUtils.getStringMD5(password);
                    s1.t.c.h.b(passwordMd5, "MD5.getStringMD5(password)");
                    q1.a.g<Object> request = serverApi.setPassword(passwordMd5);
                    ShowToastAndThen errorHandler = new ShowToastAndThen(onError);
                    RxExtensionsKt.subscribe(request, new InvokeCallback(onSuccess), null, errorHandler, 2);
                }
            } else {
                throw null;
            }
        } else {
            ((SetPassActivity) this.activity).onBackPressed();
        }
    }
}
