/*
 * Stand-in for the LiteAV super-player module (com.tencent.liteav.demo.play, app-side source of Tencent's player demo,
 * not served by any registry; it plays through the LiteAV native SDK). This plain player decodes nothing: it shows
 * what it plays as a label and runs a play clock (one second a second on the main thread), reporting the events
 * the app listens for.
 */
package com.tencent.liteav.demo.play.v3;

/** A video on the VOD service, by file id. */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
