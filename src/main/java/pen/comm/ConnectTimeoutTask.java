/*
 * Its run reads PenCommAgent.penListener once; a non-null value goes through
 * Objects.requireNonNull and comes back unchanged, and the constructor argument is dropped.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Only checks the static listener; it has no side effects.
 */
public class ConnectTimeoutTask implements Runnable {
    public ConnectTimeoutTask(PenCommAgent penCommAgent) { }

    @Override
    public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // Null is skipped, so this never throws.
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
