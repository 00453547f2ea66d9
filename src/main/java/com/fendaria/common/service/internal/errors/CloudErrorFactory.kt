/*
 * Builds CloudErrorModel values, each wrapping one CloudErrorType variant around an endpoint and
 * detail text. fromResponse parses a server error body with Gson into ServerErrorResponse and
 * turns it into a RequestDenied error. It falls back to a ResponseMapping error when parsing or
 * the enum lookup fails, and to a ResponseIntegrity error when the body is empty. The other
 * factories wrap a TransitErrorSubModel directly, with no parsing.
 */
package com.fendaria.common.service.internal.errors

import com.fendaria.common.service.core.model.CloudErrorModel
import com.fendaria.common.service.core.model.CloudErrorType
import com.fendaria.common.service.core.model.RequestDeniedSubModel
import com.fendaria.common.service.core.model.ServerError
import com.fendaria.common.service.core.model.ServerErrorResponse
import com.fendaria.common.service.core.model.TransitErrorSubModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

internal abstract class CloudErrorFactory {

    companion object {
        /**
         * Creates a response for when a request was denied by the server.
         * Empty or unmappable error bodies yield integrity or mapping errors instead.
         */
        @JvmStatic
        fun fromResponse(endpoint: String, statusCode: Int, errorMessage: String, detail: String): CloudErrorModel {
            // A body of exactly "{}" counts as empty, the same as "", and goes to the integrity
            // error below.
            if (errorMessage.isNotEmpty() && errorMessage != "{}") {
                try {
                    val response = Gson().fromJson(errorMessage, ServerErrorResponse::class.java)
                    // ServerError.valueOf throws IllegalArgumentException when serverCode names no
                    // constant. The subCode is cut down to the text between its first "{" and the
                    // next "}".
                    val data = RequestDeniedSubModel(
                        endpoint, statusCode,
                        ServerError.valueOf(response.serverCode),
                        response.serverMessage, response.serverTypeName,
                        extractBetween(response.subCode, "{", "}"),
                        errorMessage, detail
                    )
                    return CloudErrorModel(CloudErrorType.RequestDenied(data))
                } catch (e: Exception) {
                    // Only JSON syntax errors and IllegalArgumentException become mapping errors;
                    // any other exception reaches the caller.
                    when (e) {
                        is JsonSyntaxException, is IllegalArgumentException -> return responseMapping(
                            endpoint, "Server response incorrectly mapped to object.")
                        else -> {
                            throw e
                        }
                    }
                }
            }
            return CloudErrorModel(CloudErrorType.ResponseIntegrity(
                TransitErrorSubModel(endpoint, "Error response is empty and invalid.")
            ))
        }
        /**
         * Creates a request was prohibited response based on missing pre-condition
         */
        @JvmStatic
        fun preConditionNotMet(endpoint: String, detail: String): CloudErrorModel {
            return CloudErrorModel(
                CloudErrorType.PreConditionNotMet(TransitErrorSubModel(endpoint, detail))
            )
        }
        /**
         * Creates a response error for when the response could not be mapped to an object.
         */
        fun responseMapping(endpoint: String, detail: String): CloudErrorModel {
            return CloudErrorModel(CloudErrorType.ResponseMapping(TransitErrorSubModel(endpoint, detail)))
        }
        /**
         * Creates an error response for when the service was unable to connect to the server.
         */
        fun connectivity(endpoint: String, detail: String): CloudErrorModel {
            return CloudErrorModel(CloudErrorType.Connectivity(TransitErrorSubModel(endpoint, detail)))
        }

        /**
         * Returns the text between the first start marker and the next end marker, or the whole
         * input when either marker is missing. For example, "a{42}b" gives "42", "{}" gives "",
         * and "a}b{" gives "a}b{" unchanged.
         */
        private fun extractBetween(text: String, startMarker: String, endMarker: String): String {
            try {
                val startIndex = text.indexOf(startMarker)
                if (startIndex != -1) {
                    // The search for the end marker starts after the start marker, so an end
                    // marker that comes earlier is ignored.
                    val endIndex = text.indexOf(endMarker, startIndex + startMarker.length)
                    if (endIndex != -1) {
                        return text.substring(startIndex + startMarker.length, endIndex)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
            return text;
        }
    }
}
