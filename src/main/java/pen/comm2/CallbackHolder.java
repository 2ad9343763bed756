package pen.comm2;

import pen.comm2.listener.ResponseCallback;

public class CallbackHolder {
	/** The callback */
	public final ResponseCallback callback;
	
	/**
	 * Instantiates a new CallbackHolder storing the given callback.
	 * 
	 * @param callback
	 *            the callback
	 */
	public CallbackHolder(PenCommAgent agent, ResponseCallback callback) {
		this.callback = callback;
	}
}
