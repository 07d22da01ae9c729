/*
 * A request body whose content subtype contains json is read into a string and parsed as a JSON
 * object. The language of the resolver's display locale is added to that object, which is then
 * serialized back with the original content type. The request is then sent on.
 */
package app.http.interceptors

import app.locale.LocaleStrings
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * Adds the current display language as a "locale" field to JSON request bodies.
 */
class LocaleJsonInterceptor(private val entityNameResolver: LocaleStrings) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()

        request.body?.let {
            var changedBody: RequestBody = it
            // A null content type or a non-JSON body, such as a form body, keeps its original
            // bytes unchanged.
            if (it.contentType()?.subtype?.contains("json") == true) {
                val languageValue = entityNameResolver.displayLocale.language

                changedBody = withLocale(it, languageValue)
            }

            // Every request with a body is rebuilt as a POST with the (possibly changed) body.
            request = request.newBuilder()
                .post(changedBody)
                .build()
        }

        return chain.proceed(request)
    }

    private fun readBody(requestBody: RequestBody): String {
        val buffer: Buffer = Buffer()

        // use closes the buffer once the body has been copied out as UTF-8 text.
        return buffer.use {
            requestBody.writeTo(buffer)
            buffer.readUtf8()
        }
    }

    private fun withLocale(requestBody: RequestBody, locale: String): RequestBody {
        // JSONObject throws if the body text is not a single JSON object, for example a top-level
        // array, so such a request fails here.
        val bodyString: JSONObject = JSONObject(readBody(requestBody))
        // put overwrites any locale key the caller already set.
        bodyString.put("locale", locale)
        val modifiedRequestBody: RequestBody =
            bodyString.toString().toRequestBody(requestBody.contentType())

        return modifiedRequestBody
    }
}
