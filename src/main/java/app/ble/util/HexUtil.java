/*
 * Helpers that turn byte arrays into upper-case hex text, either packed or with spaces between
 * bytes. They also give a check on a BLE scan record that works on its hex form.
 * hasManufacturerFlag builds on toHex.
 */
package app.ble.util;

import java.util.Locale;

/**
 * 十六进制工具类
 */
public class HexUtil {

    /**
     * 十六进制字节持有者
     */
    public final static byte[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * 将字节数组转换成以空格分隔的十六进制字符串
     *
     * @param data
     * @return 数组为空时返回null
     */
    public static String toSpacedHex(byte[] data) {
        // Returns null for a null or empty array, so callers must handle null. For {0x0A,
        // (byte)0xFF} the result is "0A FF".
        StringBuilder dataHex = new StringBuilder("");
        if ((data == null || data.length <= 0))
            return null;

        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF keeps a negative byte such as -1 as "ff" instead of the
            // sign-extended "ffffffff".
            String temStr = Integer.toHexString(data[i] & 0xFF);
            if (temStr.length() < 2) {
                dataHex.append(0);//高位补0
            }
            // The last byte gets no trailing space, so n bytes give n-1 separators.
            if (i == data.length - 1)
                dataHex.append(temStr.toUpperCase(Locale.US));
            else {
                dataHex.append(temStr.toUpperCase(Locale.US)).append(" ");
            }
        }
        return dataHex.toString();
    }

    /**
     * 将字节字符串转为十六进制字符串
     *
     * @param b 字节
     * @return
     */
    public static String toHex(byte[] b) {
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking after the shift drops sign extension, so 0xA5 yields 'A' then '5'. A null
            // array throws NullPointerException at b.length.
            buff[2 * i] = hexDigits[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hexDigits[b[i] & 0x0f];
        }
        return new String(buff);
    }

    /**
     * 判断scanRecord是否含有厂商自定义数据：取第一个FF之后的四个字节，
     * 判断其十六进制字符串是否为空。
     *
     * @param scanRecord
     * @return 为空时返回true，否则返回false
     */
    public static boolean hasManufacturerFlag(byte[] scanRecord) {
        String scan = toHex(scanRecord);
        String flag = "FF";
        if (scan.contains(flag) || scan.contains(flag.toLowerCase())) {
            // Halves the character offset of the first "FF" to get a byte index into scanRecord.
            int index = scan.indexOf(flag) / 2;
            // Reads the four bytes after that index, and throws ArrayIndexOutOfBoundsException if
            // fewer than four remain.
            byte[] extract = new byte[]{scanRecord[index + 1], scanRecord[index + 2], scanRecord[index + 3], scanRecord[index + 4]};
            String re = toHex(extract);
            if (re.equals(""))
                return true;
            else
                return false;
        }
        return false;
    }
}
