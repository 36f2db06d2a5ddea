/*
 * Describes the registerUserTag GraphQL mutation for Apollo: the constructor arguments become the
 * operation variables, and the companion supplies the query text, its hash id and the operation
 * name. Outgoing requests go through OperationRequestBodyComposer. Incoming JSON goes through the
 * parse overloads to SimpleOperationResponseParser, which reads the tree through Data.invoke and
 * then RegisterUserTag.invoke. The marshaller methods walk the same RESPONSE_FIELDS arrays in the
 * same order to write a parsed result back out.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.miroro.sumo.profile_service.type.ProfileInput
import com.miroro.sumo.profile_service.type.TagInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * tagInput defaults to Input.absent(), so callers can leave out the tag list entirely; the query
 * declares $tagInput as a nullable list, which allows this.
 */
data class RegisterUserTagMutation(
    val appUUID: String,
    val profileInput: ProfileInput,
    val tagInput: Input<List<TagInput>> = Input.absent()
) : Mutation<RegisterUserTagMutation.Data, RegisterUserTagMutation.Data,
        Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the type the caller sees, so the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        RegisterUserTagMutationResponseFieldMapperInlinedInvokeClosure()

    /**
     * The other three parse overloads all end up here. A ByteString is first copied into an okio
     * Buffer, and a missing ScalarTypeAdapters argument becomes ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so the
     * full query text is always sent rather than only the hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = RegisterUserTagMutationVariablesClosure(this)

    data class Data(val registerUserTag: RegisterUserTag) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.registerUserTag.marshaller())
            }

        companion object {
            /**
             * Binds the field's arguments to operation variables. The argument "tags" is fed from
             * the variable "tagInput", which matches the query text. The final false marks the
             * field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("registerUserTag", "registerUserTag",
                    mapOf<String, Any>("appUUID" to
                            mapOf<String, Any>("kind" to "Variable",
                                "variableName" to "appUUID"),
                        "profileInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                                "profileInput"), "tags" to mapOf<String, Any>("kind" to "Variable", "variableName"
                        to "tagInput")),
                    false, null))

            /**
             * Because of !!, a response whose registerUserTag object is null throws a
             * NullPointerException instead of producing a Data with a missing field.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val registerUserTag = readObject<RegisterUserTag>(RESPONSE_FIELDS[0],
                    RegisterUserTagMutationDataCompanionInvokeRegisterUserTagClosure1x1)
                Data(
                    registerUserTag = registerUserTag!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> =
                RegisterUserTagMutationDataCompanionMapperInlinedInvokeClosure()
        }
    }

    /**
     * __typename defaults to "RegisterUserTagResponse", so a caller building an instance by hand
     * can leave it out; a parsed instance takes the value from the server.
     */
    data class RegisterUserTag(
        val __typename: String = "RegisterUserTagResponse",
        val success: Boolean,
        val code: Int,
        val message: String
    ) {
        /**
         * Each write uses the RESPONSE_FIELDS index whose type matches the value. The index order
         * must therefore stay in step with the array and with the reads in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], this@RegisterUserTag.__typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], this@RegisterUserTag.success)
                writer.writeInt(RESPONSE_FIELDS[2], this@RegisterUserTag.code)
                writer.writeString(RESPONSE_FIELDS[3], this@RegisterUserTag.message)
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, false, null),
                ResponseField.forInt("code", "code", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            /**
             * All four fields are declared non-optional, and each read is forced with !!, so any
             * null in the response throws.
             */
            operator fun invoke(reader: ResponseReader): RegisterUserTag = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val success = readBoolean(RESPONSE_FIELDS[1])!!
                val code = readInt(RESPONSE_FIELDS[2])!!
                val message = readString(RESPONSE_FIELDS[3])!!
                RegisterUserTag(
                    __typename = __typename,
                    success = success,
                    code = code,
                    message = message
                )
            }

            fun Mapper(): ResponseFieldMapper<RegisterUserTag> =
                RegisterUserTagMutationRegisterUserTagCompanionMapperInlinedInvokeClosure()
        }
    }

    companion object {
        /**
         * Apollo sends this identifier for the operation. It is tied to the query text, so
         * changing QUERY_DOCUMENT without replacing it leaves the two out of step.
         */
        const val OPERATION_ID: String =
            "2d30a08ad53969c57e9e88cb808651f751e749f41ee8148881de92dcdbeb4ae0"

        /**
         * ${'$'} puts a literal dollar sign into the raw string. trimMargin removes the leading
         * "|" margins, and minify then shrinks the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |mutation registerUserTag(${'$'}appUUID: String!, ${'$'}profileInput: ProfileInput!, ${'$'}tagInput: [TagInput!]) {
          |  registerUserTag(appUUID: ${'$'}appUUID, profileInput: ${'$'}profileInput, tags: ${'$'}tagInput) {
          |    __typename
          |    success
          |    code
          |    message
          |  }
          |}
        """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // This must match the operation name in QUERY_DOCUMENT, "registerUserTag".
            override fun name(): String = "registerUserTag"
        }
    }
}
