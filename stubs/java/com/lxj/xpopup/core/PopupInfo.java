/* Stand-in for XPopup's core.PopupInfo (com.lxj:xpopup, not served): the options a popup is shown with. */
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
