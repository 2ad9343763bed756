/*
 * Closes GuideActivity on a click for kind 0 or 1, and throws a NullPointerException for any other
 * kind.
 */
package unnamed;

import android.view.View;

import com.renterio.study.module.guide.GuideActivity;

public final class GuideClickListener implements View.OnClickListener {
  public final int kind;
  public final Object activity;

  public GuideClickListener(final int kind, final Object activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        ((GuideActivity) this.activity).finish();
      } else {
        throw null;
      }
    } else {
      ((GuideActivity) this.activity).finish();
    }
  }
}
