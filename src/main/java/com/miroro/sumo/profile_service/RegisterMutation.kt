/*
 * Defines a GraphQL mutation that sends a profile input and a device input to a register field and
 * turns the JSON reply into typed Kotlin values. Parsing goes from Data to Register, then to the
 * optional Profile, then to its optional list of Device entries. At each level the companion holds
 * a RESPONSE_FIELDS array whose index order must match both its invoke reader and its marshaller,
 * which writes the same fields back in the same order. The parse overloads lead into one parser
 * call and the composeRequestBody overloads into one composer call, both defaulting to
 * ScalarTypeAdapters.DEFAULT.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.miroro.sumo.profile_service.type.DeviceInput
import com.miroro.sumo.profile_service.type.ProfileInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RegisterMutation(val profileInput: ProfileInput, val deviceInput: DeviceInput) : Mutation<RegisterMutation.Data, RegisterMutation.Data, Operation.Variables> {

    /**
     * Returns the companion constant, so every instance reports the same id whatever its inputs.
     */
    override fun operationId(): String = OPERATION_ID


    /**
     * Returns the minified text built once in the companion and shared by all instances.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT


    /**
     * Data and wrapped data are the same type here, so the parsed value is passed through as is,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data


    /**
     * Returns the object built once at construction from this instance; see the field at the end
     * of the class.
     */
    override fun variables(): Operation.Variables = variables


    override fun name(): OperationName = OPERATION_NAME

    /**
     * Reply of the register field: a status flag, a numeric code and a message, plus a profile
     * that may be null. __typename has a default, but invoke always passes the value read from the
     * reply.
     */
    data class Register(
            val __typename: String = "ProfileRegistrationResponse",
            val success: Boolean,
            val code: Int,
            val message: String,
            val profile: Profile?
    ) {
        companion object {
            /**
             * The fourth argument of each ResponseField is its optional flag; only profile is
             * true, so it is the one field read without a null check. Indices 0 to 4 are used by
             * position in invoke and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("success", "success", null, false, null),
                    ResponseField.forInt("code", "code", null, false, null),
                    ResponseField.forString("message", "message", null, false, null),
                    ResponseField.forObject("profile", "profile", null, true, null)
            )


            /**
             * Fields are read in array order, and a missing value for any non-optional field makes
             * its !! throw a NullPointerException instead of building a partial object. The nested
             * profile is read through the reader object passed as the second argument and may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): Register = Register(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1])!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readObject<Profile>(RESPONSE_FIELDS[4], RegisterMutationRegisterCompanionInvokeProfileClosure1x1)
            )

            fun Mapper(): ResponseFieldMapper<Register> = RegisterMutationRegisterCompanionMapperInlinedInvokeClosure()
        }

        /**
         * Writes each field with the same array index used when reading, so reordering
         * RESPONSE_FIELDS changes both directions at once. A null profile is written as null,
         * since profile?.marshaller() then yields no marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Register.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@Register.success)
            writer.writeInt(RESPONSE_FIELDS[2], this@Register.code)
            writer.writeString(RESPONSE_FIELDS[3], this@Register.message)
            writer.writeObject(RESPONSE_FIELDS[4], this@Register.profile?.marshaller())
        }
    }

    /**
     * userId is the only required field besides __typename; every other property may be null,
     * matching the true optional flags in the array below.
     */
    data class Profile(
            val __typename: String = "Profile",
            val userId: String,
            val primaryJobCode: String?,
            val payType: String?,
            val secondaryJobCode: String?,
            val employeeType: String?,
            val domain: String?,
            val countryCode: String?,
            val siteId: Int?,
            val department: Int?,
            val division: Int?,
            val regionNbr: Int?,
            val devices: List<Device>?
    ) {
        companion object {
            /**
             * Thirteen entries, indices 0 to 12, with the devices list last at index 12.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("userId", "userId", null, false, null),
                    ResponseField.forString("primaryJobCode", "primaryJobCode", null, true, null),
                    ResponseField.forString("payType", "payType", null, true, null),
                    ResponseField.forString("secondaryJobCode", "secondaryJobCode", null, true, null),
                    ResponseField.forString("employeeType", "employeeType", null, true, null),
                    ResponseField.forString("domain", "domain", null, true, null),
                    ResponseField.forString("countryCode", "countryCode", null, true, null),
                    ResponseField.forInt("siteId", "siteId", null, true, null),
                    ResponseField.forInt("department", "department", null, true, null),
                    ResponseField.forInt("division", "division", null, true, null),
                    ResponseField.forInt("regionNbr", "regionNbr", null, true, null),
                    ResponseField.forList("devices", "devices", null, true, null)
            )


            /**
             * Only indices 0 and 1 use !!, so a reply without userId throws while any other absent
             * value becomes null. For devices, an absent list gives null, but a list holding a
             * null entry, such as [device, null], throws in the map step because each element is
             * forced non-null.
             */
            operator fun invoke(reader: ResponseReader): Profile = Profile(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readInt(RESPONSE_FIELDS[8]),
                    reader.readInt(RESPONSE_FIELDS[9]),
                    reader.readInt(RESPONSE_FIELDS[10]),
                    reader.readInt(RESPONSE_FIELDS[11]),
                    reader.readList<Device>(RESPONSE_FIELDS[12], RegisterMutationProfileCompanionInvokeDevicesClosure1x1)?.map { it!! }
            )

            fun Mapper(): ResponseFieldMapper<Profile> = RegisterMutationProfileCompanionMapperInlinedInvokeClosure()
        }

        /**
         * Writes the same thirteen indices as invoke; nullable strings and ints are passed through
         * so absent values are written as null, and the device list is written with a separate
         * per-element writer object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Profile.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Profile.userId)
            writer.writeString(RESPONSE_FIELDS[2], this@Profile.primaryJobCode)
            writer.writeString(RESPONSE_FIELDS[3], this@Profile.payType)
            writer.writeString(RESPONSE_FIELDS[4], this@Profile.secondaryJobCode)
            writer.writeString(RESPONSE_FIELDS[5], this@Profile.employeeType)
            writer.writeString(RESPONSE_FIELDS[6], this@Profile.domain)
            writer.writeString(RESPONSE_FIELDS[7], this@Profile.countryCode)
            writer.writeInt(RESPONSE_FIELDS[8], this@Profile.siteId)
            writer.writeInt(RESPONSE_FIELDS[9], this@Profile.department)
            writer.writeInt(RESPONSE_FIELDS[10], this@Profile.division)
            writer.writeInt(RESPONSE_FIELDS[11], this@Profile.regionNbr)
            writer.writeList(RESPONSE_FIELDS[12], this@Profile.devices, RegisterMutationProfileMarshallerClosure1x1)
        }
    }

    /**
     * Every field is a required string, so one missing value in any device makes the whole reply
     * fail to parse.
     */
    data class Device(
            val __typename: String = "Device",
            val deviceId: String,
            val deviceType: String,
            val deliveryMode: String,
            val osDeviceId: String,
            val optInInd: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("deviceId", "deviceId", null, false, null),
                    ResponseField.forString("deviceType", "deviceType", null, false, null),
                    ResponseField.forString("deliveryMode", "deliveryMode", null, false, null),
                    ResponseField.forString("osDeviceId", "osDeviceId", null, false, null),
                    ResponseField.forString("optInInd", "optInInd", null, false, null)
            )


            /**
             * Six reads, each forced non-null with !!.
             */
            operator fun invoke(reader: ResponseReader): Device = Device(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readString(RESPONSE_FIELDS[5])!!
            )

            fun Mapper(): ResponseFieldMapper<Device> = RegisterMutationDeviceCompanionMapperInlinedInvokeClosure()
        }

        /**
         * Mirrors invoke field for field, indices 0 to 5.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Device.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Device.deviceId)
            writer.writeString(RESPONSE_FIELDS[2], this@Device.deviceType)
            writer.writeString(RESPONSE_FIELDS[3], this@Device.deliveryMode)
            writer.writeString(RESPONSE_FIELDS[4], this@Device.osDeviceId)
            writer.writeString(RESPONSE_FIELDS[5], this@Device.optInInd)
        }
    }

    /**
     * Root of the parsed reply; register is required, so Data never holds a null register.
     */
    data class Data(
            val register: Register
    ) : Operation.Data {
        /**
         * Delegates to Register's marshaller, which calls Profile's and, through the list writer,
         * each Device's, so one call writes the whole tree.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.register.marshaller())
        }

        companion object {
            /**
             * The argument map holds no literal values: each entry with kind Variable refers to an
             * operation variable by name, so profileInput and deviceInput resolve to the values
             * held by this mutation. These names must match the ones declared in the query text.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("register", "register", mapOf<String, Any>(
                            "profileInput" to mapOf("kind" to "Variable", "variableName" to "profileInput"),
                            "deviceInput" to mapOf("kind" to "Variable", "variableName" to "deviceInput")
                    ), false, null)
            )


            /**
             * Throws when the reply has no register object, because readObject then returns null
             * and the !! fails.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    reader.readObject<Register>(RESPONSE_FIELDS[0], RegisterMutationDataCompanionInvokeRegisterClosure1x1)!!
            )

            fun Mapper(): ResponseFieldMapper<Data> = RegisterMutationDataCompanionMapperInlinedInvokeClosure()
        }
    }

    companion object {
        /**
         * Constant shared by all instances; it does not depend on the input values.
         */
        const val OPERATION_ID: String = "1cab60e8ff1d01cfbae3bbbedb8b4a9cf4a3eb83864588122255a053b0582e55"
        /**
         * Minified once when the companion is initialized. The selection set must list the same
         * fields as the RESPONSE_FIELDS arrays, since the readers look up only those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation register(\$profileInput: ProfileInput!, \$deviceInput: DeviceInput!) {\n" +
                "  register(profileInput: \$profileInput, deviceInput: \$deviceInput) {\n" +
                "    __typename\n" +
                "    success\n" +
                "    code\n" +
                "    message\n" +
                "    profile {\n" +
                "      __typename\n" +
                "      userId\n" +
                "      primaryJobCode\n" +
                "      payType\n" +
                "      secondaryJobCode\n" +
                "      employeeType\n" +
                "      domain\n" +
                "      countryCode\n" +
                "      siteId\n" +
                "      department\n" +
                "      division\n" +
                "      regionNbr\n" +
                "      devices {\n" +
                "        __typename\n" +
                "        deviceId\n" +
                "        deviceType\n" +
                "        deliveryMode\n" +
                "        osDeviceId\n" +
                "        optInInd\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}")
        /**
         * Anonymous OperationName whose name matches the operation name in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "register"
        }
    }

    /**
     * Returns a new mapper on each call; the parser uses it to build Data from the reply.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = RegisterMutationResponseFieldMapperInlinedInvokeClosure()

    /**
     * The other parse overloads end here: SimpleOperationResponseParser reads the JSON from the
     * source and builds the Response using this operation. An IOException from reading propagates
     * to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)


    /**
     * Copies the bytes into a new okio Buffer so the overload above can read them as a
     * BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)


    /**
     * Uses ScalarTypeAdapters.DEFAULT when no adapters are given.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)


    /**
     * Chains from ByteString to the adapter overload, then to the Buffer overload, then to the
     * parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)


    /**
     * Passes false for automatic persisted queries and true for including the query document, so
     * the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)


    /**
     * Same flags as above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)


    /**
     * Lets the caller choose both flags; the other two overloads fix them at false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = RegisterMutationVariablesClosure(this)
}
