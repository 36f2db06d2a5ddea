/*
 * Describes a GraphQL query that fetches one user profile by a ProfileInput and an app UUID, and
 * turns the JSON response into nested Kotlin data classes. Data holds a single ViewUserProfile,
 * which holds optional lists of Device and Tag. Each of these classes keeps a RESPONSE_FIELDS
 * array whose indexes are shared by its reader (invoke) and its marshaller, so reading and writing
 * stay aligned field by field. Responses are parsed through SimpleOperationResponseParser with
 * this query as the operation. Request bodies are built by OperationRequestBodyComposer from the
 * query document, the variables and the scalar adapters.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.miroro.sumo.profile_service.type.ProfileInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both constructor values are the variables the query document declares as non-null, and data
 * class equality compares both.
 */
data class GetProfileQuery(
    val profileInput: ProfileInput,
    val appUUID: String
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * Built once at construction from this instance, so variables() returns the same object on every
   * call. A copy() runs the constructor again and gets its own variables object.
   */
  @Transient
  private val variables: Operation.Variables = GetProfileQueryVariablesClosure(this)

  data class Device(
    val __typename: String = "Device",
    val deviceId: String,
    val deviceType: String,
    val deliveryMode: String,
    val osDeviceId: String,
    val optInInd: String
  ) {
    companion object {
      /**
       * Every entry passes false as the optional flag. invoke and marshaller address entries only
       * by index, so reordering this array changes which value each field is read from and written
       * to.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("deviceId", "deviceId", null, false, null),
        ResponseField.forString("deviceType", "deviceType", null, false, null),
        ResponseField.forString("deliveryMode", "deliveryMode", null, false, null),
        ResponseField.forString("osDeviceId", "osDeviceId", null, false, null),
        ResponseField.forString("optInInd", "optInInd", null, false, null)
      )

      /**
       * Each value is asserted non-null with !!, so a null or missing field in the response throws
       * NullPointerException instead of yielding a partial Device.
       */
      operator fun invoke(reader: ResponseReader): Device = reader.run {
        Device(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          deviceId = readString(RESPONSE_FIELDS[1])!!,
          deviceType = readString(RESPONSE_FIELDS[2])!!,
          deliveryMode = readString(RESPONSE_FIELDS[3])!!,
          osDeviceId = readString(RESPONSE_FIELDS[4])!!,
          optInInd = readString(RESPONSE_FIELDS[5])!!
        )
      }

      /**
       * Returns a new mapper object on each call, typed as ResponseFieldMapper<Device>.
       */
      fun Mapper(): ResponseFieldMapper<Device> = GetProfileQueryDeviceCompanionMapperInlinedInvokeClosure()
    }

    // Writes the fields in RESPONSE_FIELDS order, so a Device can be written back in the same
    // shape it was read from.
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], deviceId)
        writer.writeString(RESPONSE_FIELDS[2], deviceType)
        writer.writeString(RESPONSE_FIELDS[3], deliveryMode)
        writer.writeString(RESPONSE_FIELDS[4], osDeviceId)
        writer.writeString(RESPONSE_FIELDS[5], optInInd)
      }
    }
  }

  data class Tag(
    val __typename: String = "Tag",
    val tagName: String
  ) {
    companion object {
      /**
       * Both fields are non-optional, matching the non-null constructor parameters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("tagName", "tagName", null, false, null)
      )

      /**
       * Same rule as Device: a null tagName or __typename throws at the !! assertion.
       */
      operator fun invoke(reader: ResponseReader): Tag = reader.run {
        Tag(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          tagName = readString(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Tag> = GetProfileQueryTagCompanionMapperInlinedInvokeClosure()
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], tagName)
      }
    }
  }

  /**
   * Only __typename and userId are required. Every other property is nullable, matching the
   * entries flagged optional (true) in RESPONSE_FIELDS.
   */
  data class ViewUserProfile(
    val __typename: String = "Profile",
    val userId: String,
    val domain: String?,
    val countryCode: String?,
    val siteId: Int?,
    val primaryJobCode: String?,
    val secondaryJobCode: String?,
    val payType: String?,
    val devices: List<Device>?,
    val tags: List<Tag>?
  ) {
    companion object {
      /**
       * siteId is the only integer field. devices and tags are read as lists whose element objects
       * are handled by separate closures.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forString("domain", "domain", null, true, null),
        ResponseField.forString("countryCode", "countryCode", null, true, null),
        ResponseField.forInt("siteId", "siteId", null, true, null),
        ResponseField.forString("primaryJobCode", "primaryJobCode", null, true, null),
        ResponseField.forString("secondaryJobCode", "secondaryJobCode", null, true, null),
        ResponseField.forString("payType", "payType", null, true, null),
        ResponseField.forList("devices", "devices", null, true, null),
        ResponseField.forList("tags", "tags", null, true, null)
      )

      /**
       * readList yields a list of nullable elements. ?.map { it!! } keeps an absent list as null
       * but throws on a null element. For example, a missing devices field gives devices = null,
       * while devices: [null] throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): ViewUserProfile = reader.run {
        ViewUserProfile(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          userId = readString(RESPONSE_FIELDS[1])!!,
          domain = readString(RESPONSE_FIELDS[2]),
          countryCode = readString(RESPONSE_FIELDS[3]),
          siteId = readInt(RESPONSE_FIELDS[4]),
          primaryJobCode = readString(RESPONSE_FIELDS[5]),
          secondaryJobCode = readString(RESPONSE_FIELDS[6]),
          payType = readString(RESPONSE_FIELDS[7]),
          devices = readList(RESPONSE_FIELDS[8],
              GetProfileQueryViewUserProfileCompanionInvokeDevicesClosure1x1)?.map { it!! },
          tags = readList(RESPONSE_FIELDS[9],
              GetProfileQueryViewUserProfileCompanionInvokeTagsClosure1x1)?.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<ViewUserProfile> =
          GetProfileQueryViewUserProfileCompanionMapperInlinedInvokeClosure()
    }

    /**
     * Null optional values are passed straight to the writer, together with the same field
     * definitions that were used for reading.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], userId)
        writer.writeString(RESPONSE_FIELDS[2], domain)
        writer.writeString(RESPONSE_FIELDS[3], countryCode)
        writer.writeInt(RESPONSE_FIELDS[4], siteId)
        writer.writeString(RESPONSE_FIELDS[5], primaryJobCode)
        writer.writeString(RESPONSE_FIELDS[6], secondaryJobCode)
        writer.writeString(RESPONSE_FIELDS[7], payType)
        // Lists are written with per-element marshaller closures, one for devices and one for
        // tags.
        writer.writeList(RESPONSE_FIELDS[8], devices, GetProfileQueryViewUserProfileMarshallerClosure1x1)
        writer.writeList(RESPONSE_FIELDS[9], tags, GetProfileQueryViewUserProfileMarshallerClosure1x2)
      }
    }
  }

  /**
   * Root of the response, holding the single viewUserProfile field.
   */
  data class Data(
    val viewUserProfile: ViewUserProfile
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], viewUserProfile.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds the field's parameters argument to the variable named profileInput
       * and its appUUID argument to the variable appUUID. These names must stay in step with the
       * variable names in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewUserProfile", "viewUserProfile", mapOf<String, Any>(
          "parameters" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "profileInput"
          ),
          "appUUID" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "appUUID"
          )
        ), false, null)
      )

      /**
       * viewUserProfile is declared non-optional, and the !! makes a null profile in the response
       * throw rather than produce a Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          viewUserProfile = readObject(RESPONSE_FIELDS[0],
              GetProfileQueryDataCompanionInvokeViewUserProfileClosure1x1)!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = GetProfileQueryDataCompanionMapperInlinedInvokeClosure()
    }
  }

  companion object {
    /**
     * A fixed identifier string returned by operationId().
     */
    const val OPERATION_ID: String =
        "968e81d23606acb1dbcecd920df72c4d333c451a0060205f3f1ca1e60ef3f261"

    /**
     * In the raw string, ${'$'} emits a literal dollar sign, because a bare $ would be read as
     * Kotlin interpolation. trimMargin strips everything up to each |, and minify then compacts
     * the text once, when the companion object is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query getProfile(${'$'}profileInput: ProfileInput!, ${'$'}appUUID: String!) {
        |  viewUserProfile(parameters: ${'$'}profileInput, appUUID: ${'$'}appUUID) {
        |    __typename
        |    userId
        |    domain
        |    countryCode
        |    siteId
        |    primaryJobCode
        |    secondaryJobCode
        |    payType
        |    devices {
        |      __typename
        |      deviceId
        |      deviceType
        |      deliveryMode
        |      osDeviceId
        |      optInInd
        |    }
        |    tags {
        |      __typename
        |      tagName
        |    }
        |  }
        |}
      """.trimMargin()
    )

    /**
     * The name matches the operation name getProfile declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getProfile"
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped result type, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      GetProfileQueryResponseFieldMapperInlinedInvokeClosure()

  /**
   * Every other parse overload ends up here. The query itself is passed so the parser can use its
   * response field mapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into a fresh okio Buffer so that they take the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(source = Buffer().write(byteString), scalarTypeAdapters =
      scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query document and disables automatic persisted queries. Only the
   * scalar adapters come from the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = 
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = 
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose persisted-query and document inclusion, for
   * example sending only the operation identifier when withQueryDocument is false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )
}
