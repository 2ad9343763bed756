/*
 * Runnable that requestPenBattery posts on the main-looper handler 5000 ms after each battery
 * request; running it only reads the static PenCommAgent.penListener.
 */
package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

public class PenBatteryTimeoutTask implements Runnable {
    public PenBatteryTimeoutTask(PenCommAgent penCommAgent) {

    }

    @Override
    public void run() {
        // 读取外围类的静态监听器
        PenResponseHandler listener = PenCommAgent.penListener;
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }
}
