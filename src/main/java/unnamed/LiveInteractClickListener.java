/*
 * Handles clicks for the controls of a live interaction fragment, with the branch value picking
 * the behaviour. Branch 0 ends the connection and closes the fragment's popup, and branch 1 only
 * closes the popup. Branch 2 posts interact status 0 if mute status is 0. Branch 3 posts interact
 * status 1. Branch 4 shows the popup next to the hands-up views. Branches 2 to 4 first check the
 * network and only show a network-unavailable toast when it is down. All state is read from the
 * owner fragment's binding, popupWindow and view model.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import androidx.lifecycle.MutableLiveData;


import com.renterio.study.databinding.FragmentInteractLiveBinding;
import com.renterio.study.module.live.viewmodel.LiveViewModel;

import app.res.AppUtils;
import app.util2.NetworkUtils;
import app.live.chat.InteractLiveFragment;

public final class LiveInteractClickListener implements View.OnClickListener {
    /**
     * Picks the click behaviour, 0 to 4, as traced in onClick.
     */
    public final int branch;
    /**
     * Held as Object and cast to InteractLiveFragment on every use.
     */
    public final Object owner;

    public LiveInteractClickListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameLayout frameLayout;
        ViewFlipper viewFlipper;
        ViewFlipper viewFlipper2;
        PopupWindow popupWindow;
        View contentView;
        PopupWindow popupWindow2;
        View contentView2;
        int i = this.branch;
        // Stays 0 if the binding or hands-up layout is missing, so the popup offset then ignores
        // the layout width.
        int handsupWidth = 0;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            if (!NetworkUtils.isNetworkAvailable()) {
                                AppUtils.showToast(-1, "网络不可用");
                                return;
                            }
                            // Receives the flipper's screen x in index 0 and y in index 1; it
                            // stays {0, 0} if the binding or flipper is null.
                            int[] location = new int[2];
                            FragmentInteractLiveBinding binding = ((InteractLiveFragment) this.owner).binding;
                            if (!(binding == null || (viewFlipper2 = binding.vfHandsup) == null)) {
                                viewFlipper2.getLocationOnScreen(location);
                            }
                            // Measured sizes fall back to 0 when there is no popup or content
                            // view; a view never measured also reports 0.
                            int measuredHeight = ((popupWindow2 = ((InteractLiveFragment) this.owner).popupWindow) == null || (contentView2 = popupWindow2.getContentView()) == null) ? 0 : contentView2.getMeasuredHeight();
                            int measuredWidth = ((popupWindow = ((InteractLiveFragment) this.owner).popupWindow) == null || (contentView = popupWindow.getContentView()) == null) ? 0 : contentView.getMeasuredWidth();
                            FragmentInteractLiveBinding binding2 = ((InteractLiveFragment) this.owner).binding;
                            if (binding2 != null && (frameLayout = binding2.handsupLay) != null) {
                                handsupWidth = frameLayout.getMeasuredWidth();
                            }
                            PopupWindow popupWindow3 = ((InteractLiveFragment) this.owner).popupWindow;
                            if (popupWindow3 != null) {
                                InteractLiveFragment interactLiveFragment = (InteractLiveFragment) this.owner;
                                // For example, a flipper at (500, 1200), a 300x200 popup and a
                                // 100-wide hands-up layout give x = 500 - 300 + 100 = 300 and y =
                                // 1200 - 200 = 1000. Gravity 0 applies these as plain window
                                // offsets.
                                FragmentInteractLiveBinding binding3 = interactLiveFragment.binding;
                                // Show the popup above the hands-up flipper, right-aligned with the hands-up layout
                                popupWindow3.showAtLocation((binding3 == null || (viewFlipper = binding3.vfHandsup) == null) ? null : viewFlipper, 0, (location[0] - measuredWidth) + handsupWidth, location[1] - measuredHeight);
                                return;
                            }
                            return;
                        }
                        throw null;
                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        AppUtils.showToast(-1, "网络不可用");
                    } else {
                        // Branch 3 posts 1 to interactStatus; postValue delivers it to observers
                        // later on the main thread.
                        LiveViewModel viewModel = InteractLiveFragment.getViewModel((InteractLiveFragment) this.owner);
                        if (viewModel != null) {
                            MutableLiveData<Integer> interactStatus = viewModel.getInteractStatus();
                            if (interactStatus != null) {
                                interactStatus.postValue(1);
                            }
                        }
                    }
                } else if (!NetworkUtils.isNetworkAvailable()) {
                    AppUtils.showToast(-1, "网络不可用");
                } else {
                    // A mute status of 0 allows posting interact status 0. Any other value, or no
                    // value, shows the muted toast instead.
                    Integer d = InteractLiveFragment.getViewModel((InteractLiveFragment) this.owner).getMuteStatus().getValue();
                    if (d != null && d.intValue() == 0) {
                        LiveViewModel viewModel2 = InteractLiveFragment.getViewModel((InteractLiveFragment) this.owner);
                        if (viewModel2 != null) {
                            MutableLiveData<Integer> interactStatus2 = viewModel2.getInteractStatus();
                            if (interactStatus2 != null) {
                                interactStatus2.postValue(0);
                            }
                        }
                        return;
                    }
                    AppUtils.showToast(-1, "您已被禁言,不能请麦");
                }
            } else {
                // Branch 1 only dismisses the popup, if there is one.
                PopupWindow popupWindow4 = ((InteractLiveFragment) this.owner).popupWindow;
                if (popupWindow4 != null) {
                    popupWindow4.dismiss();
                }
            }
        } else {
            // Branch 0 ends the connection before dismissing the popup.
            InteractLiveFragment.endConnect((InteractLiveFragment) this.owner);
            PopupWindow popupWindow5 = ((InteractLiveFragment) this.owner).popupWindow;
            if (popupWindow5 != null) {
                popupWindow5.dismiss();
            }
        }
    }
}
