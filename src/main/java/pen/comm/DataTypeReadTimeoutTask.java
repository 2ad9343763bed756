/*
 * Each run copies PenCommAgent.penListener into a local and, if it is set, calls
 * Objects.requireNonNull on it, which returns the same value; the constructor body is empty.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Only checks the static listener; it has no side effects.
 */
public class DataTypeReadTimeoutTask implements Runnable {

    public DataTypeReadTimeoutTask(PenCommAgent penCommAgent) {
        // empty constructor
    }

    @Override
    public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // A null listener is simply skipped.
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
