/*
 * Stand-in for the app's native key holder (com.renterio.study.utils.JniUtil): the key that encrypts the device-info
 * header lives in a native library that is absent from the recovered build, so this returns a fixed placeholder key
 * of AES size instead; nothing is decoded.
 */
package com.renterio.study.utils;

public class JniUtil {
    public static String getDeviceKeyJNI() {
        return "placeholder-key!";
    }
}
