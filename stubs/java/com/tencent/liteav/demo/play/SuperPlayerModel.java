/*
 * Stand-in for the LiteAV super-player module (com.tencent.liteav.demo.play, app-side source of Tencent's player demo,
 * not served by any registry; it plays through the LiteAV native SDK). This plain player decodes nothing: it shows
 * what it plays as a label and runs a play clock (one second a second on the main thread), reporting the events
 * the app listens for.
 */
package com.tencent.liteav.demo.play;

import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.util.List;

/** What to play: a VOD file (appId + videoId) or a stream url with its quality variants. */
public class SuperPlayerModel {
    /** 1 VOD, 2 live, 4 interactive live (as the app sets it). */
    public int playType = 1;
    public int appId;
    public SuperPlayerVideoId videoId;
    public String url;
    public List<SuperPlayerURL> multiURLs;

    public static class SuperPlayerURL {
        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
