/*
 * No-argument callback run after a password request, with the stored activity cast to
 * SetPassActivity on each invoke. Kind 0 only stops the confirm button's loading state. Kind 1
 * also shows a success toast and then decides where the user goes next. Any other kind throws.
 */
package unnamed;

import android.content.Intent;

import com.renterio.study.module.account.SetNickNameActivity;
import com.renterio.study.module.account.SetPassActivity;
import com.renterio.study.module.main.MainActivity;
import com.pijiang.edu.R;

import app.res.AppUtils;
import app.bootstrap.AppStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetPassResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object activity;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int toastIcon = R.drawable.toast_success;
        if (kind != 0) {
            if (kind == 1) {
                ((SetPassActivity) activity).getBinding().tvConfirmBtn.stopLoading();
                // hasPassWord chooses the toast wording: true gives the changed message, and false
                // gives the first-time set message.
                if (((SetPassActivity) activity).hasPassWord) {
                    AppUtils.showToast(toastIcon, "密码修改成功！");
                } else {
                    AppUtils.showToast(toastIcon, "密码设置成功！");
                }
                SetPassActivity setPassActivity = (SetPassActivity) activity;
                // A logged-in user just goes back. Otherwise the next screen depends on
                // hasNickName: MainActivity when it is true, or SetNickNameActivity with
                // AppStore.isNewUser set to true when it is false. The activity finishes in both
                // cases.
                if (setPassActivity.isLogin) {
                    setPassActivity.finish();
                } else {
                    if (setPassActivity.hasNickName) {
                        setPassActivity.startActivity(new Intent(setPassActivity, MainActivity.class));
                    } else {
                        setPassActivity.startActivity(new Intent(setPassActivity, SetNickNameActivity.class));
                        AppStore.isNewUser = true;
                    }
                    setPassActivity.finish();
                }
                return unit;
            }
            throw null;
        }
        ((SetPassActivity) activity).getBinding().tvConfirmBtn.stopLoading();
        return unit;
    }

    public SetPassResultAction(int kind, Object activity) {
        // super(0) sets arity zero for Function0.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }
}
