package pen.comm2;

import android.util.Log;

import pen.comm2.constant.CommandType;
import pen.comm2.constant.ResultCode;

/*
 * Completes the pending request of a command when the pen's response to it
 * arrives, and reports the result to the request's callback.
 */

public class PenResponseHandler {

	/** pen session object this handler is working for. */
	public final PenSession agent;

	/** Instantiates a new PenResponseHandler instance. */
	public PenResponseHandler(PenSession agent) {
		this.agent = agent;
	}

	/** Response to the RTC time request. */
	public void onGetRtcTime(long rtc_sec) {
		synchronized ("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetRTCTime, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Set the data to be returned together with the result
				request.response.rtcTime = rtc_sec;

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the pen model request. */
	public void onGetPenModel(String pen_model) {
		synchronized ("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetPenModel, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Set the data to be returned together with the result
				request.response.penModel = pen_model;

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the sensitivity correction request. */
	public void onGetSensitivityCorrection(int paperHeight, int rectIndex) {
		synchronized ("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetSensitivityCorrection, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/**
	 * Offline download has started.
	 * 
	 * @param status
	 *            성공여부TRUE
	 */
	public void onStartOfflineDownload(boolean status) {
		Log.i("ResponseBody", "###############<< PenSignal: onStartOfflineDownload: "
				+ status);
		if(agent.downloadListener != null){
			agent.downloadListener.onStartDownload(status);
		}
	}

	/**
	 * Response to the stop offline transfer request.
	 * 
	 * @param status successed to download
	 */
	public void onStopOfflineDownload(boolean status) {
		Log.i("ResponseBody", "###############<< PenSignal: onStopOfflineDownload: "
				+ status);
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdStopOfflineTransfer, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	public void reset(){
		synchronized ("timeOutLock") {
			if(agent.timer!=null){
				agent.timer.cancel();
				agent.timer = null;
			}
		}
		TimeoutListener timeoutListener = agent.penStateListener;
		if (timeoutListener != null) {
			timeoutListener.onDisconnected();
			// Drop all pending requests
			synchronized("callBackLock") {
				PendingRequestQueue queue = PendingRequestQueue.getInstance();
				queue.size();
				synchronized (queue.pending) {
					if (queue.pending.size() > 0) {
						queue.pending.clear();
					}
				}
				queue.size();
			}
		}
	}

	/**
	 * Offline download has finished.
	 * 
	 * @param status
	 *            성공여부TRUE
	 */
	public void onFinishedOfflineDownload(boolean status) {
		Log.i("ResponseBody", "###############<< PenSignal: onFinishedOfflineDownload: "
				+ status);
		if (agent.downloadListener != null) {
			agent.downloadListener.onFinishDownload(status);
		}
	}

	/**
	 * Response to the offline data info request.
	 * 
	 * @param dat_size
	 *            offline data count.
	 */
	public void onOfflineDataList(int dat_size) {
		Log.i("ResponseBody", "###############<< PenSignal: onOfflineDataList: "
				+ dat_size);
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetOfflineDataInfo, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Set the data to be returned together with the result
				request.response.offlineDataCount = dat_size;

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/**
	 * status Setting TRUE 반환값입니다.
	 * 
	 * @param status
	 *            true 설정되었습니다 FALSE 설정안되었습니다.
	 */
	public void onSetAutoPowerMode(boolean status) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetAutoPowerMode, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * status Setting TRUE 반환값입니다.
	 * 
	 * @param status
	 *            true 설정되었습니다 FALSE 설정안되었습니다.
	 */
	public void onSetAutoShutDownTime(boolean status) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetAutoShutDownTime, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the set beep mode request.
	 * 
	 * @param status
	 *            true if the setting succeeded.
	 */
	public void onSetBeepMode(boolean status) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetBeepMode, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the set LED config request.
	 * 
	 * @param bSet
	 *            true if the setting succeeded.
	 */

	public void onSetLedConfig(boolean bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetLedConfig, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = bSet ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the recover offline transfer request.
	 * 
	 * @param status
	 *            true if the request succeeded.
	 */
	public void onContinueOfflineDataTransfer(boolean status) {
		Log.i("ResponseBody", "###############<< PenSignal: onPenContinueOfflineDataTransferResponse: "
				+ status);
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdRecoverOfflineTransfer, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * 펜이 저장된 data 삭제여부입니다.
	 * 
	 * @param status
	 *            data file 삭제여부입니다.
	 */
	public void onDeleteOfflineData(boolean status) {
		Log.i("ResponseBody", "###############<< PenSignal: onPenDeleteOfflineDataResponse: "
				+ status);
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdDelOfflineData, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/** Signal without a pending request to complete. */
	public void onSignalNoop() {
		synchronized("callBackLock") {
		}
	}

	/** Signal without a pending request to complete. */
	public void onSignalNoopAlt() {
		synchronized("callBackLock") {
		}
	}

	/**
	 * Response to the set pen LED color request.
	 * 
	 * @param bSet
	 *            true if the setting succeeded.
	 */
	public void onSetPenLedColor(boolean bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetPenLedColor, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = bSet ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the set pen name request.
	 * 
	 * @param bSet
	 *            true if the setting succeeded.
	 */
	public void onSetPenName(boolean bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetPenName, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = bSet ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the pause offline transfer request.
	 * 
	 * @param status
	 *            true if the request succeeded.
	 */
	public void onPauseOfflineTransfer(boolean status) {
		Log.i("ResponseBody", "###############<< PenSignal: onPenPauseOfflineDataTransferResponse: "
				+ status);
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdPauseOfflineTransfer, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = status ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the set pen sensitivity request.
	 * 
	 * @param bSet
	 *            true if the setting succeeded.
	 */
	public void onSetPenSensitivity(boolean bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetPenSensitivity, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = bSet ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/**
	 * Response to the set RTC time request.
	 * 
	 * @param bSet
	 *            true if the setting succeeded.
	 */
	public void onSetRtcTime(boolean bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdSetRTCTime, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();
				// Invoke callback
				ResultCode code = bSet ? ResultCode.RET_STATUS_SUCCESS : ResultCode.RET_STATUS_FAIL;
				request.callback.onResult(code, request.response);
			}
		}
	}

	/** Signal without a pending request to complete. */
	public void onSignalNoopBeta() {
		synchronized("callBackLock") {
		}
	}

	/** Response to the get auto power mode request. */
	public void onGetAutoPowerMode(boolean status) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetAutoPowerMode, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/**
	 * 답장입니다 펜 배터리 정보입니다.
	 * 
	 * @param power
	 *            펜 배터리 레벨값입니다.
	 */
	public void onGetBatteryData(int power, boolean bExtensionCard) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetBatteryDat, true);
			if (request == null) {
				// no pending request for this response
				return;
			}
			// Cancel timer to avoid timeout
			request.timer.cancel();

			// Set the data to be returned together with the result
			request.response.batteryLevel = (byte) power;

			// Invoke callback
			request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
					request.response);
		}
	}

	/** Response to the get beep mode request. */
	public void onGetBeepMode(boolean bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetBeepMode, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the get current code point type request. */
	public void onGetCurrentCodePointType(int type) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetCurrentCodePointType, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the get LED config request. */
	public void onGetLedConfig(byte bSet) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetLedConfig, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the get pen LED color request. */
	public void onGetPenLedColor(int penColor) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetPenLedColor, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the get MCU firmware version request. */
	public void onGetMcuFirmwareVersion(String versionMcuBuild) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetMcuFirmWareVer, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Set the data to be returned together with the result
				request.response.firmware = versionMcuBuild;

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/**
	 * 펜의 펜 이름에 답장입니다.
	 * 
	 * @param penName
	 *            펜 이름입니다.
	 */
	public void onGetPenName(String penName) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetPenName, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Set the data to be returned together with the result
				request.response.penName = penName;

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

	/** Response to the get pen sensitivity request. */
	public void onGetPenSensitivity(int sensitivity) {
		synchronized("callBackLock") {
			PenRequest request = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetPenSensitivity, true);
			if (request != null) {
				// Cancel timer to avoid timeout
				request.timer.cancel();

				// Set the data to be returned together with the result
				request.response.sensitivity = sensitivity;

				// Invoke callback
				request.callback.onResult(ResultCode.RET_STATUS_SUCCESS,
						request.response);
			}
		}
	}

}
