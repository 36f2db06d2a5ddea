/*
 * Converts profile-service GraphQL responses into React Native bridge maps for the JavaScript
 * side. Each adapter first reads this device's ANDROID_ID. It then copies profile fields into a
 * WritableMap, putting empty strings or zero in place of most nulls. It also nests a "device" map
 * taken from the first device entry whose osDeviceId matches that ID. Registration adds the opt-in
 * flag, and the profile view adds a composite profileId and a tag-name list.
 */
package com.miroro.sumo.rn.sdk.adapters

import android.provider.Settings
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.miroro.sumo.profile_service.GetProfileQuery
import com.miroro.sumo.profile_service.RegisterMutation

object ServiceResponseAdapters {

    fun profileRegistrationResponseAdapter(response: RegisterMutation.Register,
                                           context: ReactApplicationContext
    ): WritableMap
    {
        // The ANDROID_ID picks which of the profile's devices is described; if none matches, every
        // device field becomes an empty string.
        val osDeviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val profileMap = Arguments.createMap()
        // With a null profile every key is still written with an empty or zero default, so the map
        // always has the same shape.
        profileMap.putString("userId", response.profile?.userId ?: "")
        profileMap.putString("countryCode", response.profile?.countryCode ?: "")
        profileMap.putString("domain", response.profile?.domain ?: "")
        profileMap.putInt("siteId", response.profile?.siteId ?: 0)
        profileMap.putInt("department", response.profile?.department ?: 0)
        profileMap.putInt("division", response.profile?.division ?: 0)
        profileMap.putString("payType", response.profile?.payType ?: "")
        profileMap.putInt("regionNumber", response.profile?.regionNbr ?: 0)
        profileMap.putString("primaryJobCode", response.profile?.primaryJobCode ?: "")
        profileMap.putString("secondaryJobCode", response.profile?.secondaryJobCode ?: "")
        val optedIn = response.profile?.devices?.firstOrNull { it.osDeviceId == osDeviceId }?.optInInd ?: ""
        Log.d("ServiceResponse", "optedIn?=${optedIn == "Y"}")
        val deviceMap = Arguments.createMap()
        deviceMap.putString("osDeviceId", response.profile?.devices?.firstOrNull { it.osDeviceId == osDeviceId }?.osDeviceId ?: "")
        deviceMap.putString("deviceType", response.profile?.devices?.firstOrNull { it.osDeviceId == osDeviceId }?.deviceType ?: "")
        deviceMap.putString("deliveryType", response.profile?.devices?.firstOrNull { it.osDeviceId == osDeviceId }?.deliveryMode ?: "")
        // Only the exact text "Y" counts as opted in; "N", another value or no matching device all
        // give false.
        deviceMap.putBoolean("optIn", (response.profile?.devices?.firstOrNull { it.osDeviceId == osDeviceId }?.optInInd ?: "") == "Y")
        profileMap.putMap("device", deviceMap)
        return profileMap
    }

    fun viewUserProfileResponseAdapter(response: GetProfileQuery.ViewUserProfile,
                                       context: ReactApplicationContext
    ): WritableMap
    {
        val osDeviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val profileMap = Arguments.createMap()
        profileMap.putString("userId", response.userId)
        // Joins three fields with underscores, e.g. userId "u1", countryCode "US", siteId 100
        // gives "u1_US_100"; a null part appears as the text null.
        profileMap.putString("profileId", "${response.userId}" + "_" + "${response.countryCode}"+ "_" + "${response.siteId}")
        profileMap.putString("countryCode", response.countryCode)
        profileMap.putString("domain", response.domain ?: "")
        profileMap.putInt("siteId", response.siteId ?: 0)
        profileMap.putString("payType", response.payType ?: "")
        profileMap.putString("primaryJobCode", response.primaryJobCode ?: "")
        profileMap.putString("secondaryJobCode", response.secondaryJobCode ?: "")
        val deviceMap = Arguments.createMap()
        deviceMap.putString("appUUID", "")
        deviceMap.putString("osDeviceId", response.devices?.firstOrNull { it.osDeviceId == osDeviceId }?.osDeviceId ?: "")
        profileMap.putMap("device", deviceMap)
        val tags = Arguments.createArray()
        // A null tag list still leaves an empty "tags" array in the map.
        response.tags?.forEach {
            tags.pushString(it.tagName)
        }
        profileMap.putArray("tags", tags)
        return profileMap
    }

}
