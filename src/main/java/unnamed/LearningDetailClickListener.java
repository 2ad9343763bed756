/*
 * Handles two clicks on LearningDetailActivity. Kind 0 finishes the activity. Kind 1 opens a
 * PopupMenu anchored to the ivMenu view of the binding, fills it from the learning_detail_menu
 * resource, and hands item clicks to a LearningMenuItemListener bound to the same activity. Any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import app.learning.detail.LearningMenuItemListener;
import com.renterio.study.databinding.ActivityLearningDetailBinding;
import com.renterio.study.module.learning.ui.LearningDetailActivity;
import com.pijiang.edu.R;

public final class LearningDetailClickListener implements View.OnClickListener {
  public final int kind;
  public final Object activity;

  public LearningDetailClickListener(final int kind, final Object activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        int defaultValue = LearningDetailActivity.DEFAULT_VALUE;
        // popup menu anchored to the menu icon: inflate, show, then attach the item listener
        PopupMenu popupMenu = new PopupMenu((LearningDetailActivity) this.activity,
            (View) ((ActivityLearningDetailBinding)
                        ((LearningDetailActivity) this.activity).getBinding())
                .ivMenu);
        SupportMenuInflater menuInflater = new SupportMenuInflater((LearningDetailActivity) this.activity);
        // The menu is inflated into the popup's own Menu before show, so its items are already
        // there when the popup appears.
        menuInflater.inflate(R.menu.learning_detail_menu, popupMenu.getMenu());
        // The item listener is attached after the popup is shown on its anchor.
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new LearningMenuItemListener((LearningDetailActivity) this.activity));
      } else {
        throw null;
      }
    } else {
      ((LearningDetailActivity) this.activity).finish();
    }
  }
}
