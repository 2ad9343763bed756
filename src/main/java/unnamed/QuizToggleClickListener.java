/*
 * Handles the in-class quiz controls of LiveTestFragment. Action 0 toggles the quiz web view,
 * running the hide animation when it is visible and the show animation otherwise. Action 1 checks
 * the current quiz's status: 2 shows the rank and result dialog if it exists, 1 toggles the web
 * view as action 0 does, and any other status or no quiz does nothing. Other actions throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import app.live.test.LiveTestFragment;
import app.live.test.ResultDialog;

import com.renterio.study.data.dto.LiveInClassTestQuizVO;

public final class QuizToggleClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public QuizToggleClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            WebView liveWebView = ((LiveTestFragment) target).getBinding().liveWebView;
            // A missing web view gives null, counts as hidden and starts the show animation.
            boolean isWebViewVisible = (liveWebView != null ? liveWebView.getVisibility() : null) == View.VISIBLE;
            if (isWebViewVisible) {
                ((LiveTestFragment) target).startHideAnimation();
            } else {
                ((LiveTestFragment) target).startShowAnimation();
            }
        } else if (action == 1) {
            LiveInClassTestQuizVO quizVO = ((LiveTestFragment) target).getViewModel()
                    .getInClassTestQuiz().getValue();
            // A missing quiz gives a null status, which enters the outer branch and then matches
            // neither 1 nor 2.
            Integer quizStatus = quizVO != null ? quizVO.getQuizStatus() : null;

            if (quizStatus == null || quizStatus != 2) {
                if (quizStatus != null && quizStatus == 1) {
                    WebView webView = ((LiveTestFragment) target).getBinding().liveWebView;
                    // Compares with 0, the value of View.VISIBLE, so this is the same visibility
                    // test as in action 0.
                    boolean isWebViewVisible = (webView != null ? webView.getVisibility() : null) == 0;
                    if (isWebViewVisible) {
                        ((LiveTestFragment) target).startHideAnimation();
                    } else {
                        ((LiveTestFragment) target).startShowAnimation();
                    }
                }
            } else {
                ResultDialog rankAndResultDialog = ((LiveTestFragment) target).getRankAndResultDialog();
                if (rankAndResultDialog != null) {
                    // The dialog is shown only if the fragment has one; otherwise status 2 does
                    // nothing.
                    rankAndResultDialog.show();
                }
            }
        } else {
            throw null;
        }
    }
}
