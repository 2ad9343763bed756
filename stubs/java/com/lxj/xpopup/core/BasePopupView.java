/*
 * Stand-in for XPopup's core.BasePopupView (com.lxj:xpopup, not served). The popup is a FrameLayout shown as the
 * content of an android.app.Dialog: show() builds the content once (getImplLayoutId, then onCreate) and opens the
 * dialog with the back and outside-touch options of popupInfo; dismiss() closes it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's own content; 0 when the subclass builds its views in code. */
    protected abstract int getImplLayoutId();

    /** Called once, after the content is in place, to look up and wire its views. */
    protected void onCreate() {
    }

    /** The container that the content of getImplLayoutId() is inflated into. */
    protected ViewGroup getContentContainer() {
        return this;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getContentContainer(), true);
            }
            onCreate();
        }
        PopupInfo info = popupInfo != null ? popupInfo : new PopupInfo();
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(info.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(info.isDismissOnTouchOutside);
        // Opens with no show animation, unlike the library's popup, which animates in.
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        // Closes at once, with no dismiss animation or dismiss callbacks as in the library.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
