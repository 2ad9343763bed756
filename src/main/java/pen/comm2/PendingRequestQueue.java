package pen.comm2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;

import pen.comm2.model.CommandResult;
import pen.comm2.constant.CommandType;
import pen.comm2.listener.ResultCallback;

/*
 * ! @brief 이 클래스는 singleton. it means that this is a global object
 * managing pending requests.
 */
public class PendingRequestQueue {
	
	// Static instance of singleton class
	public static PendingRequestQueue instance;

	// Pending requests
	public LinkedList pending = new LinkedList<>();
	
	public static PendingRequestQueue getInstance() {
		if (instance == null) {
			synchronized (PendingRequestQueue.class) {
				if (instance == null)
					instance = new PendingRequestQueue();
			}
		}		
		
		return instance;
	}

	public PenRequest takeRequest(CommandType command, boolean remove) {
		synchronized (pending) {
			Iterator keys = pending.iterator();
			PenRequest request;
			while (keys.hasNext()) {
				request = (PenRequest) keys.next();
				if (request.command == command) {					
					if (remove) {
						pending.remove(request);
					}

					return request;
				}
			}			
		}
		
		return null;
	}
	
	public void addRequest(CommandType command, CommandResult response,
			long timeoutMillis, ResultCallback cb) {
		PenRequest request = new PenRequest();

		request.callback = cb;
		request.command = command;
		request.response = response;
		if (timeoutMillis > request.timeoutMillis) {
			request.timeoutMillis = timeoutMillis;
		}
		request.timer = new Timer();
		
		// Save the request in pending queue		
		size();	
		PendingRequestQueue queue = getInstance();
		synchronized (queue.pending) {
			queue.pending.addLast(request);
		}
		size();
		// Create timer to ensure that request will be timed out
		request.timer.schedule(new RequestTimeoutTask(getInstance(), request), request.timeoutMillis);
	}
	
	public short size() {
		synchronized (pending) {
			return (short) pending.size();
		}
	}


}
