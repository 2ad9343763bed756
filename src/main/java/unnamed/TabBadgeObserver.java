/*
 * Pushes counts from LiveData into the message center's tab layout through setTabCount, with kind
 * 0 updating tab 0 and kind 1 updating tab 1. The value must be a non-null Integer; a null fails
 * the check named it before setTabCount is called. Other kinds throw a NullPointerException.
 */
package unnamed;

import com.renterio.study.databinding.ActivityMessageCenterBinding;
import com.renterio.study.module.message.MessageCenterActivity;
import com.renterio.study.widget.CustomTabLayout;

public final class TabBadgeObserver<T> implements androidx.lifecycle.Observer<T> {

    public final int kind;
    public final Object target;

    public TabBadgeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        if (kind == 0) {
            CustomTabLayout tabLayout = ((ActivityMessageCenterBinding) ((MessageCenterActivity) target).getBinding2()).tabLayout;
            Integer i = (Integer) t;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(i, "it");
            tabLayout.setTabCount(0, i);
        } else if (kind == 1) {
            CustomTabLayout tabLayout2 = ((ActivityMessageCenterBinding) ((MessageCenterActivity) target).getBinding2()).tabLayout;
            Integer i2 = (Integer) t;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(i2, "it");
            tabLayout2.setTabCount(1, i2);
        } else {
            throw null;
        }
    }
}
