/*
 * Exposes a Sumo SDK instance to React Native JavaScript under the module name "Sumo": each bridge
 * method reads its arguments from bridge maps or arrays, calls the shared sumo field and settles
 * the given Promise with resolve or with reject and a method-specific error code. charge must
 * succeed first, because it is the only place that assigns the lateinit sumo field; any other call
 * before that throws UninitializedPropertyAccessException, which each method's catch turns into a
 * rejection. charge blocks through runBlocking, the profile and tag calls launch in a new
 * CoroutineScope on defaultDispatcher (Main unless injected), and setAuthToken,
 * cancelNotifications and createNotificationChannel run directly on the calling thread.
 */
package com.miroro.sumo.rn.sdk

import android.app.Activity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.miroro.sumo.common.models.SumoEnvironment
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.rn.sdk.adapters.ServiceResponseAdapters
import com.miroro.sumo.sumo2_android_sdk.Sumo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class ReactNativeSumoSdkModule(
  val reactContext: ReactApplicationContext,
  private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Main) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * Assigned only by charge; a second charge replaces the instance and adds another lifecycle
   * listener and event setup for the new one.
   */
  private lateinit var sumo: Sumo

  /**
   * Links the new Sumo instance to the React host lifecycle and to notification events; charge
   * calls it after every successful build.
   */
  private fun initRequiredSetup(sumo: Sumo, activity: Activity?, reactApplicationContext: ReactApplicationContext) {
    reactApplicationContext.addLifecycleEventListener(ApplicationLifecycleEventListener(sumo, activity))
    SumoNotificationEvents(sumo, reactApplicationContext).setupEvents()
  }

  @ReactMethod
  fun charge(options: ReadableMap, promise: Promise) {
    // Blocking the calling thread until the build finishes ensures that sumo is assigned before
    // the promise resolves.
    runBlocking(defaultDispatcher) {
      try {
        // Missing keys become empty strings here, so checks on these values are left to
        // Sumo.Builder.
        val appUUID = options.getString("appUUID") ?: ""
        val consumerId = options.getString("consumerId") ?: ""
        val authToken = options.getString("authToken") ?: ""
        // The value is lowercased before matching, so "ExtProd" becomes "extprod" and selects
        // EXTPROD; a missing or unmatched value such as "qa" falls through to DEV.
        val environment = when (options.getString("environment")?.lowercase()) {
          "extstage" -> SumoEnvironment.EXTSTAGE
          "extprod" -> SumoEnvironment.EXTPROD
          "prod" -> SumoEnvironment.PROD
          "stage" -> SumoEnvironment.STAGE
          else -> SumoEnvironment.DEV
        }
        val builder = Sumo.Builder(appUUID, consumerId, authToken, reactContext.applicationContext, defaultDispatcher).env(environment)

        sumo = builder.charge()
        // currentActivity can be null when no activity is attached, and it is passed on unchanged.
        initRequiredSetup(sumo, currentActivity, reactContext)
        promise.resolve(null)
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_CHARGE_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun register(profile: ReadableMap, optIn: Boolean = true, promise: Promise) {
    // Each call creates a fresh scope that is not cancelled with the module, so the work runs to
    // completion on its own.
    CoroutineScope(defaultDispatcher).launch {
      try {
        val userId = profile.getString("userId") ?: ""
        val countryCode = profile.getString("countryCode") ?: ""
        val siteId = profile.getString("siteId") ?: ""
        val domain = profile.getString("domain") ?: ""

        // Converts the domain string into the domain types that SumoUser expects; any exception
        // thrown here is rejected by the catch below.
        val domainTypes = DomainTypesMapper.map(domain)
        val sumoUserProfile = SumoUser(userId, countryCode, siteId, domainTypes)

        // Only the first emission of the flow is awaited, and getOrThrow turns a failed Result
        // into an exception that the catch rejects.
        val response = sumo.register(sumoUserProfile, optIn).first().getOrThrow()
        promise.resolve(ServiceResponseAdapters.profileRegistrationResponseAdapter(response, reactApplicationContext))
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_REGISTER_PROFILE_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun unregister(promise: Promise) {
    CoroutineScope(defaultDispatcher).launch {
      try {
        val response = sumo.unregister()
        // sumo.unregister returns a Result, so success and failure are handled here, while the
        // catch only handles exceptions thrown by the call itself.
        response.onSuccess {
          promise.resolve(it)
        }
        response.onFailure { exception ->
          promise.reject(ErrorCodes.SUMO_UNREGISTER_PROFILE_ERROR.code, exception.message, exception)
        }
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_UNREGISTER_PROFILE_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun getProfile(promise: Promise) {
    CoroutineScope(defaultDispatcher).launch {
      try {
        val response = sumo.getProfile()
        response.onSuccess {
          // A null success value makes !! throw NullPointerException, which reaches the catch and
          // is rejected with SUMO_GET_PROFILE_ERROR.
          promise.resolve(ServiceResponseAdapters.viewUserProfileResponseAdapter(it!!, reactApplicationContext))
        }
        response.onFailure { exception ->
          promise.reject(ErrorCodes.SUMO_GET_PROFILE_ERROR.code, exception.message, exception)
        }
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_GET_PROFILE_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun getTags(promise: Promise) {
    CoroutineScope(defaultDispatcher).launch {
      try {
        val response = sumo.getTags()
        response.onSuccess {
          // Arguments.fromList converts the Kotlin list into a bridge array that JavaScript can
          // receive.
          promise.resolve(Arguments.fromList(it))
        }
        response.onFailure { exception ->
          promise.reject(ErrorCodes.SUMO_GET_TAGS_ERROR.code, exception.message, exception)
        }
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_GET_TAGS_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun addTags(tags: ReadableArray, promise: Promise) {
    CoroutineScope(defaultDispatcher).launch {
      try {
        var t = mutableListOf<String>()
        // Null entries are skipped, so ["a", null, "b"] sends ["a", "b"] to addTags.
        for (i in 0 until tags.size()) {
          tags.getString(i)?.let {
            t.add(it)
          }
        }
        val response = sumo.addTags(t.toList())
        response.onSuccess {
          promise.resolve(it.success)
        }
        response.onFailure { exception ->
          promise.reject(ErrorCodes.SUMO_ADD_TAGS_ERROR.code, exception.message, exception)
        }
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_ADD_TAGS_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun removeTags(tags: ReadableArray, promise: Promise) {
    CoroutineScope(defaultDispatcher).launch {
      try {
        // Every element is cast to String, so a null or non-string entry throws and the whole call
        // is rejected.
        val tag: List<String> = tags.toArrayList().map { it as String }
        val response = sumo.removeTags(tag.toList())
        response.onSuccess {
          promise.resolve(it.success)
        }
        response.onFailure { exception ->
          promise.reject(ErrorCodes.SUMO_REMOVE_TAG_ERROR.code, exception.message, exception)
        }
      } catch (e: Throwable) {
        promise.reject(ErrorCodes.SUMO_REMOVE_TAG_ERROR.code, e.message, e)
      }
    }
  }

  @ReactMethod
  fun setAuthToken(token: String, promise: Promise) {
    try {
      // Only the exact empty string is refused; a token containing only whitespace is accepted and
      // stored.
      when(token) {
        "" -> {
          throw Exception("Token cannot be null or empty string. Please provide valid token to proceed")
        }
        else -> {
          // The token is set directly on the live instance, with no coroutine, so the promise
          // resolves as soon as the assignment is done.
          sumo.authToken = token
          promise.resolve(null)
        }
      }
    } catch (e: Throwable) {
      promise.reject(ErrorCodes.SUMO_SET_AUTH_TOKEN_ERROR.code, e.message, e)
    }
  }

  @ReactMethod
  fun cancelNotifications(promise: Promise) {
    try {
      sumo.cancelNotifications()
      promise.resolve(null)
    } catch (e: Throwable) {
      promise.reject(ErrorCodes.SUMO_SET_BADGE_COUNT_ERROR.code, e.message, e)
    }
  }

  @ReactMethod
  fun createNotificationChannel(channelOptions: ReadableMap, promise: Promise) {
    try {
      val id = channelOptions.getString("id")
      val name = channelOptions.getString("name")
      val sound = channelOptions.getString("sound")
      val description = channelOptions.getString("description")
      var importance : Int? = null
      var enableLights : Boolean? = null
      var showBadge : Boolean? = null

      // The typed getters are called only when the key exists, so keys that are absent leave the
      // builder's defaults in place.
      if (channelOptions.hasKey("importance")) importance = channelOptions.getInt("importance")
      if (channelOptions.hasKey("enableLights")) enableLights = channelOptions.getBoolean("enableLights")
      if (channelOptions.hasKey("showBadge")) showBadge = channelOptions.getBoolean("showBadge")

      // The builder comes from the shared Sumo instance, and only the options that were supplied
      // are applied before build creates the channel.
      val channelBuilder = sumo.notificationChannelBuilder

      channelBuilder.context(reactContext)
      if (id != null) channelBuilder.id(id)
      if (name != null) channelBuilder.name(name)
      if (description != null) channelBuilder.description(description)
      if (sound != null) channelBuilder.sound(sound)
      if (importance != null) channelBuilder.importance(importance)
      if (showBadge != null) channelBuilder.showBadge(showBadge)
      if (enableLights != null) channelBuilder.enableLights(enableLights)

      channelBuilder.build().createChannel()

      promise.resolve(null)
    } catch (e: Throwable) {
      // The rejection message is taken from the exception's cause, so it is null when the thrown
      // exception has no cause.
      promise.reject(ErrorCodes.SUMO_NOTIFICATION_CHANNEL_CREATION_ERROR.code, e.cause?.message, e)
    }
  }

  /**
   * JavaScript reaches this module through the name returned here.
   */
  override fun getName(): String {
    return "Sumo"
  }
}
