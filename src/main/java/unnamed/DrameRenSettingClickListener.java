/*
 * Each instance holds a kind and a target fixed at construction; onClick casts the target to
 * DrameRenSettingActivity and starts the chosen screen with an explicit Intent from that activity.
 * Kinds 1 and 2 share the same shape and differ only in the screen class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renterio.study.module.drameren.ui.DrameRenDraftActivity;
import com.renterio.study.module.drameren.ui.DrameRenEditNameActivity;
import com.renterio.study.module.drameren.ui.DrameRenRomUpdateActivity;
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity;

import java.util.Objects;

/**
 * Click handler for the pen settings page; kind 0 opens drafts, 1 the rename page, 2 the firmware
 * update page. Other kinds throw on click.
 */
public final class DrameRenSettingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to DrameRenSettingActivity on every click; another type throws ClassCastException,
     * while null passes the cast and is handled per kind below.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            DrameRenDraftActivity.Companion companion = DrameRenDraftActivity.Companion;
            Context context = (DrameRenSettingActivity) this.target;
            // Throws NullPointerException if Companion is null; otherwise the object is not
            // touched again.
            Objects.requireNonNull(companion);
            // A null target silently does nothing here, unlike kinds 1 and 2, which throw.
            if (context != null) {
                context.startActivity(new Intent(context, DrameRenDraftActivity.class));
            }
        } else if (kind == 1) {
            DrameRenSettingActivity drameRenSettingActivity = (DrameRenSettingActivity) this.target;
            if (drameRenSettingActivity == null) {
                // Kotlin's parameter check throws NullPointerException naming cxt here, so the
                // throw null below is never reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "cxt");
                throw null;
            } else {
                drameRenSettingActivity.startActivity(new Intent(drameRenSettingActivity, DrameRenEditNameActivity.class));
            }
        } else if (kind == 2) {
            DrameRenSettingActivity drameRenSettingActivity2 = (DrameRenSettingActivity) this.target;
            if (drameRenSettingActivity2 == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "cxt");
                throw null;
            } else {
                drameRenSettingActivity2.startActivity(new Intent(drameRenSettingActivity2, DrameRenRomUpdateActivity.class));
            }
        } else {
            // Kinds outside 0 to 2 throw NullPointerException.
            throw null;
        }
    }

    public DrameRenSettingClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
