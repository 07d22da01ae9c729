/*
 * Reads a failed Retrofit response's error body as JSON and returns the code of its first detail
 * entry, or null when the body or any level is missing.
 */
package app.error3

import api.error.ErrorApiResponseRoot
import com.google.gson.Gson
import retrofit2.HttpException

class ErrorMessageParser(private val gson: Gson) {

    fun parseErrorMessage(exception: HttpException): String? {
        return gson.fromJson(exception.response()?.errorBody()?.string(), ErrorApiResponseRoot::class.java)
            ?.response
            ?.errors
            ?.details
            ?.firstOrNull()
            ?.code
    }
}
