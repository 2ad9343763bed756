/*
 * Reacts to a boolean state from the live class screen, and both branches act only when the value
 * is false. Kind 0 calls showInputAndHideArrow on the LiveActivity. Kind 1 hides the refresh
 * layout and the input panel, then shows a failure hint at the bottom with a fixed text. Other
 * kinds throw a NullPointerException.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ScreenUtils;

import com.renterio.study.module.live.ui.LiveActivity;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class LiveChatStateHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final int kind;
    public final Object activity;

    public LiveChatStateHandler(int kind, Object activity) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean p1) {
        Unit finishUnit = Unit.INSTANCE;
        if (kind == 0) {
            // p1 is unboxed here, so a null Boolean throws a NullPointerException; the same holds
            // in kind 1.
            if (!p1) {
                ((LiveActivity) activity).showInputAndHideArrow();
            }
            return finishUnit;
        } else if (kind == 1) {
            if (!p1) {
                // findViewById returns null when the view is absent. The refresh layout and the
                // hint are null-checked, but the input panel is asserted non-null, so a missing
                // panel throws.
                ViewGroup smartView = (SmartRefreshLayout) ((LiveActivity) activity).findViewById(R.id.smartRefresh);
                if (smartView != null) {
                    smartView.setVisibility(View.GONE);
                }

                LinearLayout input = (LinearLayout) ((LiveActivity) activity).findViewById(R.id.ll_input_panel);
                Intrinsics.checkNotNullExpressionValue(input, "input");
                input.setVisibility(View.GONE);

                TextView failedHintView = (TextView) ((LiveActivity) activity).findViewById(R.id.tv_failed_hint);
                if (failedHintView != null) {
                    failedHintView.setVisibility(View.VISIBLE);
                }

                if (failedHintView != null) {
                    failedHintView.setGravity(Gravity.BOTTOM);
                }

                // Padding is converted from dp to pixels: 17 dp on the left and right, 40 dp at
                // the bottom and none on top.
                int bottom = ScreenUtils.dpToPx(40.0f);
                int leftAndRight = ScreenUtils.dpToPx(17.0f);
                if (failedHintView != null) {
                    failedHintView.setPadding(leftAndRight, 0, leftAndRight, bottom);
                }

                if (failedHintView != null) {
                    // Fixed message text shown in the hint.
                    failedHintView.setText("\u5f53\u524d\u8bfe\u7a0b\u804a\u5929\u5ba4\u5df2\u88ab\u5173\u95ed");
                }
            }
            return finishUnit;
        } else {
            throw null;
        }
    }

}
