/*
 * Handles clicks on the about screen, with the branch chosen by kind. Kind 0 counts taps on the
 * version view toward a developer-functions switch, kind 1 opens the terms page and kind 2 opens
 * the privacy page through H5Navigator. Kind 0 shares state with the activity: it raises the
 * activity's clickCount field on each tap and posts the activity's resetClickCount runnable one
 * second after the latest tap. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.res.AppUtils;
import app.core.study.data.local.KeyValueStore.SaveValueAction;
import app.webview.share.H5Navigator;
import app.util.RxExtensionsKt;

import com.renterio.study.app.AppKeyValue;
import com.renterio.study.databinding.ActivityAboutBinding;
import com.renterio.study.module.mycenter.AboutActivity;

public final class AboutClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {

    /**
     * Selects the branch in invoke: 0 for a version tap, 1 for the terms page, 2 for the privacy
     * page.
     */
    public final int kind;
    /**
     * Held as Object and cast to AboutActivity in every branch; kind 0 also reads and writes its
     * fields.
     */
    public final Object activity;

    public AboutClickHandler(int kind, Object activity) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke(View v) {
        H5Navigator h5 = H5Navigator.INSTANCE;
        kotlin.Unit finishUnit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                if (v == null) {
                    // A null view fails the Kotlin non-null check on the parameter named it, which
                    // throws, so the click has no effect.
                    kotlin.jvm.internal.Intrinsics.throwParameterIsNullNPE("it");
                    throw null;
                }
                AboutActivity activity = (AboutActivity) this.activity;
                // Only the tap that brings the counter to exactly 5 flips the switch. Taps 1 to 4
                // take the else branch and repost the delayed runnable, and a counter above 5
                // never equals 5 again unless it is lowered.
                activity.clickCount++;
                int clickCount = activity.clickCount;
                if (clickCount == 5) {
                    activity.developerFunctionsEnabled = !activity.developerFunctionsEnabled;
                    AboutActivity aboutActivity = (AboutActivity) this.activity;
                    // Store the switch as a key-value entry not bound to an account.
                    String account = "nonAccount";
                    String enabledValue = String.valueOf(aboutActivity.developerFunctionsEnabled);
                    // The entry is put inside an ObjectRef, and that holder, not the entry itself,
                    // is what SaveValueAction receives.
                    kotlin.jvm.internal.Ref.ObjectRef valueRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    AppKeyValue keyValue = new AppKeyValue();
                    valueRef.element = keyValue;
                    keyValue.setKey_word("key_developement_functions");
                    ((AppKeyValue) valueRef.element).setSet_value(enabledValue);
                    ((AppKeyValue) valueRef.element).setAccount(account);
                    SaveValueAction saveAction = new SaveValueAction(valueRef);
                    // The save is wrapped in a Completable and subscribed through
                    // completableSubscribe. The toast below does not wait for the save; it reads
                    // the already flipped field.
                    io.reactivex.internal.operators.completable.CompletableFromAction completable = new io.reactivex.internal.operators.completable.CompletableFromAction(saveAction);
                    RxExtensionsKt.completableSubscribe(completable);
                    // Picks one of two toast texts by the new state of the switch.
                    if (((AboutActivity) this.activity).developerFunctionsEnabled) {
                        AppUtils.showToast(-1, "\u5b9e\u9a8c\u6027\u529f\u80fd\u5df2\u5f00\u542f");
                    } else {
                        AppUtils.showToast(-1, "\u5b9e\u9a8c\u6027\u529f\u80fd\u5df2\u5173\u95ed");
                    }
                } else {
                    ((ActivityAboutBinding) activity.getBinding2()).aboutVersion.removeCallbacks(((AboutActivity) this.activity).resetClickCount);
                    ((ActivityAboutBinding) ((AboutActivity) this.activity).getBinding2()).aboutVersion.postDelayed(((AboutActivity) this.activity).resetClickCount, 1000L);
                }
                return finishUnit;
            case 1:
                if (v == null) {
                    kotlin.jvm.internal.Intrinsics.throwParameterIsNullNPE("it");
                    throw null;
                }
                // Opens the terms path through H5Navigator, with the activity as the context.
                h5.open((AboutActivity) this.activity, "/my/terms");
                return finishUnit;
            case 2:
                if (v == null) {
                    kotlin.jvm.internal.Intrinsics.throwParameterIsNullNPE("it");
                    throw null;
                }
                h5.open((AboutActivity) this.activity, "/my/privacy");
                return finishUnit;
            // Kinds other than 0, 1 and 2 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
