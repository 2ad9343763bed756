/*
 * Handles clicks that come from the password login fragment held in target. Kind 0 opens the SMS
 * check screen directly with the typed account. Kind 1 hands off to the fragment's own
 * startCheckSmsActivity. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.renterio.study.module.account.CheckSmsActivity;

import app.account.LoginByPwdFragment;
import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

public final class AccountVerifyClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int kind;
    /**
     * Both branches cast this to LoginByPwdFragment, so a different type fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public AccountVerifyClickListener(int kind, Object target) {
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
            ((LoginByPwdFragment) this.target).startCheckSmsActivity();
            return;
        }
        Context context = ((LoginByPwdFragment) this.target).getContext();
        if (context != null) {
            CheckSmsActivity.Companion companion = CheckSmsActivity.Companion;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            AppCompatEditText accountInput = ((LoginByPwdFragment) this.target).binding.etAccount;
            Intrinsics.checkNotNullExpressionValue(accountInput, "binding.etAccount");
            // Mode 3 and the account text are passed as typed, without trimming. Nothing launches
            // when the fragment is detached and getContext returns null.
            companion.launch(context, 3, String.valueOf(accountInput.getText()), null, null);
        }
    }
}
