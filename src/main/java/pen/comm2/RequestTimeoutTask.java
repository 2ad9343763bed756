/*
 * Timer task scheduled by PendingRequestQueue.addRequest for each request. When the request's
 * timeout passes, it stops the request's timer, reports RET_STATUS_TIMEOUT with the response as
 * filled so far, and removes the request from the queue. It runs under the same callBackLock as
 * PenResponseHandler's reply methods.
 */
package pen.comm2;

import java.util.TimerTask;

import pen.comm2.constant.ResultCode;

public class RequestTimeoutTask extends TimerTask {
    public final PendingRequestQueue manager;
    public final PenRequest request;

    public RequestTimeoutTask(PendingRequestQueue manager, PenRequest request) {
        super();
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized("callBackLock") {
            if (this.request != null) {
                this.request.timer.cancel();

                this.request.callback.onResult(ResultCode.RET_STATUS_TIMEOUT,
                        this.request.response);

                // Remove the request from the pending queue
                synchronized(manager.pending) {
                    // This comes after the callback; if a reply handler already took the request,
                    // the remove finds nothing.
                    manager.pending.remove(this.request);
                }
            }
        }
    }
}
