/*
 * Routes clicks on the extra login options of MoreLoginView to its onMoreLoginItemClick callback.
 * Kinds 0 to 3 map to the values 1, 2, 4 and 8, which are distinct powers of two with one bit
 * each. Nothing is called when no callback is set, and other kinds throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.renterio.study.module.account.widget.MoreLoginView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoreLoginClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    
    public MoreLoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int who = kind;
        if (who == 0) {
            // The callback is read at click time, so a callback set after this listener was
            // attached is still used.
            Function1<Integer, Unit> clickedIndex = ((MoreLoginView) target).getOnMoreLoginItemClick();
            if (clickedIndex != null) {
                clickedIndex.invoke(1);
            }
        } else if (who == 1) {
            Function1<Integer, Unit> clickedIndex2 = ((MoreLoginView) target).getOnMoreLoginItemClick();
            if (clickedIndex2 != null) {
                clickedIndex2.invoke(2);
            }
        } else if (who == 2) {
            Function1<Integer, Unit> clickedIndex3 = ((MoreLoginView) target).getOnMoreLoginItemClick();
            if (clickedIndex3 != null) {
                clickedIndex3.invoke(4);
            }
        } else if (who == 3) {
            Function1<Integer, Unit> clickedIndex = ((MoreLoginView) target).getOnMoreLoginItemClick();
            if (clickedIndex != null) {
                clickedIndex.invoke(8);
            }
        } else {
            throw null;
        }
    }
}
