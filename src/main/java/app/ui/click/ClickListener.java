package app.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

  public interface ClickCallback {

    void _internalCallbackOnClick(int what, View v);

  }

  public final ClickCallback callback;

  /**
   * The what argument is not stored; onClick always passes 1.
   */
  public ClickListener(ClickCallback callback, int what) {

    this.callback = callback;
  }

  @Override public void onClick(View v) {
    callback._internalCallbackOnClick(1, v);
  }

}
