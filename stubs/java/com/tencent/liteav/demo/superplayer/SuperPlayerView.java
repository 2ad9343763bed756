/*
 * Stand-in for SuperPlayerView of the LiteAV super-player demo module (com.tencent.liteav.demo.superplayer, app-side
 * source of Tencent's player demo, not served by any registry; it plays through the LiteAV native SDK). The cached-video
 * and course-study layouts name it; it is the same player as the play module's, so it hands on to that stand-in.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.liteav.demo.play.VodPlayerView;

public class SuperPlayerView extends VodPlayerView {
    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float speed = 1f;
    private float carry;

    /** Plays faster or slower, e.g. 1.5f. */
    public void setPlaySpeed(float speed) {
        this.speed = speed;
        render();
    }

    public float getPlaySpeed() {
        return speed;
    }

    /** The file or stream URL it plays, or null for a VOD file id. */
    public String getPlayUrl() {
        return model == null ? null : model.url;
    }

    @Override
    protected void onTick() {
        // the clock has moved one second; at another speed it moves (speed - 1) seconds more
        carry += speed - 1;
        int extra = (int) carry;
        carry -= extra;
        position = Math.max(0, position + extra);
        super.onTick();
    }

    @Override
    protected String describe() {
        String url = getPlayUrl();
        return url == null ? super.describe() : "VOD " + url + "  " + position + "s / " + fileDuration + "s  " + speed + "X";
    }
}
