/*
 * Answers a GraphQL register mutation from a cached getProfile response instead of the network.
 * Construction parses the device and profile inputs from the request body's variables and builds a
 * GET URL for the getProfile query. getCachedRegisterResponse asks the OkHttp client for that URL
 * with only-if-cached, turns the cached profile into register mutation data and wraps it in a
 * synthetic response. redirectToGetProfile sends the same GET with network access allowed and
 * closes the result. Failures travel as CacheRegisterException: getCachedRegisterResponse logs
 * them and returns null, while failures during construction reach the caller.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.response.OperationResponseParser
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.miroro.sumo.common.models.SumoOptionsFactory
import com.miroro.sumo.common.utils.SumoLogger
import com.miroro.sumo.profile_service.type.DeliveryType
import com.miroro.sumo.profile_service.type.DeviceInput
import com.miroro.sumo.profile_service.type.DeviceType
import com.miroro.sumo.profile_service.type.ProfileInput
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

/**
 * Constructing an instance can throw CacheRegisterException, because the field initializers below
 * parse the request body eagerly.
 */
class CacheRegister(
    private val request: Request,
    private val okHttpClient: OkHttpClient
) {
    /**
     * Initializers run in declaration order, so deviceInput and profileInput must stay above
     * location, which reads both. A body without variables.deviceInput or variables.profileInput
     * makes construction throw.
     */
    val deviceInput: DeviceInput = request.toDeviceInput()
    val profileInput: ProfileInput = request.toProfileInput()
    val location: String = request.url().toString().getProfileUrl(profileInput, deviceInput)
    /**
     * Kept because createRegistrationResponse matches the cached profile's devices against this
     * value.
     */
    val osDeviceId: String = deviceInput.osDeviceId

    /**
     * Returns null for a request that is not a register mutation, for a cache miss, and for any
     * CacheRegisterException raised while converting the cached profile. Otherwise it returns a
     * register response built from the cached getProfile data.
     */
    fun getCachedRegisterResponse(): Response? =
        try {
            if (isRegisterRequest(request)) {
                // OkHttp answers an only-if-cached request it cannot satisfy with status 504. That
                // code therefore means there is no usable entry, and the chain yields null.
                getCachedGetProfileResponse()
                    ?.takeIf { response -> response.code() != 504 }
                    ?.let { response -> createRegistrationResponse(request.url().toString(), response) }
            } else {
                null
            }
        }
        catch (exception: CacheRegisterException) {
            // Only CacheRegisterException is caught here. Other runtime exceptions from parsing or
            // building propagate to the caller.
            SumoLogger.logError("getCachedRegisterResponse", exception.message ?: "", exception)
            null
        }

    /**
     * Same request as getCachedGetProfileResponse but without onlyIfCached, so the client may go
     * to the network. Cached copies up to one day stale (86400 seconds) are still accepted.
     */
    fun redirectToGetProfile(): Response? =
        try {
            val getProfileRequest = request.newBuilder().url(location)
                .removeHeader("X-APOLLO-OPERATION-NAME")
                .removeHeader("Cache-Control")
                .addHeader("X-APOLLO-OPERATION-NAME", "getProfile")
                .cacheControl(
                    CacheControl.Builder()
                        .maxStale(86400, TimeUnit.SECONDS)
                        .build()
                )
                .get()
                .build()

            // The response is closed before it is returned, so callers cannot read its body. Only
            // the status, headers and the exchange itself remain useful.
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(getProfileRequest)).also {
                it.close()
            }
        }
        catch (exception: IllegalArgumentException) {
            SumoLogger.logError("redirectToGetProfile", exception.message ?: "", exception)
            null
        }
        catch (exception: IllegalStateException) {
            SumoLogger.logError("redirectToGetProfile", exception.message ?: "", exception)
            null
        }
        catch (exception: IOException) {
            SumoLogger.logError("redirectToGetProfile", exception.message ?: "", exception)
            null
        }

    /**
     * Builds the getProfile GET for location with onlyIfCached plus a one-day maxStale, replacing
     * the operation-name and Cache-Control headers. Argument or state errors from building and I/O
     * errors are logged and give null.
     */
    private fun getCachedGetProfileResponse(): Response? =
        try {
            val getProfileRequest = request.newBuilder().url(location)
                .removeHeader("X-APOLLO-OPERATION-NAME")
                .removeHeader("Cache-Control")
                .addHeader("X-APOLLO-OPERATION-NAME", "getProfile")
                .get()
                .cacheControl(
                    CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(86400, TimeUnit.SECONDS)
                        .build()
                )
                .build()

            // This response is not closed here, because createRegistrationResponse reads its body
            // later through source().
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(getProfileRequest))
        }
        catch (exception: IllegalArgumentException) {
            SumoLogger.logError("redirectToGetProfile", exception.message ?: "", exception)
            null
        }
        catch (exception: IllegalStateException) {
            SumoLogger.logError("redirectToGetProfile", exception.message ?: "", exception)
            null
        }
        catch (exception: IOException) {
            SumoLogger.logError("redirectToGetProfile", exception.message ?: "", exception)
            null
        }

    /**
     * Copies the request body into an okio Buffer and parses it as UTF-8 JSON. A null request, a
     * missing body, an I/O failure or invalid JSON all give an empty JSONObject, so callers then
     * fail on the missing variables key.
     */
    private fun Request?.toJsonObject(): JSONObject =
        if (this != null) {
            Buffer().use { buffer ->
                try {
                    body()?.writeTo(buffer)
                    JSONObject(buffer.readUtf8())
                }
                catch (exception: IOException) {
                    JSONObject()
                }
                catch (exception: JSONException) {
                    JSONObject()
                }
            }
        }
        else {
            JSONObject()
        }

    private fun Request?.toDeviceInput(): DeviceInput {
        if (this != null) {
            try {
                // A missing key at either level raises JSONException, which is rethrown as
                // CacheRegisterException.
                val json = this.toJsonObject().getJSONObject("variables").getJSONObject("deviceInput")

                // isNull is true both for a JSON null and for a missing key, so either case leaves
                // deviceToken and optInInd absent. The other four fields are required.
                return DeviceInput(
                    appUUID = json.getString("appUUID"),
                    osDeviceId = json.getString("osDeviceId"),
                    deviceType = DeviceType.safeValueOf(json.getString("deviceType")),
                    deviceToken = if (json.isNull("deviceToken")) Input.absent() else Input.optional(json.getString("deviceToken")),
                    deliveryType = DeliveryType.safeValueOf(json.getString("deliveryType")),
                    optInInd = if (json.isNull("optInInd")) Input.absent() else Input.optional(json.getBoolean("optInInd"))
                )
            }
            catch (exception: IOException) {
                throw CacheRegisterException("Failed to parse DeviceInput. request=$this", exception)
            }
            catch (exception: JSONException) {
                throw CacheRegisterException("Failed to parse DeviceInput. request=$this", exception)
            }
        }
        else {
            throw CacheRegisterException("Failed to parse DeviceInput. Request is null. request=$this")
        }
    }

    private fun Request?.toProfileInput(): ProfileInput {
        if (this != null) {
            try {
                val json = this.toJsonObject().getJSONObject("variables").getJSONObject("profileInput")

                // siteId must be present as an integer (getInt throws otherwise), even though
                // ProfileInput holds it as an optional.
                return ProfileInput(
                    siteId = Input.optional(json.getInt("siteId")),
                    countryCode = json.getString("countryCode"),
                    userId = json.getString("userId"),
                    domain = json.getString("domain")
                )
            }
            catch (exception: IOException) {
                throw CacheRegisterException("Failed to parse ProfileInput. request=$this", exception)
            }
            catch (exception: JSONException) {
                throw CacheRegisterException("Failed to parse ProfileInput. request=$this", exception)
            }
        }
        else {
            throw CacheRegisterException("Failed to parse ProfileInput. request=$this")
        }
    }

    /**
     * Appends the getProfile query, the variables and the operation name as a query string to the
     * receiver URL. The empty-string branch is taken only when an input is null, but the field
     * initializer always passes non-null values.
     */
    private fun String.getProfileUrl(
        profileInput: ProfileInput?,
        deviceInput: DeviceInput?
    ): String =
        if (profileInput != null && deviceInput != null) {
            // Values are concatenated between fixed pre-encoded fragments without further
            // escaping, so they appear in the URL exactly as held. For example, an appUUID of abc
            // is inserted as the literal characters abc, and an absent optInInd, whose value is
            // null, is inserted as the text null.
            this +
                "?query=query%20getProfile%28%24profileInput%3A%20ProfileInput%21%2C%20%24appUUID%3A%20String%21%29%20%7B%20viewUserProfile%28parameters%3A%20%24profileInput%2C%20appUUID%3A%20%24appUUID%29%20%7B%20__typename%20userId%20domain%20countryCode%20siteId%20primaryJobCode%20secondaryJobCode%20payType%20devices%20%7B%20__typename%20deviceId%20deviceType%20deliveryMode%20osDeviceId%20optInInd%20%7D%20tags%20%7B%20__typename%20tagName%20%7D%20%7D%20%7D" +
                "&variables=%7B%22profileInput%22%3A%7B%22siteId%22%3A" +
                "${profileInput.siteId.value}" +
                "%2C%22countryCode%22%3A%22" +
                "${profileInput.countryCode}" +
                "%22%2C%22userId%22%3A%22" +
                "${profileInput.userId}" +
                "%22%2C%22domain%22%3A%22" +
                "${profileInput.domain}" +
                "%22%7D%2C%22appUUID%22%3A%22" +
                "${deviceInput.appUUID}" +
                "%22%2C%22optInInd%22%3A%22" +
                "${deviceInput.optInInd.value}" +
                "%22%7D" +
                "&operationName=getProfile"
        }
        else {
            ""
        }

    /**
     * Parses the cached getProfile body, reshapes it into register mutation data, and returns it
     * as a 200 response. The attached request is a register POST to url, and the cacheResponse
     * comes from the getProfile response. A null profile, an unmatched device or a builder failure
     * throws CacheRegisterException.
     */
    private fun createRegistrationResponse(url: String, getProfileResponse: Response?): Response {
        val body = getProfileResponse?.body()
        val viewUserProfile = body.toGetProfileQueryData().viewUserProfile
        val registerMutationData = viewUserProfile.toRegisterMutationData()
        val registerMutationProfile = registerMutationData.register.profile

        if (registerMutationProfile != null) {
            // Throws unless the cached profile lists a device whose osDeviceId equals the one in
            // the incoming request.
            val registerMutationDevice = registerMutationProfile.findDevice(osDeviceId)
            // These inputs come from the cached profile rather than the original request. In the
            // attached request body, therefore, deviceToken is absent and appUUID comes from
            // SumoOptionsFactory.
            val profileInput = registerMutationProfile.toProfileInput()
            val deviceInput = registerMutationDevice.toDeviceInput()

            return try {
                // The HTTP status is 200, while the register payload itself carries code 201 from
                // toRegisterMutationData.
                Response.Builder()
                    .body(
                        ResponseBody.create(
                            MediaType.get("application/json"),
                            registerMutationData.toJson(" ")
                        )
                    )
                    .code(200)
                    .message("OK")
                    // The attached request is a Register mutation rather than the GetProfile
                    // query the data was read from.
                    .request(
                        Request.Builder()
                            .url(url)
                            .post(
                                RequestBody.create(
                                    MediaType.get("application/json"),
                                    RegisterMutation(profileInput, deviceInput).composeRequestBody()
                                )
                            )
                            .build()
                    )
                    .cacheResponse(getProfileResponse?.cacheResponse())
                    .protocol(Protocol.HTTP_1_1)
                    .build()
            }
            catch (exception: IllegalStateException) {
                // IllegalStateException from the builder, for example a missing required part, is
                // rethrown as CacheRegisterException so that getCachedRegisterResponse catches it.
                throw CacheRegisterException(exception)
            }
        }
        else {
            throw CacheRegisterException(
                "Error getting profile from registerMutationData. registerMutationData=$registerMutationData, body=$body"
            )
        }
    }

    /**
     * A profile with null devices counts the same as one with no matching device: both throw.
     */
    private fun RegisterMutation.Profile.findDevice(osDeviceId: String) =
        (devices?.find { device -> device.osDeviceId == osDeviceId })
            ?: throw CacheRegisterException(
                "This device's osDeviceId not present in profile's registered devices. osDeviceId=$osDeviceId, profile=$this "
            )

    /**
     * Uses Apollo's OperationResponseParser with default scalar adapters to turn the body into
     * GetProfileQuery.Data. A null body, null data or an I/O error throws CacheRegisterException.
     */
    private fun ResponseBody?.toGetProfileQueryData(): GetProfileQuery.Data =
        if (this != null) {
            try {
                // The ProfileInput here can be anything. This object is only being used for
                // parsing the JSON body, not for making the actual GetProfile call.
                val query = GetProfileQuery(
                    profileInput = ProfileInput(
                        siteId = Input.optional(0),
                        countryCode = "",
                        userId = "",
                        domain = ""
                    ),
                    appUUID = SumoOptionsFactory.sumoOptions.appUUID
                )

                // Reading through source() consumes the body, so it cannot be read again
                // afterwards.
                val response = OperationResponseParser(query, query.responseFieldMapper(), ScalarTypeAdapters.DEFAULT)
                    .parse(source())

                // Data is null when the response JSON has no usable data field, for example a
                // response carrying only errors.
                response.data
                    ?: throw CacheRegisterException("GetProfileQueryData object is null. data=$response)")
            }
            catch (exception: IOException) {
                throw CacheRegisterException(
                    "Error converting getProfile response to GetProfileQueryData object. responseBody=$this)",
                    exception
                )
            }
        }
        else {
            throw CacheRegisterException(
                "Error converting getProfile responseBody to GetProfileQueryData object. responseBody=$this)"
            )
        }

    /**
     * Copies the getProfile fields into a register payload with success set to true and code 201.
     * Fields that getProfile does not return (employeeType, department, division, regionNbr) are
     * filled with an empty string or 0. Null devices become an empty list, and a null deviceType
     * or deliveryMode becomes an empty string.
     */
    private fun GetProfileQuery.ViewUserProfile.toRegisterMutationData(): RegisterMutation.Data =
        RegisterMutation.Data(
            register = RegisterMutation.Register(
                __typename = "ProfileRegistrationResponse",
                success = true,
                code = 201,
                message = "",
                profile = RegisterMutation.Profile(
                    __typename = "Profile",
                    userId = userId,
                    primaryJobCode = primaryJobCode,
                    payType = payType,
                    secondaryJobCode = secondaryJobCode,
                    employeeType = "",
                    domain = domain,
                    countryCode = countryCode,
                    siteId = siteId,
                    department = 0,
                    division = 0,
                    regionNbr = 0,
                    devices = devices?.map { device ->
                        RegisterMutation.Device(
                            __typename = device.__typename,
                            deviceId = device.deviceId,
                            deviceType = device.deviceType ?: "",
                            deliveryMode = device.deliveryMode ?: "",
                            osDeviceId = device.osDeviceId,
                            optInInd = device.optInInd
                        )
                    }.orEmpty()
                )
            )
        )

    /**
     * parseBoolean gives true only for the text true, ignoring case. Any other value, including
     * null, gives false, so optInInd is always defined here.
     */
    private fun RegisterMutation.Device.toDeviceInput(): DeviceInput =
        DeviceInput(
            appUUID = SumoOptionsFactory.sumoOptions.appUUID,
            osDeviceId = osDeviceId,
            deviceType = DeviceType.safeValueOf(deviceType),
            deviceToken = Input.absent(),
            deliveryType = DeliveryType.safeValueOf(deliveryMode),
            optInInd = Input.optional(java.lang.Boolean.parseBoolean(optInInd))
        )

    /**
     * Null siteId, countryCode and domain become 0 and empty strings, so the result never carries
     * nulls for those fields.
     */
    private fun RegisterMutation.Profile.toProfileInput(): ProfileInput =
        ProfileInput(
            siteId = Input.optional(siteId ?: 0),
            countryCode = countryCode ?: "",
            userId = userId,
            domain = domain ?: ""
        )

    companion object {
        // Compares the X-APOLLO-OPERATION-NAME header, case-sensitively, with the register
        // mutation's operation name; a missing header is compared as an empty string. Being in the
        // companion, it can be called before construction, which throws for bodies that lack the
        // register variables.
        fun isRegisterRequest(request: Request): Boolean =
            request.header("X-APOLLO-OPERATION-NAME").orEmpty() ==
                RegisterMutation.OPERATION_NAME.name()
    }
}
