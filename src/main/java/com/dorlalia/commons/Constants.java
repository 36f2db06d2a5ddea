/*
 * Holds shared string keys, resource type names, network fragments and numeric defaults used for
 * notifications and their sounds; the class only exposes static constants and cannot be
 * instantiated.
 */
package com.dorlalia.commons;

public class Constants {

    public static final String DEFAULT_NOTIFICATION_TITLE = "GIF2";
    public static final String DEFAULT_NOTIFICATION_BODY = "Notification Received";
    public static final String NOTIFICATION_CHANNEL = "GIF2Notification";

    public static final String RESOURCE_TYPE = "mipmap";

    public static final String RAW_RESOURCE_TYPE = "raw";

    public static final String INTERNET_PERMISSION = "android.permission.INTERNET";

    /**
     * The trailing space lets an argument be appended directly to form one command string.
     */
    public static final String CLEAR_APP_DATA = "pm clear ";

    // Constants to define Notification Event
    public static final String NOTIFICATION_ID_KEY = "id";
    public static final String NOTIFICATION_TITLE_KEY = "title";
    public static final String NOTIFICATION_MESSAGE_KEY = "message";
    public static final String NOTIFICATION_LARGE_ICON_KEY = "largeIcon";
    public static final String NOTIFICATION_SMALL_ICON_KEY = "smallIcon";
    public static final String NOTIFICATION_QUERY_PARAMS_KEY = "queryParams";
    /**
     * The repeating keys correspond to RepeatingConfig's constructor inputs: interval in
     * milliseconds, a deadline given as a string and a repeat count.
     */
    public static final String NOTIFICATION_SOUND_REPEATING_CONFIG_KEY = "repeating";
    public static final String NOTIFICATION_SOUND_REPEATING_CONFIG_INTERVAL_KEY = "intervalInMillis";
    public static final String NOTIFICATION_SOUND_REPEATING_CONFIG_DEADLINE_KEY = "deadline";
    public static final String NOTIFICATION_SOUND_REPEATING_CONFIG_COUNT_KEY = "count";
    public static final String NOTIFICATION_VIBRATION_KEY = "vibration";
    public static final String NOTIFICATION_SOUND_KEY = "sound";
    public static final String NOTIFICATION_SOUND_NAME_KEY = "name";

    // Query Parameter Separator
    public static final String QUERY_DELIMITER = "&";
    public static final String QUERY_BEGIN = "?";
    public static final String EQUALS = "=";
    public static final String HTTP = "http://";

    // wireless lan interface
    public static final String WLAN = "wlan0";

    //Constants for sound configurations
    public static final int DEFAULT_SOUND_REPEATING_INTERVAL_MILLIS = 5000;
    /**
     * DEFAULT_SOUND_REPEATING_INTERVAL_MILLIS above is the 5000 ms that RepeatingConfig falls back
     * to when no interval is supplied.
     */
    public static final int DEFAULT_VIBRATION = 300;
    public static final float SOUND_LEFT_VOLUME = 1.0f;
    public static final float SOUND_RIGHT_VOLUME = 1.0f;
    public static final int SOUND_LOOP = 0;
    public static final int SOUND_PRIORITY = 1;
    public static final float SOUND_RATE = 1.0f;
    public static final int SOUND_MAX_STREAMS = 2;

    //Constants for memory unit conversion
    public static final double BYTE = 1024d;
    /**
     * KILOBYTE evaluates to 1024 * 1024 = 1048576 while BYTE is 1024, so a byte count divided by
     * KILOBYTE yields mebibytes.
     */
    public static final double KILOBYTE = BYTE * BYTE;

    /**
     * Throwing from the private constructor blocks instantiation even through reflection that
     * bypasses the access check.
     */
    private Constants() throws IllegalAccessException {
        throw new IllegalAccessException("Constants class");
    }
}
