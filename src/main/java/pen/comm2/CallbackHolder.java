package pen.comm2;

import pen.comm2.callback.ScanCallback;

public class CallbackHolder {
	/** The callback */
	public final ScanCallback callback;
	
	/**
	 * Instantiates a new CallbackHolder storing the given callback.
	 * 
	 * @param callback
	 *            the callback
	 */
	public CallbackHolder(PenCommAgent agent, ScanCallback callback) {
		this.callback = callback;
	}
}
