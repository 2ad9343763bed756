/*
 * Reads the listener through PenCommAgent's static field when run, not when built, so a listener
 * set between construction and run is the one checked.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Runnable that reads the shared static listener and only checks it; it posts no event and changes
 * no state.
 */
public class TimeTimeoutTask implements Runnable {
    public TimeTimeoutTask(PenCommAgent penCommAgent) { /* no-op */ }

    @Override public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // A null listener is skipped, so running this before a listener is set never throws.
        if (listener != null) {
            // Only ever given a non-null listener, so it returns normally.
            Objects.requireNonNull(listener);
        }
    }
}
