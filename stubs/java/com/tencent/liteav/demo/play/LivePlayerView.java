/*
 * Stand-in for the LiteAV super-player module (com.tencent.liteav.demo.play, app-side source of Tencent's player demo,
 * not served by any registry; it plays through the LiteAV native SDK). This plain player decodes nothing: it shows
 * what it plays as a label and runs a play clock (one second a second on the main thread), reporting the events
 * the app listens for.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The live player: plays a model; a tap shows or hides the controls. */
public class LivePlayerView extends FrameLayout {
    public interface ControllderShowHide {
        void onShow();

        void onHide();
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final TextView screen;
    protected SuperPlayerModel model;
    protected boolean prepared, playing, pauseWhenPrepared;
    /** Seconds played. */
    protected int position;
    private boolean controlsShown;
    private ControllderShowHide showHide;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position++;
            onTick();
            render();
            if (playing) handler.postDelayed(this, 1000);
        }
    };

    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            controlsShown = !controlsShown;
            if (showHide == null) return;
            if (controlsShown) showHide.onShow();
            else showHide.onHide();
        });
    }

    public void setControllderShowHide(ControllderShowHide l) {
        showHide = l;
    }

    /** Starts playing the model once "prepared" (on the next main-thread turn). */
    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        prepared = false;
        playing = false;
        position = 0;
        handler.removeCallbacksAndMessages(null);
        render();
        handler.post(() -> {
            prepared = true;
            onPrepared();
            if (pauseWhenPrepared) render();
            else resume();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Whether it plays now (the clock runs). */
    public boolean isPlaying() {
        return playing;
    }

    public void resume() {
        if (!prepared || playing) return;
        playing = true;
        onResumed();
        render();
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        onPaused();
        render();
    }

    /** Stops playing and its clock (the SDK releases its decoder here). */
    public void resetPlayer() {
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        render();
    }

    /** Whether it stays paused once prepared. */
    public void pauseWhenPrepared(boolean pause) {
        pauseWhenPrepared = pause;
    }

    protected void onPrepared() {}

    protected void onTick() {}

    protected void onResumed() {}

    protected void onPaused() {}

    /** What is shown in place of the picture. */
    protected String describe() {
        String quality = model != null && model.multiURLs != null && !model.multiURLs.isEmpty() ? " (" + model.multiURLs.get(0).qualityName + ")" : "";
        return "LIVE " + (model == null ? "" : model.url) + quality;
    }

    protected void render() {
        screen.setText((playing ? "▶ " : "❚❚ ") + describe());
    }
}
