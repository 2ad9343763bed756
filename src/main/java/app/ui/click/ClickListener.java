/*
 * Forwards a click to a callback along with the int given at construction, so one callback can
 * serve several views and tell them apart.
 */
package app.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

  public interface ClickCallback {

    void _internalCallbackOnClick(int what, View v);

  }

  public final ClickCallback callback;
  final int what;

  public ClickListener(ClickCallback callback, int what) {

    this.callback = callback;
    this.what = what;
  }

  @Override public void onClick(View v) {
    callback._internalCallbackOnClick(what, v);
  }

}
