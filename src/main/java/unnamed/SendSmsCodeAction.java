/*
 * Opens CheckSmsActivity from LoginByPwdFragment for the phone number it holds. Kind 0 passes mode
 * 3 and kind 1 passes mode 2, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Context;

import app.account.LoginByPwdFragment;
import com.renterio.study.module.account.CheckSmsActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendSmsCodeAction extends Lambda<Boolean> implements Function0<Boolean> {
  public final int kind;
  public final Object owner;
  public final Object phone;

  public SendSmsCodeAction(final int kind, final Object owner,
                           final Object phone) {
    super(0);
    this.kind = kind;
    this.owner = owner;
    this.phone = phone;
  }

  @Override
  public final Boolean invoke() {
    Boolean bool;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        Boolean bool2 = Boolean.TRUE;
        Context it = ((LoginByPwdFragment) this.owner).getContext();
        // getContext returns null when the fragment is not attached to a host, and in that case
        // nothing is launched.
        if (it != null) {
          CheckSmsActivity.Companion companion = CheckSmsActivity.Companion;
          Intrinsics.checkNotNullExpressionValue(it, "it");
          companion.launch(it, 2, (String) this.phone, null, null);
        }

        // TRUE is returned whether or not the activity was launched.
        bool = bool2;
      } else {
        throw null;
      }
    } else {
      Boolean bool3 = Boolean.TRUE;
      Context it2 = ((LoginByPwdFragment) this.owner).getContext();
      if (it2 != null) {
        CheckSmsActivity.Companion companion = CheckSmsActivity.Companion;
        Intrinsics.checkNotNullExpressionValue(it2, "it");
        companion.launch(it2, 3, (String) this.phone, null, null);
      }

      bool = bool3;
    }
    return bool;
  }
}
