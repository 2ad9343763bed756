/*
 * Routes one click on the audio-job dialog to the AudioJobDialog held as target, the action fixed
 * by kind at construction. Kind 1 reads and writes the dialog's stage field, drives its recorder,
 * its AudioPlayer kept in timer and its view binding, then asks the dialog to redraw through
 * updateStageUi. Kind 2 puts the stage back to 0 and redraws the same way, so the dialog's own
 * view code always follows the stage left here.
 */
package unnamed;

import android.view.View;
import android.widget.Chronometer;

import com.renterio.study.data.dto.AudioReply;
import com.renterio.study.databinding.AudioJobDialogLayBinding;

import app.audio.job.dialog.AudioJobDialog;
import app.audio.job.dialog.InitResultCallback;
import app.audio.job.dialog.OralEvalCallback;
import app.audio.play.AudioPlayer;
import k.a.a.oral.evaluation.OralEvaluator;

/**
 * Kind 0 dismisses, kind 1 advances the record and play stage machine, kind 2 resets to stage 0
 * and stops the player.
 */
public final class AudioJobDialogClickListener implements View.OnClickListener {
    // Selects which of the three click actions this instance performs.
    public final int kind;
    /**
     * Cast to AudioJobDialog on every click, so any other object makes onClick throw
     * ClassCastException.
     */
    public final Object target;

    public AudioJobDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Any kind other than 0, 1 or 2 throws, since throw null raises
                    // NullPointerException.
                    throw null;
                }
                // The stage is reset and the player stopped before updateStageUi runs, so the
                // redraw sees stage 0.
                AudioJobDialog audioJobDialog = (AudioJobDialog) this.target;
                audioJobDialog.stage = 0;
                audioJobDialog.timer.stop();
                ((AudioJobDialog) this.target).updateStageUi();
                return;
            }
            AudioJobDialog audioJobDialog2 = (AudioJobDialog) this.target;
            // Stage moves 0 to 1 (start recording), 1 to evaluation, 2 to 3 (play the reply), 3
            // back to 2 (pause and rewind). Stage 1 leaves the stage unchanged here.
            int i2 = audioJobDialog2.stage;
            // These nested checks act as a switch on stage; a value outside 0 to 3 changes nothing
            // but still reaches updateStageUi below.
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 3) {
                            // Example: a click at stage 3 sets 2, pauses and rewinds to 0 ms, so
                            // the next click, handled by the stage 2 branch, loads the reply again
                            // from its start.
                            audioJobDialog2.stage = 2;
                            AudioPlayer audioPlayer = audioJobDialog2.timer;
                            if (audioPlayer != null) {
                                audioPlayer.pause();
                            }
                            AudioPlayer audioPlayer2 = audioJobDialog2.timer;
                            if (audioPlayer2 != null) {
                                try {
                                    // A failed seek is ignored so the stage change and view update
                                    // still happen.
                                    audioPlayer2.getMediaPlayer().seekTo(0);
                                } catch (Exception unused) {
                                }
                            }
                        }
                    } else {
                        // The stage is set before the load, so updateStageUi sees 3 whether or not
                        // a reply was loaded.
                        audioJobDialog2.stage = 3;
                        AudioReply audioReply = audioJobDialog2.audioReply;
                        if (audioReply != null) {
                            String reply = audioReply.getReply();
                            // With no reply the stage still becomes 3 though nothing is loaded.
                            if (reply != null) {
                                audioJobDialog2.timer.load(reply, true);
                            }
                        }
                    }
                } else {
                    // A click while recording ends it: a loading view with empty text is shown,
                    // the chronometer is stopped first so the text read next is the final
                    // duration, and only then is the evaluation stopped.
                    audioJobDialog2.getActivity().showLoading("", false);
                    AudioJobDialogLayBinding audioJobDialogLayBinding = audioJobDialog2.binding;
                    Chronometer chronometer;
                    if (!(audioJobDialogLayBinding == null || (chronometer = audioJobDialogLayBinding.dialogRecordTime) == null)) {
                        chronometer.stop();
                    }
                    AudioJobDialogLayBinding audioJobDialogLayBinding2 = audioJobDialog2.binding;
                    Chronometer chronometer2;
                    CharSequence text;
                    String recordText;
                    // The shown time is kept as text, with "00:00" used when the binding, timer or
                    // text is missing.
                    audioJobDialog2.recordTime = (audioJobDialogLayBinding2 == null || (chronometer2 = audioJobDialogLayBinding2.dialogRecordTime) == null || (text = chronometer2.getText()) == null || (recordText = text.toString()) == null) ? "00:00" : recordText;
                    // Runs after recordTime is stored, so the duration is already kept when the
                    // evaluation is stopped; null is passed as its argument.
                    audioJobDialog2.recorder.stopEvaluation(null);
                }
            } else {
                // Stage 1 is set before the recorder starts, so the redraw below shows the
                // recording stage.
                audioJobDialog2.stage = 1;
                // Evaluation is not restarted if a recording is already running, though the stage
                // is set to 1 either way.
                if (!audioJobDialog2.recorder.isRecording()) {
                    // Both callbacks are built around this same dialog; the question's
                    // getAudionQuestion value is what gets evaluated.
                    audioJobDialog2.recorder.startEvaluation(audioJobDialog2.getQuestion().getAudionQuestion(), new InitResultCallback(audioJobDialog2), new OralEvalCallback(audioJobDialog2));
                }
            }
            // Runs after every kind-1 branch, including stages that matched none, so the view
            // always matches the stage just set.
            audioJobDialog2.updateStageUi();
            return;
        }
        ((AudioJobDialog) this.target).dismiss();
    }
}
