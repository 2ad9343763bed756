/*
 * Handles three controls of the DrameRen search screen, chosen by action. Action 0 closes the
 * activity, action 1 opens the guide page in H5Activity, and action 2 starts DrameRenHelpActivity.
 * Any other action throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renterio.study.module.drameren.ui.DrameRenHelpActivity;
import com.renterio.study.module.drameren.ui.DrameRenSearchActivity;
import com.renterio.study.webview.H5Activity;

public final class DrameRenSearchClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DrameRenSearchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            ((DrameRenSearchActivity) this.target).finish();
        } else if (action == 1) {
            DrameRenSearchActivity context = (DrameRenSearchActivity) this.target;
            if (context != null) {
                // The URL is the base returned by H5Navigator.getH5Base followed by a fixed guide
                // path; the null and -1 arguments go to H5Activity.start as given.
                H5Activity.Companion.start(context,
                        app.webview.share.H5Navigator.getH5Base() + "/cms/h5/intel/guide", null, -1, null);
            }
        } else if (action == 2) {
            // target must be the DrameRenSearchActivity; a null value fails the check on "cxt".
            Context cxt = (DrameRenSearchActivity) this.target;
            if (cxt == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "cxt");
                throw null;
            }
            // An explicit intent started from the activity itself, so no new-task flag is needed.
            cxt.startActivity(new Intent(cxt, DrameRenHelpActivity.class));
        } else {
            throw null;
        }
    }
}
