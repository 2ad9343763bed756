/*
 * Handles the two outcomes of the privacy prompt on WelcomeActivity, reached through the
 * PrivacyCheckAction in `owner`. Kind 0 finishes the activity. Kind 1 checks the network state,
 * sets the application's privacyAgreed LiveData to true, and saves an AppKeyValue record for
 * key_privacy_dialog_show with value "true" through an RxJava Completable. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import app.data.dao.SaveValueAction;
import app.launch.PrivacyCheckAction;
import app.util.RxExtensionsKt;
import com.renterio.study.app.AppKeyValue;
import com.renterio.study.app.K12Application;
import com.renterio.study.module.welcome.WelcomeActivity;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PrivacyAcceptAction extends Lambda<Unit> implements Function0<Unit> {
  public final int kind;
  public final Object owner;

  public PrivacyAcceptAction(final int kind, final Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Unit invoke() {
    Unit unit;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        unit = Unit.INSTANCE;
        WelcomeActivity activity = ((PrivacyCheckAction) this.owner).activity;
        activity.checkNetworkState();
        final K12Application application =
            K12Application.getInstance();
        application.privacyAgreed.setValue(Boolean.TRUE);
        String account;
        // inlined default argument: the account falls back to "nonAccount"
        if ((4 & 4) != 0) {
          account = "nonAccount";
        } else {
          account = null;
        }
        if (account == null) {
          Intrinsics.checkParameterIsNotNull(account, "account");
          throw null;
        }
        String str = String.valueOf(true);
        if (str == null) {
          Intrinsics.checkParameterIsNotNull(str, "v");
          throw null;
        }
        // The record sits in a Ref.ObjectRef, which lets SaveValueAction read it from the same
        // holder. All fields are set before the Completable is built.
        Ref.ObjectRef po = new Ref.ObjectRef();
        AppKeyValue value = new AppKeyValue();
        po.element = value;
        value.setKey_word("key_privacy_dialog_show");
        ((AppKeyValue)po.element)
            .setSet_value(str);
        ((AppKeyValue)po.element).setAccount(account);
        // Completable.fromAction runs its action only when subscribed, so the record is saved once
        // the next statement subscribes.
        CompletableFromAction completable =
            new CompletableFromAction(new SaveValueAction(po));
        Intrinsics.checkNotNullExpressionValue(completable,
            "Completable.fromAction {\u2026e.saveValue(po)\n        }");
        RxExtensionsKt.subscribeIoToMainEmpty(completable);
      } else {
        throw null;
      }
    } else {
      unit = Unit.INSTANCE;
      ((PrivacyCheckAction) this.owner).activity.finish();
    }
    return unit;
  }
}
