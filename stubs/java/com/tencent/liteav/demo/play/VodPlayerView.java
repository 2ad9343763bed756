/*
 * Stand-in for the LiteAV super-player module (com.tencent.liteav.demo.play, app-side source of Tencent's player demo,
 * not served by any registry; it plays through the LiteAV native SDK). This plain player decodes nothing: it shows
 * what it plays as a label and runs a play clock (one second a second on the main thread), reporting the events
 * the app listens for.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;

import java.util.ArrayList;
import java.util.List;

/** The VOD player: plays a file by id, can seek, shows chapter markers and reports its play events. */
public class VodPlayerView extends LivePlayerView {
    public interface OnPlayStatusListener {
        void onStart();

        void onProgress(int progress, int duration);

        void onPause();

        void onResume();

        void onSeek(int position);

        void onEnd();

        void onSpeedChanged(float speed);
    }

    /** The length the stand-in gives every file (s); the VOD service that knows it is not reached. */
    public static int fileDuration = 45 * 60;
    private OnPlayStatusListener listener;
    private final List<TCPlayKeyFrameDescInfo> sections = new ArrayList<>();

    public VodPlayerView(Context context) {
        super(context);
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayStatusListtener(OnPlayStatusListener l) {
        listener = l;
    }

    /** Jumps to a second of the video. */
    public void seekTo(int seconds) {
        position = Math.max(0, Math.min(seconds, fileDuration));
        render();
    }

    /** The chapter markers shown on the progress bar. */
    public void setSectionInfo(List<TCPlayKeyFrameDescInfo> list) {
        sections.clear();
        if (list != null) sections.addAll(list);
        render();
    }

    public List<TCPlayKeyFrameDescInfo> getSectionInfo() {
        return sections;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onPrepared() {
        if (listener != null) listener.onStart();
    }

    @Override
    protected void onTick() {
        if (listener != null) listener.onProgress(position, fileDuration);
        if (position >= fileDuration) {
            playing = false;
            if (listener != null) listener.onEnd();
        }
    }

    @Override
    protected void onResumed() {
        if (listener != null && position > 0) listener.onResume();
    }

    @Override
    protected void onPaused() {
        if (listener != null) listener.onPause();
    }

    @Override
    protected String describe() {
        String file = model != null && model.videoId != null ? model.videoId.fileId : "";
        return "VOD " + file + "  " + position + "s / " + fileDuration + "s  " + sections.size() + " chapters";
    }
}
