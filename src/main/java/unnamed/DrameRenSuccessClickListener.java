/*
 * Handles two buttons on the DrameRen success screen. Action 0 closes the screen, and action 1
 * starts DrameRenReadyActivity and then finishes the success screen, so it does not stay on the
 * back stack. Other actions throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.renterio.study.module.drameren.ui.DrameRenReadyActivity;
import com.renterio.study.module.drameren.ui.DrameRenSuccessActivity;

public final class DrameRenSuccessClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    
    public DrameRenSuccessClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        int action = this.action;
        if (action == 0) {
            ((DrameRenSuccessActivity) target).finish();
        } else if (action == 1) {
            DrameRenReadyActivity.start((DrameRenSuccessActivity) target);
            ((DrameRenSuccessActivity) target).finish();
        } else {
            throw null;
        }
    }
}
