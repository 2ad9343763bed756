package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Only checks the static listener; it has no side effects.
 */
public class IdleTaskNu implements Runnable {
    public IdleTaskNu(PenCommAgent penCommAgent) { }

    @Override
    public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // Null is skipped, so this never throws.
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
