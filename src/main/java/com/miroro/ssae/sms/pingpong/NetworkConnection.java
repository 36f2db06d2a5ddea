/*
 * Answers two connectivity questions for a held Context: whether an active network exists and is
 * connected, and what Wi-Fi signal level it has on a 0 to 4 scale. getNetworkConnectionStrength
 * calls isNetworkAvailable first, and returns -1 when there is no connection or the Wi-Fi lookup
 * throws.
 */
package com.miroro.ssae.sms.pingpong;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.Objects;

public class NetworkConnection {
    private final String TAG = "Network-Connection";
    private Context mContext;


    public NetworkConnection(Context context) {
        this.mContext = context;
    }

    public boolean isNetworkAvailable() {
        boolean isConnectedToInternet = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
            // The result becomes true only if a network exists, is available and is connected;
            // failing any one of these leaves it false.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                if (activeNetworkInfo.isConnected()) {
                    isConnectedToInternet = true;
                }
            }
        } catch (NullPointerException e) {
            // A null connectivity service ends up here, and the method then reports no connection.
            Log.d(TAG, "Exception while checking if device is online:");
            e.printStackTrace();
        }
        return isConnectedToInternet;
    }


    public int getNetworkConnectionStrength() {
        // -1 is the value returned when the device is offline or the lookup fails.
        int NETWORK_STRENGTH = -1;
        if (isNetworkAvailable()) {
            try {
                WifiManager manager = (WifiManager) mContext.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                // Buckets the current RSSI into five levels, so the result lies between 0 and 4.
                NETWORK_STRENGTH = WifiManager.calculateSignalLevel(
                        Objects.requireNonNull((WifiManager) manager).getConnectionInfo().getRssi(), 5);
            } catch (Exception e) {
                Log.e(TAG, "Exception while trying to get network strength: " + e);
            }
        }
        return NETWORK_STRENGTH;

    }
}
