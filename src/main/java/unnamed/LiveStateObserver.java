/*
 * Reacts to Boolean LiveData changes for an interact live fragment, with the branch value picking
 * the reaction. Only true values act; false does nothing. Branch 0 finishes the host activity, and
 * branch 1 starts the fragment's countdown. Branch 2 ends the connection, but only when the
 * fragment's video chat layout contains the current user.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.renterio.study.module.live.ui.VideoChatLay;

import app.live.chat.InteractLiveFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStateObserver<T> implements Observer<T> {
    /**
     * Picks the reaction: 0 finish, 1 countdown, 2 end connection.
     */
    public final int branch;
    /**
     * Held as Object and cast to InteractLiveFragment on every use.
     */
    public final Object owner;

    public LiveStateObserver(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T obj) {
        int i = this.branch;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                Boolean it = (Boolean) obj;
                // A null emission fails here, before any branch logic runs.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it) {
                    InteractLiveFragment fragment = (InteractLiveFragment) this.owner;
                    VideoChatLay videoChatLay = fragment.videoChatLay;
                    boolean inChat;
                    if (videoChatLay != null) {
                        String userId = fragment.userId;
                        // A null userId is looked up as the empty string. A null result, or a
                        // missing layout, counts as not in the chat, so nothing ends.
                        Boolean contains = videoChatLay.containsUser(userId == null ? "" : userId);
                        inChat = contains != null ? contains : false;
                    } else {
                        inChat = false;
                    }
                    if (inChat) {
                        InteractLiveFragment.endConnect((InteractLiveFragment) this.owner);
                    }
                }
                return;
            }
            Boolean it = (Boolean) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it) {
                InteractLiveFragment.startCountDown((InteractLiveFragment) this.owner);
            }
            return;
        }
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            // getActivity returns null once the fragment is detached, and then nothing is
            // finished.
            Activity activity = ((InteractLiveFragment) this.owner).getActivity();

            if (activity != null) {
                activity.finish();
            }
        }
    }
}
