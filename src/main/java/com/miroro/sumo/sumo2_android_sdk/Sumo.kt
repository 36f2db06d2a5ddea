/*
 * Provides the SDK's client-facing entry object. A Builder validates the app UUID, consumer ID and
 * auth token. Its suspend charge then creates a Sumo instance and charges it: remote configs are
 * refreshed, logging and the default log level are set up, the SDK version is checked and the
 * default notification channel is created. Collaborators come on demand from a Hilt entry point
 * resolved from the application context. registeredUser is the shared state: register sets it on
 * success, unregister clears it, and profile and tag calls return a logged failure while it is
 * null.
 */
package com.miroro.sumo.sumo2_android_sdk

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import com.miroro.sumo.common.configs.ConfigUseCase
import com.miroro.sumo.common.models.ServiceConfig
import com.miroro.sumo.common.models.SumoEnvironment
import com.miroro.sumo.common.models.SumoNotificationCategory
import com.miroro.sumo.common.models.SumoOptions
import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.models.SumoUser
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.common.utils.exceptions.AddTagsException
import com.miroro.sumo.common.utils.exceptions.GetProfileException
import com.miroro.sumo.common.utils.exceptions.GetTagsException
import com.miroro.sumo.common.utils.exceptions.RegisterException
import com.miroro.sumo.common.utils.exceptions.RemoveTagsException
import com.miroro.sumo.common.utils.exceptions.SumoSdkConfigException
import com.miroro.sumo.common.utils.exceptions.UnregisterException
import com.miroro.sumo.logging.structured_logging_assistant.Configuration
import com.miroro.sumo.messaging.channel.SumoNotificationChannelManager
import com.miroro.sumo.messaging.events.SumoMutableContentCallback
import com.miroro.sumo.messaging.events.SumoNotificationEventBus
import com.miroro.sumo.messaging.models.SumoNotificationMessage
import com.miroro.sumo.messaging.service.SumoNotificationCategoryUseCase
import com.miroro.sumo.messaging.util.Helpers
import com.miroro.sumo.profile_service.DeleteUserTagMutation
import com.miroro.sumo.profile_service.GetProfileQuery
import com.miroro.sumo.profile_service.RegisterMutation
import com.miroro.sumo.profile_service.RegisterUserTagMutation
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import timber.log.Timber

/**
 * # Sumo
 *
 * The main Sumo SDK class to be used by client apps integrating with the SDK.
 */
class Sumo private constructor(
    private val sumoServiceConfig: ServiceConfig,
    private val appUUID: String,
    private val context: Context,
    val notificationChannelBuilder: SumoNotificationChannelManager.Builder
) {
    /**
     * Holds the latest shared register flow. Each register call replaces it after cancelling the
     * job that kept the previous one running.
     */
    @SumoInternal("Used in SumoAndroidApp")
    private var registerCleanUpFlow: SharedFlow<Result<RegisterMutation.Register>>? = null
    /**
     * Parent job for the register sharing coroutine. It is created as a child of the caller's job,
     * so cancelling the caller also stops sharing. It is also cancelled explicitly when register
     * is called again.
     */
    private var registerCleanUpJob: Job? = null

    /**
     * Set only when a register result succeeds, and reset by both unregister paths. Every profile
     * and tag call reads it and returns a failure without a backend call while it is null.
     */
    @SumoInternal("Used in SumoAndroidApp with @JvmField")
    var registeredUser: SumoUser? = null
        private set

    /**
     * Assigned only in registerNotificationCategories, which is also the only reader, so it is
     * never read before assignment.
     */
    private lateinit var sumoNotificationCategoryUseCase: SumoNotificationCategoryUseCase
    /**
     * Assigned by initOptions during init, before any other member can read it.
     */
    lateinit var sumoOptions: SumoOptions

    @SumoInternal("Used @JvmField but causes detekt to flag the property as unused and unable to resolve references to it.")
    private val appContext: Context

    /**
     * Source of every collaborator. Most accessors are called per operation rather than cached, so
     * each call gets whatever instance the Hilt graph provides.
     */
    private val sumoHiltEntryPoint: SumoEntryPoint

    @SumoInternal(
        "Need this config to access firstCallToSla APIs from EntryPoint Configuration. " +
        "We cannot access getter firstCallToSla when using entryPoint configuration, " +
        "this is why only this config is being accessed here."
    )
    private val sumoSdkConfigUseCase: ConfigUseCase

    @SumoInternal("Used to set logLevel dynamically")
    private val slaConfiguration: Configuration

    /**
     * appContext must be set before the entry point lookup. initOptions runs first because it
     * needs only the constructor arguments.
     */
    init {
        appContext = context.applicationContext
        initOptions()

        sumoHiltEntryPoint = EntryPointAccessors.fromApplication(appContext, SumoEntryPoint::class.java)
        sumoSdkConfigUseCase = sumoHiltEntryPoint.sumoSdkConfigUseCase()

        slaConfiguration = sumoHiltEntryPoint.slaConfiguration()
    }

    /**
     * Reads and writes go to the options held on SumoOptionsFactory itself, not to this instance's
     * sumoOptions field, so the token is shared through that factory.
     */
    var authToken: String
        get() = SumoOptionsFactory.sumoOptions.authToken
        set(value) {
            SumoOptionsFactory.sumoOptions.authToken = value
            // Only a fixed trace message is logged; the token value is not part of it.
            SumoLogger.logTrace("setAuthToken", "Auth token set")
        }

    @SumoInternal
    private fun initOptions() {
        // Builds options from the app UUID, consumer ID, environment and the SDK version string.
        // validateSDKVersion later passes the same version string to the version check.
        sumoOptions = SumoOptionsFactory().createSumoOptions(
            appUUID,
            sumoServiceConfig.consumerId,
            sumoServiceConfig.env,
            "2.2.0-beta.3-release"
        )
        // Goes through the authToken setter, so the builder's token lands in the shared factory
        // options and the trace message is logged.
        authToken = sumoServiceConfig.authToken
    }

    /**
     * Order matters: the remote config client is refreshed and all configs fetched before the log
     * initializer and the default log level read from them.
     */
    internal suspend fun initConfigurations() {
        sumoSdkConfigUseCase.refreshRemoteConfigClient()
        sumoSdkConfigUseCase.getAllConfigs()

        SplunkLogInitUseCase(
            sumoSdkConfigUseCase,
            context
        ).initSplunkLogger()

        slaConfiguration.setDefaultLogLevel(
            sumoSdkConfigUseCase.getDefaultLogLevel()
        )
    }

    /**
     * Called once by Builder.charge. A SumoSdkConfigException from any step is logged and
     * swallowed, so the remaining steps are skipped. For example, a failing version check means no
     * default channel is created, yet the instance is still returned. Any other exception
     * propagates to the caller.
     */
    internal suspend fun charge() {
        SumoLogger.logTrace("charge", "Charging Sumo...")

        try {
            initConfigurations()
            validateSDKVersion()
            createDefaultNotificationChannel()
        } catch (e: SumoSdkConfigException) {
            SumoLogger.logError(
                "charge",
                "Sumo charge failed",
                e
            )
        }

        // Sits after the try block, so this success message is also logged right after the catch
        // branch has logged a failure.
        SumoLogger.logSuccess("charge", "Sumo charge succeeded!")
    }

    @SumoInternal
    private fun validateSDKVersion() {
        // Runs after initConfigurations, so the config use case given to the version check has
        // already fetched its configs.
        ValidateVersionUseCase(sumoSdkConfigUseCase).validateVersion("2.2.0-beta.3-release")
    }

    @SumoInternal
    private fun createDefaultNotificationChannel() {
        // Uses whatever settings the notification channel builder holds when charge runs.
        notificationChannelBuilder.build().createChannel()
    }

    /**
     * Initializes |User| after Sumo SDK initialization
     * @param user |User|. |User.userId| for e.g., consecUsername
     * @param optIn boolean;
     * **true** if opting the user to receive notifications
     * **false** if no push notification is required
     * @param registerCallback [SumoCallback.Register]
     * @return [SharedFlow]<[Result]<[RegisterMutation.Register]>>
     */
    suspend fun register(
        user: SumoUser,
        optIn: Boolean = true,
        registerCallback: SumoCallback.Register? = null
    ): SharedFlow<Result<RegisterMutation.Register>> {
        // Stops sharing the previous registration flow, so only the newest register flow keeps
        // running under this object.
        registerCleanUpJob?.cancel()
        // New job parented to the caller's Job if there is one. With no Job in the context it
        // becomes a root job that only the next register call cancels.
        registerCleanUpJob = Job(coroutineContext[Job])
        val sumoRegistration = sumoHiltEntryPoint.sumoRegistration()
        // The registration flow does nothing until shared. onEach records the user, logs and calls
        // the optional callback for each emitted result.
        val registerFlow = sumoRegistration.register(user, appUUID, optIn)
            .onEach { result: Result<RegisterMutation.Register> ->
                if (result.isSuccess) {
                    // Only a successful result marks the user as registered. A failure leaves any
                    // earlier registeredUser in place.
                    registeredUser = user
                    SumoLogger.logSuccess(
                        "register",
                        "Successfully registered user.",
                        linkedMapOf(
                            "registeredUser" to registeredUser.toString(),
                            "profile" to (result.getOrNull()?.profile?.toString() ?: "")
                        )
                    )
                    registerCallback?.onSuccess(result.getOrThrow())
                } else {
                    SumoLogger.logError(
                        "register",
                        "Failed to register user.",
                        result.exceptionOrNull() ?: RegisterException(""),
                        linkedMapOf(
                            "registeredUser" to registeredUser.toString()
                        )
                    )
                    // A failed Kotlin Result always holds an exception, so this assertion holds in
                    // the else branch.
                    registerCallback?.onFailure(result.exceptionOrNull()!!)
                }
            }
        // Shared eagerly in the caller's context plus the cleanup job. Registration therefore
        // starts at once even if nobody collects the returned flow. It keeps running until that
        // job or the caller is cancelled.
        registerCleanUpFlow = registerFlow.shareIn(CoroutineScope(coroutineContext + registerCleanUpJob!!), SharingStarted.Eagerly)

        // The cast only removes the nullability of the field assigned just above.
        return registerCleanUpFlow as SharedFlow<Result<RegisterMutation.Register>>
    }

    /**
     * Mirrors unregister but calls unregisterForAllApps and returns the backend result unchanged.
     * Local user and registration state are cleared on success. They are also cleared when the
     * failure's cause message contains "Profile not found", though that result is still returned
     * as a failure.
     */
    @SumoInternal
    internal suspend fun unregisterForAllApps(): Result<Boolean> {
        val sumoUnregister = sumoHiltEntryPoint.sumoUnRegister()
        val sumoRegistration = sumoHiltEntryPoint.sumoRegistration()
        // Captured before state is cleared, so logs can still name the user. It is empty when
        // nobody is registered.
        val userToUnregister = registeredUser?.userId.orEmpty()

        if (registeredUser == null) {
            val error = UnregisterException(IllegalStateException("No |User| is registered."))
            SumoLogger.logError(
                "unregisterForAllApps",
                "Failed to unregister user for all apps. No |User| is registered.",
                error,
                linkedMapOf(
                    "registeredUser" to registeredUser.toString()
                )
            )
            return Result.failure(error)
        }

        val unregisterResult = sumoUnregister.unregisterForAllApps(registeredUser!!)
        if (unregisterResult.isSuccess) {
            registeredUser = null
            sumoRegistration.clear()
            SumoLogger.logSuccess(
                "unregisterForAllApps",
                "Successfully unregistered user from all Apps.",
                linkedMapOf(
                    "userToUnregister" to userToUnregister,
                    "registeredUser" to registeredUser.toString()
                )
            )
        }

        // The match is on the message of the exception's cause, not the exception itself. A cause
        // message such as "Profile not found for user" clears local state; a null cause or any
        // other message leaves it untouched.
        unregisterResult.exceptionOrNull()?.let { error ->
            if (error.cause?.message?.contains("Profile not found") == true) {
                registeredUser = null
                sumoRegistration.clear()
                SumoLogger.logError(
                    "unregister",
                    "Failed to unregister user for this app",
                    error,
                    linkedMapOf(
                        "userToUnregister" to userToUnregister,
                        "registeredUser" to registeredUser.toString()
                    )
                )
            }
        }
        return unregisterResult
    }

    @Suppress("ReturnCount")
    suspend fun unregister(): Result<Boolean> {
        val sumoUnregister = sumoHiltEntryPoint.sumoUnRegister()
        val sumoRegistration = sumoHiltEntryPoint.sumoRegistration()
        // Captured before registeredUser is cleared, so both log calls below can still name the
        // user.
        val userToUnregister = registeredUser?.userId.orEmpty()

        if (registeredUser == null) {
            val error = UnregisterException(IllegalStateException("No |User| is registered."))
            SumoLogger.logError(
                "unregister",
                "Failed to unregister user for this app. No |User| is registered.",
                error,
                linkedMapOf(
                    "registeredUser" to registeredUser.toString()
                )
            )
            return Result.failure(error)
        }

        val unregisterResult = sumoUnregister.unregister(registeredUser!!)
        if (unregisterResult.isSuccess) {
            // The backend's boolean is used only in the success log.
            val deregisterAppFromDevice = unregisterResult.getOrThrow()
            registeredUser = null
            sumoRegistration.clear()
            SumoLogger.logSuccess(
                "unregister",
                "Successfully unregistered user for this app",
                linkedMapOf(
                    "userToUnregister" to userToUnregister,
                    "registeredUser" to registeredUser.toString(),
                    "deregisterAppFromDevice" to deregisterAppFromDevice.toString()
                )
            )
        }

        // A missing backend profile means the user is already gone there, so drop the local registration too
        unregisterResult.exceptionOrNull()?.let { error ->
            if (error.cause?.message?.contains("Profile not found") == true) {
                registeredUser = null
                sumoRegistration.clear()
                SumoLogger.logWarn(
                    "unregister",
                    "User was already unregistered from the backend",
                    error,
                    linkedMapOf(
                        "userToUnregister" to userToUnregister,
                        "registeredUser" to registeredUser.toString()
                    )
                )
            }
        }
        // A "Profile not found" failure still returns failure here, even though local state was
        // cleared above.
        return when (unregisterResult.isSuccess) {
            false -> {
                Result.failure(unregisterResult.exceptionOrNull() ?: UnregisterException("Unregister Failed with no exception"))
            }
            true -> {
                Result.success(true)
            }
        }
    }

    /**
     * Gets the registered |User| profile
     * @return [GetProfileQuery.ViewUserProfile]
     */
    suspend fun getProfile(): Result<GetProfileQuery.ViewUserProfile?> {
        // Delegates to profile retrieval with the registered user and this app's UUID. With no
        // user, it logs and returns a GetProfileException failure.
        val profileRetrieval = sumoHiltEntryPoint.profileRetrieval()
        // The let block always returns from the method, so the run branch executes only when
        // registeredUser is null.
        registeredUser?.let {
            return@getProfile profileRetrieval.getProfile(it, appUUID)
        } ?: run {
            val error = GetProfileException(IllegalStateException("No |User| is registered."))
            SumoLogger.logError(
                "getProfile",
                "Failed to fetch user profile. No |User| is registered.",
                error,
                linkedMapOf(
                    "registeredUser" to registeredUser.toString()
                )
            )
            return Result.failure(error)
        }
    }

    /**
     * Add a tag to the registered |User|
     * @param tags [List]<[String]> list that consists of tags to add to the registered |User|
     * @return [RegisterUserTagMutation.RegisterUserTag]
     */
    @Suppress("MaxLineLength", "ReturnCount")
    suspend fun addTags(tags: List<String>): Result<RegisterUserTagMutation.RegisterUserTag> {
        // Validation runs before the user check. An empty or invalid list therefore reports that
        // error even when nobody is registered.
        if(tags.isEmpty()) {
            return logAddTagsException("List of tags to add cannot be empty", tags)
        }

        // A tag is rejected only if it contains no letter or digit at all: "a-b" passes, while
        // "--" or "" fails. The first bad tag ends the method through a non-local return out of
        // forEach.
        tags.forEach { tag ->
            if(tag.none { it.isLetterOrDigit() }) {
                return logAddTagsException("Invalid tag. Tags must contain letters and digits only. InvalidTag=$tag, tags=$tags", tags)
            }
        }

        val tagAddition = sumoHiltEntryPoint.tagAddition()
        registeredUser?.let {
            // Reached only after every tag passed validation. The backend call gets the registered
            // user, this app's UUID and the full list.
            return@addTags tagAddition.addTags(it, appUUID, tags)
        } ?: run {
            val error = AddTagsException(IllegalStateException("No user is registered."))
            SumoLogger.logError(
                "addTags",
                "Failed to add tags.",
                error,
                linkedMapOf(
                    "registeredUser" to registeredUser.toString(),
                    "tags" to tags.toString()
                )
            )
            return Result.failure(error)
        }
    }

    /**
     * Shared by both validation failures. Result<Nothing> fits the method's Result type because
     * Nothing is a subtype of every type.
     */
    private fun logAddTagsException(message: String, tags: List<String>) : Result<Nothing> {
        val error = AddTagsException(message, tags)
        SumoLogger.logError(
            "addTags",
            "Failed to add tags.",
            error,
            linkedMapOf(
                "registeredUser" to registeredUser.toString(),
                "tags" to tags.toString()
            )
        )
        return Result.failure(error)
    }

    /**
     * Remove tags to the registered |User|
     * @param tags [List]<[String]> list that consists of tags to remove from the registered |User|
     * @return [DeleteUserTagMutation.DeleteUserTag]
     */
    @Suppress("MaxLineLength", "ReturnCount")
    suspend fun removeTags(tags: List<String>): Result<DeleteUserTagMutation.DeleteUserTag> {
        // Same validation as addTags, in the same order, before any backend call or user check.
        if(tags.isEmpty()) {
            return logRemoveTagsException("List of tags to remove cannot be empty", tags)
        }

        tags.forEach { tag ->
            if(tag.none { it.isLetterOrDigit() }) {
                return logRemoveTagsException("Invalid tag. Tags must contain letters and digits only. InvalidTag=$tag, tags=$tags", tags)
            }
        }

        val tagRemoval = sumoHiltEntryPoint.tagRemoval()
        // As in getProfile, the let block always returns, so the run branch handles only the
        // no-user case.
        registeredUser?.let {
            return@removeTags tagRemoval.removeTags(it, appUUID, tags)
        } ?: run {
            val error = RemoveTagsException("tags=$tags", IllegalStateException("No user is registered."))
            SumoLogger.logError(
                "removeTag",
                "Failed to remove tags.",
                error,
                linkedMapOf(
                    "registeredUser" to registeredUser.toString(),
                    "tags" to tags.toString()
                )
            )
            return Result.failure(error)
        }
    }

    private fun logRemoveTagsException(message: String, tags: List<String>) : Result<Nothing> {
        val error = RemoveTagsException(message, tags)
        SumoLogger.logError(
            "removeTags",
            "Failed to remove tags.",
            error,
            linkedMapOf(
                "registeredUser" to registeredUser.toString(),
                "tags" to tags.toString()
            )
        )
        return Result.failure(error)
    }


    /**
     * Gets tags on the registered |User|
     */
    suspend fun getTags(): Result<List<String>> {
        // Same pattern as getProfile: the tag retrieval call for the registered user, or a logged
        // GetTagsException failure.
        val tagRetrieval = sumoHiltEntryPoint.tagRetrieval()
        registeredUser?.let {
            return@getTags tagRetrieval.getTags(it, appUUID)
        } ?: run {
            val error = GetTagsException(IllegalStateException("No user is registered."))
            SumoLogger.logError(
                "getTags",
                "Failed to get tags.",
                error,
                linkedMapOf(
                    "registeredUser" to registeredUser.toString()
                )
            )
            return Result.failure(error)
        }
    }

    /**
     * Cancels visible notifications
     */
    fun cancelNotifications() {
        // Fetched from the entry point on each call, then asked to cancel notifications.
        val sumoNotificationManagerUseCase = sumoHiltEntryPoint.sumoNotificationManagerUseCase()
        sumoNotificationManagerUseCase.cancelNotifications()
    }

    /**
     * Test method for creating local notification.
     */
    fun createNotification(title: String, message: String) {
        // Builds a high-importance channel named and identified "sumo_test_high" and creates it
        // before the local notification is posted.
        notificationChannelBuilder
            .name("sumo_test_high")
            .id("sumo_test_high")
            .importance(NotificationManager.IMPORTANCE_HIGH)
            .build()
            .createChannel()

        val localNotification: LocalNotification = sumoHiltEntryPoint.localNotification()
        localNotification.createLocalNotification(title, message)
    }

    @Suppress("NotificationPermission")
    suspend fun registerNotificationCategories(
        categories: List<SumoNotificationCategory>
    ): Result<Unit> {
        // Stores the fetched use case in the lateinit field, then returns its registration result
        // as is.
        sumoNotificationCategoryUseCase = sumoHiltEntryPoint.sumoNotificationCategoryUseCase()

        return sumoNotificationCategoryUseCase.registerCategories(categories)
    }

    /**
     * Returns a callback for customers to modify mutable content messages
     */
    fun mutableContentCallback(mutableContentCallback: SumoMutableContentCallback) {
        // Sets a property on the shared event bus, so a later call replaces the previous callback.
        sumoHiltEntryPoint.sumoNotificationEventBus.mutableContentCallback = mutableContentCallback
    }

    @SumoInternal
    suspend fun onForegroundNotificationEvent(
        notificationCallback: SumoCallback.Notification? = null
    ): SharedFlow<SumoNotificationMessage> {
        // The callback runs in a separate, eagerly shared flow launched in the caller's context,
        // so it starts at once and stops when the caller is cancelled. The value returned is the
        // bus flow passed through the logging helper, not that shared flow.
        val eventBus: SharedFlow<SumoNotificationMessage> =
            sumoHiltEntryPoint.sumoNotificationEventBus.getForegroundNotificationsEvent()
        eventBus.onEach { message -> notificationCallback?.onReceive(message) }
            .onCompletion { }
            .shareIn(CoroutineScope(coroutineContext), SharingStarted.Eagerly)
        return NotificationEventLoggerUtil.attachNotificationEventLogging("foreground", eventBus)
    }

    @SumoInternal
    suspend fun onBackgroundNotificationEvent(
        notificationCallback: SumoCallback.Notification? = null
    ): SharedFlow<SumoNotificationMessage> {
        // Same pattern as the foreground handler, for background events, with "background" passed
        // to the logging helper.
        val eventBus: SharedFlow<SumoNotificationMessage> =
            sumoHiltEntryPoint.sumoNotificationEventBus.getBackgroundNotificationsEvent()
        eventBus.onEach { message -> notificationCallback?.onReceive(message) }
            .onCompletion { }
            .shareIn(CoroutineScope(coroutineContext), SharingStarted.Eagerly)
        return NotificationEventLoggerUtil.attachNotificationEventLogging("background", eventBus)
    }

    @SumoInternal
    suspend fun onContentAvailableNotificationEvent(
        notificationCallback: SumoCallback.Notification? = null
    ): SharedFlow<SumoNotificationMessage> {
        // Same pattern again, for content-available events, with "contentAvailable" passed to the
        // logging helper.
        val eventBus: SharedFlow<SumoNotificationMessage> =
            sumoHiltEntryPoint.sumoNotificationEventBus.getContentAvailableNotificationsEvent()
        eventBus.onEach { message -> notificationCallback?.onReceive(message) }
            .onCompletion { }
            .shareIn(CoroutineScope(coroutineContext), SharingStarted.Eagerly)
        return NotificationEventLoggerUtil.attachNotificationEventLogging("contentAvailable", eventBus)
    }

    @SumoInternal
    fun getSumoNotificationEventBusInstance(): SumoNotificationEventBus {
        return sumoHiltEntryPoint.sumoNotificationEventBus
    }

    @SumoInternal("Interface for the Hilt Entry point for Java library")
    internal interface SumoEntryPoint {
        fun localNotification(): LocalNotification

        fun profileRetrieval(): ProfileRetrieval

        fun slaConfiguration(): Configuration

        fun sumoNotificationCategoryUseCase(): SumoNotificationCategoryUseCase

        val sumoNotificationEventBus: SumoNotificationEventBus

        fun sumoNotificationManagerUseCase(): SumoNotificationManagerUseCase

        fun sumoRegistration(): SumoRegistration

        fun sumoSdkConfigUseCase(): ConfigUseCase

        fun sumoUnRegister(): SumoUnregister

        fun tagAddition(): TagAddition

        fun tagRemoval(): TagRemoval

        fun tagRetrieval(): TagRetrieval
    }

    /**
     * Checks required values at construction and throws IllegalArgumentException for the first
     * blank one, in the order appUUID, consumerId, authToken. env starts as STAGE and can be
     * changed with env() before charge.
     */
    data class Builder @JvmOverloads @Throws(PackageManager.NameNotFoundException::class) constructor(
        var appUUID: String,
        var consumerId: String,
        var authToken: String,
        val context: Context,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        val notificationChannelBuilder: SumoNotificationChannelManager.Builder =
            SumoNotificationChannelManager.Builder(context, Helpers())
    ) {
        /**
         * The private setter leaves env() as the only way to change it after init.
         */
        var env: SumoEnvironment? = null
            private set

        init {

            // Plants a debug tree only in debug builds and only when no tree exists yet. Creating
            // several Builders therefore does not print each log line several times.
            if (BuildConfig.DEBUG && Timber.forest().isEmpty()) Timber.plant(Timber.DebugTree())

            when {
                // Blank means empty or whitespace only, so "  " is rejected as well as "".
                appUUID.isBlank() ->
                    throw IllegalArgumentException(
                        "Invalid |appUUID|. |appUUID| cannot be blank. " +
                            "Please provide the appUUID generated for your app when on-boarded to Sumo. appUUID=$appUUID"
                    )

                consumerId.isBlank() ->
                    throw IllegalArgumentException(
                        "Invalid |consumerId|. |consumerId| cannot be blank. " +
                            "Please provide the consumerId used to subscribe to sumo api in Service Registry. consumerId=$consumerId"
                    )

                authToken.isBlank() ->
                    throw IllegalArgumentException(
                        "Invalid |authToken|. |authToken| cannot be blank. " +
                            "Please provide a valid authToken. authToken=$authToken"
                    )
            }
            // Set after validation, so every Builder that passes the checks starts on STAGE.
            env = SumoEnvironment.STAGE
        }

        fun env(env: SumoEnvironment): Builder = this.apply { this.env = env }

        /**
         * Creates the instance and awaits its charge. Config errors are logged inside charge, so
         * an instance can come back without a checked version or default channel. env falls back
         * to STAGE if null.
         */
        suspend fun charge(): Sumo = Sumo(
            ServiceConfig(
                env ?: SumoEnvironment.STAGE,
                consumerId,
                authToken
            ),
            appUUID,
            context,
            notificationChannelBuilder
        ).also { it.charge() }
    }
}
