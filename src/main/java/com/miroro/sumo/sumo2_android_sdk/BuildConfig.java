package com.miroro.sumo.sumo2_android_sdk;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.miroro.sumo.sumo2_android_sdk";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.2.0-beta.3-release";
    public static final int VERSION_CODE = 14;
}
