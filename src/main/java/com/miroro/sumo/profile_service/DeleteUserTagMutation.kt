/*
 * Describes one GraphQL mutation that sends a UserTagInput and reads back an object with a type
 * name, a success flag, an integer code and a message, fulfilling the Apollo runtime's Mutation
 * contract. The caller supplies only the input. The query text, name and id are fixed constants,
 * and variables() exposes the input; the composeRequestBody overloads pass this operation to
 * OperationRequestBodyComposer to build the request bytes. On the way back, every parse overload
 * ends in SimpleOperationResponseParser. Data and its nested DeleteUserTag then read and write
 * their fields through the RESPONSE_FIELDS tables in their companions.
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
import com.miroro.sumo.profile_service.type.UserTagInput
import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DeleteUserTagMutation(
	val userTagInput: UserTagInput
) : Mutation<DeleteUserTagMutation.Data, DeleteUserTagMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips it. It is built once per instance and then handed
   * out unchanged by variables().
   */
  @Transient
  private val variables: Operation.Variables = DeleteUserTagMutationVariablesClosure(this)

  /**
   * The operation's raw and wrapped data types are both Data, so parsed data passes through as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      DeleteUserTagMutationResponseFieldMapperInlinedInvokeClosure()

  /**
   * This is the only parse overload that does the work; the other three wrap a ByteString in an
   * okio Buffer or fill in ScalarTypeAdapters.DEFAULT and then end here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Default body: automatic persisted queries are off and the full query document is included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Builds the same body as the one-argument overload, with ScalarTypeAdapters.DEFAULT fixed in.
   */
  override fun composeRequestBody(): ByteString {
    val scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Both flags are forwarded to OperationRequestBodyComposer unchanged.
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

  data class Data(
    val deleteUserTag: DeleteUserTag
  ) : Operation.Data {
    // Delegates to the nested object's own marshaller, so the nested field order follows
    // DeleteUserTag's table.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], deleteUserTag.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's userTagInput argument to the variable named
       * userTagInput, which matches $userTagInput in QUERY_DOCUMENT. The false flag marks the
       * field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          "deleteUserTag", "deleteUserTag", mapOf("userTagInput" to mapOf("kind" to
          "Variable", "variableName" to "userTagInput")), false, null)
      )

      /**
       * The !! turns a missing deleteUserTag object into a NullPointerException, so parsing fails
       * instead of producing a Data without it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        var _deleteUserTag: DeleteUserTag? = null

        _deleteUserTag = readObject<DeleteUserTag>(RESPONSE_FIELDS[0],
            DeleteUserTagMutationDataCompanionInvokeDeleteUserTagClosure1x1
        )!!
 
        Data(
          deleteUserTag = _deleteUserTag
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = DeleteUserTagMutationDataCompanionMapperInlinedInvokeClosure()
    }
  }

  data class DeleteUserTag(
    val __typename: String = "UserTagResponse",
    val success: Boolean,
    val code: Int,
    val message: String
  ) {
    /**
     * Indices 0 to 3 must match the order of RESPONSE_FIELDS below. Reordering either the table or
     * these calls pairs values with the wrong field names and types.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
      writer.writeInt(RESPONSE_FIELDS[2], code)
      writer.writeString(RESPONSE_FIELDS[3], message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null),
          ResponseField.forInt("code", "code", null, false, null),
          ResponseField.forString("message", "message", null, false, null)
      )

      /**
       * Reads the four fields in table order. A null at any step throws at its !!, so a response
       * without message fails the whole parse rather than giving a partial object.
       */
      operator fun invoke(reader: ResponseReader): DeleteUserTag = reader.run {
        var __typename: String? = null
        var success: Boolean? = null
        var code: Int? = null
        var message: String? = null
 
        __typename = readString(RESPONSE_FIELDS[0])!!
 
        success = readBoolean(RESPONSE_FIELDS[1])!!
 
        code = readInt(RESPONSE_FIELDS[2])!!
 
        message = readString(RESPONSE_FIELDS[3])!!
 
        DeleteUserTag(
          __typename = __typename,
          success = success,
          code = code,
          message = message
        )
      }

      fun Mapper(): ResponseFieldMapper<DeleteUserTag> =
          DeleteUserTagMutationDeleteUserTagCompanionMapperInlinedInvokeClosure()
    }
  }

  companion object {
    /**
     * Fixed value returned by operationId(). It is not computed from QUERY_DOCUMENT at runtime, so
     * editing the mutation text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "420db6c5022652bad835d1c68cd77b4705bbcf31eb651fba9ef0025f7e51a6fd"

    /**
     * Minified once, when the companion initializes. ${'$'} puts a literal $ into the raw string,
     * so the server sees $userTagInput, and trimMargin strips everything up to each leading |.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation deleteUserTag(${'$'}userTagInput: UserTagInput!) {
      |  deleteUserTag(userTagInput: ${'$'}userTagInput) {
      |    __typename
      |    success
      |    code
      |    message
      |  }
      |}
      """.trimMargin()
    )
    /**
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deleteUserTag"
    }

  }
}
