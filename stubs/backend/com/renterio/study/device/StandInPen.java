// Stand-in for the smart pen, a Bluetooth LE device that can't be had here: a plain fake pen peer behind
// Robolectric's Bluetooth, for tests and runs under Robolectric. It advertises to a running LE scan, accepts
// the app's GATT connection (the pen's command f100/f101/f102, stroke fff0/fff1 and offline f200/f202
// services), sees what the app writes, answers in the reply layout the app's GattCallbackHandler decodes, and
// sends offline data on f202. Where the app's own code stands on values that are blanked in it, the pen can't
// do more: most requests go out with blank bytes and UUIDs (the pen never sees them, so a test tells the pen
// what to answer), the LE scan filter compares with a blank vendor id (no advertisement passes it), and the
// packet parser's state tokens are blank (PenCommAgent.parsePacket emits no dot) — so the pen hands its dots on
// where that parser would, to the session's dot and download listeners.
package com.renterio.study.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import pen.comm.PenCommAgent;
import pen.comm2.dot.DotInfo;

public final class StandInPen {
    static final UUID CCCD = uuid("2902");
    static final UUID COMMAND = uuid("f100"), COMMAND_NOTIFY = uuid("f101"), COMMAND_WRITE = uuid("f102");
    static final UUID STROKE = uuid("fff0"), STROKE_NOTIFY = uuid("fff1"), STROKE_WRITE = uuid("fff2");
    static final UUID OFFLINE = uuid("f200"), OFFLINE_WRITE = uuid("f201"), OFFLINE_NOTIFY = uuid("f202");
    /** The pen's clock counts seconds from this instant (2010-01-01 00:00 +08:00). */
    static final long EPOCH_SECONDS = 1262275200L;

    public final BluetoothDevice device;
    public String name;
    public String firmware = "V1.0.3";
    public int battery = 80, memoryUsed = 12;
    /** 0-3: the pen types the app names TQL-101, -111, -112, -101A. */
    public int type = 1;
    /** Whether the pen is in reach: a pen out of reach answers no connect. */
    public boolean inReach = true;
    /** Every byte array the app wrote to the pen, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    /** The GATT clients the app opened to this pen. */
    public final List<BluetoothGatt> clients = new ArrayList<>();

    private final List<DotInfo> stored = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public StandInPen(String mac, String name) {
        this.name = name;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::opened);
    }

    /** Advertises: the scan the app runs is handed this pen's advertisement (flags, 16 bytes of manufacturer data, name). */
    public ScanResult advertise() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[3 + 18 + 2 + nameBytes.length];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;
        record[3] = 17; record[4] = (byte) 0xFF;
        record[21] = (byte) (1 + nameBytes.length); record[22] = 0x09;
        System.arraycopy(nameBytes, 0, record, 23, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        return result;
    }

    /** The app opened a GATT client to the pen: the pen offers its services and, in reach, accepts the link. */
    private void opened(BluetoothGatt client) {
        gatt = client;
        clients.add(client);
        ShadowBluetoothGatt shadow = Shadow.extract(client);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        for (UUID[] s : new UUID[][]{{COMMAND, COMMAND_NOTIFY, COMMAND_WRITE}, {STROKE, STROKE_NOTIFY, STROKE_WRITE}, {OFFLINE, OFFLINE_NOTIFY, OFFLINE_WRITE}}) {
            BluetoothGattService service = new BluetoothGattService(s[0], BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(s[1], BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(s[2], BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
        }
        if (inReach) main.post(this::comeInReach);
    }

    /** The pen (back) in reach of the phone's open client: the link comes up. */
    public void comeInReach() {
        inReach = true;
        if (gatt == null) return;
        ShadowBluetoothManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE));
        manager.addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyConnection(device.getAddress());
    }

    /** The pen goes out of reach: the link drops and the pen answers no reconnect until it comes back. */
    public void leaveReach() {
        inReach = false;
        ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(device.getAddress());
    }

    /** Sends a command reply on f101. */
    public void reply(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        notify(COMMAND, COMMAND_NOTIFY, data);
    }

    public void replyName() { reply(concat(new int[]{0xA1, utf8(name).length}, utf8(name))); }
    public void replyNameSet(boolean ok) { reply(0xA3, 0, ok ? 0 : 1); }
    public void replyMac() {
        int[] mac = new int[8];
        mac[0] = 0xA5; mac[1] = 6;
        String[] parts = device.getAddress().split(":");
        for (int i = 0; i < 6; i++) mac[2 + i] = Integer.parseInt(parts[i], 16);
        reply(mac);
    }
    public void replyFirmware() { reply(concat(new int[]{0xA7, firmware.length()}, utf8(firmware))); }
    public void replyBattery() { reply(0xA9, 0, battery, 0); }
    public void replyMemory() { reply(0xB7, 0, memoryUsed); }
    public void replyType() { reply(0xE5, 0, type); }
    /** How much offline data the pen holds: ten bytes a stored dot. */
    public void replyOfflineCount() { int n = stored.size() * 10; reply(0xC1, 0, n & 0xFF, (n >> 8) & 0xFF, (n >> 16) & 0xFF, (n >>> 24) & 0xFF); }
    public void replyOfflineDeleted() { stored.clear(); reply(0xC9, 0, 0); }

    /** Writes a stroke while connected: its position packets go out on fff1, its dots reach the app where the SDK's parser hands them on. */
    public void write(List<DotInfo> stroke) {
        for (DotInfo dot : stroke) {
            notify(STROKE, STROKE_NOTIFY, positionPacket(dot));
            PenCommAgent.penListener.agent.dotListener.onDot(dot);
        }
    }

    /** Writes a stroke while not connected: the pen keeps it until the app downloads it. */
    public void writeOffline(List<DotInfo> stroke) { stored.addAll(stroke); }

    /** A stroke on a page: pen down at the first point, moves, pen up at the last, 20 ms apart. */
    public static List<DotInfo> stroke(int sectionId, int bookId, int pageId, double[][] points) {
        List<DotInfo> dots = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (int i = 0; i < points.length; i++) {
            DotInfo dot = new DotInfo();
            dot.sectionId = sectionId; dot.bookId = bookId; dot.pageId = pageId;
            dot.x = points[i][0]; dot.y = points[i][1];
            dot.timestamp = time + 20L * i; dot.counter = i; dot.angle = 0;
            dot.force = i == points.length - 1 ? 0 : 300;
            dot.type = i == 0 ? pen.comm2.action.PenAction.PEN_DOWN : i == points.length - 1 ? pen.comm2.action.PenAction.PEN_UP : pen.comm2.action.PenAction.PEN_MOVE;
            dots.add(dot);
        }
        return dots;
    }

    /**
     * The 10-byte page position packet of a dot (0xFE, kind 1, long form 0xA0) as PenCommAgent.parsePacket reads
     * it: section (0-2), owner, book, page and the whole and fractional (1/128) parts of x and y.
     */
    public static byte[] positionPacket(DotInfo dot) {
        int sec = dot.sectionId, owner = dot.ownerId, book = dot.bookId, page = dot.pageId;
        int x = (int) dot.x, y = (int) dot.y, fx = (int) ((dot.x - x) * 128), fy = (int) ((dot.y - y) * 128);
        int bookLow = book & 31, bookHigh = book >> 5;
        return new byte[]{(byte) 0xFE, 0x01, (byte) 0xA0,
                (byte) (((sec & 1) << 6) | ((owner & 15) << 2) | (bookLow >> 3)),
                (byte) (((bookLow & 7) << 5) | ((page & 15) << 1) | ((x >> 8) & 1)),
                (byte) (x & 0xFF),
                (byte) (((fx & 0x7F) << 1) | ((sec >> 1) & 1)),
                (byte) ((((owner >> 4) & 15) << 4) | ((bookHigh >> 1) & 15)),
                (byte) (((bookHigh & 1) << 7) | (((page >> 4) & 15) << 3) | ((y >> 6) & 7)),
                (byte) (((y & 0x3F) << 2) | ((fy >> 5) & 3))};
    }

    /** Sends a notification on one of the pen's characteristics, as the phone's Bluetooth stack delivers it. */
    void notify(UUID service, UUID characteristic, byte[] data) {
        BluetoothGattCharacteristic c = gatt.getService(service).getCharacteristic(characteristic);
        main.post(() -> {
            c.setValue(data);
            app.onCharacteristicChanged(gatt, c);
        });
    }

    /** The app wrote to the pen: the start of an offline transfer ([C2 01 00]) and the time request ([AA 01 FF]) are answered. */
    private void onWrite(byte[] data) {
        received.add(data);
        if (Arrays.equals(data, new byte[]{(byte) 0xC2, 1, 0})) {
            reply(0xC3, 0, 0);
            // the stored dots as 10-byte records on f202; their dots go to the download listener where the parser would
            List<DotInfo> dots = new ArrayList<>(stored);
            main.post(() -> {
                for (DotInfo dot : dots) PenCommAgent.penListener.agent.downloadListener.onDataDownload(dot);
            });
            for (DotInfo dot : dots) notify(OFFLINE, OFFLINE_NOTIFY, positionPacket(dot));
        } else if (Arrays.equals(data, new byte[]{(byte) 0xAA, 1, (byte) 0xFF})) {
            long seconds = System.currentTimeMillis() / 1000 - EPOCH_SECONDS;
            reply(0xAB, 0, (int) (seconds & 0xFF), (int) ((seconds >> 8) & 0xFF), (int) ((seconds >> 16) & 0xFF), (int) ((seconds >> 24) & 0xFF));
        }
    }

    /** The radio between the app's GATT client and the pen: events reach the app later, on the main thread. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && !inReach) return;
            main.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] data = characteristic.getValue().clone();
            main.post(() -> {
                onWrite(data);
                app.onCharacteristicWrite(g, characteristic, status);
            });
        }
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    private static int[] utf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int[] out = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) out[i] = bytes[i] & 0xFF;
        return out;
    }

    private static int[] concat(int[] a, int[] b) {
        int[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
