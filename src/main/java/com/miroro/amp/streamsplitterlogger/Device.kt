/*
 * Collects device and app details once, while a Device is being built, and hands them out as
 * fields or as an ordered string map. Each property initializer runs in declaration order and
 * calls the private helpers against the context, so the values are snapshots that do not change
 * later. getAsMap turns that snapshot into string pairs and uses an empty string when the app
 * version is null.
 */
package com.miroro.amp.streamsplitterlogger

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import com.miroro.ssae.sms.pingpong.NetworkConnection

/**
 * Class for fetching and holding information about a Device
 */
class Device(private val context: Context) {
    private val connection = NetworkConnection(context)

    val deviceType: String = Build.MODEL
    val deviceManufacturer: String = Build.MANUFACTURER
    private val appVersion: String? = getAppVersionFromContext()
    val clientPackage: String = context.packageName
    val apiVersion: Int = Build.VERSION.SDK_INT
    val uuid: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    /**
     * Read once at construction, so this value does not follow later network changes.
     */
    val isNetworkConnected: Boolean = isNetworkAvailable()
    private val ipAddress: String = getIPAddressFromDevice()
    private val deviceBatteryPercentage: Int = getDeviceBatteryLevel()

    val networkStrength: Int = connection.networkConnectionStrength

    private fun isNetworkAvailable(): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // True only when an active network exists and is both available and connected; a null
            // result or a caught NullPointerException gives false.
            if (activeNetwork != null && activeNetwork.isAvailable && activeNetwork.isConnected) {
                return true
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }

    private fun getIPAddressFromDevice(): String {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo: WifiInfo = wm.connectionInfo
        return longToIp(connectionInfo.ipAddress.toLong())
    }

    // Builds a dotted address, taking the lowest byte as the first part
    private fun longToIp(longIP: Long): String {
        return StringBuilder(15).let {
            for (i in 0..3) {
                it.append(((longIP shr (i * 8)) and 0xFF).toString())
                if (i < 3) it.append('.')
            }
            it.toString()
        }
    }

    private fun getAppVersionFromContext(): String? {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    private fun getDeviceBatteryLevel(): Int {
        val percentage: Int
        // BatteryManager's capacity property is read only on Lollipop and later; older versions
        // get -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            percentage = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            return percentage
        } else {
            return -1
        }
    }

    /**
     * This repeats the SDK check, so older versions report -1 here as well.
     */
    val deviceBattery: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) deviceBatteryPercentage else -1

    /**
     * Throws NullPointerException when the package lookup left appVersion null.
     */
    fun getAppVersion(): String = appVersion!!

    fun getIPAddress(): String = ipAddress

    fun getAsMap(): LinkedHashMap<String, String> {

        // LinkedHashMap keeps insertion order, so the keys come out in the order they are written
        // below.
        val device = LinkedHashMap<String, String>()
        device["deviceType"] = deviceType
        device["deviceManufacturer"] = deviceManufacturer
        device["appVersion"] = appVersion ?: ""
        device["androidApiVersion"] = apiVersion.toString()
        device["osDeviceId"] = uuid
        device["networkConnected"] = isNetworkConnected.toString()
        device["batteryPercentage"] = deviceBattery.toString()
        device["deviceIp"] = ipAddress
        device["networkStrength"] = networkStrength.toString()
        device["appPackageId"] = clientPackage
        return device
    }
}
