/*
 * A Runnable whose run reads PenCommAgent.penListener and, only when it is set, passes it to
 * Objects.requireNonNull, which returns it unchanged; the constructor keeps nothing.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Reads the static listener and only checks it for null; it does nothing else.
 */
public class AutoOffStatusTimeoutTask implements Runnable {

    public AutoOffStatusTimeoutTask(PenCommAgent penCommAgent) { // no-op
    }

    @Override public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // Skipped when no listener is set.
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
