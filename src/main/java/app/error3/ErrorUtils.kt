/*
 * Extension checks that classify failures as I/O problems (any IOException except malformed JSON)
 * or as a Retrofit HTTP 422 response.
 */
package app.error3

import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import retrofit2.HttpException

val Throwable.isIoError: Boolean
    get() =
        this is IOException &&
            this !is MalformedJsonException
// GSON parsing errors are not network errors.

val Exception.isUnprocessableEntity: Boolean
    get() = this is HttpException && code() == 422
