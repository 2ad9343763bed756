/*
 * Wraps the lower-layer pen.comm.PenCommAgent and turns each pen query or setting into a pending
 * request. Each method first registers a CommandType, a fresh CommandResult, a timeout and the
 * callback in PendingRequestQueue. It then sends the command through core, either by calling a
 * core helper or by writing to the static deviceAddress and posting one of core's timeout
 * runnables after 5000 ms. Queuing before sending lets PenResponseHandler find the request by
 * command type when the reply arrives; if no reply comes, RequestTimeoutTask reports a timeout.
 */
package pen.comm2;

import android.app.Application;

import java.io.UnsupportedEncodingException;

import app.ble.util.Logger;
import pen.comm2.model.CommandResult;
import pen.comm2.constant.CommandType;
import pen.comm2.listener.ResultCallback;

public class PenCommAgent {
	// Static instance of singleton class
	public static PenCommAgent instance;

	// the lower layer agent
	public pen.comm.PenCommAgent core;

	/**
	 * The first construction creates core, and every later construction shares that same
	 * lower-layer instance.
	 */
	public PenCommAgent(Application app) {
		// Create the lower layer singleton on first use
		if (pen.comm.PenCommAgent.instance == null) {
			synchronized ("PenCommAgent") {
				// The second check inside the lock stops two threads that both saw null from
				// building two core agents.
				if (pen.comm.PenCommAgent.instance == null) {
					pen.comm.PenCommAgent.instance = new pen.comm.PenCommAgent(app);
				}
			}
		}
		core = pen.comm.PenCommAgent.instance;
	}

	/**
	 * Gets the single instance of PenCommAgent.
	 * 
	 * @return single instance of PenCommAgent
	 */
	public static PenCommAgent getInstance(Application  application) {

		// Only the first call's application is used; later calls return the existing agent and
		// ignore the argument.
		if (instance == null) {
			synchronized (PenCommAgent.class) {
				if (instance == null)	instance = new PenCommAgent(application);
			}
		}

		return instance;
	}

	public void requestPenFirmware(long timeoutMillis, ResultCallback cb) {
		CommandResult response = new CommandResult();
		// addRequest raises any timeout below 100 ms to 100, so passing 0 still times out after
		// 100 ms.
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetBLEFirmWareVer, response, timeoutMillis, cb);
		core.responseReceived = Boolean.FALSE;
		Logger.log("PenCommAgent", "ReqPenFirmware ...", 'd');
		core.writeData(pen.comm.PenCommAgent.deviceAddress, "", "",
				new byte[]{});
		// This 5000 ms runnable is posted independently of timeoutMillis, which only sets the
		// queued request's own timer.
		core.handler.postDelayed(core.firmwareTimeout, 5000L);
	}

	public void requestPenName(long timeoutMillis, ResultCallback cb) {
		CommandResult response = new CommandResult();
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetPenName, response, timeoutMillis, cb);
		core.responseReceived = Boolean.FALSE;
		Logger.log("PenCommAgent", "ReqPenName ...", 'd');
		core.writeData(pen.comm.PenCommAgent.deviceAddress, "", "",
				new byte[]{});
		core.handler.postDelayed(core.penNameTimeout, 5000L);
	}

	public void writePenName(String penName, int timeoutMillis, ResultCallback cb) {
		CommandResult response = new CommandResult();
		// Filled in here so the set-name callback receives the requested name, because the reply
		// handler adds no data to the response.
		response.penName = penName;
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdSetPenName, response, timeoutMillis, cb);
		core.responseReceived = Boolean.FALSE;
		Logger.log("PenCommAgent", "WritePenName ...", 'd');
		byte[] nameBytes = new byte[0];
		try {
			// UTF-8 is a standard charset in Java, so the catch is not expected to run; if it did,
			// the packet would be two bytes with a length of 0.
			nameBytes = penName.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int length = nameBytes.length;
		// header byte, name length, then the UTF-8 name
		byte[] packet = new byte[length + 2];
		packet[0] = -94;
		// The length takes one byte. "Pen" gives 3 bytes and a 5-byte packet, while a 300-byte
		// name would store 44 (300 − 256).
		packet[1] = (byte) length;
		System.arraycopy(nameBytes, 0, packet, 2, length);
		core.writeData(pen.comm.PenCommAgent.deviceAddress, "", "", packet);
		core.handler.postDelayed(core.writePenNameTimeout, 5000L);
	}

	public void requestPenBattery(long timeoutMillis, ResultCallback cb) {
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetBatteryDat, new CommandResult(), timeoutMillis, cb);
		// Battery, id and model requests go through core's own request methods, and no timeout
		// runnable is posted here.
		core.requestPenBattery();
	}

	/** The pen's MAC address, its id. */
	public void requestPenId(long timeoutMillis, ResultCallback cb) {
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetMacAddr, new CommandResult(), timeoutMillis, cb);
		core.requestPenMac();
	}

	/** The pen's type reply names its model. */
	public void requestPenModel(long timeoutMillis, ResultCallback cb) {
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetPenModel, new CommandResult(), timeoutMillis, cb);
		core.requestPenType();
	}

	/** The share of the pen's memory in use. */
	public void requestPenStorage(long timeoutMillis, ResultCallback cb) {
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetMemoryUsed, new CommandResult(), timeoutMillis, cb);
		Logger.log("PenCommAgent", "ReqPenMemory ...", 'd');
		core.writeData(pen.comm.PenCommAgent.deviceAddress, "", "", new byte[]{});
		core.handler.postDelayed(core.memoryTimeout, 5000L);
	}

	/** How many dots the pen stored while it was not connected. */
	public void requestOfflineDataList(ResultCallback cb) {
		// The offline list and delete requests fix the queued timeout at 5000 ms instead of taking
		// a value from the caller.
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetOfflineDataInfo, new CommandResult(), 5000L, cb);
		core.requestOfflineDataList();
	}

	/** Deletes the dots the pen stored once they were downloaded. */
	public void deleteOfflineData(ResultCallback cb) {
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdDelOfflineData, new CommandResult(), 5000L, cb);
		Logger.log("PenCommAgent", "DelPenOffLineData ...", 'd');
		core.writeData(pen.comm.PenCommAgent.deviceAddress, "", "", new byte[]{});
		core.handler.postDelayed(core.offlineDeleteTimeout, 5000L);
	}
}
