/*
 * Holds one shared session reached through getInstance, with the listeners and target address
 * stored in public mutable fields. Its PenResponseHandler is built with the session itself, so the
 * handler can reach the listeners set here.
 */
package pen.comm2;

import java.util.Timer;

/**
 * The pen session: the response handler and the listeners the app hands the SDK, the pen being
 * connected and the timer of that connect.
 */
public class PenSession {
    public static PenSession instance;

    public final PenResponseHandler penListener = new PenResponseHandler(this);
    public PenDotListener dotListener;
    public OfflineDownloadListener downloadListener;
    public TimeoutListener penStateListener;
    public String targetMac;
    public Timer timer;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is null, and the second
     * check inside it stops two threads from each building a session.
     */
    public static PenSession getInstance() {
        if (instance == null) {
            synchronized (PenSession.class) {
                if (instance == null) instance = new PenSession();
            }
        }
        return instance;
    }
}
