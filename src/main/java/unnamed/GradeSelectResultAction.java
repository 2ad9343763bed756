/*
 * No-argument Kotlin callback run after a grade choice has been handled, with the activity stored
 * untyped and cast to GradeSelectActivity on each invoke. Kind 0 opens the main screen first, but
 * only when the activity's isGuidance flag is set. Kind 1 shows a success toast instead. Both
 * kinds then stop the start button's loading state and finish the activity, and any other kind
 * throws.
 */
package unnamed;

import com.renterio.study.module.account.GradeSelectActivity;
import com.renterio.study.module.main.MainActivity;
import com.pijiang.edu.R;

import app.res.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GradeSelectResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object activity;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                AppUtils.showToast(R.drawable.toast_success, "设置成功！");
                ((GradeSelectActivity) activity).getBinding().tvStart.stopLoading();
                ((GradeSelectActivity) activity).finish();
                return unit;
            }
            throw null;
        }
        GradeSelectActivity gradeSelectActivity = (GradeSelectActivity) activity;
        // Outside the guided flow no new screen is started, so finishing simply returns to
        // whatever screen is below.
        if (gradeSelectActivity.isGuidance) {
            MainActivity.Companion.launch(gradeSelectActivity);
        }
        ((GradeSelectActivity) activity).getBinding().tvStart.stopLoading();
        ((GradeSelectActivity) activity).finish();
        return unit;
    }

    public GradeSelectResultAction(int kind, Object activity) {
        // super(0) gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }
}
