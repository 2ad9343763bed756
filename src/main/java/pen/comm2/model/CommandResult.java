package pen.comm2.model;

/** What the pen answered to a command. */
public class CommandResult {
    public String penName;
    public String penModel;
    public int offlineDataCount;
    public byte batteryLevel;
    public String mac;
    public String firmware;
    public byte memory;
    public long rtcTime;
    public int sensitivity;
    public byte autoOffTime;
}
