/*
 * Posts an email to the removeDevice endpoint and reports whether the reply's "status" field is
 * exactly "success".
 */
package app.playlist

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class CheckEmailStatus(
    private val repository: AppContainer,
    private val email: String,
) {
    suspend operator fun invoke(): Boolean {
        // This runs on the caller's dispatcher, since it does not switch to IO.
        return try {
            val body = buildJsonObject { put("email", email) }
            val response = repository.api.removeDevice(repository.toJsonRequestBody(body))
            val json = response.string()
            val root = apiJson.parseToJsonElement(json).jsonObject
            val status = root["status"]?.jsonPrimitive?.content
            // A missing field, a reply that is not an object, or any thrown exception gives false.
            status == "success"
        } catch (e: Exception) {
            false
        }
    }
}
