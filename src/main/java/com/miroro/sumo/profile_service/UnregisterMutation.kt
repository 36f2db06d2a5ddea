/*
 * Defines an Apollo GraphQL mutation that sends a LogoutInput to the server's unregister field and
 * reads back an object of typename, success flag, code and message. The operation object hands
 * Apollo its id, minified query text, name and variables, and builds its request body through
 * OperationRequestBodyComposer. Parsing goes through SimpleOperationResponseParser with this
 * operation, which yields Data, whose companion reads the nested Unregister object. Data and
 * Unregister each keep a RESPONSE_FIELDS array whose order must match the index-based reads and
 * writes in their invoke and marshaller methods.
 */
package com.miroro.sumo.profile_service

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.miroro.sumo.profile_service.type.LogoutInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UnregisterMutation(
    val logoutInput: LogoutInput
) : Mutation<UnregisterMutation.Data, UnregisterMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = UnregisterMutationVariablesClosure(this)

    /**
     * Data serves as both the raw and the wrapped result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?) = data

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = UnregisterMutationResponseFieldMapperInlinedInvokeClosure()

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
    com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
    com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource):
    com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
	this,
	autoPersistQueries,
	withQueryDocument,
	scalarTypeAdapters
	)

    /**
     * Defaults to no automatic persisted queries and includes the full query document in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)



    data class Data(
        val unregister: Unregister
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // The nested object is written with Unregister's own marshaller under the single
                // unregister field.
                it.writeObject(RESPONSE_FIELDS[0], unregister.marshaller())
            }
        }

        companion object {
            /**
             * One non-optional object field whose logoutInput argument is bound to the operation
             * variable of the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject(
            "unregister",
            "unregister",
            mapOf<String, Any>(Pair("logoutInput", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "logoutInput")))),
            false,
            null
            )
            )

            /**
             * The !! throws a NullPointerException if the response carries no unregister object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
		unregister = reader.readObject<Unregister>(RESPONSE_FIELDS[0], UnregisterMutationDataCompanionInvokeUnregisterClosure1x1)!!,
                        )
            }

            fun Mapper(): ResponseFieldMapper<Data> = UnregisterMutationDataCompanionMapperInlinedInvokeClosure()
        }
    }

    /**
     * The __typename default applies only when the object is built in code; invoke passes the
     * value read from the response.
     */
    data class Unregister(
        val __typename: String = "LogoutResponse",
        val success: Boolean,
        val code: Int,
        val message: String
    ) {
        /**
         * Writes by index, so index 0 to 3 must stay __typename, success, code, message as
         * declared below.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeBoolean(RESPONSE_FIELDS[1], success)
                it.writeInt(RESPONSE_FIELDS[2], code)
                it.writeString(RESPONSE_FIELDS[3], message)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean(
            "success",
            "success",
            null,
            false,
            null
            ),
            ResponseField.forInt("code", "code", null, false, null),
            ResponseField.forString("message", "message", null, false, null)
            )

            /**
             * Reads positionally in declaration order; a missing or null value for any of the four
             * fields throws through !!.
             */
            operator fun invoke(reader: ResponseReader): Unregister {
                return Unregister(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1])!!,
                reader.readInt(RESPONSE_FIELDS[2])!!,
                reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Unregister> {
                return UnregisterMutationUnregisterCompanionMapperInlinedInvokeClosure()
            }
        }
    }

    companion object {
        const val OPERATION_ID = "4e5dac9be55313068791bc5fc791a0a9c08a3966bd53323c03c77817e997a44e"

        /**
         * Minified once when the companion initializes; the $logoutInput variable is declared
         * non-null as LogoutInput!.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation unregister(\$logoutInput: LogoutInput!) {\n  unregister(logoutInput: \$logoutInput) {\n    __typename\n    success\n    code\n    message\n  }\n}"
        )

        /**
         * Returns "unregister", the same name the query document gives the mutation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "unregister"
        }
    }
}
