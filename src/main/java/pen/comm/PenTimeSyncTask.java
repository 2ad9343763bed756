/*
 * Computes the seconds elapsed from a fixed base instant to now and writes that count to the pen
 * through writePenTime.
 */
package pen.comm;

import android.util.Log;

import java.util.Date;

public class PenTimeSyncTask implements Runnable {

    public final PenCommAgent agent;

    public PenTimeSyncTask(PenCommAgent agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        PenCommAgent service = this.agent;
        // Formatting and then reparsing sends both instants through the same dateFormat, so their
        // time zone and precision match: one day after the base gives 86400.
        String now = service.dateFormat.format(new Date());

        try {
            Date current = service.dateFormat.parse(now);
            Date baseDate = service.dateFormat.parse("2010-01-01 00:00:00");
            long penTime = (current.getTime() - baseDate.getTime()) / 1000L;
            service.writePenTime(penTime);
        } catch (Exception e) {
            Log.e("PenCommAgent", "error:" + e.getMessage());
        }
    }
}
