/*
 * Observers of two boolean live values for the live streaming screen held in target. Kind 0
 * toggles the chat panel: true hides the chat fragment container and points the arrow left, false
 * shows it and points the arrow right. Kind 1 reacts only to true, and only when the live view
 * model holds at least one message. In that case it inflates a fresh ad view, wires the view's
 * horizontal list to the view model's adapter, and swaps the view into the ad container. Other
 * kinds throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import com.renterio.study.databinding.ActivityLiveBinding;
import com.renterio.study.module.live.ui.LiveActivity;
import com.pijiang.edu.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.base.ItemListAdapter;
import app.base.ListItem;
import app.calendar.live.TermCardHolder;
import app.live.chat.ListRefreshClickListener;
import app.live.chat.SpacingItemDecoration;
import app.live.chat.TermCardClickHandler;
import app.res.AppUtils;

public final class LiveObserver<T> implements Observer<T> {
    // Selects which of the two observers this instance acts as.
    public final int kind;
    /**
     * Cast to LiveActivity on each change, so a different type fails with ClassCastException.
     */
    public final Object target;

    public LiveObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Boolean bool = (Boolean) t;
            // A null value throws through the Kotlin null check before the Boolean is read.
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (bool.booleanValue()) {
                LiveActivity liveActivity = (LiveActivity) this.target;
                Objects.requireNonNull(liveActivity);
                AppUtils.logDebug("tag", "showLiveENdad");
                // An empty message list skips the ad view entirely, even when the value is true.
                if (liveActivity.getLiveViewModel().getMessageList().size() != 0) {
                    // A new view is inflated on every qualifying change, so the decoration and
                    // listeners below go onto a fresh list each time.
                    View inflate = View.inflate(liveActivity, R.layout.live_adview, null);
                    ItemListAdapter itemListAdapter = liveActivity.getLiveViewModel().getMessageDispatcher();
                    Intrinsics.checkNotNullExpressionValue(inflate, "adView");
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "adView.rv");
                    // Orientation 0 is horizontal, and the list is not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(liveActivity, 0, false));
                    ((TextView) inflate.findViewById(R.id.tv_switch)).setOnClickListener(new ListRefreshClickListener(liveActivity));
                    // Registers TermCardHolder as the factory for TERM_CARD items and sets the
                    // child click handler, both before the adapter is attached below.
                    itemListAdapter.getHolders().put(ListItem.ItemType.TERM_CARD, TermCardHolder::new);
                    itemListAdapter.setOnItemChildClick(new TermCardClickHandler(liveActivity));
                    ((RecyclerView) inflate.findViewById(R.id.rv)).addItemDecoration(new SpacingItemDecoration());
                    RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.rv);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "adView.rv");
                    recyclerView2.setAdapter(itemListAdapter);
                    ActivityLiveBinding l2 = liveActivity.getBinding();
                    if (l2 != null) {
                        FrameLayout frameLayout = l2.flAdContainer;
                        if (frameLayout != null) {
                            // Clearing the container first keeps at most one ad view in it after
                            // the add below. A missing binding or container skips that step.
                            frameLayout.removeAllViews();
                        }
                    }
                    ActivityLiveBinding l3 = liveActivity.getBinding();
                    if (l3 != null) {
                        FrameLayout frameLayout2 = l3.flAdContainer;
                        if (frameLayout2 != null) {
                            frameLayout2.addView(inflate);
                        }
                    }
                }
            }
        } else {
            Boolean bool2 = (Boolean) t;
            Intrinsics.checkNotNullExpressionValue(bool2, "it");
            if (bool2.booleanValue()) {
                ((ImageView) ((LiveActivity) this.target).findViewById(
R.id.iv_arrow)).setImageResource(R.drawable.live_arrow_left);
                FrameLayout frameLayout3 = (FrameLayout) ((LiveActivity) this.target).findViewById(
R.id.fl_chat_fragment_container);
                Intrinsics.checkNotNullExpressionValue(frameLayout3, "fl_chat_fragment_container");
                // GONE also frees the panel's layout space, unlike INVISIBLE.
                frameLayout3.setVisibility(View.GONE);
                return;
            }
            ((ImageView) ((LiveActivity) this.target).findViewById(
R.id.iv_arrow)).setImageResource(R.drawable.live_arrow_right);
            FrameLayout frameLayout4 = (FrameLayout) ((LiveActivity) this.target).findViewById(
R.id.fl_chat_fragment_container);
            Intrinsics.checkNotNullExpressionValue(frameLayout4, "fl_chat_fragment_container");
            frameLayout4.setVisibility(View.VISIBLE);
        }
    }
}
