package pen.comm;

import pen.comm2.PenResponseHandler;

import java.util.Objects;

public class StaticListenerTask1 implements Runnable {
    public StaticListenerTask1(PenCommAgent penCommAgent) {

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
