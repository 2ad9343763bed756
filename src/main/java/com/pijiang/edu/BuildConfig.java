package com.pijiang.edu;

/** The build's constants (the Android build generates this class; the Maven build keeps it as a source). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pijiang.edu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "study";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
