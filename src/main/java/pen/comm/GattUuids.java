/*
 * Parses a fixed set of GATT UUID strings once, at class load, and exposes three of them as public
 * constants.
 */
package pen.comm;

import java.util.UUID;

public class GattUuids {

    public static final UUID CHAR_FFF1;
    public static final UUID CHAR_F101;
    public static final UUID CHAR_F202;

    // Several UUIDs are parsed but not stored
    static {
        // Each string is a 16-bit short UUID placed in the standard Bluetooth base UUID. A
        // malformed string would make fromString throw IllegalArgumentException and fail class
        // initialization.
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
        CHAR_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000f100-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000f102-0000-1000-8000-00805f9b34fb");
        CHAR_F101 = UUID.fromString("0000f101-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000f200-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000f201-0000-1000-8000-00805f9b34fb");
        CHAR_F202 = UUID.fromString("0000f202-0000-1000-8000-00805f9b34fb");
    }
}
