/*
 * Holds a pen's identity, firmware, clock, battery, memory and configuration values as public
 * mutable fields, with no logic beyond toString. It implements Serializable so instances can be
 * written with Java serialization.
 */
package pen.comm;

import java.io.Serializable;

/**
 * Class to store Pen Status Information
 */
public class PenStatus implements Serializable {

    public String penName;
    public String penMac;
    public String btFirmware;
    public long penTime;
    public int battery;
    public int memory;
    /**
     * The three boolean switches start false explicitly; every other field keeps the Java default
     * of 0 or null until it is assigned.
     */
    public boolean powerOnMode = false;
    public boolean beep = false;
    public int autoOffTime;
    public String mcuVersion;
    public String customer;
    public int sensitivity;
    public int twentyPressure;
    public int thirdPressure;
    public String penType;
    public int dotType;
    public int dataType;
    public boolean enableLed = false;
    public int ledConfig;

    @Override
    public String toString() {
        // The labels use mPen-prefixed names and mBtFirmware rather than the field names, so
        // anything that reads this output must match those keys; string fields are quoted, but
        // penType is not.
        return "PenStatus{" +
                "mPenName='" + penName + '\'' +
                ", mPenMac='" + penMac + '\'' +
                ", mBtFirmware='" + btFirmware + '\'' +
                ", mPenTime=" + penTime +
                ", mPenBattery=" + battery +
                ", mPenMemory=" + memory +
                ", mPenPowerOnMode=" + powerOnMode +
                ", mPenBeep=" + beep +
                ", mPenAutoOffTime=" + autoOffTime +
                ", mPenMcuVersion='" + mcuVersion + '\'' +
                ", mPenCustomer='" + customer + '\'' +
                ", mPenSensitivity=" + sensitivity +
                ", mPenTwentyPressure=" + twentyPressure +
                ", mPenThirdPressure=" + thirdPressure +
                ", mPenType=" + penType +
                ", mPenDotType=" + dotType +
                ", mPenDataType=" + dataType +
                ", mPenEnableLed=" + enableLed +
                ", mPenLedConfig=" + ledConfig +
                '}';
    }

}
