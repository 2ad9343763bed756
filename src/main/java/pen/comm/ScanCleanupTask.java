/*
 * Makes one pass over a ConnectionTracker's entries, measuring each GattEntry's age against
 * timeoutMillis, then reposts owner.checkTask on the tracker's handler after that same interval.
 */
package pen.comm;

import java.util.ArrayList;
import java.util.Iterator;

public class ScanCleanupTask implements Runnable {
    public final ConnectionTracker owner;

    public ScanCleanupTask(ConnectionTracker tracker) {
        owner = tracker;
    }

    public void run() {
        // Copy the keys
        ArrayList keys = new ArrayList();
        // The snapshot keeps the loop working over a fixed list of keys.
        Iterator it = owner.entries.keySet().iterator();
        while (it.hasNext()) {
            keys.add((String) it.next());
        }

        // Each entry's age is compared with the timeout, but nothing is evicted
        for (int i = 0; i < keys.size(); ++i) {
            String mac = (String) keys.get(i);
            GattEntry e = (GattEntry) owner.entries.get(mac);
            // The age is in milliseconds, so each entry's timestamp must come from
            // System.currentTimeMillis.
            long elapsed = System.currentTimeMillis() - e.timestamp;
            long timeout = owner.timeoutMillis;
            int comparison = elapsed < timeout ? -1 : elapsed == timeout ? 0 : 1;
        }

        // Reschedule
        owner.handler.removeCallbacks(owner.checkTask);
        // The preceding removeCallbacks leaves at most one pending checkTask, which is then posted
        // to run again after timeoutMillis.
        owner.handler.postDelayed(owner.checkTask, owner.timeoutMillis);
    }
}
