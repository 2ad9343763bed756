/*
 * Receives the Android GATT callbacks for one pen connection and turns them into agent actions and
 * listener calls. A successful connection starts service discovery. That starts a chain of three
 * notification enables, on F101, then FFF1, then F202, and the last one marks the pen connected
 * and schedules the first requests. Notifications from FFF1 and F202 are queued raw on
 * agent.commandQueue. F101 replies are length-checked by isComplete, then decoded by their first
 * byte: each case updates agent.offlineCache, may complete a PendingRequestQueue entry, calls
 * PenCommAgent.penListener and removes that reply's timeout runnable from agent.handler.
 * notifyListener and descriptorListener are cast to PenCommAgent, so they must hold the agent
 * itself.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import app.ble.callback.BaseCallback;
import app.ble.callback.GattWriteCallback;
import app.ble.callback.MarkerCallback;
import app.ble.util.Logger;
import pen.comm2.PenRequest;
import pen.comm2.PenResponseHandler;
import pen.comm2.PendingRequestQueue;
import pen.comm2.constant.CommandType;
import pen.comm2.constant.ResultCode;
import pen.comm2.model.CommandResult;
import pen.text.util.format.StringFormat;

import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

// Routes GATT events of the pen to the agent and to the pen listener.
public class GattCallbackHandler extends BluetoothGattCallback {
    /**
     * Gives access to the agent for connect, disconnect, connection failure and service discovery;
     * while null those events are only logged and no reconnect or discovery happens.
     */
    public AgentHolder connectListener;
    /**
     * Cast to PenCommAgent in onDescriptorWrite, so only the agent instance works here; while null
     * the notification-enable chain stops after its first step.
     */
    public MarkerCallback descriptorListener;
    /**
     * Gets the outcome of every characteristic write; while null the outcome is only logged.
     */
    public GattWriteCallback writeListener;
    /**
     * Read once into a local before use, and cast to PenCommAgent; while it is null every
     * notification from the pen is dropped.
     */
    public BaseCallback notifyListener;

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BaseCallback listener = notifyListener;
        if (listener != null) {
            PenCommAgent agent = (PenCommAgent) listener;
            UUID uuid = characteristic.getUuid();
            byte[] data = characteristic.getValue();

            // FFF1 data is queued with isCommand true and F202 data with isCommand false; neither
            // is parsed here, and only F101 replies are decoded in this method.
            if (uuid.equals(GattUuids.CHAR_FFF1)) {
                CommandPacket packet = new CommandPacket(agent);
                packet.data = data;
                packet.isCommand = true;
                agent.commandQueue.add(packet);
            } else if (uuid.equals(GattUuids.CHAR_F101)) {
                // The cases below read fixed offsets such as data[2] or data[13], and isComplete
                // checks the length each one needs first. A short packet is logged and dropped, so
                // no timeout runnable is removed for it.
                if (!isComplete(data)) {
                    Log.e("PenCommAgent", "incomplete command packet");
                    return;
                }
                // result is never reassigned below, so every pending request completed from this
                // method is reported with RET_STATUS_SUCCESS.
                ResultCode result = ResultCode.RET_STATUS_SUCCESS;
                byte cmd = data[0];
                // When penListener is null the whole reply is skipped, including the cache update
                // and the timeout removal, and only an error is logged.
                PenResponseHandler penCallback = PenCommAgent.penListener;
                if (penCallback != null) {
                    switch (cmd) {
                        // Name reply: data[1] is the byte length and the UTF-8 name follows from
                        // data[2]. The mask with 255 makes a length byte such as 0x90 read as 144,
                        // not -112. For example [-95, 3, 'a', 'b', 'c'] gives "abc".
                        case -95: {
                            int iLengthOfData = data[1] & 255;
                            byte[] nameData = new byte[iLengthOfData];
                            System.arraycopy(data, 2, nameData, 0, iLengthOfData);
                            String name = null;
                            try {
                                // UTF-8 is a charset every Java platform must support, so the
                                // catch is not expected to run; if it did, name would stay null
                                // and that null would be cached and passed on.
                                name = new String(nameData, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.e("PenCommAgent", "NOTIFY_NAME:" + name);
                            agent.offlineCache.penName = name;
                            PenCommAgent.penListener.onGetPenName(name);
                            // The name reply has arrived, so the runnable posted as its timeout is
                            // taken off the handler; each later case removes its own runnable in
                            // the same way.
                            agent.handler.removeCallbacks(agent.penNameTimeout);
                            break;
                        }
                        case -93: {
                            // In the status replies to set commands, a data[2] of 0 means success
                            // and any other byte means failure; the same test is used in every
                            // status case below.
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_NAME_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetPenName(success);
                            agent.handler.removeCallbacks(agent.writePenNameTimeout);
                            break;
                        }
                        case -91: {
                            // The MAC reply uses the same length-prefixed layout as the name
                            // reply, and each byte is printed as two lowercase hex digits.
                            int iLengthOfData = data[1] & 255;
                            byte[] macValues = new byte[iLengthOfData];
                            System.arraycopy(data, 2, macValues, 0, iLengthOfData);
                            StringBuilder macAddr = new StringBuilder("");
                            String mac = null;
                            // With a length of zero the loop is skipped and mac stays null, so
                            // null is cached and written into any pending request.
                            if (iLengthOfData > 0) {
                                for (int i = 0; i < iLengthOfData; i++) {
                                    // A byte 0x0A masks to 10 and toHexString gives "a", so a
                                    // leading 0 is added first to make "0a"; a byte 0xF3 masks to
                                    // 243 and gives "f3" unchanged.
                                    String hex = Integer.toHexString(macValues[i] & 255);
                                    if (hex.length() < 2) {
                                        macAddr.append(0);
                                    }
                                    macAddr.append(hex);
                                    // A colon follows each of the first five bytes only, so six
                                    // bytes give a form like "0a:1b:2c:3d:4e:5f" with no trailing
                                    // colon.
                                    if (i < 5) {
                                        macAddr.append(":");
                                    }
                                }
                                mac = macAddr.toString();
                            }
                            Log.e("PenCommAgent", "NOTIFY_MAC:" + mac);
                            agent.offlineCache.penMac = mac;
                            Objects.requireNonNull(PenCommAgent.penListener);
                            Objects.requireNonNull(PendingRequestQueue.getInstance());
                            // String literals are interned, so this block excludes every other
                            // block in the program that locks the same "callBackLock" literal,
                            // including the other request-completing cases here.
                            synchronized ("callBackLock") {
                                // Takes the waiting request for CmdGetMacAddr, if one exists. Its
                                // timer is cancelled, the MAC is set on the request's own
                                // CommandResult, and that object is passed to its callback.
                                // Without a waiting request only the cache is updated.
                                PenRequest pendingRequest = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetMacAddr, true);
                                if (pendingRequest != null) {
                                    pendingRequest.timer.cancel();
                                    CommandResult response = pendingRequest.response;
                                    response.mac = mac;
                                    pendingRequest.callback.onResult(result, response);
                                }
                            }
                            agent.handler.removeCallbacks(agent.penMacTimeout);
                            break;
                        }
                        case -89: {
                            int iLengthOfData = data[1] & 255;
                            byte[] versBytes = new byte[iLengthOfData];
                            // No charset is given, so the firmware bytes are decoded with the
                            // platform default charset, unlike the name reply, which names UTF-8.
                            System.arraycopy(data, 2, versBytes, 0, iLengthOfData);
                            String fw = new String(versBytes);
                            Log.e("PenCommAgent", "NOTIFY_FIRMWARE:" + fw);
                            agent.offlineCache.btFirmware = fw;
                            Objects.requireNonNull(PenCommAgent.penListener);
                            Objects.requireNonNull(PendingRequestQueue.getInstance());
                            synchronized ("callBackLock") {
                                // Completes a waiting CmdGetBLEFirmWareVer request the same way
                                // the MAC case does, with the firmware string set on its response.
                                PenRequest value = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetBLEFirmWareVer, true);
                                if (value != null) {
                                    value.timer.cancel();
                                    CommandResult response = value.response;
                                    response.firmware = fw;
                                    value.callback.onResult(result, response);
                                }
                            }
                            agent.handler.removeCallbacks(agent.firmwareTimeout);
                            break;
                        }
                        case -87: {
                            // data[2] holds the battery level and data[3] is the charging flag;
                            // only a value of exactly 1 counts as charging.
                            byte iBatteryLevel = (byte) (data[2] & 255);
                            Boolean iCharging = data[3] == 1;
                            Log.e("PenCommAgent", "NOTIFY_BATTERY:" + ((int) iBatteryLevel) + ",PEN_CHARGING:" + iCharging);
                            agent.offlineCache.battery = iBatteryLevel;
                            PenCommAgent.penListener.onGetBatteryData(iBatteryLevel, iCharging);
                            agent.handler.removeCallbacks(agent.penBatteryTimeout);
                            break;
                        }
                        case -85: {
                            // Little-endian 32-bit value from data[2..5]. Each shifted byte is
                            // masked to its own 8-bit lane, so sign extension cannot leak in. For
                            // example 0x10, 0x27, 0x00, 0x00 gives 0x2710 = 10000. The expression
                            // is evaluated in int and then widened to long.
                            long intTimeValue = data[2] & 255 | data[3] << 8 & 65280 | data[4] << 16 & 16711680
                                    | data[5] << 24 & ~0xffffff;
                            Log.e("PenCommAgent", "NOTIFY_TIME:" + intTimeValue);
                            // timeSet is raised when the notification chain finishes, so only the
                            // first time reply after connecting sets the offset, and only while
                            // timeSyncEnabled is on. Clearing timeSet keeps later time replies
                            // from moving the offset.
                            if (agent.timeSet && agent.timeSyncEnabled) {
                                // The pen seconds plus 1262275200 are scaled to milliseconds and
                                // subtracted from the device clock. With a reading of 100 the pen
                                // time is (1262275200 + 100) * 1000 ms, and timeOffset is how far
                                // the device clock is ahead of it.
                                agent.timeSet = false;
                                // the pen counts seconds from its own epoch
                                agent.timeOffset = System.currentTimeMillis() - (1262275200L + intTimeValue) * 1000L;
                            }
                            agent.offlineCache.penTime = intTimeValue;
                            PenCommAgent.penListener.onGetRtcTime(intTimeValue);
                            agent.handler.removeCallbacks(agent.timeTimeout);
                            break;
                        }
                        case -83: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_TIME_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetRtcTime(success);
                            agent.handler.removeCallbacks(agent.penTimeTimeout);
                            break;
                        }
                        case -79: {
                            byte[] byteTime = new byte[2];
                            System.arraycopy(data, 2, byteTime, 0, 2);
                            // The two bytes are combined little-endian, but the cast to byte keeps
                            // only the low 8 bits, so the stored value equals data[2].
                            byte iAutoOffTime = (byte) ((byteTime[0] & 255) | ((byteTime[1] << 8) & 65280));
                            StringFormat.logValue("NOTIFY_AUTOOFFTIME:", iAutoOffTime, "PenCommAgent");
                            agent.offlineCache.autoOffTime = iAutoOffTime;
                            Objects.requireNonNull(PenCommAgent.penListener);
                            Objects.requireNonNull(PendingRequestQueue.getInstance());
                            synchronized ("callBackLock") {
                                // Completes a waiting CmdGetAutoShutDownTime request with the
                                // decoded value set on its response.
                                PenRequest penRequest = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetAutoShutDownTime, true);
                                if (penRequest != null) {
                                    penRequest.timer.cancel();
                                    Objects.requireNonNull(penRequest.response);
                                    penRequest.response.autoOffTime = iAutoOffTime;
                                    penRequest.callback.onResult(result, penRequest.response);
                                }
                            }
                            agent.handler.removeCallbacks(agent.autoOffTimeout);
                            break;
                        }
                        case -77: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_AUTOOFFTIME_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetAutoShutDownTime(success);
                            agent.handler.removeCallbacks(agent.autoOffStatusTimeout);
                            break;
                        }
                        // The factory-reset status is only logged, and the listener gets
                        // onSignalNoop without the status.
                        case -75:
                            StringFormat.logFlag("NOTIFY_FACTORYRESET_STATUS:", data[2] == 0, "PenCommAgent");
                            PenCommAgent.penListener.onSignalNoop();
                            agent.handler.removeCallbacks(agent.factoryResetTimeout);
                            break;
                        case -73: {
                            byte memory = (byte) (data[2] & 255);
                            StringFormat.logValue("NOTIFY_USEDMEM:", memory, "PenCommAgent");
                            agent.offlineCache.memory = memory;
                            Objects.requireNonNull(PenCommAgent.penListener);
                            Objects.requireNonNull(PendingRequestQueue.getInstance());
                            synchronized ("callBackLock") {
                                // Completes a waiting CmdGetMemoryUsed request with the memory
                                // byte in its response, the same way as the other read replies
                                // above.
                                PenRequest penRequest = PendingRequestQueue.getInstance().takeRequest(CommandType.CmdGetMemoryUsed, true);
                                if (penRequest != null) {
                                    penRequest.timer.cancel();
                                    CommandResult result2 = penRequest.response;
                                    result2.memory = memory;
                                    penRequest.callback.onResult(result, result2);
                                }
                            }
                            agent.handler.removeCallbacks(agent.memoryTimeout);
                            break;
                        }
                        case -71: {
                            // For mode reads such as this one and -67, data[2] equal to 1 means on
                            // and anything else means off. This is the opposite of the status
                            // replies, where 0 means success.
                            Boolean bFlag = data[2] == 1;
                            Log.e("PenCommAgent", "NOTIFY_AUTOONMODE:" + bFlag);
                            agent.offlineCache.powerOnMode = bFlag;
                            PenCommAgent.penListener.onGetAutoPowerMode(bFlag);
                            agent.handler.removeCallbacks(agent.autoOnModeTimeout);
                            break;
                        }
                        case -69: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_AUTOONMODE_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetAutoPowerMode(success);
                            agent.handler.removeCallbacks(agent.autoOnStatusTimeout);
                            break;
                        }
                        case -67: {
                            Boolean bFlag = data[2] == 1;
                            Log.e("PenCommAgent", "NOTIFY_BEEP:" + bFlag);
                            agent.offlineCache.beep = bFlag;
                            PenCommAgent.penListener.onGetBeepMode(bFlag);
                            agent.handler.removeCallbacks(agent.beepModeTimeout);
                            break;
                        }
                        case -65: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_BEEP_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetBeepMode(success);
                            agent.handler.removeCallbacks(agent.beepStatusTimeout);
                            break;
                        }
                        case -63: {
                            byte[] byteValue = new byte[4];
                            System.arraycopy(data, 2, byteValue, 0, 4);
                            int lowBytes = (255 & byteValue[0]) | ((byteValue[1] << 8) & 65280) | ((byteValue[2] << 16) & 16711680);
                            // data[2..5] form a little-endian count that is divided by 10 with
                            // integer division. For example 0x64, 0, 0, 0 gives 100, then 10, and
                            // 0x6E gives 110, then 11. A remainder such as 105 to 10 is dropped.
                            int iOfflineTotal = ((byteValue[3] << 24) & ~0xffffff | lowBytes) / 10;
                            agent.offlineTotal = iOfflineTotal;
                            StringFormat.logValue("NOTIFY_OFFLINE_INFO PEN_OFFLINELIST:", iOfflineTotal, "PenCommAgent");
                            PenCommAgent.penListener.onOfflineDataList(iOfflineTotal);
                            agent.handler.removeCallbacks(agent.offlineListTimeout);
                            break;
                        }
                        case -61: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_OFFLINE_UPLOAD_STATUS:", success, "PenCommAgent");
                            if (success) {
                                // A successful start resets the received-progress count, so a new
                                // download counts up from zero.
                                agent.offlineReceived = 0;
                                Log.e("PenCommAgent", "OFFLINE Start Success");
                            } else {
                                Log.e("PenCommAgent", "OFFLINE Start Failure");
                            }
                            PenCommAgent.penListener.onStartOfflineDownload(success);
                            agent.handler.removeCallbacks(agent.offlineStartTimeout);
                            // Both the start timeout and the continue timeout are removed on this
                            // reply, whether the start succeeded or failed.
                            agent.handler.removeCallbacks(agent.offlineContinueTimeout);
                            break;
                        }
                        case -60: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_OFFLINE_STOP_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onStopOfflineDownload(success);
                            agent.handler.removeCallbacks(agent.offlineStopTimeout);
                            break;
                        }
                        // These two statuses, like -57 below, are only logged; no listener is
                        // called and no timeout is removed.
                        case -59:
                            StringFormat.logFlag("NOTIFY_OFFLINE_END_STATUS:", data[2] == 0, "PenCommAgent");
                            break;
                        case -57:
                            StringFormat.logFlag("NOTIFY_OFFLINE_COMFIRM_STATUS:", data[2] == 0, "PenCommAgent");
                            break;
                        case -55: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_OFFLINE_DELET_STATUS:", success, "PenCommAgent");
                            if (success) {
                                Log.e("PenCommAgent", "OFFLINE DELET DATA Success");
                                // After a successful delete, offlineTotal no longer holds the
                                // count from the last -63 list reply.
                                agent.offlineTotal = 0;
                            } else {
                                Log.e("PenCommAgent", "OFFLINE DELET DATA Failure");
                            }
                            PenCommAgent.penListener.onDeleteOfflineData(success);
                            agent.handler.removeCallbacks(agent.offlineDeleteTimeout);
                            break;
                        }
                        case -52: {
                            boolean success = data[2] == 0;
                            // Logs the progress count before and after the listener call, so a
                            // change made by the listener shows in the second line.
                            Log.e("PenCommAgent", "111NOTIFY_OFFLINE_PAUSE_STATUS:" + success + ",gProgressNum=" + agent.offlineReceived);
                            PenCommAgent.penListener.onPauseOfflineTransfer(success);
                            Log.e("PenCommAgent", "222NOTIFY_OFFLINE_PAUSE_STATUS:" + success + ",gProgressNum=" + agent.offlineReceived);
                            agent.handler.removeCallbacks(agent.offlinePauseTimeout);
                            break;
                        }
                        case -51: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("111NOTIFY_OFFLINE_CONTINUE_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onContinueOfflineDataTransfer(success);
                            Log.e("PenCommAgent", "222NOTIFY_OFFLINE_CONTINUE_STATUS:" + success);
                            agent.handler.removeCallbacks(agent.offlineContinueTimeout);
                            break;
                        }
                        case -47: {
                            byte iSensitivity = (byte) (data[2] & 255);
                            StringFormat.logValue("NOTIFY_SENSITIVITY:", iSensitivity, "PenCommAgent");
                            // Sensitivity is kept both on the agent and in the cache, while most
                            // reads here are kept only in the cache.
                            agent.penSensitivity = iSensitivity;
                            agent.offlineCache.sensitivity = iSensitivity;
                            PenCommAgent.penListener.onGetPenSensitivity(iSensitivity);
                            agent.handler.removeCallbacks(agent.sensitivityTimeout);
                            break;
                        }
                        case -45: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_SENSITIVITY_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetPenSensitivity(success);
                            agent.handler.removeCallbacks(agent.sensitivityStatusTimeout);
                            break;
                        }
                        case -43: {
                            byte iLedValue = (byte) (data[2] & 255);
                            StringFormat.logValue("NOTIFY_LED:", iLedValue, "PenCommAgent");
                            agent.offlineCache.ledConfig = iLedValue;
                            PenCommAgent.penListener.onGetLedConfig(iLedValue);
                            agent.handler.removeCallbacks(agent.ledTimeout);
                            break;
                        }
                        case -41: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_LED_STATUS:", success, "PenCommAgent");
                            PenCommAgent.penListener.onSetLedConfig(success);
                            agent.handler.removeCallbacks(agent.ledStatusTimeout);
                            break;
                        }
                        case -39: {
                            // Two little-endian 16-bit values from data[2..3] and data[4..5].
                            // Addition works like OR here because the masked lanes do not overlap.
                            // For example 0x10, 0x01 gives 16 + 256 = 272.
                            int twPre = (data[2] & 255) + ((data[3] << 8) & 65280);
                            int thPre = (data[4] & 255) + ((data[5] << 8) & 65280);
                            PenStatus info = agent.offlineCache;
                            info.twentyPressure = twPre;
                            info.thirdPressure = thPre;
                            // Uses the penCallback local, which holds the same static listener
                            // checked for null before the switch.
                            penCallback.onGetSensitivityCorrection(twPre, thPre);
                            agent.handler.removeCallbacks(agent.penPositionTimeout);
                            break;
                        }
                        case -37: {
                            // The version number is major * 10 + minor, so major 1 and minor 2
                            // give 12, and major 0 and minor 5 give 5, which picks the prefix
                            // variant ending in 0.
                            int major = data[4] & 255;
                            int minor = data[5] & 255;
                            String mcuFw;
                            // When data[2] is not 1, a build number is read from data[7] and added
                            // to the string; isComplete requires 8 bytes for this form and 6
                            // otherwise.
                            if ((data[2] & 255) != 1) {
                                int build = data[7] & 255;
                                int version = major * 10 + minor;
                                if (major == 0) {
                                    mcuFw = StringFormat.formatIndexed("MCUF_B0", version, "_", build);
                                } else {
                                    mcuFw = StringFormat.formatIndexed("MCUF_B", version, "_", build);
                                }
                            } else {
                                int version = major * 10 + minor;
                                if (major == 0) {
                                    mcuFw = StringFormat.formatValue("MCUF_R0", version);
                                } else {
                                    mcuFw = StringFormat.formatValue("MCUF_R", version);
                                }
                            }
                            Log.e("PenCommAgent", "NOTIFY_MCUFIRMWARE:" + mcuFw);
                            agent.offlineCache.mcuVersion = mcuFw;
                            PenCommAgent.penListener.onGetMcuFirmwareVersion(mcuFw);
                            agent.handler.removeCallbacks(agent.mcuFirmwareTimeout);
                            break;
                        }
                        case -35: {
                            // Two little-endian 16-bit ids joined by a space. For example
                            // data[2..5] = 1, 0, 2, 0 gives "1 2". The value is only cached; no
                            // listener call and no timeout removal follow.
                            int cid = data[2] & 255 | data[3] << 8 & 65280;
                            int valueLow = data[4] & 255;
                            int secondId = data[5] << 8 & 65280 | valueLow;
                            String cidStr = Integer.toString(cid) + " " + Integer.toString(secondId);
                            Log.e("PenCommAgent", "NOTIFY_CUSTOMER_ID:" + cidStr);
                            agent.offlineCache.customer = cidStr;
                            break;
                        }
                        case -33:
                            StringFormat.logFlag("NOTIFY_WRITE_CUSTOMERID:", data[2] == 0, "PenCommAgent");
                            break;
                        case -31: {
                            // Bit 7 of data[2] selects the OID width, and the & 1 makes the result
                            // 0 or 1.
                            int oidType = (data[2] >> 7) & 1;
                            long iOid;
                            if (oidType == 1) {
                                // Wide form: a 46-bit value from data[8..13], with data[8] masked
                                // to its low 6 bits. The casts to long keep the shifts of 32 and
                                // 40 from wrapping within an int.
                                iOid = ((long) data[8] << 40 & 0x3f0000000000L) + ((long) data[9] << 32 & 0xff00000000L)
                                        + ((long) data[10] << 24 & 0xff000000L) + ((data[11] << 16) & 16711680)
                                        + ((data[12] << 8) & 65280) + (data[13] & 255);
                            } else if (oidType == 0) {
                                // Narrow form: a 28-bit value from data[10..13], with only the low
                                // 4 bits of data[10]. For example 0x01, 0x00, 0x00, 0x05 gives
                                // 0x1000005.
                                iOid = ((data[10] & 15) << 24) | ((data[11] & 255) << 16) | ((data[12] & 255) << 8)
                                        | (data[13] & 255);
                            } else {
                                StringFormat.logValue("mPen_penOIDSize===", oidType, "PenCommAgent");
                                iOid = 0L;
                            }
                            Log.e("PenCommAgent", "penNotifyCommand NOTIFY_READ_OIDFORMAT:" + iOid);
                            // A zero OID, or bit 4 of data[2] set, ends the case before the repeat
                            // tracking below, so such readings do not reset or advance oidRepeat.
                            if (iOid == 0L || (data[2] & 16) != 0) {
                                break;
                            }
                            // oidRepeat counts consecutive equal readings. The sequence A, A, A
                            // gives 0, 1, 2, and a different value in between resets it to 0.
                            if (agent.lastOid == iOid) {
                                agent.oidRepeat++;
                            } else {
                                agent.oidRepeat = 0;
                            }
                            agent.lastOid = iOid;
                            if (iOid > 0L && agent.oidRepeat >= 2) {
                                Objects.requireNonNull(PenCommAgent.penListener);
                            }
                            break;
                        }
                        // This reply byte is accepted by isComplete with its default minimum of
                        // one byte and then ignored without a log.
                        case -29:
                            break;
                        case -27: {
                            // The raw type is stored in the static PenCommAgent.penType and passed
                            // to setPenMode before it is mapped to a model string. Values 0 to 3
                            // have names; any other value is cached as "Unknown".
                            byte penType = (byte) (data[2] & 255);
                            PenCommAgent.penType = penType;
                            agent.setPenMode(penType);
                            Log.e("PenCommAgent", "NOTIFY_PEN_TYPE penType:" + (int) penType);
                            String type;
                            switch (penType) {
                                case 0:
                                    type = "TQL-101";
                                    break;
                                case 1:
                                    type = "TQL-111";
                                    break;
                                case 2:
                                    type = "TQL-112";
                                    break;
                                case 3:
                                    type = "TQL-101A";
                                    break;
                                default:
                                    type = "Unknown";
                                    break;
                            }
                            agent.offlineCache.penType = type;
                            PenCommAgent.penListener.onGetPenModel(type);
                            agent.handler.removeCallbacks(agent.penTypeTimeout);
                            break;
                        }
                        case -25: {
                            byte dotType = (byte) (data[2] & 255);
                            StringFormat.logValue("NOTIFY_PEN_DOTTYPE :", dotType, "PenCommAgent");
                            agent.offlineCache.dotType = dotType;
                            PenCommAgent.penListener.onGetPenLedColor(dotType);
                            agent.handler.removeCallbacks(agent.dotTypeTimeout);
                            break;
                        }
                        case -23:
                            StringFormat.logFlag("NOTIFY_WRITE_PEN_DATATYPE :", data[2] == 0, "PenCommAgent");
                            PenCommAgent.penListener.onSignalNoopAlt();
                            agent.handler.removeCallbacks(agent.dataTypeWriteTimeout);
                            break;
                        case -21: {
                            // The data-type read only updates the cache and removes its timeout;
                            // no listener is called.
                            byte dataType = (byte) (data[2] & 255);
                            StringFormat.logValue("NOTIFY_READ_PEN_DATATYPE :", dataType, "PenCommAgent");
                            agent.offlineCache.dataType = dataType;
                            agent.handler.removeCallbacks(agent.dataTypeReadTimeout);
                            break;
                        }
                        case -19: {
                            Boolean bFlag = data[2] == 1;
                            Log.e("PenCommAgent", "NOTIFY_PENENABLE_LED :" + bFlag);
                            agent.offlineCache.enableLed = bFlag;
                            // The LED flag read calls two listener methods in this order, then
                            // removes the read timeout.
                            PenCommAgent.penListener.onSetPenLedColor(bFlag);
                            PenCommAgent.penListener.onSignalNoopBeta();
                            agent.handler.removeCallbacks(agent.penLedReadTimeout);
                            break;
                        }
                        case -17: {
                            boolean success = data[2] == 0;
                            StringFormat.logFlag("NOTIFY_WRITE_PENENABLE_LED :", success, "PenCommAgent");
                            PenCommAgent.penListener.onSignalNoop();
                            agent.handler.removeCallbacks(agent.penLedEnableTimeout);
                            break;
                        }
                        case -16:
                            StringFormat.logValue("NOTIFY_WRITE_CHANGE_APPLED :", (byte) (data[2] & 255), "PenCommAgent");
                            Objects.requireNonNull(PenCommAgent.penListener.agent);
                            break;
                        case -13:
                            StringFormat.logFlag("NOTIFY_WRITE_PENPOINT_PARA :", data[2] == 0, "PenCommAgent");
                            break;
                        default:
                            Log.e("PenCommAgent", "unKnow Command");
                            break;
                    }
                } else {
                    // Reached when penListener is null: the reply is dropped after this log.
                    Logger.log("PenCommAgent", "penSignal Callback is null", 'e');
                }
            } else if (uuid.equals(GattUuids.CHAR_F202)) {
                CommandPacket packet2 = new CommandPacket(agent);
                packet2.data = data;
                packet2.isCommand = false;
                agent.commandQueue.add(packet2);
            }
        }
    }

    /**
     * Checks that a F101 reply is long enough for the offsets its decoder case reads. It returns
     * false for null or empty data. Each case sets the minimum length from the highest index that
     * decoder reads plus one.
     */
    private static boolean isComplete(byte[] data) {
        if (data == null || data.length < 1) {
            return false;
        }
        int required;
        switch (data[0]) {
            case -95:
            case -91:
            case -89:
                // The length-prefixed replies need at least the length byte before data[1] can be
                // read.
                if (data.length < 2) {
                    return false;
                }
                // Header plus declared payload. For example [-95, 3, x, y] has 4 bytes but needs 2
                // + 3 = 5, so it is rejected.
                required = 2 + (data[1] & 255);
                break;
            case -87:
            case -79:
                // The battery decoder reads data[3], and the auto-off decoder reads data[2] and
                // data[3], so both need 4 bytes.
                required = 4;
                break;
            case -85:
            case -63:
            case -39:
            case -35:
                required = 6;
                break;
            case -37:
                // The form that is not 1 reads the build byte at data[7] and needs 8 bytes; the
                // other form reads up to data[5]. With only 1 or 2 bytes, data[2] cannot be read,
                // so 6 is required and the packet is rejected.
                required = data.length > 2 && (data[2] & 255) != 1 ? 8 : 6;
                break;
            case -31:
                // The OID decoder reads up to data[13] in its wide form, so 14 bytes are needed
                // even for the narrow form.
                required = 14;
                break;
            case -93:
            case -83:
            case -77:
            case -75:
            case -73:
            case -71:
            case -69:
            case -67:
            case -65:
            case -61:
            case -60:
            case -59:
            case -57:
            case -55:
            case -52:
            case -51:
            case -47:
            case -45:
            case -43:
            case -41:
            case -33:
            case -27:
            case -25:
            case -23:
            case -21:
            case -19:
            case -17:
            case -16:
            case -13:
                // Every reply in this group reads only data[2].
                required = 3;
                break;
            default:
                // Unknown bytes and the ignored -29 need only the command byte, so they pass and
                // reach the decoder's default or empty case.
                required = 1;
                break;
        }
        return data.length >= required;
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads are not used by this handler; the event is only logged.
        Logger.log("BLEGattCallback", "onCharacteristicRead", 'i');
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A status of 0 is GATT_SUCCESS. On success the write is passed to onWriteComplete; any
        // other status goes to onError instead.
        if (status == 0) {
            Logger.log("BLEGattCallback", "onCharacteristicWrite GATT_SUCCESS status:" + status, 'i');
            GattWriteCallback gattWriteCallback = this.writeListener;
            if (gattWriteCallback != null) {
                gattWriteCallback.onWriteComplete(gatt, characteristic, status);
                return;
            }
            return;
        }
        Logger.log("BLEGattCallback", "onCharacteristicWrite error status:" + status, 'e');
        GattWriteCallback gattWriteCallback2 = this.writeListener;
        if (gattWriteCallback2 != null) {
            // On failure the listener gets onError with this fixed message wrapped in a
            // StringHolder, and the status code appears only in the log.
            gattWriteCallback2.onError(new StringHolder("\u5199\u6570\u636e\u5931\u8d25"));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // With status 0, newState follows the Android BluetoothProfile values: 2 is connected, 0
        // is disconnected and 1 is connecting.
        if (status == 0) {
            if (newState == 2) {
                Logger.log("BLEGattCallback", "onConnectionStateChange STATE_CONNECTED:" + gatt.getDevice().getAddress(), 'i');
                AgentHolder holder = this.connectListener;
                if (holder != null) {
                    PenCommAgent agent = holder.agent;
                    // The connection succeeded, so the pending connect timeout runnable is
                    // cancelled before discovery starts.
                    agent.handler.removeCallbacks(agent.connectTimeout);
                    Logger.log("PenCommAgent", "BLEConnectListener onConnectSuccess status=" + status + ",newState:" + newState, 'i');
                    // The static PenCommAgent.mac is set in upper case; later steps of the chain
                    // read it when they write descriptors.
                    PenCommAgent.mac = gatt.getDevice().getAddress().toUpperCase();
                    // Discovery completes in onServicesDiscovered, which starts the
                    // notification-enable chain.
                    gatt.discoverServices();
                    return;
                }
                return;
            } else if (newState == 0) {
                // On a clean disconnect the agent reconnects at once to the same upper-case
                // address, and the listener is then reset.
                Logger.log("BLEGattCallback", "onConnectionStateChange STATE_DISCONNECTED:" + gatt.getDevice().getAddress(), 'i');
                AgentHolder holder = this.connectListener;
                if (holder != null) {
                    Objects.requireNonNull(holder);
                    String mac = gatt.getDevice().getAddress().toUpperCase();
                    Logger.log("PenCommAgent", "BLEConnectListener onDisConnected mac=" + mac, 'e');
                    holder.agent.connect(mac);
                    PenCommAgent.penListener.reset();
                    return;
                }
                return;
            } else if (newState == 1) {
                Logger.log("BLEGattCallback", "onConnectionStateChange STATE_CONNECTING:" + gatt.getDevice().getAddress(), 'i');
                return;
            } else {
                Logger.log("BLEGattCallback", "onConnectionStateChange error newState:" + newState + ",mac= " + gatt.getDevice().getAddress(), 'e');
                return;
            }
        }

        // Any status other than 0 is treated as a connection failure, whatever newState says.
        Logger.log("BLEGattCallback", "onConnectionStateChange error status:" + status + ",mac= " + gatt.getDevice().getAddress(), 'e');
        AgentHolder holder = this.connectListener;
        if (holder != null) {
            PenCommAgent agent = holder.agent;
            agent.handler.removeCallbacks(agent.connectTimeout);
            Logger.log("PenCommAgent", "BLEConnectListener onConnectFailure status=" + status
                    + ",bleException:\u8fde\u63a5\u72b6\u6001\u6539\u53d8", 'e');
            // The failure path also reconnects to the same address right away, like a clean
            // disconnect, but it additionally clears the agent timer and reports onFailure.
            String mac = gatt.getDevice().getAddress().toUpperCase();
            holder.agent.connect(mac);
            PenResponseHandler penCallback = PenCommAgent.penListener;
            Objects.requireNonNull(penCallback);
            // Locks the same interned "timeOutLock" literal as onDescriptorWrite, so cancelling
            // and nulling the agent timer does not interleave with the same step there.
            synchronized ("timeOutLock") {
                Timer timer = penCallback.agent.timer;
                if (timer != null) {
                    timer.cancel();
                    penCallback.agent.timer = null;
                }
            }
            // onFailure is only reported when a pen state listener is set; the offline progress
            // count is then reset to zero.
            if (penCallback.agent.penStateListener != null) {
                penCallback.agent.penStateListener.onFailure();
            }
            holder.agent.offlineReceived = 0;
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Only a status of 0 moves the chain forward; a failed descriptor write leaves it stopped.
        if (status == 0) {
            MarkerCallback listener = this.descriptorListener;
            if (listener != null) {
                PenCommAgent agent = (PenCommAgent) listener;
                if (gatt != null) {
                    // Refreshes the static MAC from this connection before the next descriptor
                    // write reads it.
                    PenCommAgent.mac = gatt.getDevice().getAddress().toUpperCase();
                }
                // notifications are enabled one after another: command, stroke, offline
                if ("0000f101-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString())) {
                    // The F101 enable succeeded, so the next write enables FFF1 on service FFF0.
                    // Each step writes the standard 0x2902 client configuration descriptor.
                    Logger.log("PenCommAgent", "onWriteDescriptorSuccess: COMMAND_NOTIFY ", 'i');
                    String mac = PenCommAgent.mac;
                    Logger.log("PenCommAgent", "setStrokeNotify ...", 'd');
                    agent.writeDescriptor(mac, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
                            "00002902-0000-1000-8000-00805f9b34fb");
                } else if ("0000fff1-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString())) {
                    // The FFF1 enable succeeded, so the next write enables F202 on service F200,
                    // the last link of the chain.
                    Logger.log("PenCommAgent", "onWriteDescriptorSuccess: STROKE_NOTIFY ", 'i');
                    String mac = PenCommAgent.mac;
                    Logger.log("PenCommAgent", "setOfflineNotify ...", 'd');
                    agent.writeDescriptor(mac, "0000f200-0000-1000-8000-00805f9b34fb", "0000f202-0000-1000-8000-00805f9b34fb",
                            "00002902-0000-1000-8000-00805f9b34fb");
                } else if ("0000f202-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString())) {
                    // The F202 enable ends the chain: the connect timer is cancelled and
                    // onConnected is reported before any request is sent.
                    PenResponseHandler penCallback = PenCommAgent.penListener;
                    Objects.requireNonNull(penCallback);
                    synchronized ("timeOutLock") {
                        Timer timer = penCallback.agent.timer;
                        if (timer != null) {
                            timer.cancel();
                            penCallback.agent.timer = null;
                        }
                    }
                    if (penCallback.agent.penStateListener != null) {
                        penCallback.agent.penStateListener.onConnected();
                    }

                    Logger.log("PenCommAgent", "onWriteDescriptorSuccess: OFFLINE_NOTIFY ", 'i');
                    // Raising timeSet lets the first time reply (-85) after this point compute
                    // agent.timeOffset.
                    agent.timeSet = true;
                    // staggered initial requests to the pen
                    agent.handler.postDelayed(new PenTimeRequestTask(agent), 100L);
                    // The requests after the time request run 100 ms apart, from 200 to 600 ms:
                    // MAC, battery, time sync, pen type, then the offline list, each posted to
                    // agent.handler.
                    agent.handler.postDelayed(new PenMacRequestTask(agent), 200L);
                    agent.handler.postDelayed(new PenBatteryRequestTask(agent), 300L);
                    agent.handler.postDelayed(new PenTimeSyncTask(agent), 400L);
                    agent.handler.postDelayed(new PenTypeRequestTask(agent), 500L);
                    agent.handler.postDelayed(new OfflineDataListRequestTask(agent), 600L);
                }
            }
        } else if (this.descriptorListener != null) {
            PenCommAgent agent = (PenCommAgent) this.descriptorListener;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Success starts the chain by enabling notifications on F101 of service F100, through the
        // 0x2902 descriptor.
        if (status == 0) {
            Logger.log("BLEGattCallback", "onServicesDiscovered GATT_SUCCESS ,mac= " + gatt.getDevice().getAddress(), 'i');
            AgentHolder holder = this.connectListener;
            if (holder != null) {
                Objects.requireNonNull(holder);
                Logger.log("PenCommAgent", "BLEConnectListener onServicesDiscovered status=" + status, 'e');
                // The address is taken from this GATT device in upper case and passed to
                // writeDescriptor.
                String mac = gatt.getDevice().getAddress().toUpperCase();
                PenCommAgent agent = holder.agent;
                Objects.requireNonNull(agent);
                Logger.log("PenCommAgent", "setCommandNotify ...", 'd');
                agent.writeDescriptor(mac, "0000f100-0000-1000-8000-00805f9b34fb", "0000f101-0000-1000-8000-00805f9b34fb",
                        "00002902-0000-1000-8000-00805f9b34fb");
                return;
            }
            return;
        }
        // A discovery failure closes the GATT object and does not reconnect or call any listener.
        Logger.log("BLEGattCallback", "onServicesDiscovered error status:" + status, 'e');
        if (gatt != null) {
            gatt.close();
        }
    }
}
