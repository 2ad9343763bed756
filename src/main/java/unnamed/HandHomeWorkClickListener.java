/*
 * Click actions for the homework submission screen held in target. Kind 0 asks for confirmation
 * before submitting, kind 1 opens DrameRenHelpActivity, and other kinds throw a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renterio.study.module.learning.ui.HandHomeWorkActivity;
import com.renterio.study.module.drameren.ui.DrameRenHelpActivity;

import java.util.Objects;

import app.dialog.AlertDialogBuilder;
import app.homework.SubmitConfirmListener;

public final class HandHomeWorkClickListener implements View.OnClickListener {
    // Selects which of the two click actions this instance performs.
    public final int kind;
    public final Object target;

    public HandHomeWorkClickListener(int kind, Object target) {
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
            Context context = (HandHomeWorkActivity) this.target;
            if (context != null) {
                // The activity serves as its own Context for the Intent. A null target throws
                // through the Kotlin parameter check instead.
                context.startActivity(new Intent(context, DrameRenHelpActivity.class));
            } else {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "cxt");
                throw null;
            }
        } else {
            HandHomeWorkActivity handHomeWorkActivity = (HandHomeWorkActivity) this.target;
            int i2 = HandHomeWorkActivity.DEFAULT_TYPE;
            Objects.requireNonNull(handHomeWorkActivity);
            // The dialog warns that homework can be submitted only once. SubmitConfirmListener is
            // attached to the confirm button and the last button only cancels. The dialog is shown
            // on the activity's fragment manager under the tag "MoreSettingActivity".
            AlertDialogBuilder.Companion.build(null, "作业只能提交一次，确认要提交吗？", "确认提交", new SubmitConfirmListener(handHomeWorkActivity), "取消")
                    .show(handHomeWorkActivity.getSupportFragmentManager(), "MoreSettingActivity");
        }
    }
}
