package syvovio.transaction

import I8.c_2

/**
 * Plain class: equality is by identity, unlike the data classes it wraps.
 */
class SyvovioLogEnvelope(
    @c_2("log_id")
    val logId: String,
    val response: SyvovioTransactionApiResponse
)
