/*
 * Gathers device facts once, in the constructor: the active network's search domain, the store
 * number and country code that StoreConfig parses from that domain, the Android ID, and whether
 * Google Play services are usable. The getters only return these cached values. Two static helpers
 * give the time zone name and the current UTC time as text.
 */
package com.miroro.sumo.deviceconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceConfig {

    private static final String TAG = DeviceConfig.class.getSimpleName();

    private Context context;
    private LinkProperties props;
    private String domain = "";
    private String storeNbr = "";
    private String countryCode = "";
    private String androidId = "";
    private boolean playServicesAvailable = false;

    public DeviceConfig(Context context) {
        this.context = context;
        // setDomain must run before setStoreInfo, because setStoreInfo reads domain. In the other
        // order, storeNbr and countryCode would always stay empty.
        setDomain();
        setStoreInfo();
        setAndroidId();
        setPlayServicesAvailable();
    }

    private void setStoreInfo() {
        // Parsing is skipped when no domain was found, including a null from getDomains, since
        // TextUtils.isEmpty treats null as empty. storeNbr and countryCode then stay "".
        if (!TextUtils.isEmpty(domain)) {
            StoreConfig storeConfig = new StoreConfig(this.domain);
            this.storeNbr = storeConfig.getStoreNbr();
            this.countryCode = storeConfig.getCountryCode();
        }
    }

    private void setDomain() {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API 23, so on older devices domain stays "" and no store info is
        // read.
        if (Build.VERSION.SDK_INT >= 23) {
            LinkProperties props = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
            this.props = props;
            if (props != null) {
                Log.d(TAG, "network connection props: " + props.toString());
                this.domain = this.props.getDomains();
            }

        } else {
            Log.d(TAG, "Can't retrieve store info from network connection");
        }
    }

    private void setAndroidId() {
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void setPlayServicesAvailable() {

        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS counts as unavailable, such as Play services being missing
        // or out of date.
        if (isAvailable != ConnectionResult.SUCCESS) {
            this.playServicesAvailable = false;
            Log.d(TAG, "google play services are NOT available. gsm status code: " + isAvailable
                    + "\n " + "https://developers.google" +
                    ".com/android/reference/com/google/android/gms/common/ConnectionResult");
        } else {
            this.playServicesAvailable = true;
            Log.d(TAG, "google play services are available. gsm status code: " + isAvailable);
        }
    }

    public String getDomain() {
        return this.domain;
    }

    public String getStoreNbr() {
        return this.storeNbr;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getAndroidId() {
        return this.androidId;
    }

    public boolean isPlayServicesAvailable() {
        return this.playServicesAvailable;
    }

    public static String getDeviceTimeZone() {

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        // This is the long standard-time name in the default locale, not a zone ID, and it ignores
        // daylight saving.
        return tz.getDisplayName();
    }

    public static String getCurrentDeviceTimeUTC() {

        // The literal 'Z' is correct only because the formatter's zone is forced to UTC. The Long
        // is accepted by format as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Long currentUTCDeviceTime = System.currentTimeMillis();

        return sdf.format(currentUTCDeviceTime);
    }
}
