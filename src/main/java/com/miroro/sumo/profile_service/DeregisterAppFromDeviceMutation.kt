/*
 * Defines a GraphQL mutation for the Apollo client that sends a ProfileInput and a
 * DeregisterDeviceInput and reads back the outcome of deregistering an app from a device.
 * Outgoing, composeRequestBody packs the minified QUERY_DOCUMENT with the variables object into a
 * request body. Incoming, parse hands the response bytes to SimpleOperationResponseParser, which
 * builds Data through the response field mapper. Data in turn reads the nested
 * DeregisterAppFromDevice object field by field. Each marshaller writes the typed objects back out
 * using the same RESPONSE_FIELDS entries, so reading and writing share one field list per type.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.miroro.sumo.profile_service.type.DeregisterDeviceInput
import com.miroro.sumo.profile_service.type.ProfileInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both type parameters are Data because wrapData hands the parsed data back unchanged.
 */
data class DeregisterAppFromDeviceMutation(
	val profileInput: ProfileInput,
	val deregisterDeviceInput: DeregisterDeviceInput
) : Mutation<DeregisterAppFromDeviceMutation.Data, DeregisterAppFromDeviceMutation.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = DeregisterAppFromDeviceMutationVariablesClosure(this)

	data class Data(
		val deregisterAppFromDevice: DeregisterAppFromDevice
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeObject(
						RESPONSE_FIELDS[0],
						this@Data.deregisterAppFromDevice.marshaller()
					)
				}
			}
		}

		companion object {

			/**
			 * Has one entry, an object field. Each GraphQL argument is bound by name to an
			 * operation variable, so its value is taken from variables() when the request is
			 * composed. The false marks the field as not optional.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject(
					"deregisterAppFromDevice",
					"deregisterAppFromDevice",
					mapOf(
						"profileInput" to mapOf(
							"kind" to "Variable",
							"variableName" to "profileInput"
						),
						"deregisterDeviceInput" to mapOf(
							"kind" to "Variable",
							"variableName" to "deregisterDeviceInput"
						)
					),
					false,
					null
				)
			)

			/**
			 * The !! throws NullPointerException if the response carries null for
			 * deregisterAppFromDevice, which the non-optional field declaration rules out.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(  deregisterAppFromDevice = reader.readObject(
						RESPONSE_FIELDS[0],
						DeregisterAppFromDeviceMutationDataCompanionInvokeDeregisterAppFromDeviceClosure1x1
					)!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> {
				return DeregisterAppFromDeviceMutationDataCompanionMapperInlinedInvokeClosure()
			}
		}
	}

	/**
	 * The __typename default only applies when the object is built in code. When it is read from a
	 * response, invoke passes the server's value instead.
	 */
	data class DeregisterAppFromDevice(
		val __typename: String = "DeregisterDeviceResponse",
		val success: Boolean,
		val code: Int,
		val message: String,
		val appId: Int,
		val osDeviceId: String
	) {
		/**
		 * Writes each property at the same RESPONSE_FIELDS index that invoke reads from.
		 * Reordering the array means updating both methods together.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], this@DeregisterAppFromDevice.__typename)
					writer.writeBoolean(RESPONSE_FIELDS[1], this@DeregisterAppFromDevice.success)
					writer.writeInt(RESPONSE_FIELDS[2], this@DeregisterAppFromDevice.code)
					writer.writeString(RESPONSE_FIELDS[3], this@DeregisterAppFromDevice.message)
					writer.writeInt(RESPONSE_FIELDS[4], this@DeregisterAppFromDevice.appId)
					writer.writeString(RESPONSE_FIELDS[5], this@DeregisterAppFromDevice.osDeviceId)
				}
			}
		}

		companion object {

			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forBoolean("success", "success", null, false, null),
				ResponseField.forInt("code", "code", null, false, null),
				ResponseField.forString("message", "message", null, false, null),
				ResponseField.forInt("appId", "appId", null, false, null),
				ResponseField.forString("osDeviceId", "osDeviceId", null, false, null)
			)

			/**
			 * Every field is non-optional, so a null or missing value on any of the six makes its
			 * !! throw, and no partial object is returned.
			 */
			operator fun invoke(reader: ResponseReader): DeregisterAppFromDevice {
				return DeregisterAppFromDevice(
					  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
					  success = reader.readBoolean(RESPONSE_FIELDS[1])!!,
					  code = reader.readInt(RESPONSE_FIELDS[2])!!,
					  message = reader.readString(RESPONSE_FIELDS[3])!!,
					  appId = reader.readInt(RESPONSE_FIELDS[4])!!,
					  osDeviceId = reader.readString(RESPONSE_FIELDS[5])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<DeregisterAppFromDevice> {
				return DeregisterAppFromDeviceMutationDeregisterAppFromDeviceCompanionMapperInlinedInvokeClosure()
			}
		}
	}

	companion object {

		/**
		 * Returned as-is by operationId().
		 */
		const val OPERATION_ID: String =
				"bcbd5ea8276482ca88eba0acdae5f355ce695d49744d5fa6f9cf1c568a4a71c1"

		/**
		 * Minified once, when the companion is initialised. ${'$'} puts a literal dollar into the
		 * string, so Kotlin does not read $profileInput as a template.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
		  """
		  mutation deregisterAppFromDevice(${'$'}profileInput: ProfileInput!, ${'$'}deregisterDeviceInput: DeregisterDeviceInput!) {
		    deregisterAppFromDevice(profileInput: ${'$'}profileInput, deregisterDeviceInput: ${'$'}deregisterDeviceInput) {
		      __typename
		      success
		      code
		      message
		      appId
		      osDeviceId
		    }
		  }
		  """
		    .trimIndent()
		)

		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "deregisterAppFromDevice"
		  }
		}
	}

	/**
	 * Identity: the data type and the wrapped type are the same class.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	override fun responseFieldMapper(): ResponseFieldMapper<Data> =
			DeregisterAppFromDeviceMutationResponseFieldMapperInlinedInvokeClosure()

	/**
	 * The four parse overloads chain into this one. A ByteString is first copied into an okio
	 * Buffer, and calls without adapters use ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source,
			ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
			ScalarTypeAdapters.DEFAULT)

	/**
	 * This form and the no-argument form always send the full query document and never turn on
	 * automatic persisted queries.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = false,
		withQueryDocument = true,
		scalarTypeAdapters = scalarTypeAdapters
	)

	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = false,
		withQueryDocument = true,
		scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
	)

	/**
	 * Lets the caller choose both flags, for example sending the request without the query
	 * document.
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
