/*
 * Drives a Bluetooth LE smart pen. Outgoing requests go through writeData, which delays each write
 * by 200 ms and hands it to one shared CharacteristicWriter, and the matching timeout Runnable is
 * then posted on a main-looper Handler. Incoming 10-byte pen packets arrive live or are sliced out
 * of an offline download by splitOfflineData, and pass through parsePacket. parsePacket tracks
 * base coordinates, time and counters across packets, and filters jumps with a sliding window of
 * up to four positions plus a buffer of each stroke's first points. Surviving points are
 * re-encoded into a shared packet buffer for decodePoint, which scales force, removes the tilt
 * offset and calls processPoint; processPoint assigns down, move and up events, drops stray points
 * through a PointFilter, and delivers DotInfo objects to the static penListener's dot or download
 * listener. Almost all of this state lives in instance fields shared by these methods, so results
 * depend on packets arriving in order.
 */
package pen.comm;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ble.callback.BaseCallback;
import app.ble.callback.GattWriteCallback;
import app.ble.callback.MarkerCallback;
import app.ble.util.Logger;
import pen.comm2.CallbackHolder;
import pen.comm2.PenResponseHandler;
import pen.comm2.OfflineDownloadListener;
import pen.comm2.action.PenAction;
import pen.comm2.dot.DotInfo;
import pen.support.Outline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PenCommAgent implements BaseCallback, GattWriteCallback, MarkerCallback {
    /**
     * Static adapter that stopScan uses only when scanning is false; stopScan tolerates it being
     * null.
     */
    public static BluetoothAdapter bluetoothAdapter;
    public static PenCommAgent instance;
    /**
     * Static, so it is shared by every agent and every timeout task; processPoint and the
     * completion step of splitOfflineData use it without a null check, so it must be set before
     * points or offline data arrive.
     */
    public static PenResponseHandler penListener;
    public static String mac;
    /**
     * Address that every request method passes to writeData and to the connection tracker lookups.
     */
    public static String deviceAddress;
    /**
     * Computed once, when the class loads, from the external storage directory.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "";
    /**
     * Passed to setPenMode by the constructor; the default 1 selects tiltFactor 2.9431 and
     * angleOffset 180.
     */
    public static int penType = 1;
    /**
     * Static, so all agents share one stroke state; processPoint sets it on a down and clears it
     * on an up, and decodePoint reads it to decide whether the tilt offset is reset.
     */
    public static boolean penDown = false;
    public int nextCounter;
    /**
     * Whole-unit base position from the last 0xFE position packet; every 0xFC move stores baseX or
     * baseY plus or minus a signed delta into intX or intY, so moves are relative to whichever
     * base was set last (0 at start).
     */
    public int baseX;
    /**
     * Tilt correction in position units from penX and penY; decodePoint subtracts it from every
     * point.
     */
    public double offsetX;
    public int baseY;
    public double offsetY;
    /**
     * Fractional parts in 1/128 units (0 to 127); the decoders divide by 128.0 to form float
     * positions.
     */
    public int fracX;
    public int fracY;
    /**
     * counterGap is the number of counter ticks since the previous window point; counters wrap, so
     * a counter not above the previous one has 247 added.
     */
    public int lastCounter;
    public int currentCounter;
    public int counterGap;
    /**
     * The previous, current and look-ahead positions in float units (whole part plus fraction /
     * 128) that the jump and corner checks compare.
     */
    public float prevX;
    public float curX;
    public float nextX;
    public float prevY;
    public float curY;
    public float nextY;
    /**
     * Whole-unit position of the point about to be encoded; the prediction steps overwrite it
     * along with fracX and fracY.
     */
    public int intX;
    public int intY;
    /**
     * Last extrapolated position, written together with intX and fracX whenever a prediction
     * replaces the point.
     */
    public float predictedX;
    /**
     * State label of the last point handed to decodePoint.
     */
    public String lastState;
    public float predictedY;
    /**
     * Bit-fields read from a long-format 0xFE packet; they are combined into section, owner, book
     * and page, which every long-layout packet then carries.
     */
    public int sectionLow;
    public int ownerLow;
    public int bookLow;
    public int pageLow;
    public int sectionHigh;
    public int ownerHigh;
    public int bookHigh;
    public int pageHigh;
    public int section;
    public int owner;
    public int book;
    public BluetoothGatt bluetoothGatt;
    public int page;
    public BleScanner bleScanner;
    /**
     * Number of live entries in xs and ys: 1 at a stroke start and never more than the four slots.
     */
    public int windowSize;
    /**
     * A point parked by the three-point window check; it is re-encoded from these fields only when
     * pointHeld is set and the long format is active.
     */
    public int heldX;
    public CharacteristicWriter mCharacteristicWriter;
    public int heldY;
    public int heldFracX;
    public int heldFracY;
    public int heldForce;
    public int heldAngle;
    public byte heldCounter;
    public long heldTime;
    /**
     * Turn at point 1 of a stroke's first points, set by fitFourPoints and fitThreePoints.
     */
    public int turnAngle;
    /**
     * The tilt offset split into whole units and hundredths, so it can be subtracted from x and fx
     * separately.
     */
    public int offsetXInt;
    public int offsetXFrac;
    public int offsetYInt;
    public int offsetYFrac;
    /**
     * Counter of the current window point; the look-ahead branch measures the gap from it to
     * nextCounter.
     */
    public int baseCounter;
    /**
     * Chooses which stop call stopScan makes.
     */
    public boolean scanning = true;
    public CallbackHolder callbackHolder = null;
    /**
     * Runs queueWorker; the constructor creates and starts it.
     */
    public Thread workerThread = null;
    public long lastTime = 0L;
    public int commandState;
    public ConcurrentLinkedQueue commandQueue;
    /**
     * Holds the three-point queue and the cached stroke history that processPoint works on; it
     * lives as long as the agent, so history carries across strokes.
     */
    public PointFilter mPointFilter;
    public SimpleDateFormat dateFormat;
    public PenStatus offlineCache;
    /**
     * Selects the pressure scaling in decodePoint; the default 2 leaves force unchanged.
     */
    public byte forceLevel;
    /**
     * Both count 10-byte offline packets, not bytes; splitOfflineData turns their ratio into a
     * percentage.
     */
    public int offlineTotal;
    public int offlineReceived;
    /**
     * tiltFactor and angleOffset come from setPenMode; scaleX and scaleY divide the results of
     * penX and penY.
     */
    public double tiltFactor;
    public int angleOffset;
    public double scaleX;
    public double scaleY;
    /**
     * stableAngle is the tilt the current offset was computed for; lastAngle follows the tilt in
     * small steps so decodePoint can detect a sustained change.
     */
    public int stableAngle;
    public int lastAngle;
    /**
     * penUpSent stops a second synthetic up in the same stroke; zeroForceCount counts zero-force
     * 0xB0 packets and is 3 once an up has been made.
     */
    public boolean penUpSent;
    public int zeroForceCount;
    /**
     * Scratch buffer reused by every decodePoint call; only the first 21 bytes are written, and a
     * stroke start can decode its previous contents again.
     */
    public byte[] packet;
    /**
     * xs and ys hold the sliding window of up to four positions; turnAngles[0] is the turn at
     * xs[1] and turnAngles[1] the turn at xs[2].
     */
    public float[] xs;
    public float[] ys;
    public int[] turnAngles;
    public boolean pointHeld;
    /**
     * curveThreshold is reset for every window point from its step length (30, 45 or 60 degrees);
     * distThreshold and stepThreshold bound the speed ratio and the speed.
     */
    public int curveThreshold;
    public int distThreshold;
    public int stepThreshold;
    /**
     * Moves since the current stroke started: 0 at the down, and moves 1 to 3 are also copied into
     * strokePoints.
     */
    public int pointCount;
    /**
     * Float copies of strokePoints made by the fit methods; five slots, of which at most four are
     * used.
     */
    public float[] sampleXs;
    public float[] sampleYs;
    /**
     * Together they detect a stroke that had a down but no move, which the next stroke start
     * closes with an extra point.
     */
    public boolean hasMoved;
    public boolean hasDown;
    /**
     * Set when the four-point check rejects the newest point as an extreme jump.
     */
    public int skipFlag;
    /**
     * Start at -1 so the first stroke always sets them from its down point.
     */
    public int lastPageId;
    public int lastBookId;
    /**
     * 0 and 2 make decodePoint remap pages into one plane (2 then re-tiles it); the default 1
     * keeps positions as decoded.
     */
    public int coordMode;
    /**
     * Time of the current point in milliseconds.
     */
    public long pointTime;
    /**
     * Only offline moves write it; the 0xFE time packet uses it to keep offline times rising.
     */
    public long lastOnlineTime;
    /**
     * True after long-format packets; chooses which packet layout parsePacket writes and
     * decodePoint reads.
     */
    public boolean longFormat;
    public Boolean timeSet;
    public boolean timeSyncEnabled = true;
    public boolean offlineSyncEnabled = true;
    public Boolean responseReceived;
    public byte penSensitivity;
    public long lastOid;
    public int oidRepeat;
    /**
     * Set on a down or move and cleared on an up; the move and up branches measure their step from
     * it.
     */
    public PenSample lastPoint;
    /**
     * lastStep is the size of the last accepted step; upStep is the step into the up point,
     * compared with it to snap a wild lift.
     */
    public double lastStep;
    public double upStep;
    /**
     * The first points of a stroke (slots 0 to 3), kept until a fit method has judged them;
     * strokeFlags[i] true means slot i is skipped when they are flushed.
     */
    public PenSample[] strokePoints;
    public boolean[] strokeFlags;
    /**
     * bufferedCount is the number of filled slots; flushState is 0 while judging, 1 when the slots
     * are due to be flushed, 2 after.
     */
    public int bufferedCount;
    public int flushState;
    /**
     * True when the stroke's first points are handled by the look-ahead branch of parsePacket,
     * which changes how the fit methods set prev, cur and next.
     */
    public boolean lookAhead;
    /**
     * Turn in degrees at or above which a look-ahead point within one counter tick is replaced by
     * the current point.
     */
    public int cornerAngle;
    /**
     * Ratio that fitFourPoints needs all eight of its cross comparisons to exceed before it flags
     * a jump.
     */
    public double outlierRatio;
    /**
     * Position of the last down, compared with the next down to detect a single-dot stroke.
     */
    public float downX;
    public float downY;
    /**
     * Set by fitFourPoints when it cannot tell which pair of the first four points is real; the
     * next window point resolves it.
     */
    public boolean pendingJump;
    public boolean active;
    public boolean ready;
    /**
     * Added in milliseconds to every offline time decoded from a 0xFE packet.
     */
    public long timeOffset;
    public AgentHolder agentHolder;
    public BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Body of workerThread.
     */
    public Runnable queueWorker;
    /**
     * Each timeout Runnable is built once in the constructor and reused every time its request is
     * posted.
     */
    public Runnable connectTimeout;
    public Runnable penNameTimeout;
    public Runnable writePenNameTimeout;
    public Runnable penMacTimeout;
    public Runnable firmwareTimeout;
    public Runnable timeTimeout;
    public Runnable penBatteryTimeout;
    public Runnable autoOffTimeout;
    public Runnable penTimeTimeout;
    public Runnable autoOffStatusTimeout;
    public Runnable factoryResetTimeout;
    public Runnable memoryTimeout;
    public Runnable autoOnModeTimeout;
    public Runnable autoOnStatusTimeout;
    public Runnable beepModeTimeout;
    public Runnable beepStatusTimeout;
    public Runnable offlineStartTimeout;
    public Runnable offlineContinueTimeout;
    public Runnable offlineStopTimeout;
    public Runnable offlineDeleteTimeout;
    public Runnable penTypeTimeout;
    public Runnable offlinePauseTimeout;
    public Runnable sensitivityTimeout;
    public Runnable sensitivityStatusTimeout;
    public Runnable ledTimeout;
    public Runnable ledStatusTimeout;
    public Runnable penPositionTimeout;
    public Runnable mcuFirmwareTimeout;
    public Runnable offlineListTimeout;
    public Runnable dotTypeTimeout;
    public Runnable dataTypeWriteTimeout;
    public Runnable dataTypeReadTimeout;
    public Runnable penLedReadTimeout;
    public Runnable penLedEnableTimeout;
    public Application application;
    /**
     * Maps a pen address to its GATT connection and callback handler.
     */
    public ConnectionTracker connectionTracker;
    /**
     * Bound to the main looper, so every posted timeout runs on the main thread whichever thread
     * sent the request.
     */
    public Handler handler;

    /**
     * Sets every filter default, builds one instance of each timeout task, fills the stroke buffer
     * and starts the worker thread.
     */
    public PenCommAgent(Application application) {
        commandState = 0;
        commandQueue = new ConcurrentLinkedQueue<>();
        mPointFilter = new PointFilter();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        offlineCache = new PenStatus();
        forceLevel = 2;
        offlineTotal = 0;
        offlineReceived = 0;
        tiltFactor = 2.9431;
        angleOffset = 180;
        scaleX = 1.524;
        scaleY = 1.524;
        stableAngle = 0;
        lastAngle = 0;
        penUpSent = false;
        zeroForceCount = 0;
        packet = new byte[62];
        xs = new float[4];
        ys = new float[4];
        turnAngles = new int[2];
        pointHeld = false;
        curveThreshold = 30;
        distThreshold = 6;
        stepThreshold = 10;
        pointCount = 0;
        sampleXs = new float[5];
        sampleYs = new float[5];
        hasMoved = false;
        hasDown = false;
        skipFlag = 0;
        lastPageId = -1;
        lastBookId = -1;
        coordMode = 1;
        pointTime = 0L;
        lastOnlineTime = 0L;
        longFormat = false;
        timeSet = Boolean.FALSE;
        lastPoint = null;
        lastStep = 1.0;
        upStep = 1.0;
        strokePoints = new PenSample[5];
        strokeFlags = new boolean[5];
        bufferedCount = 0;
        flushState = 0;
        lookAhead = false;
        cornerAngle = 65;
        outlierRatio = 8.0;
        downX = 0.0F;
        downY = 0.0F;
        pendingJump = false;
        active = true;
        ready = true;
        timeOffset = 0L;
        agentHolder = new AgentHolder(this);
        leScanCallback = new LeScanForwarder(this);
        queueWorker = new CommandQueueWorker(this);
        connectTimeout = new ConnectTimeoutTask(this);
        penNameTimeout = new PenNameTimeoutTask(this);
        writePenNameTimeout = new WritePenNameTimeoutTask(this);
        penMacTimeout = new PenMacTimeoutTask(this);
        firmwareTimeout = new FirmwareTimeoutTask(this);
        timeTimeout = new TimeTimeoutTask(this);
        penBatteryTimeout = new PenBatteryTimeoutTask(this);
        autoOffTimeout = new AutoOffTimeoutTask(this);
        penTimeTimeout = new PenTimeTimeoutTask(this);
        autoOffStatusTimeout = new AutoOffStatusTimeoutTask(this);
        factoryResetTimeout = new FactoryResetTimeoutTask(this);
        memoryTimeout = new MemoryTimeoutTask(this);
        autoOnModeTimeout = new AutoOnModeTimeoutTask(this);
        autoOnStatusTimeout = new AutoOnStatusTimeoutTask(this);
        beepModeTimeout = new BeepModeTimeoutTask(this);
        beepStatusTimeout = new BeepStatusTimeoutTask(this);
        offlineStartTimeout = new OfflineStartTimeoutTask(this);
        offlineContinueTimeout = new OfflineContinueTimeoutTask(this);
        offlineStopTimeout = new OfflineStopTimeoutTask(this);
        offlineDeleteTimeout = new OfflineDeleteTimeoutTask(this);
        penTypeTimeout = new PenTypeTimeoutTask(this);
        offlinePauseTimeout = new OfflinePauseTimeoutTask(this);
        sensitivityTimeout = new SensitivityTimeoutTask(this);
        sensitivityStatusTimeout = new SensitivityStatusTimeoutTask(this);
        ledTimeout = new LedTimeoutTask(this);
        ledStatusTimeout = new LedStatusTimeoutTask(this);
        penPositionTimeout = new PenPositionTimeoutTask(this);
        mcuFirmwareTimeout = new TimeoutCheckTask(this);
        offlineListTimeout = new EmptyTask(this);
        dotTypeTimeout = new DotTypeTimeoutTask(this);
        dataTypeWriteTimeout = new DataTypeWriteTimeoutTask(this);
        dataTypeReadTimeout = new DataTypeReadTimeoutTask(this);
        penLedReadTimeout = new PenLedReadTimeoutTask(this);
        penLedEnableTimeout = new TimeoutCheckTask(this);
        this.application = application;
        scanning = true;
        // parsePacket writes into the fields of these five samples and never allocates them, so
        // they must exist before the first packet.
        for (int i = 0; i < 5; i++) {
            strokePoints[i] = new PenSample();
        }
        connectionTracker = new ConnectionTracker();
        handler = new Handler(Looper.getMainLooper());
        // With the default static penType of 1 this keeps the tiltFactor 2.9431 and angleOffset
        // 180 set above; a different penType set before construction changes the tilt model.
        setPenMode(penType);
        // The field initializer leaves workerThread null, so every new agent creates and starts
        // its own worker thread.
        if (workerThread == null) {
            workerThread = new Thread(queueWorker);
        }
        workerThread.start();
    }

    /**
     * Splits offline data into 10-byte packets and reports the download progress.
     */
    public static void splitOfflineData(PenCommAgent manager, byte[] data) {
        // Locks the agent so two deliveries cannot interleave their packets inside parsePacket or
        // race on offlineReceived.
        synchronized (manager) {
            int length = data.length;
            try {
                // Input must be a whole number of 10-byte packets; any other length is logged and
                // nothing is parsed, yet the completion check below still runs.
                int remainder = length % 10;
                int progress = 0;
                if (remainder == 0) {
                    PenResponseHandler responseHandler = penListener;
                    int total;
                    // Progress is counted only while a listener exists and offlineTotal is
                    // positive; otherwise offlineReceived is not advanced and progress stays 0.
                    if (responseHandler != null && (total = manager.offlineTotal) > 0) {
                        // Example: offlineTotal 200, offlineReceived 24, and 60 bytes of data add
                        // 6 packets to make 30, so progress is 30 / 200 * 100 = 15.
                        progress = (int) ((float) (manager.offlineReceived += length / 10) / total * 100.0F);
                        // A first batch that rounds down to 0 is reported as 1; a value of 100 is
                        // not reported here but by the completion step below.
                        if (progress <= 0) {
                            progress = 1;
                        }
                        if (progress < 100) {
                            OfflineDownloadListener listener = responseHandler.agent.downloadListener;
                            if (listener != null) {
                                listener.onProgressDownload(progress);
                            }
                        }
                    } else {
                        progress = 0;
                    }
                    // Each packet gets its own 10-byte array because parsePacket reads data[0] to
                    // data[9] by index; FALSE marks it offline, so times come from the packet and
                    // points reach the download listener.
                    for (int i = 0; i < length / 10; i++) {
                        byte[] chunk = new byte[10];
                        System.arraycopy(data, i * 10, chunk, 0, 10);
                        manager.parsePacket(chunk, Boolean.FALSE);
                    }
                } else {
                    Log.e("PenCommAgent", "splitOfflineData: error data");
                }
                // Runs when the counters are equal, which includes both being 0; the progress sent
                // is the value from this call, 100 for the final batch, followed by the finish
                // callback.
                if (manager.offlineReceived == manager.offlineTotal) {
                    // The one-second pause happens while the lock is held, so other synchronized
                    // calls on this agent wait.
                    Thread.sleep(1000L);
                    OfflineDownloadListener listener = penListener.agent.downloadListener;
                    if (listener != null) {
                        listener.onProgressDownload(progress);
                    }
                    penListener.onFinishedOfflineDownload(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only the first byte of the written value is read; status 0 is
        // BluetoothGatt.GATT_SUCCESS, and any other status does nothing.
        byte command = characteristic.getValue()[0];
        if (status == 0) {
            PenResponseHandler responseHandler = penListener;
            if (responseHandler != null) {
                Objects.requireNonNull(responseHandler);
            }
        }
    }

    @Override
    public void onError(StringHolder error) {
        // writeData reaches this through the CharacteristicWriter callback when the service or
        // characteristic is missing; it only logs, and only while a listener is set.
        PenResponseHandler responseHandler = penListener;
        if (responseHandler != null) {
            Objects.requireNonNull(responseHandler);
            Log.d("ResponseBody", "###############<< TQLPenSignal: onException: " + error);
        }
    }

    public final void requestPenMac() {
        Logger.log("PenCommAgent", "ReqPenMac ...", 'd');
        // writeData blocks the calling thread for 200 ms before it writes, and the timeout is
        // posted afterwards, so it fires about 5 s after the write was issued.
        writeData(deviceAddress, "", "", new byte[]{});
        handler.postDelayed(penMacTimeout, 5000L);
    }

    public final void requestPenBattery() {
        Logger.log("PenCommAgent", "ReqPenBattery ...", 'd');
        // Same write-then-timeout pattern as requestPenMac; penBatteryTimeout runs on the main
        // thread 5000 ms later.
        writeData(deviceAddress, "", "", new byte[]{});
        handler.postDelayed(penBatteryTimeout, 5000L);
    }

    public final void requestPenType() {
        Logger.log("PenCommAgent", "ReqPenType ...", 'd');
        // Same write-then-timeout pattern; penTypeTimeout runs on the main thread 5000 ms later.
        writeData(deviceAddress, "", "", new byte[]{});
        handler.postDelayed(penTypeTimeout, 5000L);
    }

    /** Direction of the line from (x1, y1) to (x2, y2) in degrees. */
    public final int lineAngle(float x1, float y1, float x2, float y2) {
        // atan2 gives radians from -π to π, converted to degrees and truncated toward zero.
        // Example: (0, 0) to (1, 1) gives 45, to (-1, 0) gives 180, to (0, -1) gives -90.
        return (int) (Math.atan2(y2 - y1, x2 - x1) / 3.141592653589793 * 180.0);
    }

    public void writePenTime(long time) {
        // timeSet goes back to FALSE on every call, before the 200 ms write delay in writeData.
        timeSet = Boolean.FALSE;
        Logger.log("PenCommAgent", "WritePenTime ...", 'd');
        byte[] command = {};
        writeData(deviceAddress, "", "", command);
        handler.postDelayed(penTimeTimeout, 5000L);
    }

    /**
     * Turns one decoded sample into a down, move or up event using the static penDown flag, then
     * passes it through the PointFilter's three-point queue, which holds points back until it can
     * judge them and drops stray ones. Whatever the filter releases is sent as DotInfo to the dot
     * listener when online or to the download listener when offline, in queue order.
     */
    public final void processPoint(PenSample sample, boolean online) {
        if (sample.force > 0) {
            if (penDown) {
                int lastPage = lastPageId;
                int samplePage = sample.pageId;
                // Mid-stroke, a sample from another page or book is discarded whole: it neither
                // ends the stroke nor enters the filter.
                if (lastPage != samplePage) {
                    return;
                }
                int lastBook = lastBookId;
                int sampleBook = sample.bookId;
                if (lastBook != sampleBook) {
                    return;
                }
                lastBookId = sampleBook;
                lastPageId = samplePage;
                sample.type = PenEventType.PEN_MOVE;
                int sampleX = sample.x;
                // The step is the larger of the x and y moves in whole units plus 1, so it is
                // never below 1. Example: last point (10, 20), this one (13, 18) gives max(3, 2) +
                // 1 = 4.
                int posX = sample.fx / 100 + sampleX;
                int stepX = Math.abs(posX - lastPoint.x - lastPoint.fx / 100);
                int sampleY = sample.y;
                int posY = sample.fy / 100 + sampleY;
                lastStep = Math.max(stepX, Math.abs(posY - lastPoint.y - lastPoint.fy / 100)) + 1;
                lastPoint = sample;
            } else {
                // A stroke can only start at positive coordinates; a down sample with x or y at 0
                // or below is ignored and the pen stays up.
                if (sample.x <= 0 || sample.y <= 0) {
                    return;
                }
                penDown = true;
                lastBookId = sample.bookId;
                lastPageId = sample.pageId;
                sample.type = PenEventType.PEN_DOWN;
                lastPoint = sample;
                // Reset so the first lift test of a new stroke compares against a step of 1.
                lastStep = 1.0;
            }
        } else if (penDown) {
            int sampleX = sample.x;
            int posX = sample.fx / 100 + sampleX;
            int stepX = Math.abs(posX - lastPoint.x - lastPoint.fx / 100);
            int sampleY = sample.y;
            int posY = sample.fy / 100 + sampleY;
            // Example: previous step 4 and lift step 25 give 25 / 4 = 6.25, above 5 with 4 below
            // 40, so the up takes the last point's position; after a previous step of 40 or more
            // the lift position is kept.
            double step = upStep = Math.max(stepX, Math.abs(posY - lastPoint.y - lastPoint.fy / 100)) + 1;
            double previousStep = lastStep;
            // a large jump on pen lift is snapped back to the last point
            if (step / previousStep > 5.0 && previousStep < 40.0) {
                PenSample anchor = lastPoint;
                sample.x = anchor.x;
                sample.fx = anchor.fx;
                sample.y = anchor.y;
                sample.fy = anchor.fy;
            }
            penDown = false;
            sample.type = PenEventType.PEN_UP;
            // The move branch needs penDown, which only a new down sets, and that down sets
            // lastPoint again, so the null is never read.
            lastPoint = null;
        }
        // A zero-force sample that did not end a stroke carries no event and never reaches the
        // filter.
        if (sample.type == null && sample.force == 0) {
            return;
        }
        PointFilter filter = mPointFilter;
        filter.inPoints++;
        // posX and posY are the values the PointFilter distance and angle checks work on, so they
        // must be set before the point is queued.
        sample.posX = PenSample.toCoordinate(sample.x, sample.fx);
        sample.posY = PenSample.toCoordinate(sample.y, sample.fy);
        Log.i("",
                Outline.builder("correct_point,max_limit_dist:").append(filter.maxDist).append("").append(sample.posX)
                .append("").append(sample.posY).toString());
        ArrayList result = new ArrayList<>();
        List output;
        // The labelled block ends with output set, through copyPoints, to the points this sample
        // releases.
        detect: {
            // A down arriving while the queue still holds an open stroke means its up was lost: a
            // PEN_UP copy of the last queued point closes that stroke, the whole queue is
            // released, and the new down starts a fresh stroke and queue.
            if (sample.type == PenEventType.PEN_DOWN) {
                if (filter.points.size() > 0) {
                    List points = filter.points;
                    PenSample tail = (PenSample) points.get(points.size() - 1);
                    if (tail.type != PenEventType.PEN_UP) {
                        Log.i("TEST", "");
                        PenSample closing = PointFilter.copyOf(tail);
                        closing.type = PenEventType.PEN_UP;
                        Log.i("TEST",
                                Outline.builder("\u589e\u52a0\u4e00\u4e2aPenUP\uff0c\u5e76\u4e14flush111---Counter = ")
                                .append(closing.counter).append("----force = ").append(closing.force).toString());
                        filter.points.add(closing);
                        ((List) Outline.fromEnd(filter.strokes, 1)).add(closing);
                        List flushed = filter.copyPoints(filter.points);
                        filter.points.clear();
                        ArrayList stroke = new ArrayList<>();
                        stroke.add(sample);
                        filter.strokes.add(stroke);
                        Log.i("TEST",
                                "\u589e\u52a0\u4e00\u4e2aPenUP\uff0c\u5e76\u4e14flush222------Counter = " + sample.counter
                                + "---force = " + sample.force);
                        filter.points.add(sample);
                        output = filter.copyPoints(flushed);
                        break detect;
                    }
                }
                // Once three strokes are cached, the average segment length across them sets the
                // filter limits and the oldest stroke is dropped, which keeps the history bounded.
                // Example: an average of 3.2 gives minDist max(5, 3.2) = 5 and maxDist 50; an
                // average of 7 gives minDist 7 and maxDist 70.
                if (filter.strokes.size() >= 3) {
                    Log.i("TEST", "");
                    List strokes = filter.strokes;
                    int segments = 0;
                    double total = 0.0;
                    for (int i = 0; i < strokes.size(); i++) {
                        List stroke = (List) strokes.get(i);
                        for (int j = 1; j < stroke.size(); j++) {
                            total = PointFilter.distance((PenSample) stroke.get(j - 1), (PenSample) stroke.get(j)) + total;
                            segments++;
                        }
                    }
                    double average;
                    if (segments > 0) {
                        average = total / segments;
                    } else {
                        average = 0.0;
                    }
                    filter.maxDist = (filter.minDist = Math.max(5.0, average)) * 10.0;
                    filter.strokes.remove(0);
                }
                ArrayList stroke = new ArrayList<>();
                stroke.add(sample);
                filter.strokes.add(stroke);
            } else if (filter.strokes.isEmpty()) {
                Log.i("TEST", "cache_strokes.isEmpty()-------------");
                ArrayList stroke = new ArrayList<>();
                stroke.add(sample);
                filter.strokes.add(stroke);
            } else {
                Log.i("TEST", "cache_strokes.!!!isEmpty()-------------");
                ((List) Outline.fromEnd(filter.strokes, 1)).add(sample);
            }
            Log.i("TEST",
                    Outline.builder("normal add point---Counter = ").append(sample.counter).append("----force = ")
                    .append(sample.force).toString());
            // Points wait in filter.points; once three are queued and none is judged stray, the
            // oldest is released, so each released point lags two samples behind.
            filter.points.add(sample);
            PenSample head;
            // An up alone in the queue has nothing to close: it is removed from the queue and from
            // the end of the last cached stroke, and nothing is released.
            if (filter.points.size() == 1 && (head = (PenSample) filter.points.get(0)).type == PenEventType.PEN_UP) {
                Log.i("TEST",
                        Outline.builder("detect_fly_point [rm 1], (head_point.Conuter = ").append(head.counter)
                        .append("----").append(head.posX).append(",").append(head.posY).append(")").toString());
                filter.points.clear();
                if (!filter.strokes.isEmpty()) {
                    List lastStroke = (List) Outline.fromEnd(filter.strokes, 1);
                    lastStroke.remove(lastStroke.size() - 1);
                }
                output = filter.copyPoints(result);
            } else {
                // A stroke of just a down and an up farther apart than maxDist is taken as a stray
                // pair: both points and their stroke entry are dropped.
                if (filter.points.size() == 2) {
                    PenSample first = (PenSample) filter.points.get(0);
                    PenSample second = (PenSample) filter.points.get(1);
                    if (first.type == PenEventType.PEN_DOWN && second.type == PenEventType.PEN_UP
                            && PointFilter.distance(first, second) > filter.maxDist) {
                        filter.points.clear();
                        List strokes = filter.strokes;
                        strokes.remove(strokes.size() - 1);
                        Log.i("TEST",
                                "detect_fly_point [rm 2], (head_point.Conuter = " + first.counter + "----" + first.posX
                                + "," + first.posY + "),(" + second.posX + "," + second.posY + ")");
                        output = filter.copyPoints(result);
                        break detect;
                    }
                }
                if (filter.points.size() == 3) {
                    PenSample first = (PenSample) filter.points.get(0);
                    PenSample second = (PenSample) filter.points.get(1);
                    PenSample third = (PenSample) filter.points.get(2);
                    double dist01 = PointFilter.distance(first, second);
                    double dist02 = PointFilter.distance(first, third);
                    double dist12 = PointFilter.distance(second, third);
                    double angle01 = PointFilter.normalizeAngle(PointFilter.angleBetween(first, second));
                    double angle02 = PointFilter.normalizeAngle(PointFilter.angleBetween(first, third));
                    double angle12 = PointFilter.normalizeAngle(PointFilter.angleBetween(second, third));
                    Log.i("", "detect_fly_point [value] dist_01:" + dist01 + ", dist_02:" + dist02 + ", dist_12:"
                            + dist12);
                    Log.i("", "detect_fly_point [value] angle_01:" + angle01 + ", angle_02:" + angle02 + ", angle_12:"
                            + angle12);
                    // The limits scale with maxDist. Example: maxDist 50 gives nearDist 25,
                    // longDist 200 and veryLongDist 400.
                    double maxDist = filter.maxDist;
                    double nearDist = maxDist / 2.0;
                    double longDist = maxDist * 4.0;
                    double veryLongDist = longDist * 2.0;
                    Log.i("TEST",
                            Outline.builder("detect_fly_point [value] max_limit_dist:").append(filter.maxDist)
                            .append(", near_dist:").append(nearDist).append(", longlong_dist:").append(longDist)
                            .append(", very_longlong_dist:").append(veryLongDist).toString());
                    PenEventType firstType = first.type;
                    // index of the point judged to be a fly point, -1 for none
                    int flyIndex;
                    // Sets flyIndex to the queue position of the stray point (0, 1 or 2) or to -1
                    // when none is found; the checks run in order and the first match wins.
                    found: {
                        // The first point is stray when it is a down, PointFilter.exceeds reports
                        // a sharp change of direction, and it lies far from two points that are
                        // close together. Example with maxDist 50: dist01 60, dist12 20 and dist02
                        // 55 match.
                        if (firstType == PenEventType.PEN_DOWN
                                && PointFilter.exceeds(angle01, angle12, 0.6981317007977318)) {
                            double limit = filter.maxDist;
                            if (dist01 > limit && dist12 < nearDist && dist02 > limit
                                    || dist01 > longDist && dist12 < limit && dist02 > longDist) {
                                Log.i("TEST3", "1111111111");
                                Log.i("TEST2",
                                        "detect_fly_point [0], (" + first.posX + "," + first.posY + "),(" + second.posX
                                        + "," + second.posY + "),(" + third.posX + "," + third.posY + ")");
                                flyIndex = 0;
                                break found;
                            }
                        }
                        PenEventType headType = first.type;
                        // This block only logs; it never sets flyIndex, so the middle-point checks
                        // run whatever it finds.
                        downCheck: {
                            if (headType != PenEventType.PEN_DOWN || !(dist01 < 4.0) || !(dist12 > 4.0)
                                    || !(dist02 > 10.0)) {
                                if (headType != PenEventType.PEN_DOWN) {
                                    break downCheck;
                                }
                                double limit = filter.maxDist;
                                if (!(dist12 > limit) || !(dist02 > limit)) {
                                    break downCheck;
                                }
                            }
                            Log.i("TEST3", "22222222222");
                            Log.i("TEST2",
                                    "detect_fly_point [0]111111, (" + first.posX + "," + first.posY + "),("
                                    + second.posX + "," + second.posY + "),(" + third.posX + "," + third.posY + ")");
                            Log.i("TEST2",
                                    "detect_fly_point [2]111122, (" + dist01 + "),(" + dist12 + "),(" + dist02 + ")"
                                    + third.counter);
                        }
                        PenEventType middleType = second.type;
                        // Leaving this block normally sets flyIndex to 1: the middle point is
                        // stray when it lies far from two neighbours that are near each other,
                        // either after a sharp turn or, without the angle test, at four or eight
                        // times maxDist.
                        middleCheck: {
                            if (middleType == PenEventType.PEN_MOVE
                                    && PointFilter.exceeds(angle01, angle12, 0.6981317007977318)) {
                                double limit = filter.maxDist;
                                if (dist01 > limit && dist12 > limit && dist02 < nearDist) {
                                    break middleCheck;
                                }
                            }
                            // Reached when neither long-distance pattern holds; the checks inside
                            // can still mark point 2 or point 0, and otherwise flyIndex ends as
                            // -1.
                            if ((!(dist01 > longDist) || !(dist12 > longDist) || !(dist02 < filter.maxDist))
                                    && (!(dist01 > veryLongDist) || !(dist02 > veryLongDist) || !(dist12 < nearDist))) {
                                // Logging only; flyIndex is not set here.
                                if (third.type == PenEventType.PEN_MOVE && dist02 > filter.maxDist
                                        && filter.strokes.size() >= 3) {
                                    Log.i("TEST3", "5555555555");
                                    Log.i("TEST2",
                                            "detect_fly_point [2]111111, (" + first.posX + "," + first.posY + "),("
                                            + second.posX + "," + second.posY + "),(" + third.posX + ","
                                            + third.posY + ")");
                                }
                                // A down followed by a move more than maxDist away from it marks
                                // that third point as stray.
                                if (first.type == PenEventType.PEN_DOWN && third.type == PenEventType.PEN_MOVE
                                        && dist02 > filter.maxDist) {
                                    Log.i("TEST3", "6666666666");
                                    Log.i("TEST2",
                                            " new ==========detect_fly_point [2]111111, (" + first.posX + ","
                                            + first.posY + "),(" + second.posX + "," + second.posY + "),("
                                            + third.posX + "," + third.posY + ")");
                                    flyIndex = 2;
                                    break found;
                                }
                                // Logging only; flyIndex is not set here.
                                if (third.type == PenEventType.PEN_UP && dist01 < 4.0 && dist12 > 4.0
                                        && dist02 > 10.0) {
                                    Log.i("TEST3", "77777777777");
                                    Log.i("TEST2",
                                            "detect_fly_point [2]111111, (" + first.posX + "," + first.posY + "),("
                                            + second.posX + "," + second.posY + "),(" + third.posX + ","
                                            + third.posY + ")");
                                    Log.i("TEST2",
                                            "detect_fly_point [2]111122, (" + dist01 + "),(" + dist12 + "),(" + dist02
                                            + ")" + third.counter);
                                }
                                // Three moves in which the first lies far from two close
                                // neighbours after a sharp turn mark the first point as stray.
                                if (first.type == PenEventType.PEN_MOVE
                                        && PointFilter.exceeds(angle01, angle12, 0.6981317007977318)) {
                                    double limit = filter.maxDist;
                                    if (dist01 > limit && dist12 < nearDist && dist02 > limit) {
                                        Log.i("TEST3", "88888888888");
                                        Log.i("TEST2",
                                                "find three points all over is pen_move------(dist_01 = " + dist01
                                                + ") > 50, (dist_12 = " + dist12 + ") >25, (dist_02 = " + dist02
                                                + ") > 50");
                                        flyIndex = 0;
                                        break found;
                                    }
                                }
                                flyIndex = -1;
                                break found;
                            }
                        }
                        Log.i("TEST3", "3333333333");
                        Log.i("TEST2",
                                "detect_fly_point [1], (" + first.posX + "," + first.posY + "),(" + second.posX + ","
                                + second.posY + "),(" + third.posX + "," + third.posY + ")");
                        flyIndex = 1;
                    }
                    // When the queue is exactly down, move, up, any stray point discards the whole
                    // three-point stroke and its cached entry, and nothing is released.
                    if (flyIndex != -1 && (first.type == PenEventType.PEN_DOWN
                            && second.type == PenEventType.PEN_MOVE && third.type == PenEventType.PEN_UP)) {
                        filter.points.clear();
                        List strokes = filter.strokes;
                        strokes.remove(strokes.size() - 1);
                        Log.i("TEST",
                                "detect_fly_point [rm 3], (head_point.Conuter = " + first.counter + "----" + first.posX
                                + "," + first.posY + "),(" + second.posX + "," + second.posY + "),(" + third.posX
                                + "," + third.posY + ")");
                        output = filter.copyPoints(result);
                        break detect;
                    }
                    if (flyIndex != -1) {
                        // Removing a down promotes the next point to down; removing a final up at
                        // index 2 turns the point before it into an up with force 0, so the queue
                        // still opens and closes a stroke.
                        if (((PenSample) filter.points.get(flyIndex)).type == PenEventType.PEN_DOWN && flyIndex < 3) {
                            StringBuilder builder = Outline.builder("\u5982\u679c\u5220\u9664\u7684\u662fDown\u70b9\uff0c\u5219\u7f6e\u4e0b\u4e00\u4e2a\u70b9\u4f5c\u4e3aDown\u70b9---");
                            List points = filter.points;
                            int next = flyIndex + 1;
                            Log.i("TEST", builder.append(points.get(next)).toString());
                            ((PenSample) filter.points.get(next)).type = PenEventType.PEN_DOWN;
                        } else if (((PenSample) filter.points.get(flyIndex)).type == PenEventType.PEN_UP
                                && flyIndex > 1) {
                            StringBuilder builder = Outline.builder("");
                            List points = filter.points;
                            int previous = flyIndex - 1;
                            Log.i("TEST", builder.append(points.get(previous)).toString());
                            ((PenSample) filter.points.get(previous)).type = PenEventType.PEN_UP;
                            ((PenSample) filter.points.get(previous)).force = 0;
                        }
                        // The last cached stroke is taken to end with the same three points as the
                        // queue, so the stray one sits 3 - flyIndex from its end. Example:
                        // flyIndex 0 removes index size - 3 and flyIndex 2 removes size - 1.
                        List lastStroke = (List) Outline.fromEnd(filter.strokes, 1);
                        lastStroke.remove(lastStroke.size() - (3 - flyIndex));
                        filter.points.remove(flyIndex);
                    }
                    // With no stray point and no up to flush, the oldest queued point is released
                    // and two stay for the next comparison.
                    if (flyIndex == -1 && sample.type != PenEventType.PEN_UP) {
                        result.add(filter.points.get(0));
                        Log.i("TEST",
                                "\u65e0\u5f02\u5e38\u70b9\u4e14\u975e\u5f3a\u5236\u5237\u65b0\uff0c\u5219\u7f13\u5b58\u6700\u524d\u70b9\u4f5c\u4e3a\u8f93\u51fa---"
                                + result + "---result.size = " + result.size());
                        filter.points.remove(0);
                        output = filter.copyPoints(result);
                        break detect;
                    }
                }
                // An up flushes everything still queued, so each stroke releases its tail when it
                // ends.
                if (sample.type == PenEventType.PEN_UP) {
                    List flushed = filter.copyPoints(filter.points);
                    Log.i("TEST", "" + flushed + "---result.size = " + flushed.size());
                    filter.points.clear();
                    output = filter.copyPoints(flushed);
                } else {
                    output = filter.copyPoints(result);
                }
            }
        }
        // penListener is dereferenced without a check here, so it must be set before points
        // arrive; a missing dot or download listener only skips delivery.
        for (PenSample point : (List<PenSample>) output) {
            if (online) {
                PenResponseHandler responseHandler = penListener;
                if (responseHandler.agent.dotListener != null) {
                    DotInfo dot = new DotInfo();
                    // timeLong is shifted by a fixed 1262275200000 ms. x and y become decimals
                    // from whole units plus hundredths: x 120 with fx 45 gives 120.45.
                    dot.timestamp = point.timeLong + 1262275200000L;
                    dot.sectionId = point.sectionId;
                    dot.ownerId = point.ownerId;
                    dot.bookId = point.bookId;
                    dot.pageId = point.pageId;
                    dot.counter = point.counter;
                    dot.force = point.force;
                    dot.angle = point.angle;
                    double x = point.x;
                    dot.x = point.fx / 100.0 + x;
                    double y = point.y;
                    dot.y = point.fy / 100.0 + y;
                    // Any type other than the three events leaves dot.type unset.
                    switch (point.type) {
                        case PEN_DOWN:
                            dot.type = PenAction.PEN_DOWN;
                            break;
                        case PEN_MOVE:
                            dot.type = PenAction.PEN_MOVE;
                            break;
                        case PEN_UP:
                            dot.type = PenAction.PEN_UP;
                            break;
                        default:
                            break;
                    }
                    responseHandler.agent.dotListener.onDot(dot);
                }
            } else {
                // Offline points use the same field mapping but go to onDataDownload.
                PenResponseHandler responseHandler = penListener;
                if (responseHandler.agent.downloadListener != null) {
                    DotInfo dot = new DotInfo();
                    dot.timestamp = point.timeLong + 1262275200000L;
                    dot.sectionId = point.sectionId;
                    dot.ownerId = point.ownerId;
                    dot.bookId = point.bookId;
                    dot.pageId = point.pageId;
                    dot.counter = point.counter;
                    dot.force = point.force;
                    dot.angle = point.angle;
                    double x = point.x;
                    dot.x = point.fx / 100.0 + x;
                    double y = point.y;
                    dot.y = point.fy / 100.0 + y;
                    switch (point.type) {
                        case PEN_DOWN:
                            dot.type = PenAction.PEN_DOWN;
                            break;
                        case PEN_MOVE:
                            dot.type = PenAction.PEN_MOVE;
                            break;
                        case PEN_UP:
                            dot.type = PenAction.PEN_UP;
                            break;
                        default:
                            break;
                    }
                    responseHandler.agent.downloadListener.onDataDownload(dot);
                }
            }
        }
    }

    /**
     * Enables notifications on one characteristic of the pen's GATT connection: it finds the
     * callback and GATT for the address, registers this agent as the descriptor listener, then
     * resolves service, characteristic and descriptor by UUID. Each failed lookup is logged and
     * ends the call with nothing written.
     */
    public void writeDescriptor(String address, String serviceUuid, String characteristicUuid, String descriptorUuid) {
        GattCallbackHandler gattCallback = connectionTracker.getCallback(address);
        if (gattCallback == null) {
            Logger.log("PenCommAgent", "writeDescriptor error --> BLEGattCallback null", 'd');
            return;
        }
        gattCallback.descriptorListener = this;
        Logger.log("PenCommAgent",
                Outline.builder("writeDescriptor BluetoothGatt --> ").append(connectionTracker.getGatt(address)).toString(),
                'd');
        BluetoothGatt gatt = connectionTracker.getGatt(address);
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            Logger.log("BLEWriteDescriptor", "writeDescriptor getService failure, uuidDescriptorService:" + serviceUuid, 'e');
        } else {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
            if (characteristic == null) {
                Logger.log("BLEWriteDescriptor",
                        "writeDescriptor getCharacteristic failure, uuidDescriptorCharacteristic:" + characteristicUuid,
                        'e');
            } else {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(descriptorUuid));
                if (descriptor == null) {
                    Logger.log("BLEWriteDescriptor",
                            "writeDescriptor bluetoothGattDescriptor failure, uuidDescriptor:" + descriptorUuid, 'e');
                } else {
                    // Android needs both steps for notifications: setCharacteristicNotification
                    // enables local delivery, and writing ENABLE_NOTIFICATION_VALUE to the
                    // descriptor asks the device to send them; the descriptor is written only if
                    // the first step succeeds.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if (!gatt.setCharacteristicNotification(characteristic, true)) {
                        Logger.log("BLEWriteDescriptor", "writeDescriptor setCharacteristicNotification failure", 'e');
                    } else if (!Boolean.valueOf(gatt.writeDescriptor(descriptor))) {
                        Logger.log("BLEWriteDescriptor", "writeDescriptor writeDescriptor failure", 'e');
                    }
                }
            }
        }
    }

    /**
     * Sends one command to a characteristic: it reuses a single CharacteristicWriter whose
     * callback is this agent, waits 200 ms on the calling thread, resolves GATT, service and
     * characteristic for the address, then has the writer send the data from offset 0. A missing
     * GATT is only logged; a missing service or characteristic is also reported to onError.
     */
    public void writeData(String address, String serviceUuid, String characteristicUuid, byte[] data) {
        GattCallbackHandler gattCallback = connectionTracker.getCallback(address);
        Logger.log("PenCommAgent", "writeData ...", 'd');
        // Created on first use and then kept, so every write goes through the same writer.
        if (mCharacteristicWriter == null) {
            mCharacteristicWriter = new CharacteristicWriter(this);
        }
        CharacteristicWriter writer = mCharacteristicWriter;
        writer.callback = this;
        writer.callback = this;
        try {
            // Every write costs 200 ms on the caller's thread; an interrupt ends the wait early,
            // is printed, and the write still goes ahead.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CharacteristicWriter currentWriter = mCharacteristicWriter;
        BluetoothGatt gatt = connectionTracker.getGatt(address);
        Objects.requireNonNull(currentWriter);
        if (gatt == null) {
            Logger.log("BLEWriteData", "writeData gatt is null", 'e');
        } else {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            if (service == null) {
                Logger.log("BLEWriteData", "writeData getService failure,uuidWriteService:" + serviceUuid, 'e');
                currentWriter.callback.onError(new StringHolder(""));
            } else {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
                if (characteristic == null) {
                    Logger.log("BLEWriteData",
                            "writeData getCharacteristic failure,uuidWriteCharacteristics:" + characteristicUuid, 'e');
                    currentWriter.callback.onError(new StringHolder(""));
                } else {
                    currentWriter.sendChunk(gatt, gattCallback, characteristic, data, 0);
                }
            }
        }
    }

    /**
     * Decodes one 10-byte pen packet. Header 0xFE carries page and time information,
     * header 0xFC carries coordinates relative to the last base position.
     */
    public final void parsePacket(byte[] data, Boolean online) {
        // Header 252 (0xFC) and 254 (0xFE) are the only headers that can produce a point; any
        // other header falls through to the no-point outcome.
        int header = data[0] & 0xff;
        String state = "";
        short angle;
        byte counter;
        int hasPoint;
        short force;
        // The nested labelled blocks choose one of three outcomes: leaving pointReady or movePoint
        // sets hasPoint to 1 and keeps the decoded angle, force and counter; leaving emptyPoint
        // sets hasPoint to 1 but zeroes them; leaving noPoint, or reaching the end of pointReady,
        // sets hasPoint to 0 and nothing is emitted.
        parsed: {
            noPoint: {
                emptyPoint: {
                    movePoint: {
                        pointReady: {
                            if (header != 252) {
                                if (header == 254) {
                                    // The low nibble of byte 1 selects the 0xFE kind: 1 carries a
                                    // base position, 2 carries time, force and the low bits of
                                    // fracY, and any other kind produces no point.
                                    int kind = data[1] & 0xf;
                                    if (kind != 1) {
                                        if (kind == 2) {
                                            // Adds the low 5 bits of fracY to the 2 high bits
                                            // stored by the preceding kind-1 packet, so a kind-2
                                            // packet must follow its kind-1 packet; fracY then
                                            // spans 0 to 127. Example: stored 64 and data[2] 0x98
                                            // add 19 for 83.
                                            fracY += (data[2] & 0xf8) >> 3;
                                            // Angle is 9 bits (0 to 511) and force 10 bits (0 to
                                            // 1023), each split across a byte boundary. Example
                                            // for force: data[3] 0x02 and data[4] 0x2C give (2 <<
                                            // 8) + 44 = 556.
                                            angle = (short) (((data[2] & 7) << 6) + ((0xfc & data[3]) >> 2));
                                            force = (short) (((data[3] & 3) << 8) + (data[4] & 0xff));
                                            counter = data[5];
                                            lastState = "";
                                            // A new kind-2 packet re-arms up synthesis, so the
                                            // next zero-force move packet may create one up point
                                            // again.
                                            penUpSent = false;
                                            zeroForceCount = 0;
                                            // Live points are timed from the wall clock minus a
                                            // parsed reference date; if the parse throws, the
                                            // exception is printed and pointTime keeps the value
                                            // already assigned.
                                            if (online) {
                                                try {
                                                    pointTime = System.currentTimeMillis();
                                                    Date date = dateFormat.parse("");
                                                    pointTime -= date.getTime();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Offline time is a 32-bit little-endian count of
                                                // seconds in bytes 6 to 9, turned into milliseconds
                                                // and shifted by timeOffset.
                                                long stamp = (pointTime = (data[6] & 0xff) + (data[7] << 8 & 0xff00)
                                                        + (data[8] << 16 & 0xff0000) + (data[9] << 24 & ~0xffffff)) * 1000L
                                                        + timeOffset;
                                                pointTime = stamp;
                                                long lastStamp = lastOnlineTime;
                                                // Keeps offline times rising: a stamp up to 999 ms
                                                // behind the last offline move is pushed 8 ms past
                                                // it. Example: last 5000500 and stamp 5000000 give
                                                // 5000508; a stamp 1000 ms or more behind is kept as
                                                // is.
                                                if (stamp <= lastStamp && lastStamp - stamp < 1000L) {
                                                    pointTime = lastStamp + 8L;
                                                }
                                            }
                                            state = "";
                                            break pointReady;
                                        }
                                    } else {
                                        // The high nibble of byte 2 selects the layout: 0x60 short
                                        // with a base position, 0xA0 long with page data and base
                                        // position; 0x40 and 0x80 only set the format flag and
                                        // yield a zero-force point.
                                        if ((data[2] & 0xf0) == 96) {
                                            longFormat = false;
                                            // Short-format base: x from 14 bits of bytes 4 and 5,
                                            // y from 14 bits of bytes 8 and 9, fracX 7 bits, and
                                            // fracY only its 2 high bits until the kind-2 packet
                                            // adds the rest.
                                            int x = baseX = ((data[4] & 0x3f) << 8) + (data[5] & 0xff);
                                            fracX = (data[6] & 0xfe) >> 1;
                                            int y = baseY = ((data[8] & 0xff) << 6) + ((data[9] & 0xfc) >> 2);
                                            fracY = (data[9] & 3) << 5;
                                            intX = x;
                                            intY = y;
                                        } else {
                                            if ((data[2] & 0xf0) == 64) {
                                                longFormat = false;
                                                break emptyPoint;
                                            }
                                            if ((data[2] & 0xf0) == 128) {
                                                longFormat = true;
                                                break emptyPoint;
                                            }
                                            if ((data[2] & 0xf0) != 160) {
                                                break emptyPoint;
                                            }
                                            longFormat = true;
                                            // Section is 2 bits split over bytes 3 and 6, owner 8
                                            // bits split over bytes 3 and 7. Example: section low
                                            // bit 1 and high bit 1 give section 3; owner high
                                            // nibble 2 and low nibble 5 give 37.
                                            int sLow = sectionLow = (data[3] & 0x40) >> 6;
                                            int sHigh = sectionHigh = data[6] & 1;
                                            int oLow = ownerLow = (data[3] & 0x3c) >> 2;
                                            owner = (ownerHigh = (data[7] & 0xf0) >> 4) * 16 + oLow;
                                            int sec = sHigh * 2 + sLow;
                                            section = sec;
                                            // Sections 0 to 2 spend more bits on book (10 bits)
                                            // and fewer on position (9 bits each, up to 511);
                                            // section 3 has a 4-bit book and 12-bit positions up
                                            // to 4095. Page is 8 bits in both.
                                            if (sec != 0 && sec != 1 && sec != 2) {
                                                if (sec == 3) {
                                                    int bLow = bookLow = data[3] & 3;
                                                    int bHigh = bookHigh = (data[7] & 0xc) >> 2;
                                                    int pLow = pageLow = (data[4] & 0xf0) >> 4;
                                                    int pHigh = pageHigh = ((3 & data[7]) << 2) + ((data[8] & 0xc0) >> 6);
                                                    book = bHigh * 4 + bLow;
                                                    page = pHigh * 16 + pLow;
                                                    baseX = ((data[4] & 0xf) << 8) + (data[5] & 0xff);
                                                    baseY = ((data[8] & 0x3f) << 6) + ((data[9] & 0xfc) >> 2);
                                                }
                                            } else {
                                                int bLow = bookLow = ((data[3] & 3) << 3) + ((data[4] & 0xe0) >> 5);
                                                int bHigh = bookHigh = ((data[7] & 0xf) << 1) + ((data[8] & 0x80) >> 7);
                                                int pLow = pageLow = (data[4] & 0x1e) >> 1;
                                                int pHigh = pageHigh = (data[8] & 0x78) >> 3;
                                                book = bHigh * 32 + bLow;
                                                page = pHigh * 16 + pLow;
                                                baseX = ((data[4] & 1) << 8) + (data[5] & 0xff);
                                                baseY = ((data[8] & 7) << 6) + ((data[9] & 0xfc) >> 2);
                                            }
                                            fracX = (data[6] & 0xfe) >> 1;
                                            fracY = (data[9] & 3) << 5;
                                            intX = baseX;
                                            intY = baseY;
                                        }
                                    }
                                }
                                // Base, status and unknown packets update state only; no point is
                                // emitted for them.
                                hasPoint = 0;
                                break noPoint;
                            }
                            // Byte 1 is a signed step in milliseconds added to pointTime, so a
                            // value of 0x80 or more moves the time back.
                            byte step = (byte) (data[1] & 0xff);
                            pointTime += (long) step;
                            // Only offline moves record their time, which the kind-2 check uses to
                            // keep the next offline stamp ahead of it.
                            if (!online) {
                                lastOnlineTime = pointTime;
                            }
                            if ((data[2] & 0xf0) != 96) {
                                // 0x70 packets carry force, angle and counter but no position; the
                                // only point they can emit is a synthetic up, and a positive force
                                // emits nothing.
                                if ((data[2] & 0xf0) == 112) {
                                    longFormat = false;
                                    counter = data[9];
                                    angle = (short) (((data[6] & 7) << 6) + ((data[7] & 0xfc) >> 2));
                                    force = (short) (((data[7] & 3) << 8) + (data[8] & 0xff));
                                    if (force <= 0) {
                                        if (force != 0) {
                                            break pointReady;
                                        }
                                        // The first zero force since the last kind-2 packet emits
                                        // an up at the linear extrapolation 2 * cur - prev.
                                        // Example: prev 10.0 and cur 12.5 give 15.0; later
                                        // zero-force packets emit nothing.
                                        if (!penUpSent) {
                                            penUpSent = true;
                                            zeroForceCount = 3;
                                            float px = predictedX = curX * 2.0F - prevX;
                                            float py = predictedY = curY * 2.0F - prevY;
                                            // Splits a float into whole units and a 1/128 fraction
                                            // through hundredths. Example: 15.37 gives scaled
                                            // 1537, intX 15 and fracX 37 * 128 / 100 = 47.
                                            int scaledX = (int) (px * 100.0F);
                                            intX = scaledX / 100;
                                            fracX = scaledX % 100 * 128 / 100;
                                            int scaledY = (int) (py * 100.0F);
                                            intY = scaledY / 100;
                                            fracY = scaledY % 100 * 128 / 100;
                                            state = "";
                                            break pointReady;
                                        }
                                        state = "";
                                    }
                                } else {
                                    if ((data[2] & 0xf0) == 64) {
                                        longFormat = false;
                                        break emptyPoint;
                                    }
                                    if ((data[2] & 0xf0) == 128) {
                                        longFormat = true;
                                        break emptyPoint;
                                    }
                                    if ((data[2] & 0xf0) == 160) {
                                        longFormat = true;
                                        // Bit 2 of byte 2 is the sign of an 8-bit x delta taken
                                        // from the low 2 bits of byte 2 and the high 6 bits of
                                        // byte 3. Example: baseX 1000, data[2] 0xA6 and data[3]
                                        // 0x14 give 1000 + 128 + 5 = 1133.
                                        if ((data[2] & 4) == 4) {
                                            intX = baseX + ((data[2] & 3) << 6) + ((data[3] & 0xfc) >> 2);
                                        } else if ((data[2] & 4) == 0) {
                                            intX = baseX - (((data[2] & 3) << 6) + ((data[3] & 0xfc) >> 2));
                                        }
                                        // The 7-bit fraction straddles bytes 3 and 4, so fracX
                                        // stays within 0 to 127; y follows the same pattern one
                                        // byte later.
                                        fracX = ((data[3] & 3) << 5) + ((data[4] & 0xf8) >> 3);
                                        if ((data[4] & 4) == 4) {
                                            intY = baseY + ((data[4] & 3) << 6) + ((data[5] & 0xfc) >> 2);
                                        } else if ((data[4] & 4) == 0) {
                                            intY = baseY - (((data[4] & 3) << 6) + ((data[5] & 0xfc) >> 2));
                                        }
                                        fracY = ((data[5] & 3) << 5) + ((data[6] & 0xf8) >> 3);
                                        angle = (short) (((data[6] & 7) << 6) + ((data[7] & 0xfc) >> 2));
                                        force = (short) (((data[7] & 3) << 8) + (data[8] & 0xff));
                                        counter = data[9];
                                        if (lastState == "" && force > 0) {
                                            return;
                                        }
                                        if (force != 0) {
                                            state = "";
                                            break movePoint;
                                        }
                                        // The first zero force since the last kind-2 packet still
                                        // emits one point so the stroke gets its up; later zeros
                                        // fall through and emit nothing.
                                        if (!penUpSent) {
                                            penUpSent = true;
                                            zeroForceCount = 3;
                                            state = "";
                                            break movePoint;
                                        }
                                    } else {
                                        // 0xB0 is a long-format packet without position: it needs
                                        // three zero-force packets in a row before emitting an up
                                        // at the current position, with no extrapolation.
                                        if ((data[2] & 0xf0) != 176) {
                                            break emptyPoint;
                                        }
                                        longFormat = true;
                                        counter = data[9];
                                        angle = (short) (((data[6] & 7) << 6) + ((data[7] & 0xfc) >> 2));
                                        force = (short) (((data[7] & 3) << 8) + (data[8] & 0xff));
                                        if (force <= 0) {
                                            if (force != 0) {
                                                break pointReady;
                                            }
                                            // Example: after a kind-2 packet zeroForceCount is 0;
                                            // the first zero makes it 1, the second 2, and the
                                            // third finds 2, emits the up and sets 3 so no more
                                            // follow.
                                            if (!penUpSent && zeroForceCount == 2) {
                                                penUpSent = true;
                                                zeroForceCount = 3;
                                                float px = predictedX = curX;
                                                float py = predictedY = curY;
                                                int scaledX = (int) (px * 100.0F);
                                                intX = scaledX / 100;
                                                fracX = scaledX % 100 * 128 / 100;
                                                int scaledY = (int) (py * 100.0F);
                                                intY = scaledY / 100;
                                                fracY = scaledY % 100 * 128 / 100;
                                                state = "";
                                                break pointReady;
                                            }
                                            zeroForceCount++;
                                            state = "";
                                        }
                                    }
                                }
                            } else {
                                // The short-format move uses the same bit layout as the 0xA0 move
                                // above.
                                longFormat = false;
                                if ((data[2] & 4) == 4) {
                                    intX = baseX + ((data[2] & 3) << 6) + ((data[3] & 0xfc) >> 2);
                                } else if ((data[2] & 4) == 0) {
                                    intX = baseX - (((data[2] & 3) << 6) + ((data[3] & 0xfc) >> 2));
                                }
                                fracX = ((data[3] & 3) << 5) + ((data[4] & 0xf8) >> 3);
                                if ((data[4] & 4) == 4) {
                                    intY = baseY + ((data[4] & 3) << 6) + ((data[5] & 0xfc) >> 2);
                                } else if ((data[4] & 4) == 0) {
                                    intY = baseY - (((data[4] & 3) << 6) + ((data[5] & 0xfc) >> 2));
                                }
                                fracY = ((data[5] & 3) << 5) + ((data[6] & 0xf8) >> 3);
                                angle = (short) (((data[6] & 7) << 6) + ((data[7] & 0xfc) >> 2));
                                force = (short) (((data[7] & 3) << 8) + (data[8] & 0xff));
                                counter = data[9];
                                if (force != 0) {
                                    state = "";
                                    break movePoint;
                                }
                                if (!penUpSent) {
                                    penUpSent = true;
                                    zeroForceCount = 3;
                                    state = "";
                                    break movePoint;
                                }
                            }
                            hasPoint = 0;
                            break parsed;
                        }
                    }
                    hasPoint = 1;
                    break parsed;
                }
                hasPoint = 1;
            }
            angle = 0;
            force = 0;
            counter = 0;
        }
        // Maps the state label to a handler by its hash and then equals: index 2 runs the
        // sliding-window filter, 1 starts a new stroke, 0 runs the look-ahead branch, and an
        // unmatched label goes straight to the flush step.
        if (hasPoint != 0) {
            int stateIndex = -1;
            int hash = state.hashCode();
            if (hash != -1908049086) {
                if (hash != 315360137) {
                    if (hash == 315628216 && state.equals("")) {
                        stateIndex = 2;
                    }
                } else if (state.equals("")) {
                    stateIndex = 1;
                }
            } else if (state.equals("")) {
                stateIndex = 0;
            }
            if (stateIndex != 0) {
                if (stateIndex != 1) {
                    if (stateIndex == 2) {
                        // The new point becomes cur and the old cur becomes prev, both as whole
                        // units plus fraction / 128.
                        float oldX = prevX = curX;
                        float oldY = prevY = curY;
                        float ix = intX;
                        float newX = curX = fracX / 128.0F + ix;
                        float iy = intY;
                        float newY = curY = fracY / 128.0F + iy;
                        float dx = newX - oldX;
                        float dy = newY - oldY;
                        double dist = Math.sqrt(dy * dy + dx * dx);
                        pointCount++;
                        this.baseCounter = counter & 0xff;
                        int last = currentCounter;
                        lastCounter = last;
                        currentCounter = counter & 0xff;
                        // Counters wrap, so a counter not above the previous one adds 247.
                        // Example: previous 245 and new 3 give 3 + 247 - 245 = 5; an equal counter
                        // gives 247.
                        if ((counter & 0xff) > last) {
                            counterGap = (counter & 0xff) - last;
                        } else {
                            counterGap = (counter & 0xff) + 247 - last;
                        }
                        // Keeps the later ratios finite when the pen did not move.
                        if (dist == 0.0) {
                            dist = 1e-06;
                        }
                        // Longer steps tolerate sharper turns before counting as a corner: over
                        // 3.2 units allows 60 degrees, over 1.6 allows 45, otherwise 30.
                        if (dist > 3.2) {
                            curveThreshold = 60;
                        } else if (dist > 1.6) {
                            curveThreshold = 45;
                        } else {
                            curveThreshold = 30;
                        }
                        // fitFourPoints found a jump between points 0-1 and 2-3 without deciding
                        // which pair is real. If the new step is longer than the new point's
                        // distance to xs[1], the new point sides with the first pair and points 2
                        // and 3 are dropped; otherwise the first pair is dropped and the last two
                        // move to the front. Either way the window restarts with three entries
                        // before the new point is appended.
                        if (pendingJump) {
                            pendingJump = false;
                            float jumpX = xs[1];
                            float jumpY = ys[1];
                            float jumpDx = curX - jumpX;
                            float jumpDy = curY - jumpY;
                            if (dist > Math.sqrt(jumpDy * jumpDy + jumpDx * jumpDx)) {
                                strokeFlags[2] = true;
                                strokeFlags[3] = true;
                                windowSize = 3;
                                prevX = xs[0];
                                prevY = ys[0];
                                curX = xs[1];
                                curY = ys[1];
                            } else {
                                strokeFlags[0] = true;
                                strokeFlags[1] = true;
                                xs[0] = xs[2];
                                ys[0] = ys[2];
                                xs[1] = xs[3];
                                ys[1] = ys[3];
                                windowSize = 3;
                                prevX = xs[0];
                                prevY = ys[0];
                                curX = xs[1];
                                curY = ys[1];
                            }
                        }
                        // xs and ys have four slots, so windowSize must be at most 3 before this
                        // increment.
                        int size = windowSize + 1;
                        windowSize = size;
                        xs[size - 1] = curX;
                        ys[size - 1] = curY;
                        int count = pointCount;
                        // The first three moves after a down are also copied into strokePoints
                        // slots 1 to 3, and nothing is emitted until four points (the down plus
                        // three moves) are buffered and fitFourPoints has judged them.
                        if (count <= 3) {
                            strokePoints[count].counter = counter & 0xff;
                            strokePoints[count].x = intX;
                            strokePoints[count].fx = fracX;
                            strokePoints[count].y = intY;
                            strokePoints[count].fy = fracY;
                            strokePoints[count].force = force;
                            strokePoints[count].angle = angle;
                            strokePoints[count].timeLong = pointTime;
                            if (++bufferedCount != 4) {
                                return;
                            }
                            lookAhead = false;
                            flushState = 1;
                            fitFourPoints();
                            strokeFlags[3] = true;
                            // When fitFourPoints cannot yet tell which pair is real, emission
                            // waits for the next point, which resolves pendingJump above.
                            if (pendingJump) {
                                return;
                            }
                        }
                        int currentSize = windowSize;
                        // The window is judged once it holds three points and the last step
                        // exceeds 1.5 units, or whenever it is full at four; shorter steps only
                        // slide the window below.
                        if (currentSize > 2 && pointCount >= 3 && dist > 1.5 || currentSize == 4) {
                            if (currentSize == 3) {
                                // Three-point check: ratio compares the newest step per counter
                                // tick with the previous step. Example: len01 0.5, len12 20 and
                                // gap 1 give speed 20 and ratio 40.
                                turnAngles[0] = angleDiff(lineAngle(xs[0], ys[0], xs[1], ys[1]),
                                        lineAngle(xs[1], ys[1], xs[2], ys[2]));
                                float dx01 = xs[1] - xs[0];
                                float dxSq01 = (xs[1] - xs[0]) * dx01;
                                float dy01 = ys[1] - ys[0];
                                double len01 = Math.sqrt(Outline.squaredLength(ys[1], ys[0], dy01, dxSq01));
                                if (len01 == 0.0) {
                                    len01 = 1e-06;
                                }
                                float dx12 = xs[2] - xs[1];
                                float dxSq12 = (xs[2] - xs[1]) * dx12;
                                float dy12 = ys[2] - ys[1];
                                double len12 = Math.sqrt(Outline.squaredLength(ys[2], ys[1], dy12, dxSq12));
                                double gap = counterGap;
                                double speed = len12 / gap;
                                if (speed == 0.0) {
                                    speed = 1e-06;
                                }
                                double ratio = speed / len01;
                                // An extreme ratio counts as a jump: the window drops its oldest
                                // point, cur rewinds to the middle point and the method returns,
                                // so the jumped point is not emitted and the next step is measured
                                // from before the jump.
                                if (ratio > 60.0 && len01 > 1e-06 && turnAngles[0] >= 20 || ratio > 2E06 && len01 >= 1e-06) {
                                    prevX = xs[0];
                                    prevY = ys[0];
                                    curX = xs[1];
                                    curY = ys[1];
                                    xs[0] = xs[1];
                                    ys[0] = ys[1];
                                    xs[1] = xs[2];
                                    ys[1] = ys[2];
                                    windowSize = 2;
                                    return;
                                }
                                if (ratio > 15.0 && len01 > 0.1 && turnAngles[0] >= 150
                                        || ratio > 30.0 && len01 > 0.05 && turnAngles[0] >= 150) {
                                    prevX = xs[0];
                                    prevY = ys[0];
                                    curX = xs[1];
                                    curY = ys[1];
                                    xs[0] = xs[1];
                                    ys[0] = ys[1];
                                    xs[1] = xs[2];
                                    ys[1] = ys[2];
                                    windowSize = 2;
                                    return;
                                }
                                // With the example ratio of 40 and len01 0.5, this rule fires even
                                // without a turn.
                                if (ratio > 20.0 && len01 > 0.1 || ratio > 40.0 && len01 > 0.05) {
                                    prevX = xs[0];
                                    prevY = ys[0];
                                    curX = xs[1];
                                    curY = ys[1];
                                    xs[0] = xs[1];
                                    ys[0] = ys[1];
                                    xs[1] = xs[2];
                                    ys[1] = ys[2];
                                    windowSize = 2;
                                    return;
                                }
                                // At a corner, a fast, long step is replaced by the straight-line
                                // extrapolation 2 * xs[1] - xs[0] and not emitted; a slower one is
                                // parked in the held fields and also not emitted now.
                                if (turnAngles[0] >= curveThreshold) {
                                    if (!(ratio * gap < this.distThreshold) && !(speed < stepThreshold)) {
                                        windowSize = 2;
                                        xs[2] = xs[1] * 2.0F - xs[0];
                                        ys[2] = ys[1] * 2.0F - ys[0];
                                        xs[0] = xs[1];
                                        ys[0] = ys[1];
                                        xs[1] = xs[2];
                                        ys[1] = ys[2];
                                        curX = xs[1];
                                        curY = ys[1];
                                        return;
                                    }
                                    heldCounter = counter;
                                    this.heldX = intX;
                                    heldFracX = fracX;
                                    this.heldY = intY;
                                    heldFracY = fracY;
                                    heldForce = force;
                                    this.heldAngle = angle;
                                    this.heldTime = pointTime;
                                    return;
                                }
                                // Without a corner the same fast-step test applies first, then a
                                // ratio above twice distThreshold (12 by default) with a real
                                // previous step; both replace the point with the extrapolation.
                                int threshold = this.distThreshold;
                                double thresholdValue = threshold;
                                if (!(ratio < thresholdValue) && !(speed < stepThreshold)) {
                                    windowSize = 2;
                                    xs[2] = xs[1] * 2.0F - xs[0];
                                    ys[2] = ys[1] * 2.0F - ys[0];
                                    xs[0] = xs[1];
                                    ys[0] = ys[1];
                                    xs[1] = xs[2];
                                    ys[1] = ys[2];
                                    curX = xs[1];
                                    curY = ys[1];
                                    return;
                                }
                                if (ratio > threshold * 2 && len01 > 0.1) {
                                    windowSize = 2;
                                    xs[2] = xs[1] * 2.0F - xs[0];
                                    ys[2] = ys[1] * 2.0F - ys[0];
                                    xs[0] = xs[1];
                                    ys[0] = ys[1];
                                    xs[1] = xs[2];
                                    ys[1] = ys[2];
                                    curX = xs[1];
                                    curY = ys[1];
                                    return;
                                }
                                // A moderate ratio (1 to distThreshold with a previous step over
                                // 0.3, or any ratio above distThreshold) parks the point; only
                                // small, steady steps reach the slide below and are emitted.
                                if (ratio <= thresholdValue && ratio >= 1.0 && len01 > 0.3 || ratio > thresholdValue) {
                                    heldCounter = counter;
                                    this.heldX = intX;
                                    heldFracX = fracX;
                                    this.heldY = intY;
                                    heldFracY = fracY;
                                    heldForce = force;
                                    this.heldAngle = angle;
                                    this.heldTime = pointTime;
                                    return;
                                }
                                xs[0] = xs[1];
                                ys[0] = ys[1];
                                xs[1] = xs[2];
                                ys[1] = ys[2];
                                windowSize = 2;
                            } else if (currentSize == 4) {
                                // Four-point check on the newest two steps, with turnAngles[1]
                                // measured at xs[2]; the rejecting paths drop the newest point by
                                // shrinking the window back to 3.
                                turnAngles[1] = angleDiff(lineAngle(xs[1], ys[1], xs[2], ys[2]),
                                        lineAngle(xs[2], ys[2], xs[3], ys[3]));
                                float dx12 = xs[2] - xs[1];
                                float dxSq12 = (xs[2] - xs[1]) * dx12;
                                float dy12 = ys[2] - ys[1];
                                double len12 = Math.sqrt(Outline.squaredLength(ys[2], ys[1], dy12, dxSq12));
                                if (len12 == 0.0) {
                                    len12 = 1e-06;
                                }
                                float dx23 = xs[3] - xs[2];
                                float dxSq23 = (xs[3] - xs[2]) * dx23;
                                float dy23 = ys[3] - ys[2];
                                double len23 = Math.sqrt(Outline.squaredLength(ys[3], ys[2], dy23, dxSq23));
                                double gap = counterGap;
                                double speed = len23 / gap;
                                if (speed == 0.0) {
                                    speed = 1e-06;
                                }
                                double ratio = speed / len12;
                                if (ratio > 60.0 && len12 > 1e-06 && turnAngles[1] >= 20 || ratio > 2E06 && len12 >= 1e-06
                                        || ratio > 12.0 && len12 >= 0.1 && turnAngles[1] >= 60) {
                                    windowSize = 3;
                                    // Marks the newest point as rejected for being an extreme
                                    // jump; the next four-point check that gets past this test
                                    // clears it.
                                    skipFlag = 1;
                                    return;
                                }
                                skipFlag = 0;
                                if (ratio > 15.0 && len12 > 0.1 && turnAngles[1] >= 150
                                        || ratio > 30.0 && len12 > 0.05 && turnAngles[1] >= 150) {
                                    windowSize = 3;
                                    return;
                                }
                                if (ratio > 20.0 && len12 > 0.1 || ratio > 40.0 && len12 > 0.05) {
                                    windowSize = 3;
                                    return;
                                }
                                // At a corner, a slow or short step leaves a window of the
                                // extrapolation 2 * xs[1] - xs[0] followed by the newest point;
                                // without a corner the last two points are kept and pointHeld is
                                // set.
                                if (turnAngles[1] >= curveThreshold) {
                                    double scaled = ratio * gap;
                                    int threshold = this.distThreshold;
                                    if (!(scaled < threshold) && !(speed < stepThreshold)) {
                                        windowSize = 3;
                                        return;
                                    }
                                    if (scaled > threshold * 2 && len12 > 0.1) {
                                        windowSize = 3;
                                        return;
                                    }
                                    pointHeld = false;
                                    xs[2] = xs[1] * 2.0F - xs[0];
                                    ys[2] = ys[1] * 2.0F - ys[0];
                                    xs[0] = xs[2];
                                    ys[0] = ys[2];
                                    xs[1] = xs[3];
                                    ys[1] = ys[3];
                                    windowSize = 2;
                                } else {
                                    if (!(ratio < this.distThreshold) && !(speed < stepThreshold)) {
                                        windowSize = 3;
                                        return;
                                    }
                                    xs[0] = xs[2];
                                    ys[0] = ys[2];
                                    xs[1] = xs[3];
                                    ys[1] = ys[3];
                                    pointHeld = true;
                                    windowSize = 2;
                                }
                            }
                        } else if (currentSize == 3) {
                            // A short step leaves the window unjudged: it drops the oldest point
                            // and keeps the last two.
                            xs[0] = xs[1];
                            ys[0] = ys[1];
                            xs[1] = xs[2];
                            ys[1] = ys[2];
                            windowSize = 2;
                        }
                    }
                } else {
                    // Stroke start: counters, buffers and the window are reset around this point,
                    // which becomes slot 0 of strokePoints and the only window entry.
                    pointCount = 0;
                    lastCounter = -1;
                    currentCounter = counter & 0xff;
                    this.baseCounter = counter & 0xff;
                    // If the previous stroke had a down but never moved and this down is within
                    // 120 units of it, that stroke first gets an extra point: the last packet
                    // bytes are decoded again with bytes 11 and 12 (force in the long layout)
                    // cleared and the counter advanced, wrapping from above 246 to 0. Example:
                    // counter 246 becomes 247, which wraps to 0.
                    if (hasDown && !hasMoved && Math.abs(downX - curX) < 120.0F && Math.abs(downY - curY) < 120.0F) {
                        byte[] buffer = packet;
                        buffer[11] = 0;
                        buffer[12] = 0;
                        buffer[0]++;
                        if ((buffer[0] & 0xff) > 246) {
                            buffer[0] = 0;
                        }
                        decodePoint(buffer, online, longFormat);
                    }
                    // Flushing starts off; the look-ahead branch or a fit method sets flushState
                    // to 1 once the first points have been judged.
                    bufferedCount = 0;
                    flushState = 0;
                    lookAhead = false;
                    // With every flag cleared, each buffered slot will be flushed unless a fit
                    // method marks it.
                    for (int i = 0; i < 5; i++) {
                        strokeFlags[i] = false;
                    }
                    strokePoints[0].counter = counter & 0xff;
                    int x = strokePoints[0].x = intX;
                    int fx = strokePoints[0].fx = fracX;
                    int y = strokePoints[0].y = intY;
                    int fy = strokePoints[0].fy = fracY;
                    strokePoints[0].force = force;
                    strokePoints[0].angle = angle;
                    strokePoints[0].timeLong = pointTime;
                    bufferedCount++;
                    hasDown = true;
                    hasMoved = false;
                    // prev, cur and the down position all start at this point, so the first step
                    // is measured from the down.
                    float startX = fx / 128.0F + x;
                    curX = startX;
                    float startY = fy / 128.0F + y;
                    curY = startY;
                    prevX = startX;
                    prevY = startY;
                    downX = startX;
                    downY = startY;
                    windowSize = 1;
                    pointHeld = false;
                    xs[0] = startX;
                    ys[0] = startY;
                    lastState = "";
                    pendingJump = false;
                }
            } else {
                // Look-ahead branch: the first move only enables flushing with slots 2 and 3
                // suppressed, the next two are buffered for fitThreePoints or fitFourPoints, and
                // later moves are predicted from the window and the look-ahead point.
                int count = pointCount + 1;
                pointCount = count;
                if (count == 1) {
                    hasMoved = true;
                    flushState = 1;
                    strokeFlags[2] = true;
                    strokeFlags[3] = true;
                } else if (count <= 3) {
                    hasMoved = true;
                    strokePoints[count].counter = counter & 0xff;
                    strokePoints[count].x = intX;
                    strokePoints[count].fx = fracX;
                    strokePoints[count].y = intY;
                    strokePoints[count].fy = fracY;
                    strokePoints[count].force = force;
                    strokePoints[count].angle = angle;
                    strokePoints[count].timeLong = pointTime;
                    flushState = 1;
                    lookAhead = true;
                    int buffered = bufferedCount + 1;
                    bufferedCount = buffered;
                    // bufferedCount is 1 after the down and the first move is not buffered, so the
                    // third move brings it to 3 and runs fitThreePoints.
                    if (buffered == 3) {
                        fitThreePoints();
                    } else if (buffered == 4) {
                        fitFourPoints();
                    }
                    strokeFlags[3] = true;
                } else {
                    hasMoved = true;
                    nextCounter = counter & 0xff;
                    float ix = intX;
                    float newX = nextX = fracX / 128.0F + ix;
                    float iy = intY;
                    float newY = nextY = fracY / 128.0F + iy;
                    float dx = newX - curX;
                    float dy = newY - curY;
                    double dist = Math.sqrt(dy * dy + dx * dx);
                    // A full three-point window with a real step slides toward the new point
                    // first: at a turn the window becomes the old middle point plus the new one,
                    // otherwise the old last point plus the new one with pointHeld set.
                    if (windowSize == 3 && dist > 1.5) {
                        xs[3] = nextX;
                        ys[3] = nextY;
                        turnAngles[1] = angleDiff(lineAngle(xs[1], ys[1], xs[2], ys[2]),
                                lineAngle(xs[2], ys[2], xs[3], ys[3]));
                        if (turnAngles[1] >= curveThreshold) {
                            prevX = xs[0];
                            prevY = ys[0];
                            curX = xs[1];
                            curY = ys[1];
                            pointHeld = false;
                            xs[0] = xs[1];
                            ys[0] = ys[1];
                            xs[1] = xs[3];
                            ys[1] = ys[3];
                        } else {
                            xs[0] = xs[2];
                            ys[0] = ys[2];
                            xs[1] = xs[3];
                            ys[1] = ys[3];
                            pointHeld = true;
                        }
                    }
                    if (windowSize == 3 && !pointHeld || skipFlag == 1) {
                        skipFlag = 0;
                    }
                    int turn = angleDiff(lineAngle(prevX, prevY, curX, curY), lineAngle(prevX, prevY, nextX, nextY));
                    float ax = curX - prevX;
                    float ay = curY - prevY;
                    double lenPrev = Math.sqrt(ay * ay + ax * ax);
                    if (lenPrev == 0.0) {
                        lenPrev = 1e-06;
                    }
                    float bx = nextX - curX;
                    float by = nextY - curY;
                    double lenNext = Math.sqrt(by * by + bx * bx);
                    if (lenNext == 0.0) {
                        lenNext = 1e-06;
                    }
                    int next = nextCounter;
                    int base = this.baseCounter;
                    // Counter gap from the current point to the look-ahead point, wrapping at 247.
                    // Example: base 240 and next 2 give 2 + 247 - 240 = 9.
                    int gap = (next <= base ? next + 247 : next) - base;
                    // The next step per counter tick divided by the previous step, so a sudden
                    // long step on a near-straight path gives a large value.
                    double ratio = lenNext / gap / lenPrev;
                    // a sudden jump along a straight line is replaced by a linear prediction
                    if (ratio > 15.0 && turn < 30 && lenPrev > 0.1 && lenNext > 1.5
                            || ratio > 6.0 && turn < curveThreshold && lenNext > 3.0) {
                        // Extrapolates along prev to cur for gap + 1 steps: (gap + 1) * cur - gap
                        // * prev. Example: prev 10, cur 11 and gap 2 give 3 * 11 - 2 * 10 = 13.
                        float weight = gap + 1;
                        float weightedX = curX * weight;
                        float gapValue = gap;
                        float px = predictedX = weightedX - prevX * gapValue;
                        float py = predictedY = weight * curY - gapValue * prevY;
                        int scaledX = (int) (px * 100.0F);
                        intX = scaledX / 100;
                        fracX = scaledX % 100 * 128 / 100;
                        int scaledY = (int) (py * 100.0F);
                        intY = scaledY / 100;
                        fracY = scaledY % 100 * 128 / 100;
                    }
                    // A turn of at least cornerAngle (65 by default) within one counter tick emits
                    // the current point instead, overriding any prediction above.
                    if (turn >= cornerAngle && gap == 1 && lenNext > 1.5) {
                        float px = predictedX = curX;
                        float py = predictedY = curY;
                        int scaledX = (int) (px * 100.0F);
                        intX = scaledX / 100;
                        fracX = scaledX % 100 * 128 / 100;
                        int scaledY = (int) (py * 100.0F);
                        intY = scaledY / 100;
                        fracY = scaledY % 100 * 128 / 100;
                    }
                }
            }
            // flushState 0 means the stroke's first points are still being judged, so nothing is
            // emitted for this packet; 1 releases the unflagged buffered slots once and then
            // becomes 2.
            int flush = flushState;
            if (flush == 0) {
                return;
            }
            if (flush == 1) {
                for (int i = 0; i < bufferedCount; i++) {
                    if (!strokeFlags[i]) {
                        PenSample[] points = strokePoints;
                        int millis = (int) (points[i].timeLong % 1000L);
                        long seconds = points[i].timeLong / 1000L;
                        // Long layout written into packet: byte 0 counter, bytes 1 and 3 the high
                        // and low byte of section * 1024 + book, 2 owner, 4 page, 5-6 and 8-9 x
                        // and y little-endian, 7 and 10 the fractions, 11-12 force, 13-16 seconds,
                        // 17-18 milliseconds, 19-20 angle. Example: section 1 and book 5 give
                        // 1029, so bytes 1 and 3 are 4 and 5.
                        int code = section * 1024 + book;
                        byte[] buffer = packet;
                        buffer[0] = (byte) points[i].counter;
                        buffer[1] = (byte) (code / 256);
                        buffer[2] = (byte) owner;
                        buffer[3] = (byte) (code % 256);
                        buffer[4] = (byte) page;
                        buffer[5] = (byte) (points[i].x % 256);
                        buffer[6] = (byte) (points[i].x / 256);
                        buffer[7] = (byte) points[i].fx;
                        buffer[8] = (byte) (points[i].y % 256);
                        buffer[9] = (byte) (points[i].y / 256);
                        buffer[10] = (byte) points[i].fy;
                        buffer[11] = (byte) (points[i].force % 256);
                        buffer[12] = (byte) (points[i].force / 256);
                        buffer[13] = (byte) (seconds % 256L);
                        long rest = seconds / 256L;
                        buffer[14] = (byte) (rest % 256L);
                        long high = rest / 256L;
                        buffer[15] = (byte) (high % 256L);
                        buffer[16] = (byte) (high / 256L);
                        buffer[17] = (byte) (millis % 256);
                        buffer[18] = (byte) (millis / 256);
                        buffer[19] = (byte) (points[i].angle % 256);
                        buffer[20] = (byte) (points[i].angle / 256);
                        // Each buffered point goes through decodePoint and processPoint before the
                        // next is encoded, since all of them share the one packet buffer.
                        lastState = state;
                        decodePoint(buffer, online, longFormat);
                    }
                }
                flushState = 2;
            }
            // The held point is emitted only in long format, ahead of the current point.
            if (pointHeld) {
                boolean extended = longFormat;
                if (extended) {
                    long time = this.heldTime;
                    int millis = (int) (time % 1000L);
                    long seconds = time / 1000L;
                    int code = section * 1024 + book;
                    byte[] buffer = packet;
                    buffer[0] = heldCounter;
                    buffer[1] = (byte) (code / 256);
                    buffer[2] = (byte) owner;
                    buffer[3] = (byte) (code % 256);
                    buffer[4] = (byte) page;
                    int x = this.heldX;
                    buffer[5] = (byte) (x % 256);
                    buffer[6] = (byte) (x / 256);
                    buffer[7] = (byte) heldFracX;
                    int y = this.heldY;
                    buffer[8] = (byte) (y % 256);
                    buffer[9] = (byte) (y / 256);
                    buffer[10] = (byte) heldFracY;
                    int pressure = heldForce;
                    buffer[11] = (byte) (pressure % 256);
                    buffer[12] = (byte) (pressure / 256);
                    buffer[13] = (byte) (seconds % 256L);
                    long rest = seconds / 256L;
                    buffer[14] = (byte) (rest % 256L);
                    long high = rest / 256L;
                    buffer[15] = (byte) (high % 256L);
                    buffer[16] = (byte) (high / 256L);
                    buffer[17] = (byte) (millis % 256);
                    buffer[18] = (byte) (millis / 256);
                    int tilt = this.heldAngle;
                    buffer[19] = (byte) (tilt % 256);
                    buffer[20] = (byte) (tilt / 256);
                    lastState = "";
                    decodePoint(buffer, online, extended);
                    pointHeld = false;
                }
            }
            long time = pointTime;
            int millis = (int) (time % 1000L);
            long seconds = time / 1000L;
            boolean extended = longFormat;
            // The short layout folds position into a page index and a cell, with pages of 221 by
            // 217 units and 74 per row. Example: x 500 and y 300 give column 2, row 1, page index
            // 76 and cell (58, 83); decodePoint in coordMode 0 or 2 maps these back to (500, 300).
            if (!extended) {
                int x = intX;
                int column = x / 221;
                int y = intY;
                int pageIndex = y / 217 * 74 + column;
                byte pageHi = (byte) (pageIndex / 256);
                byte pageLo = (byte) (pageIndex % 256);
                byte cellX = (byte) (x % 221);
                byte cellY = (byte) (y % 217);
                byte[] buffer = packet;
                buffer[0] = counter;
                buffer[1] = pageHi;
                buffer[2] = pageLo;
                buffer[3] = cellX;
                buffer[4] = (byte) fracX;
                buffer[5] = cellY;
                buffer[6] = (byte) fracY;
                buffer[7] = (byte) (force % 256);
                buffer[8] = (byte) (force / 256);
                // Bytes 9 to 14 are zeroed; the short layout keeps angle in bytes 15 and 16, and
                // decodePoint takes its time from pointTime.
                buffer[9] = 0;
                buffer[10] = 0;
                buffer[11] = 0;
                buffer[12] = 0;
                buffer[13] = 0;
                buffer[14] = 0;
                buffer[15] = (byte) (angle % 256);
                buffer[16] = (byte) (angle / 256);
            } else {
                int code = section * 1024 + book;
                byte[] buffer = packet;
                buffer[0] = counter;
                buffer[1] = (byte) (code / 256);
                buffer[2] = (byte) owner;
                buffer[3] = (byte) (code % 256);
                buffer[4] = (byte) page;
                int x = intX;
                buffer[5] = (byte) (x % 256);
                buffer[6] = (byte) (x / 256);
                buffer[7] = (byte) fracX;
                int y = intY;
                buffer[8] = (byte) (y % 256);
                buffer[9] = (byte) (y / 256);
                buffer[10] = (byte) fracY;
                buffer[11] = (byte) (force % 256);
                buffer[12] = (byte) (force / 256);
                buffer[13] = (byte) (seconds % 256L);
                long rest = seconds / 256L;
                buffer[14] = (byte) (rest % 256L);
                long high = rest / 256L;
                buffer[15] = (byte) (high % 256L);
                buffer[16] = (byte) (high / 256L);
                buffer[17] = (byte) (millis % 256);
                buffer[18] = (byte) (millis / 256);
                buffer[19] = (byte) (angle % 256);
                buffer[20] = (byte) (angle / 256);
            }
            // lastState records the label of the point now being emitted.
            lastState = state;
            decodePoint(packet, online, extended);
        }
    }

    /**
     * Reads a point back from either packet layout, optionally remaps page and position by
     * coordMode, scales force by forceLevel, removes the tilt offset and passes the result to
     * processPoint. Fractions change scale here from 1/128 to hundredths.
     */
    public final void decodePoint(byte[] data, Boolean online, Boolean extended) {
        PenSample sample = new PenSample();
        if (!extended) {
            sample.counter = data[0] & 0xff;
            sample.bookId = data[1] & 0xff;
            sample.pageId = data[2] & 0xff;
            sample.x = data[3] & 0xff;
            // Example: a fraction of 64 becomes 64 * 100 / 128 = 50 hundredths.
            sample.fx = (data[4] & 0xff) * 100 / 128;
            sample.y = data[5] & 0xff;
            sample.fy = (data[6] & 0xff) * 100 / 128;
            sample.force = data[8] & 0xff;
            // Force is little-endian: bytes 7 and 8 in the short layout, 11 and 12 in the long
            // one.
            sample.force = (sample.force << 8) + (data[7] & 0xff);
        } else {
            // Splits the code written by parsePacket back into section (code / 1024) and book
            // (code % 1024).
            int code = (data[1] & 0xff) * 256 + (data[3] & 0xff);
            sample.sectionId = code / 1024;
            sample.ownerId = data[2] & 0xff;
            sample.bookId = code % 1024;
            sample.counter = data[0] & 0xff;
            sample.pageId = data[4] & 0xff;
            int lowX = data[5] & 0xff;
            sample.x = (data[6] & 0xff) * 256 + lowX;
            sample.fx = (data[7] & 0xff) * 100 / 128;
            int lowY = data[8] & 0xff;
            sample.y = (data[9] & 0xff) * 256 + lowY;
            sample.fy = (data[10] & 0xff) * 100 / 128;
            sample.force = data[12] & 0xff;
            sample.force = (sample.force << 8) + (data[11] & 0xff);
        }
        int pageId = sample.pageId;
        if (pageId >= 0) {
            int bookId = sample.bookId;
            if (bookId >= 0) {
                int coordinateMode = coordMode;
                // coordMode 0 and 2 undo the short layout's page folding into one absolute plane;
                // mode 2 then cuts that plane into 315 by 309 tiles, 52 per row. Example: absolute
                // (500, 300) gives column 1, row 0 and tile 1, so book 0, page 1 and position
                // (185, 300). Mode 1, the default, keeps the decoded values.
                if (coordinateMode == 0 || coordinateMode == 2) {
                    int pageIndex = bookId * 256 + pageId;
                    int row = pageIndex / 74;
                    int px = pageIndex % 74 * 221 + sample.x;
                    sample.x = px;
                    int py = row * 217 + sample.y;
                    sample.y = py;
                    sample.bookId = 0;
                    sample.pageId = 0;
                    if (coordinateMode == 2) {
                        int column = px / 315;
                        int tile = py / 309 * 52 + column;
                        sample.bookId = tile / 256;
                        sample.pageId = tile % 256;
                        sample.x = px % 315;
                        sample.y = py % 309;
                    }
                }
                // Short-layout points take the agent's current pointTime; long-layout points
                // rebuild seconds * 1000 plus milliseconds from bytes 13 to 18.
                sample.timeLong = !extended ? pointTime
                        : ((long) (data[13] & 0xff) + ((data[14] & 0xff) << 8) + ((data[15] & 0xff) << 16)
                        + ((data[16] & 0xff) << 24)) * 1000L + (data[17] & 0xff) + ((data[18] & 0xff) << 8);
                // forceLevel 0 multiplies by 4 and 1 by 2, both capped at 1023; 3 divides by 2 and
                // 4 by 4, keeping any non-zero force at least 1; 2 or any other value leaves it
                // unchanged. Example: 300 at level 0 becomes 1023, and 3 at level 4 becomes 0 and
                // then 1.
                int level = sample.force;
                byte forceMode = forceLevel;
                if (forceMode != 0) {
                    if (forceMode != 1) {
                        if (forceMode != 3) {
                            if (forceMode == 4 && level != 0) {
                                level /= 4;
                                if (level == 0) {
                                    level = 1;
                                }
                            }
                        } else if (level != 0) {
                            level /= 2;
                            if (level == 0) {
                                level = 1;
                            }
                        }
                    } else if (level <= 511) {
                        level *= 2;
                    } else {
                        level = 1023;
                    }
                } else if (level <= 255) {
                    level *= 4;
                } else {
                    level = 1023;
                }
                sample.force = level;
                int lowAngle;
                byte highAngle;
                if (!extended) {
                    lowAngle = data[15] & 0xff;
                    highAngle = data[16];
                } else {
                    lowAngle = data[19] & 0xff;
                    highAngle = data[20];
                }
                int tilt = (highAngle & 0xff) * 256 + lowAngle;
                sample.angle = tilt;
                // A positive-force point while no stroke is open, that is a down, always resets
                // the tilt offset; during a stroke the offset only follows a sustained change.
                if (!penDown && sample.force > 0) {
                    offsetX = penX(tilt);
                    offsetY = penY(tilt);
                    stableAngle = tilt;
                    lastAngle = tilt;
                } else {
                    int diffStable = angleDiff(tilt, stableAngle);
                    int diffLast = angleDiff(tilt, lastAngle);
                    // Example: stableAngle 100, lastAngle 150 and tilt 152 differ by 52 and 2, so
                    // the offset is recomputed for 152; a single tilt far from lastAngle is
                    // ignored.
                    if (diffStable > 45 && diffLast < 5) {
                        offsetX = penX(tilt);
                        offsetY = penY(tilt);
                        stableAngle = tilt;
                    }
                    // lastAngle follows the tilt only in steps under 10, so a single jump of 10 or
                    // more leaves it in place and cannot trigger the recompute above.
                    if (diffLast < 10) {
                        lastAngle = tilt;
                    }
                }
                // The offset is split into whole units and hundredths to match x and fx. Example:
                // offsetX 1.37 gives 1 and 37.
                double shiftX = offsetX;
                int shiftXInt = (int) shiftX;
                offsetXInt = shiftXInt;
                int shiftXFrac = offsetXFrac = (int) ((shiftX - (float) shiftXInt) * 100.0);
                double shiftY = offsetY;
                int shiftYInt = (int) shiftY;
                offsetYInt = shiftYInt;
                int shiftYFrac = offsetYFrac = (int) ((shiftY - (float) shiftYInt) * 100.0);
                int x = sample.x - shiftXInt;
                sample.x = x;
                int fx = sample.fx - shiftXFrac;
                sample.fx = fx;
                // A borrow or carry keeps fx within 0 to 99. Example: x 50 and fx 20 minus 1.37
                // give fx -17, so fx becomes 83 and x 48; a negative offset can push fx to 100 or
                // more, which carries into x.
                if (fx < 0) {
                    sample.fx = fx + 100;
                    sample.x = x - 1;
                } else if (fx >= 100) {
                    sample.fx = fx - 100;
                    sample.x = x + 1;
                }
                int y = sample.y - shiftYInt;
                sample.y = y;
                int fy = sample.fy - shiftYFrac;
                sample.fy = fy;
                if (fy < 0) {
                    sample.fy = fy + 100;
                    sample.y = y - 1;
                } else if (fy >= 100) {
                    sample.fy = fy - 100;
                    sample.y = y + 1;
                }
                processPoint(sample, online);
            }
        }
    }

    public final void requestOfflineDataList() {
        Logger.log("PenCommAgent", "ReqPenOffLineDataList ...", 'd');
        // Same write-then-timeout pattern; offlineListTimeout holds an EmptyTask.
        writeData(deviceAddress, "", "", new byte[]{});
        handler.postDelayed(offlineListTimeout, 5000L);
    }

    /** Checks the first four points of a stroke for outliers and corrects the sliding window. */
    public final void fitFourPoints() {
        // Works on float copies of slots 0 to 3 and clears their flags; the flags set below mark
        // slots the flush step skips.
        int[] angles = new int[4];
        for (int i = 0; i < 4; i++) {
            float x = strokePoints[i].x;
            sampleXs[i] = strokePoints[i].fx / 128.0F + x;
            float y = strokePoints[i].y;
            sampleYs[i] = strokePoints[i].fy / 128.0F + y;
            angles[i] = strokePoints[i].angle;
            strokeFlags[i] = false;
        }
        // Turns between segment pairs: turn012 at point 1, turn013 between 0-1 and 1-3, turn023
        // between 0-2 and 2-3, turn123 at point 2, each 0 to 180 through angleDiff.
        int turn012 = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[1], sampleYs[1]),
                lineAngle(sampleXs[1], sampleYs[1], sampleXs[2], sampleYs[2]));
        int turn013 = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[1], sampleYs[1]),
                lineAngle(sampleXs[1], sampleYs[1], sampleXs[3], sampleYs[3]));
        int turn023 = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[2], sampleYs[2]),
                lineAngle(sampleXs[2], sampleYs[2], sampleXs[3], sampleYs[3]));
        int turn123 = angleDiff(lineAngle(sampleXs[1], sampleYs[1], sampleXs[2], sampleYs[2]),
                lineAngle(sampleXs[2], sampleYs[2], sampleXs[3], sampleYs[3]));
        float dx01 = sampleXs[1] - sampleXs[0];
        float dxSq01 = (sampleXs[1] - sampleXs[0]) * dx01;
        float dy01 = sampleYs[1] - sampleYs[0];
        // Lengths come from Outline.squaredLength and a square root; a zero length becomes 1e-06
        // so the ratios below stay finite.
        double len01 = Math.sqrt(Outline.squaredLength(sampleYs[1], sampleYs[0], dy01, dxSq01));
        double nextLength = 1e-06;
        if (len01 == 0.0) {
            len01 = 1e-06;
        }
        float dx02 = sampleXs[2] - sampleXs[0];
        float dxSq02 = (sampleXs[2] - sampleXs[0]) * dx02;
        float dy02 = sampleYs[2] - sampleYs[0];
        double len02 = Math.sqrt(Outline.squaredLength(sampleYs[2], sampleYs[0], dy02, dxSq02));
        if (len02 == 0.0) {
            len02 = 1e-06;
        }
        float dx03 = sampleXs[3] - sampleXs[0];
        float dxSq03 = (sampleXs[3] - sampleXs[0]) * dx03;
        float dy03 = sampleYs[3] - sampleYs[0];
        double len03 = Math.sqrt(Outline.squaredLength(sampleYs[3], sampleYs[0], dy03, dxSq03));
        if (len03 == 0.0) {
            len03 = 1e-06;
        }
        float dx12 = sampleXs[2] - sampleXs[1];
        float dxSq12 = (sampleXs[2] - sampleXs[1]) * dx12;
        float y2 = sampleYs[2];
        float y1 = sampleYs[1];
        double rawLen12 = Math.sqrt(Outline.squaredLength(sampleYs[2], sampleYs[1], y2 - y1, dxSq12));
        double len12 = rawLen12 == 0.0 ? 1e-06 : rawLen12;
        float dx13 = sampleXs[3] - sampleXs[1];
        float dxSq13 = (sampleXs[3] - sampleXs[1]) * dx13;
        float y3 = sampleYs[3];
        float y1b = sampleYs[1];
        double len13 = Math.sqrt(Outline.squaredLength(sampleYs[3], sampleYs[1], y3 - y1b, dxSq13));
        if (len13 == 0.0) {
            len13 = 1e-06;
        }
        float dx23 = sampleXs[3] - sampleXs[2];
        float dxSq23 = (sampleXs[3] - sampleXs[2]) * dx23;
        float dy23 = sampleYs[3] - sampleYs[2];
        double len23 = Math.sqrt(Outline.squaredLength(sampleYs[3], sampleYs[2], dy23, dxSq23));
        if (len23 == 0.0) {
            len23 = 1e-06;
        }
        // Back-track: the path turns back after point 1 and again at point 2, point 3 ends closer
        // to point 0 than points 1 and 2 do, and both steps into point 3 are at least three times
        // segment 1-2. Points 1 and 2 are dropped and the window keeps xs[0] and xs[3].
        if (turn013 > 135 && turn023 > 135 && len03 < len01 && len03 < len02 && len23 / len12 >= 3.0
                && len13 / len12 >= 3.0) {
            strokeFlags[1] = true;
            strokeFlags[2] = true;
            xs[1] = xs[3];
            ys[1] = ys[3];
            windowSize = 2;
            prevX = xs[0];
            prevY = ys[0];
            curX = xs[3];
            curY = ys[3];
            return;
        }
        double ratio02 = len02 / len01;
        double ratio12 = len12 / len01;
        double ratio12to23 = len12 / len23;
        double limit = outlierRatio;
        // When segments 0-1 and 2-3 are each tiny next to every span across the gap (all eight
        // ratios above outlierRatio, 8 by default) and segment 1-2 exceeds 3 units, one pair is a
        // jump; pendingJump defers the choice to the next point and the window is left as it is.
        if (ratio02 > limit && len03 / len01 > limit && ratio12 > limit && len13 / len01 > limit && len02 / len23 > limit
                && len03 / len23 > limit && ratio12to23 > limit && len13 / len23 > limit && len01 > 0.001
                && len23 > 0.001 && len12 > 3.0) {
            pendingJump = true;
            return;
        }
        // Back-track with comparable segments and a first step over 1.5: point 0 is moved onto the
        // line through points 1 and 2 when possible, and dropped otherwise.
        if (turn013 > 135 && turn023 > 135 && len03 < len01 && len03 < len02 && len23 / len12 < 3.0
                && len13 / len12 < 3.0 && len12 / len02 < 3.0 && len01 > 1.5) {
            correction: {
                // The line fit needs the first three points not all on one vertical or horizontal
                // line, distinct points 1 and 2, and a turn at point 1 between 20 and 160 degrees.
                if (sampleXs[0] != sampleXs[1] || sampleXs[1] != sampleXs[2]) {
                    if ((sampleYs[0] != sampleYs[1] || sampleYs[1] != sampleYs[2])
                            && (sampleXs[1] != sampleXs[2] || sampleYs[1] != sampleYs[2])
                            && (turn012 >= 20 && turn012 <= 160)) {
                        double slope;
                        // A vertical 1-2 segment uses a divisor of 1e-06, giving a very steep
                        // slope in place of a division by zero.
                        if (sampleXs[1] == sampleXs[2]) {
                            slope = (sampleYs[2] - sampleYs[1]) / 1e-06;
                        } else {
                            slope = (sampleYs[2] - sampleYs[1]) / (sampleXs[2] - sampleXs[1]);
                        }
                        double intercept = sampleYs[1] - sampleXs[1] * slope;
                        double lineY = sampleXs[0] * slope + intercept;
                        double lineX = (sampleYs[0] - intercept) / slope;
                        // Point 0 moves along the axis that needs the smaller correction. Example:
                        // the line through (1, 1) and (2, 3) has slope 2 and intercept -1; for
                        // point 0 at (3, 2), lineY is 5 and lineX 1.5, and since 1.5 is less than
                        // 3, x moves to 1.5, stored as x 1 and fx 64.
                        if (Math.abs(sampleXs[0] - lineX) > Math.abs(sampleYs[0] - lineY)) {
                            int yInt = (int) lineY;
                            strokePoints[0].y = yInt;
                            strokePoints[0].fy = (int) ((lineY - (float) yInt) * 128.0);
                        } else {
                            int xInt = (int) lineX;
                            strokePoints[0].x = xInt;
                            strokePoints[0].fx = (int) ((lineX - (float) xInt) * 128.0);
                        }
                        float startBaseX = strokePoints[0].x;
                        float startX = strokePoints[0].fx / 128.0F + startBaseX;
                        float startBaseY = strokePoints[0].y;
                        float startY = strokePoints[0].fy / 128.0F + startBaseY;
                        float offsetDx = sampleXs[1] - startX;
                        float offsetDxSq = (sampleXs[1] - startX) * offsetDx;
                        float offsetDy = sampleYs[1] - startY;
                        // If the corrected start is still more than three times segment 1-2 away
                        // from point 1, it is dropped anyway.
                        if (Math.sqrt(Outline.squaredLength(sampleYs[1], startY, offsetDy, offsetDxSq)) / len12 > 3.0) {
                            strokeFlags[0] = true;
                        }
                        break correction;
                    }
                }
                strokeFlags[0] = true;
                xs[0] = xs[1];
                ys[0] = ys[1];
                xs[1] = xs[2];
                ys[1] = ys[2];
                xs[2] = xs[3];
                ys[2] = ys[3];
                windowSize = 3;
                if (lookAhead) {
                    prevX = xs[0];
                    prevY = ys[0];
                    curX = xs[1];
                    curY = ys[1];
                    nextX = xs[2];
                    nextY = ys[2];
                } else {
                    prevX = xs[1];
                    prevY = ys[1];
                    curX = xs[2];
                    curY = ys[2];
                }
            }
            windowSize = 3;
            if (lookAhead) {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[2];
                curY = ys[2];
                nextX = xs[3];
                nextY = ys[3];
            } else {
                prevX = xs[2];
                prevY = ys[2];
                curX = xs[3];
                curY = ys[3];
            }
            xs[0] = xs[1];
            ys[0] = ys[1];
            xs[1] = xs[2];
            ys[1] = ys[2];
            xs[2] = xs[3];
            ys[2] = ys[3];
            return;
        }
        angleDiff(angles[0], angles[1]);
        angleDiff(angles[1], angles[2]);
        angleDiff(angles[2], angles[0]);
        turnAngle = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[1], sampleYs[1]),
                lineAngle(sampleXs[1], sampleYs[1], sampleXs[2], sampleYs[2]));
        // Counter ticks from slot 0 to slot 1, wrapping at 247. Example: 245 then 2 gives (2 + 247
        // - 245) % 247 = 4.
        int counterStep = (strokePoints[1].counter + 247 - strokePoints[0].counter) % 247;
        float ddx01 = sampleXs[1] - sampleXs[0];
        float ddxSq01 = (sampleXs[1] - sampleXs[0]) * ddx01;
        float ddy01 = sampleYs[1] - sampleYs[0];
        double dist01 = Math.sqrt(Outline.squaredLength(sampleYs[1], sampleYs[0], ddy01, ddxSq01));
        float ddx12 = sampleXs[2] - sampleXs[1];
        float ddxSq12 = (sampleXs[2] - sampleXs[1]) * ddx12;
        float ddy12 = sampleYs[2] - sampleYs[1];
        double dist12 = Math.sqrt(Outline.squaredLength(sampleYs[2], sampleYs[1], ddy12, ddxSq12));
        float ddx02 = sampleXs[2] - sampleXs[0];
        float ddxSq02 = (sampleXs[2] - sampleXs[0]) * ddx02;
        float ddy02 = sampleYs[2] - sampleYs[0];
        double dist02 = Math.sqrt(Outline.squaredLength(sampleYs[2], sampleYs[0], ddy02, ddxSq02));
        if (dist01 == 0.0) {
            dist01 = 1e-06;
        }
        if (dist12 == 0.0) {
            dist12 = 1e-06;
        }
        if (dist02 == 0.0) {
            dist02 = 1e-06;
        }
        // speed01 is the first step per counter tick; speedRatio and spanRatio compare it and the
        // 0-2 span with segment 1-2, while speedToSpan and nearRatio compare it and segment 1-2
        // with the 0-2 span, to tell which of the first three points is out of line.
        double speed01 = dist01 / counterStep;
        double speedRatio = speed01 / dist12;
        double spanRatio = dist02 / dist12;
        double speedToSpan = speed01 / dist02;
        double nearRatio = dist12 / dist02;
        if (speedRatio > 3.0 && spanRatio > 3.0 && (turnAngle > 45 && dist12 > 0.08)
                || (speedRatio > 15.0 && spanRatio > 15.0 && dist12 > 0.08
                || speedRatio > 10.0 && spanRatio > 10.0 && dist12 > 0.6
                || speedRatio > 3.0 && spanRatio > 3.0 && len01 / len23 > 3.0)) {
            if (sampleXs[0] != sampleXs[1] || sampleXs[1] != sampleXs[2]) {
                if ((sampleYs[0] != sampleYs[1] || sampleYs[1] != sampleYs[2])
                        && (sampleXs[1] != sampleXs[2] || sampleYs[1] != sampleYs[2])) {
                    int turn = turnAngle;
                    if (turn >= 20 && turn <= 160) {
                        double slope;
                        if (sampleXs[1] == sampleXs[2]) {
                            slope = (sampleYs[2] - sampleYs[1]) / 1e-06;
                        } else {
                            slope = (sampleYs[2] - sampleYs[1]) / (sampleXs[2] - sampleXs[1]);
                        }
                        double intercept = sampleYs[1] - sampleXs[1] * slope;
                        double lineY = sampleXs[0] * slope + intercept;
                        double lineX = (sampleYs[0] - intercept) / slope;
                        if (Math.abs(sampleXs[0] - lineX) > Math.abs(sampleYs[0] - lineY)) {
                            int yInt = (int) lineY;
                            strokePoints[0].y = yInt;
                            strokePoints[0].fy = (int) ((lineY - (float) yInt) * 128.0);
                        } else {
                            int xInt = (int) lineX;
                            strokePoints[0].x = xInt;
                            strokePoints[0].fx = (int) ((lineX - (float) xInt) * 128.0);
                        }
                        float startBaseX = strokePoints[0].x;
                        float startX = strokePoints[0].fx / 128.0F + startBaseX;
                        float startBaseY = strokePoints[0].y;
                        float startY = strokePoints[0].fy / 128.0F + startBaseY;
                        float offsetDx = sampleXs[1] - startX;
                        float offsetDxSq = (sampleXs[1] - startX) * offsetDx;
                        float offsetDy = sampleYs[1] - startY;
                        if (Math.sqrt(Outline.squaredLength(sampleYs[1], startY, offsetDy, offsetDxSq)) / len12 > 3.0) {
                            strokeFlags[0] = true;
                        }
                        windowSize = 3;
                        if (lookAhead) {
                            prevX = xs[1];
                            prevY = ys[1];
                            curX = xs[2];
                            curY = ys[2];
                            nextX = xs[3];
                            nextY = ys[3];
                        } else {
                            prevX = xs[2];
                            prevY = ys[2];
                            curX = xs[3];
                            curY = ys[3];
                        }
                        xs[0] = xs[1];
                        ys[0] = ys[1];
                        xs[1] = xs[2];
                        ys[1] = ys[2];
                        xs[2] = xs[3];
                        ys[2] = ys[3];
                        return;
                    }
                }
            }
            strokeFlags[0] = true;
            if (lookAhead) {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[2];
                curY = ys[2];
                nextX = xs[3];
                nextY = ys[3];
            } else {
                prevX = xs[2];
                prevY = ys[2];
                curX = xs[3];
                curY = ys[3];
            }
            xs[0] = xs[1];
            ys[0] = ys[1];
            xs[1] = xs[2];
            ys[1] = ys[2];
            xs[2] = xs[3];
            ys[2] = ys[3];
            windowSize = 3;
        }
        // Point 1 looks stray when segment 1-2 and the first step per tick are both large next to
        // the 0-2 span.
        if (nearRatio > 3.0 && speedToSpan > 3.0 && turnAngle > 45 && dist02 > 0.08
                || nearRatio > 15.0 && speedToSpan > 15.0 && dist02 > 0.06
                || Math.max(nearRatio, speedToSpan) * dist02 > 1.5 && nearRatio > 15.0 && speedToSpan > 15.0) {
            strokeFlags[1] = true;
        }
        // If neither early point is flagged but the path doubles back by more than 135 degrees at
        // point 1, the faster-looking side is flagged instead.
        if (!strokeFlags[0] && !strokeFlags[1]) {
            if ((turnAngle = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[1], sampleYs[1]),
                    lineAngle(sampleXs[1], sampleYs[1], sampleXs[2], sampleYs[2]))) > 135) {
                if (speedRatio > 3.0 && nearRatio > 3.0 && dist12 > 0.08) {
                    strokeFlags[0] = true;
                } else if (nearRatio > 3.0 && speedToSpan > 3.0 && dist02 > 0.08) {
                    strokeFlags[1] = true;
                }
            }
        }
        // Point 2 looks stray when segment 1-2 is long next to segment 0-1 and the 0-2 span,
        // unless segments 1-2 and 2-3 are of similar length (ratio between 0.66 and 1.5) with a
        // turn at point 2 under 20 degrees.
        if ((ratio12 > 3.0 && ratio02 > 3.0 && turn012 > 45 && len12 > 1.5
                || ratio12 > 15.0 && ratio02 > 15.0 && len12 > 1.5)
                && (!(ratio12to23 > 0.66) || !(ratio12to23 < 1.5) || turn123 >= 20)) {
            strokeFlags[2] = true;
            windowSize = 3;
            if (lookAhead) {
                prevX = xs[0];
                prevY = ys[0];
                curX = xs[1];
                curY = ys[1];
                nextX = xs[3];
                nextY = ys[3];
            } else {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[3];
                curY = ys[3];
            }
            xs[2] = xs[3];
            ys[2] = ys[3];
        }
        // Each flag removes its point from the window; with lookAhead, prev, cur and next take the
        // first three surviving entries, and without it prev and cur take the last two.
        if (strokeFlags[0]) {
            xs[0] = xs[1];
            ys[0] = ys[1];
            xs[1] = xs[2];
            ys[1] = ys[2];
            xs[2] = xs[3];
            ys[2] = ys[3];
            windowSize = 3;
            if (lookAhead) {
                prevX = xs[0];
                prevY = ys[0];
                curX = xs[1];
                curY = ys[1];
                nextX = xs[2];
                nextY = ys[2];
            } else {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[2];
                curY = ys[2];
            }
        }
        if (strokeFlags[1]) {
            xs[1] = xs[2];
            ys[1] = ys[2];
            xs[2] = xs[3];
            ys[2] = ys[3];
            if (lookAhead) {
                prevX = xs[0];
                prevY = ys[0];
                curX = xs[1];
                curY = ys[1];
                nextX = xs[2];
                nextY = ys[2];
            } else {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[2];
                curY = ys[2];
            }
            windowSize = 3;
        }
        if (strokeFlags[2]) {
            xs[2] = xs[3];
            ys[2] = ys[3];
            windowSize = 3;
            if (lookAhead) {
                prevX = xs[0];
                prevY = ys[0];
                curX = xs[1];
                curY = ys[1];
                nextX = xs[2];
                nextY = ys[2];
            } else {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[2];
                curY = ys[2];
            }
        }
        // With no flag the window drops its oldest entry and keeps the last three.
        if (!strokeFlags[0] && !strokeFlags[1] && !strokeFlags[2]) {
            windowSize = 3;
            xs[0] = xs[1];
            ys[0] = ys[1];
            xs[1] = xs[2];
            ys[1] = ys[2];
            xs[2] = xs[3];
            ys[2] = ys[3];
            if (lookAhead) {
                prevX = xs[0];
                prevY = ys[0];
                curX = xs[1];
                curY = ys[1];
                nextX = xs[2];
                nextY = ys[2];
            } else {
                prevX = xs[1];
                prevY = ys[1];
                curX = xs[2];
                curY = ys[2];
            }
        }
        // With lookAhead the emitted position may be replaced using the surviving points: a long
        // step on a near-straight path is extrapolated, and a corner within one counter tick uses
        // the middle point, as in the look-ahead branch of parsePacket.
        if (lookAhead) {
            float fromX = sampleXs[1];
            float fromY = sampleYs[1];
            float midX = sampleXs[2];
            float midY = sampleYs[2];
            float toX = sampleXs[3];
            float toY = sampleYs[3];
            int lastSampleCounter = strokePoints[3].counter;
            int midSampleCounter = strokePoints[2].counter;
            if (strokeFlags[2]) {
                fromX = sampleXs[0];
                fromY = sampleYs[0];
                midX = sampleXs[1];
                midY = sampleYs[1];
                toX = sampleXs[3];
                toY = sampleYs[3];
                midSampleCounter = strokePoints[1].counter;
            } else if (strokeFlags[1]) {
                fromX = sampleXs[0];
                fromY = sampleYs[0];
                midX = sampleXs[2];
                midY = sampleYs[2];
                toX = sampleXs[3];
                toY = sampleYs[3];
                midSampleCounter = strokePoints[2].counter;
            }
            int turn = angleDiff(lineAngle(fromX, fromY, midX, midY), lineAngle(fromX, fromY, toX, toY));
            float ax = midX - fromX;
            float ay = midY - fromY;
            double lenA = Math.sqrt(ay * ay + ax * ax);
            if (lenA == 0.0) {
                lenA = 1e-06;
            }
            float bx = toX - midX;
            float by = toY - midY;
            double lenB = Math.sqrt(by * by + bx * bx);
            if (lenB != 0.0) {
                nextLength = lenB;
            }
            // Counter span from the middle point to the last one, wrapping at 247; equal counters
            // count as 247.
            int counterSpan = (lastSampleCounter <= midSampleCounter ? lastSampleCounter + 247 : lastSampleCounter)
                    - midSampleCounter;
            double jumpRatio = nextLength / counterSpan / lenA;
            if (jumpRatio > 15.0 && turn < 30 && lenA > 0.1 || jumpRatio > 6.0 && turn < 30 && nextLength > 3.0) {
                // Example: from 10, mid 12 and span 1 give 2 * 12 - 1 * 10 = 14.
                float weight = counterSpan + 1;
                float spanValue = counterSpan;
                float py = weight * midY - spanValue * fromY;
                int scaledX = (int) ((weight * midX - fromX * spanValue) * 100.0F);
                intX = scaledX / 100;
                fracX = scaledX % 100 * 128 / 100;
                int scaledY = (int) (py * 100.0F);
                intY = scaledY / 100;
                fracY = scaledY % 100 * 128 / 100;
            }
            if (turn >= cornerAngle && counterSpan == 1) {
                int scaledX = (int) (midX * 100.0F);
                intX = scaledX / 100;
                fracX = scaledX % 100 * 128 / 100;
                int scaledY = (int) (midY * 100.0F);
                intY = scaledY / 100;
                fracY = scaledY % 100 * 128 / 100;
            }
        }
    }

    /** Checks the first three points of a stroke for outliers and corrects the sliding window. */
    public final void fitThreePoints() {
        // Slot 3 is flagged before slots 0 to 2 are converted and cleared.
        int[] angles = new int[3];
        strokeFlags[3] = true;
        for (int i = 0; i < 3; i++) {
            float x = strokePoints[i].x;
            sampleXs[i] = strokePoints[i].fx / 128.0F + x;
            float y = strokePoints[i].y;
            sampleYs[i] = strokePoints[i].fy / 128.0F + y;
            angles[i] = strokePoints[i].angle;
            strokeFlags[i] = false;
        }
        turnAngle = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[1], sampleYs[1]),
                lineAngle(sampleXs[1], sampleYs[1], sampleXs[2], sampleYs[2]));
        int counterStep = (strokePoints[1].counter + 247 - strokePoints[0].counter) % 247;
        float dx01 = sampleXs[1] - sampleXs[0];
        float dxSq01 = (sampleXs[1] - sampleXs[0]) * dx01;
        float dy01 = sampleYs[1] - sampleYs[0];
        double dist01 = Math.sqrt(Outline.squaredLength(sampleYs[1], sampleYs[0], dy01, dxSq01));
        float dx12 = sampleXs[2] - sampleXs[1];
        float dxSq12 = (sampleXs[2] - sampleXs[1]) * dx12;
        float dy12 = sampleYs[2] - sampleYs[1];
        double dist12 = Math.sqrt(Outline.squaredLength(sampleYs[2], sampleYs[1], dy12, dxSq12));
        float dx02 = sampleXs[2] - sampleXs[0];
        float dxSq02 = (sampleXs[2] - sampleXs[0]) * dx02;
        float dy02 = sampleYs[2] - sampleYs[0];
        double dist02 = Math.sqrt(Outline.squaredLength(sampleYs[2], sampleYs[0], dy02, dxSq02));
        double nextLength = 1e-06;
        if (dist01 == 0.0) {
            dist01 = 1e-06;
        }
        if (dist12 == 0.0) {
            dist12 = 1e-06;
        }
        if (dist02 == 0.0) {
            dist02 = 1e-06;
        }
        double speed01 = dist01 / counterStep;
        double speedRatio = speed01 / dist12;
        double spanRatio = dist02 / dist12;
        double speedToSpan = speed01 / dist02;
        double nearRatio = dist12 / dist02;
        // Point 0 faces the same first tests as in fitFourPoints; when the line fit succeeds the
        // method returns at once, leaving the window and the other flags as they are.
        if (speedRatio > 3.0 && spanRatio > 3.0 && turnAngle > 45 && dist12 > 0.08
                || speedRatio > 15.0 && spanRatio > 15.0 && dist12 > 0.08) {
            if (sampleXs[0] != sampleXs[1] || sampleXs[1] != sampleXs[2]) {
                if ((sampleYs[0] != sampleYs[1] || sampleYs[1] != sampleYs[2])
                        && (sampleXs[1] != sampleXs[2] || sampleYs[1] != sampleYs[2])) {
                    int turn = turnAngle;
                    if (turn >= 20 && turn <= 160) {
                        double slope;
                        if (sampleXs[1] == sampleXs[2]) {
                            slope = (sampleYs[2] - sampleYs[1]) / 1e-06;
                        } else {
                            slope = (sampleYs[2] - sampleYs[1]) / (sampleXs[2] - sampleXs[1]);
                        }
                        double intercept = sampleYs[1] - sampleXs[1] * slope;
                        double lineY = sampleXs[0] * slope + intercept;
                        double lineX = (sampleYs[0] - intercept) / slope;
                        if (Math.abs(sampleXs[0] - lineX) > Math.abs(sampleYs[0] - lineY)) {
                            int yInt = (int) lineY;
                            strokePoints[0].y = yInt;
                            strokePoints[0].fy = (int) ((lineY - (float) yInt) * 128.0);
                        } else {
                            int xInt = (int) lineX;
                            strokePoints[0].x = xInt;
                            strokePoints[0].fx = (int) ((lineX - (float) xInt) * 128.0);
                        }
                        float startBaseX = strokePoints[0].x;
                        float startX = strokePoints[0].fx / 128.0F + startBaseX;
                        float startBaseY = strokePoints[0].y;
                        float startY = strokePoints[0].fy / 128.0F + startBaseY;
                        float offsetDx = sampleXs[1] - startX;
                        float offsetDxSq = (sampleXs[1] - startX) * offsetDx;
                        float offsetDy = sampleYs[1] - startY;
                        if (Math.sqrt(Outline.squaredLength(sampleYs[1], startY, offsetDy, offsetDxSq)) / dist12 > 3.0) {
                            strokeFlags[0] = true;
                        }
                        return;
                    }
                }
            }
            strokeFlags[0] = true;
        }
        // stepRatio and spanToSpeed compare segment 1-2 and the 0-2 span with the first step per
        // counter tick, for the point 2 test below.
        double stepRatio = dist12 / speed01;
        double spanToSpeed = dist02 / speed01;
        if (nearRatio > 3.0 && speedToSpan > 3.0 && turnAngle > 45 || nearRatio > 15.0 && speedToSpan > 15.0) {
            strokeFlags[1] = true;
        }
        if (!strokeFlags[0] && !strokeFlags[1]) {
            if ((turnAngle = angleDiff(lineAngle(sampleXs[0], sampleYs[0], sampleXs[1], sampleYs[1]),
                    lineAngle(sampleXs[1], sampleYs[1], sampleXs[2], sampleYs[2]))) > 135) {
                if (speedRatio > 3.0 && nearRatio > 3.0) {
                    strokeFlags[0] = true;
                } else if (nearRatio > 3.0 && speedToSpan > 3.0 && dist02 > 0.08) {
                    strokeFlags[1] = true;
                }
            }
        }
        // Point 2 can be flagged here only when a look-ahead point exists.
        if ((stepRatio > 3.0 && spanToSpeed > 3.0 && turnAngle > 45 || stepRatio > 15.0 && spanToSpeed > 15.0)
                && lookAhead) {
            strokeFlags[2] = true;
        }
        // Unlike fitFourPoints, a flag here shrinks the window to two entries.
        if (strokeFlags[0]) {
            xs[0] = xs[1];
            ys[0] = ys[1];
            xs[1] = xs[2];
            ys[1] = ys[2];
            windowSize = 2;
        }
        if (strokeFlags[1]) {
            xs[1] = xs[2];
            ys[1] = ys[2];
            windowSize = 2;
        }
        if (strokeFlags[2] && lookAhead) {
            windowSize = 2;
        }
        // With nothing flagged, point 2 is judged like the three-point window check in
        // parsePacket: a turn at point 1 of at least curveThreshold, or a fast step (ratio at
        // least distThreshold and speed at least stepThreshold, or ratio above twice distThreshold
        // with a head segment over 0.1), flags it and keeps two entries; otherwise all three stay.
        if (!strokeFlags[0] && !strokeFlags[1] && !strokeFlags[2] && lookAhead) {
            windowSize = 3;
            turnAngles[0] = angleDiff(lineAngle(xs[0], ys[0], xs[1], ys[1]), lineAngle(xs[1], ys[1], xs[2], ys[2]));
            float hx = xs[1] - xs[0];
            float hxSq = (xs[1] - xs[0]) * hx;
            float hy = ys[1] - ys[0];
            double headLength = Math.sqrt(Outline.squaredLength(ys[1], ys[0], hy, hxSq));
            if (headLength == 0.0) {
                headLength = 1e-06;
            }
            float tx = xs[2] - xs[1];
            float txSq = (xs[2] - xs[1]) * tx;
            float ty = ys[2] - ys[1];
            // The speed divides by counterGap as last set by the sliding-window branch of
            // parsePacket, not by the counters of these slots.
            double speed = Math.sqrt(Outline.squaredLength(ys[2], ys[1], ty, txSq)) / counterGap;
            if (speed != 0.0) {
                nextLength = speed;
            }
            double speedToHead = nextLength / headLength;
            if (turnAngles[0] < curveThreshold) {
                int threshold = this.distThreshold;
                if (!(speedToHead < threshold) && !(nextLength < stepThreshold)) {
                    strokeFlags[2] = true;
                    windowSize = 2;
                    return;
                }
                if (speedToHead > threshold * 2 && headLength > 0.1) {
                    strokeFlags[2] = true;
                    windowSize = 2;
                    return;
                }
                strokeFlags[2] = false;
                windowSize = 3;
            } else {
                strokeFlags[2] = true;
                windowSize = 2;
            }
        }
    }

    public final void setPenMode(int mode) {
        // Selects the tilt model used by penX and penY: mode 0 uses factor 3.3641 with a 17 degree
        // offset, mode 3 factor 4.3841 with 17 degrees, and every other mode 2.9431 with 180
        // degrees.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        tiltFactor = 2.9431;
                        angleOffset = 180;
                    } else {
                        tiltFactor = 4.3841;
                        angleOffset = 17;
                    }
                } else {
                    tiltFactor = 2.9431;
                    angleOffset = 180;
                }
            } else {
                tiltFactor = 2.9431;
                angleOffset = 180;
            }
        } else {
            tiltFactor = 3.3641;
            angleOffset = 17;
        }
    }

    public final int angleDiff(int angle1, int angle2) {
        // A difference over 180 is folded the shorter way round the circle. Example: 350 and 10
        // give 340, returned as 20; lineAngle values -170 and 170 likewise give 20.
        int diff = Math.abs(angle1 - angle2);
        return diff > 180 ? 360 - diff : diff;
    }

    public void stopScan() {
        try {
            // scanning chooses between the BleScanner and the adapter's LE scan stop; either may
            // be null, and any exception from stopping is printed and ignored.
            if (scanning) {
                BleScanner scanner = bleScanner;
                if (scanner != null) {
                    scanner.stopScan();
                }
            } else {
                BluetoothAdapter adapter = bluetoothAdapter;
                if (adapter != null) {
                    adapter.stopLeScan(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void connect(String address) {
        // Null or empty addresses are ignored; upper-casing matches the key form that disconnect
        // looks up.
        if (address != null && !address.equals("")) {
            connectionTracker.connect(address.toUpperCase());
        }
    }

    /** Drops the pen's connection entry first, so the disconnect that follows is not reconnected by connect. */
    public synchronized void disconnect(String address) {
        // The entry is found by the upper-cased address, matching connect; disconnect and then
        // close release the GATT client, and with no matching entry nothing is closed.
        GattEntry entry = connectionTracker.entries.remove(address.toUpperCase());
        if (entry != null) {
            entry.gatt.disconnect();
            entry.gatt.close();
        }
        // bluetoothGatt is cleared even when no entry matched.
        bluetoothGatt = null;
    }

    /** X offset of the pen tip caused by the given tilt angle. */
    public final double penX(int tilt) {
        // Tilt plus angleOffset is taken modulo 360 in whole degrees before conversion to radians;
        // the cosine is scaled by tiltFactor and divided by scaleX. Example: mode 0 (offset 17,
        // factor 3.3641) and tilt 0 give 0.956 * 3.3641 / 1.524 ≈ 2.11.
        double radians = (tilt + angleOffset) % 360 * 3.141592653589793 / 180.0;
        double factor = tiltFactor;
        return Math.cos(radians) * factor / scaleX;
    }

    /** Y offset of the pen tip caused by the given tilt angle. */
    public final double penY(int tilt) {
        // Same angle as penX, but the sine is negated and divided by scaleY. Example: mode 0 and
        // tilt 0 give -0.292 * 3.3641 / 1.524 ≈ -0.645.
        double radians = (tilt + angleOffset) % 360 * 3.141592653589793 / 180.0;
        double factor = tiltFactor;
        return Math.sin(radians) * factor * -1.0 / scaleY;
    }
}
