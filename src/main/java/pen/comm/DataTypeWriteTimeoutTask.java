/*
 * run reads the static PenCommAgent.penListener and, when it is present, passes it to
 * Objects.requireNonNull, getting it back unchanged; the constructor sets no field.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

/**
 * Only checks the static listener; it has no side effects.
 */
public class DataTypeWriteTimeoutTask implements Runnable {

    public DataTypeWriteTimeoutTask(PenCommAgent penCommAgent) { // empty
    }

    @Override public void run() {
        PenResponseHandler listener = PenCommAgent.penListener;
        // A null listener is simply skipped.
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
