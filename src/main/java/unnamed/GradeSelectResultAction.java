package unnamed;

import com.renterio.study.module.account.GradeSelectActivity;
import com.renterio.study.module.main.MainActivity;
import com.pijiang.edu.R;

import app.res.AppUtils;

/**
 * Callback after grade selection; kind 0 finishes guided onboarding, kind 1 confirms a settings
 * change.
 */
public final class GradeSelectResultAction extends s1.t.c.i implements s1.t.b.a {
    public final int kind;
    public final Object activity;

    @Override
    public final Object invoke() {
        s1.m unit = s1.m.a;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                AppUtils.showToast(R.drawable.toast_success, "设置成功！");
                GradeSelectActivity.getBinding((GradeSelectActivity) activity).tvStart.stopLoading();
                ((GradeSelectActivity) activity).finish();
                return unit;
            }
            throw null;
        }
        GradeSelectActivity gradeSelectActivity = (GradeSelectActivity) activity;
        // Only during guidance is home opened; otherwise the page just closes.
        if (gradeSelectActivity.isGuidance) {
            MainActivity.startHome(gradeSelectActivity);
        }
        GradeSelectActivity.getBinding((GradeSelectActivity) activity).tvStart.stopLoading();
        ((GradeSelectActivity) activity).finish();
        return unit;
    }

    public GradeSelectResultAction(int kind, Object activity) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }
}
