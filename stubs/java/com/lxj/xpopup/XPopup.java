/*
 * Stand-in for XPopup's entry class (com.lxj:xpopup, not served): the Builder collects the popup options and
 * builds the popup, which shows itself in an android.app.Dialog (see core.BasePopupView).
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) {
            popupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            // Built with layout id 0, so its views are made in code rather than from the library's
            // loading layout.
            LoadingPopupView popup = new LoadingPopupView(context, 0).setTitle(title);
            popup.popupInfo = popupInfo;
            return popup;
        }
    }
}
