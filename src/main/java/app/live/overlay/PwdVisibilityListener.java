/*
 * Applies a toggle's checked state to a PwdEditLay: the password is visible when checked, then the
 * layout's optional visibility listener gets the same state.
 */
package app.live.overlay;

import android.widget.CompoundButton;

import com.renterio.study.widget.PwdEditLay;

public class PwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  public final PwdEditLay lay;

  public PwdVisibilityListener(PwdEditLay lay) {
    this.lay = lay;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    lay.setPwdVisible(isChecked);
    if (lay.visibilityListener != null) {
      lay.visibilityListener.onVisibilityChanged(isChecked);
    }
  }
}
