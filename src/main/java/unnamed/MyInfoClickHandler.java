/*
 * View click callback for the personal info screen, with the stored activity cast to
 * MyInfoActivity on each invoke. Kind 0 opens MyInfoEditNameActivity through an explicit Intent.
 * Kind 1 builds and shows an action sheet with male and female items. Kind 2 opens
 * CustomerServiceActivity. A null clicked view or an unknown kind throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renterio.study.module.mycenter.CustomerServiceActivity;
import com.renterio.study.module.mycenter.MyInfoActivity;
import com.renterio.study.module.mycenter.MyInfoEditNameActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.mycenter.FemaleGenderCallback;
import app.mycenter.MaleGenderCallback;
import app.live.overlay.ActionSheetDialog;

public final class MyInfoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final Object activity;

    @Override
    public final Unit invoke(View obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                // The clicked view is not used by any kind; it is only null-checked, and a null
                // view throws before any action runs.
                if (((View) obj) == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                CustomerServiceActivity.start((MyInfoActivity) activity);
                return unit;
            }
            if (((View) obj) == null) {
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            }
            MyInfoActivity myInfoActivity = (MyInfoActivity) activity;
            File file = MyInfoActivity.cameraPhotoFile;
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(myInfoActivity);
            // builder() is called before any item is added, and show() is called last, after both
            // items are in the dialog's items list.
            actionSheetDialog.builder();
            MaleGenderCallback maleGenderCallback = new MaleGenderCallback(myInfoActivity);
            ActionSheetDialog.SheetColor sheetColor = ActionSheetDialog.SheetColor.Default;
            // SheetItem is an inner class, so each item is bound to this dialog instance. Both
            // items use the default colour, and each gets its own callback object holding the
            // activity.
            actionSheetDialog.items.add(actionSheetDialog.new SheetItem("男", sheetColor, maleGenderCallback));
            FemaleGenderCallback femaleGenderCallback = new FemaleGenderCallback(myInfoActivity);
            actionSheetDialog.items.add(actionSheetDialog.new SheetItem("女", sheetColor, femaleGenderCallback));
            actionSheetDialog.show();
            return unit;
        }
        if (((View) obj) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // The activity serves as the Context that both starts and is named in the explicit Intent.
        Context context = (MyInfoActivity) activity;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "cxt");
            throw null;
        }
        context.startActivity(new Intent(context, MyInfoEditNameActivity.class));
        return unit;
    }

    public MyInfoClickHandler(int kind, Object activity) {
        // super(1) sets arity one for Function1, whose single argument is the clicked view.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }
}
