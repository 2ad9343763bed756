/*
 * A Runnable whose run does nothing; the agent argument is not kept.
 */
package pen.comm;

public class EmptyTask implements Runnable {

    public EmptyTask(PenCommAgent penCommAgent) {
        // no-op constructor
    }

    @Override
    public void run() {
    }
}
