/*
 * Handles the buttons of an audio exercise screen, chosen by action. Action 0 opens a dialog for
 * the current question, actions 1 and 2 step back and forward, and action 3 checks that every
 * question is answered before submitting all answers to the server. Each branch reads the question
 * list from the activity's view model LiveData and uses the activity's currentIndex as its cursor,
 * calling updateQuestionView after moving it. A question counts as answered when its answer form
 * holds a reply whose reply text is non-null. Any other action throws a NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.res.AppUtils;
import app.error.ServerApi;
import app.audio.job.dialog.AudioJobDialog;
import app.audio.job.dialog.AudioJobDismissListener;
import app.audio.job.dialog.AudioJobViewModel;
import app.audio.job.dialog.ObjectResultCallback;
import app.audio.job.dialog.ShowSuccessDialogAction;
import app.audio.job.dialog.SubmitErrorHandler;
import app.audio.job.dialog.ThrowableMessageCallbackAlt;
import app.util.RxExtensionsKt;

import com.renterio.study.data.dto.AudioReply;
import com.renterio.study.data.dto.PaperInfoDTO;
import com.renterio.study.data.dto.QuestionAnswerform;
import com.renterio.study.data.dto.QuestionPaperReplyAnswerDTO;
import com.renterio.study.module.learning.audio.AudioJobActivity;
import com.renterio.study.module.learning.audio.vo.AudioQuestionVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AudioJobClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick, from 0 to 3.
     */
    public final int action;
    /**
     * Cast to AudioJobActivity in every branch.
     */
    public final Object target;

    public AudioJobClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i == 0) {
            AudioJobActivity activity = (AudioJobActivity) target;
            // getValue is null until the list is set, and in that case the click does nothing.
            List<AudioQuestionVO> questions = activity.getViewModel().getAudioQuestions().getValue();
            if (questions != null) {
                // getOrNull returns null for an index outside the list. For example, currentIndex
                // 3 with 3 questions opens no dialog.
                AudioQuestionVO currentQuestion = CollectionsKt.getOrNull(questions, activity.currentIndex);
                if (currentQuestion != null) {
                    Dialog dialog = new AudioJobDialog(
                            activity,
                            activity.getViewModel(),
                            currentQuestion);

                    // The dismiss listener is attached before show, so it is in place for the
                    // first dismissal.
                    dialog.setOnDismissListener(new AudioJobDismissListener(activity));
                    dialog.show();
                }
            }
        } else if (i == 1) {
            AudioJobActivity activity = (AudioJobActivity) target;
            // Going back stops at index 0.
            if (activity.currentIndex > 0) {
                AudioJobActivity audioJobActivity = (AudioJobActivity) target;
                audioJobActivity.currentIndex--;
                activity.updateQuestionView();
            }
        } else if (i == 2) {
            AudioJobActivity activity = (AudioJobActivity) target;
            List<AudioQuestionVO> questions = activity.getViewModel().getAudioQuestions().getValue();
            if (questions != null) {
                AudioQuestionVO question = CollectionsKt.getOrNull(questions, activity.currentIndex);

                // Next is refused on the last question. With 5 questions, index 4 fails 4 < 4, and
                // nothing happens, not even the toast.
                if (question != null && activity.currentIndex < questions.size() - 1) {
                    String reply = null;
                    QuestionAnswerform answerForm = question.getAnswerForm();
                    if (answerForm != null) {
                        AudioReply audioReply = answerForm.getReply();
                        if (audioReply != null) {
                            reply = audioReply.getReply();
                        }
                    }
                    // An unanswered current question blocks moving on and shows a toast instead.
                    if (reply == null) {
                        AppUtils.showToast(-1, "\u8bf7\u5b8c\u6210\u5f53\u524d\u9898\u76ee\u540e\u518d\u7ee7\u7eed\u4e0b\u4e00\u9898");
                    } else {
                        activity.currentIndex++;
                        activity.updateQuestionView();
                    }
                }
            }
        } else if (i == 3) {
            AudioJobActivity activity = (AudioJobActivity) target;
            List<AudioQuestionVO> paperQuestion = activity.getViewModel().getAudioQuestions().getValue();
            if (paperQuestion != null) {
                List<AudioQuestionVO> questions = paperQuestion;

                // Jump to the first unanswered question instead of submitting.
                int index = 0;
                for (AudioQuestionVO question : questions) {
                    int nextIndex = index + 1;
                    // The index goes negative only through int overflow, and that case throws
                    // through throwIndexOverflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    String replyText = null;
                    QuestionAnswerform answerForm = question.getAnswerForm();
                    if (answerForm != null) {
                        AudioReply reply = answerForm.getReply();
                        if (reply != null) {
                            replyText = reply.getReply();
                        }
                    }
                    if (replyText == null) {
                        // The first question without reply text becomes current and submission
                        // stops there. For example, if questions 0 and 1 are answered and 2 is
                        // not, index 2 is shown.
                        activity.currentIndex = index;
                        activity.updateQuestionView();
                        AppUtils.showToast(-1, "\u8bf7\u5148\u5b8c\u6210\u6240\u6709\u9898\u76ee\u518d\u63d0\u4ea4");
                        return;
                    }
                    index = nextIndex;
                }
                activity.toggleLoading(false);
                AudioJobViewModel questionCollector = activity.getViewModel();
                // Both the error handler and the success action receive the activity. Errors reach
                // the handler through ThrowableMessageCallbackAlt, and results reach the success
                // action through ObjectResultCallback.
                SubmitErrorHandler handler = new SubmitErrorHandler(activity);
                ShowSuccessDialogAction succesAction = new ShowSuccessDialogAction(activity);

                // Collects the answer forms again from the view model, skipping questions without
                // one. If the list is unchanged since the check above, this gives one form per
                // question, in question order.
                ArrayList<QuestionAnswerform> answerForms = new ArrayList<>();
                List<AudioQuestionVO> flatQuestions = questionCollector.getAudioQuestions().getValue();
                if (flatQuestions != null) {
                    for (AudioQuestionVO question : flatQuestions) {
                        QuestionAnswerform answerForm = question.getAnswerForm();
                        if (answerForm != null) {
                            answerForms.add(answerForm);
                        }
                    }
                }
                PaperInfoDTO paperInfo = questionCollector.getPaperInfo();
                Long termId = paperInfo.getTermId();
                // A missing term id is sent as 0.
                long term = termId != null ? termId.longValue() : 0L;
                long paperId = questionCollector.getPaperInfo().getPaperId();
                QuestionPaperReplyAnswerDTO dto = new QuestionPaperReplyAnswerDTO(term, paperId, answerForms);
                ObjectResultCallback callback = new ObjectResultCallback(succesAction);
                // The paper id is passed both as the first argument and inside the DTO; the empty
                // lambda does nothing.
                RxExtensionsKt.singleSubscribeBy(ServerApi.Companion.getInstance5().submitQuestionAnswerform(
                        questionCollector.getPaperInfo().getPaperId(),
                        dto), new ThrowableMessageCallbackAlt(handler), () -> kotlin.Unit.INSTANCE, callback);

                return;
            }
        } else {
            // Actions outside 0 to 3 throw a NullPointerException.
            throw null;
        }
    }
}
