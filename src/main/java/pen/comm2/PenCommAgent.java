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

	public PenCommAgent(Application app) {
		// Create the lower layer singleton on first use
		if (pen.comm.PenCommAgent.instance == null) {
			synchronized ("PenCommAgent") {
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

		if (instance == null) {
			synchronized (PenCommAgent.class) {
				if (instance == null)	instance = new PenCommAgent(application);
			}
		}

		return instance;
	}

	public void requestPenFirmware(long timeoutMillis, ResultCallback cb) {
		CommandResult response = new CommandResult();
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetBLEFirmWareVer, response, timeoutMillis, cb);
		core.responseReceived = Boolean.FALSE;
		Logger.log("PenCommAgent", "ReqPenFirmware ...", 'd');
		core.writeCommand(pen.comm.PenCommAgent.COMMAND_CHANNEL, "", "",
				new byte[]{});
		core.handler.postDelayed(core.firmwareTimeout, 5000L);
	}

	public void requestPenName(long timeoutMillis, ResultCallback cb) {
		CommandResult response = new CommandResult();
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdGetPenName, response, timeoutMillis, cb);
		core.responseReceived = Boolean.FALSE;
		Logger.log("PenCommAgent", "ReqPenName ...", 'd');
		core.writeCommand(pen.comm.PenCommAgent.COMMAND_CHANNEL, "", "",
				new byte[]{});
		core.handler.postDelayed(core.penNameTimeout, 5000L);
	}

	public void writePenName(String penName, int timeoutMillis, ResultCallback cb) {
		CommandResult response = new CommandResult();
		response.penName = penName;
		PendingRequestQueue.getInstance().addRequest(CommandType.CmdSetPenName, response, timeoutMillis, cb);
		core.responseReceived = Boolean.FALSE;
		Logger.log("PenCommAgent", "WritePenName ...", 'd');
		byte[] nameBytes = new byte[0];
		try {
			nameBytes = penName.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int length = nameBytes.length;
		// header byte, name length, then the UTF-8 name
		byte[] packet = new byte[length + 2];
		packet[0] = -94;
		packet[1] = (byte) length;
		System.arraycopy(nameBytes, 0, packet, 2, length);
		core.writeCommand(pen.comm.PenCommAgent.COMMAND_CHANNEL, "", "", packet);
		core.handler.postDelayed(core.writePenNameTimeout, 5000L);
	}
}
