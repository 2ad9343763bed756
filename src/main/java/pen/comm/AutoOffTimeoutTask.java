/*
 * Running it reads the static PenCommAgent.penListener once and hands a non-null value to
 * Objects.requireNonNull, which returns it unchanged; the agent argument is not stored.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Same listener check as the other idle tasks; it has no effect beyond reading the static.
 */
public class AutoOffTimeoutTask implements Runnable {
    public AutoOffTimeoutTask(PenCommAgent penCommAgent) { /* no-op */ }

    @Override public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // Null is skipped, so this never throws.
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
