package app.http

import okhttp3.Request

/**
 * Marks the request as carrying JSON. A header already set under the same name is replaced.
 */
fun withJsonContentType(builder: Request.Builder): Request.Builder =
    builder.header("Content-Type", "application/json")
