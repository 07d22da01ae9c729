/*
 * Stand-in for the app's server, for tests and the start example: payments. settings/payments,
 * book/init, book/apm_init, book/finish and book/status of the app's MmbApi, and the card payment
 * gateway's init_payment (PaymentApi, under paymentGatewayUrl). The gateway declines every payment
 * unless test code sets approveNextPayments = true; a card in seed.json's three_d_secure_bin_ranges
 * first goes through 3-D Secure (book/init gives its page). A confirmed payment commits the
 * session's cart (seats, baggage, a flight change) to the booking.
 */
package stubs.server

import java.time.YearMonth
import java.util.UUID

class GatewayPayment(
    val id: String,
    val sessionId: String,
    val method: String,
    val cents: Int,
    val approved: Boolean,
    val maskedCard: String?,
    /** The card's issuer asks for 3-D Secure before the payment goes through. */
    val threeDSecure: Boolean = false,
)

class PaymentGateway internal constructor(private val server: StandInServer) {

    /** Only for test code: when true the gateway approves payments; by default it declines them. */
    @Volatile
    var approveNextPayments: Boolean = false

    /** Every payment the gateway handled, by payment_id. */
    val payments: MutableMap<String, GatewayPayment> = linkedMapOf()

    private val uniqueIdentifiers = mutableMapOf<String, String>()
    private val store get() = server.store

    internal fun routes() = with(server) {

        /** settings/payments: the forms of payment, and a payment_unique_identifier for the gateway. */
        route("POST", "settings/payments") { call ->
            val (_, session) = anySession(call)
            val uid = "PU" + UUID.randomUUID().toString().replace("-", "").substring(0, 24)
            uniqueIdentifiers[uid] = session.id
            session.paymentUniqueIdentifier = uid
            val settings = store.payment
            root(obj(
                "payment_unique_identifier" to uid,
                "payment_gateway_init_payment_url" to "${paymentGatewayUrl}init_payment",
                "available_bin_ranges" to settings.objects("bin_ranges"),
                "available_forms_of_payments" to settings.objects("forms_of_payment"),
                "available_credit_card_issuers" to settings.strings("card_issuers").map { obj("code" to it) },
            ))
        }

        /** The gateway: ?security_hash=<payment_unique_identifier>&payment_data=<JSON of card and address>. */
        route("POST", "init_payment") { call ->
            val sessionId = uniqueIdentifiers[call.query["security_hash"] ?: ""]
                ?: return@route gatewayAnswer(null, 12, "Unknown security hash")
            val session = store.session(sessionId)
            val data = runCatching { com.google.gson.JsonParser.parseString(call.query["payment_data"] ?: "").asJsonObject }
                .getOrNull() ?: return@route gatewayAnswer(null, 30, "Malformed payment data")
            val card = data.objOrNull("credit_card") ?: return@route gatewayAnswer(null, 30, "Missing card")
            val number = card.str("number")?.filter { it.isDigit() }.orEmpty()
            if (!luhn(number)) return@route gatewayAnswer(null, 14, "Invalid card number")
            val month = card.int("month") ?: 0
            val year = card.int("year")?.let { if (it < 100) 2000 + it else it } ?: 0
            val expired = runCatching { YearMonth.of(year, month).isBefore(YearMonth.now()) }.getOrDefault(true)
            if (expired) return@route gatewayAnswer(null, 54, "Expired card")
            if (card.str("cvc")?.let { it.length !in 3..4 } == true) return@route gatewayAnswer(null, 82, "Invalid CVC")
            // A card in a 3-D Secure range is decided once the holder is authenticated (book/status).
            val bin = number.take(6).toInt()
            val threeDSecure = store.payment.objects("three_d_secure_bin_ranges").any { bin in it.int("min")!!..it.int("max")!! }
            if (!approveNextPayments && !threeDSecure) {
                return@route gatewayAnswer(null, 51, "Declined by the card issuer")
            }
            val payment = GatewayPayment(
                id = "PG" + UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                sessionId = session.id,
                method = "credit_card",
                cents = session.due,
                approved = approveNextPayments,
                maskedCard = number.take(6) + "*".repeat((number.length - 10).coerceAtLeast(0)) + number.takeLast(4),
                threeDSecure = threeDSecure,
            )
            payments[payment.id] = payment
            gatewayAnswer(payment.id, 0, if (threeDSecure) "Authentication required" else "Approved")
        }

        /** book/init: a card payment the gateway took (provider_meta_hash.payment_id), or a zero-amount one. */
        route("POST", "book/init") { call ->
            val (_, session) = anySession(call)
            val fop = call.body.str("fop") ?: "credit_card"
            val meta = call.body.objOrNull("provider_meta_hash")
            val payment = if (fop == "credit_card") {
                val id = meta?.str("payment_id") ?: throw ApiError(422, "missing_payment_id")
                payments[id]?.takeIf { it.sessionId == session.id } ?: throw ApiError(422, "payment_not_found")
            } else {
                if (session.due > 0 && fop !in store.payment.objects("forms_of_payment").mapNotNull { it.str("type") }) {
                    throw ApiError(422, "form_of_payment_not_allowed")
                }
                newPayment(session, fop, approved = session.due == 0 || approveNextPayments)
            }
            session.paymentStatus = "pending"
            root(obj(
                "hmac" to hmacOf(payment),
                "payment_id" to payment.id,
                // Blank unless the issuer asks for 3-D Secure (the app's model reads a non-null string).
                "enrollment_form_url" to if (payment.threeDSecure) "${paymentGatewayUrl}enrollment/${payment.id}" else "",
            ))
        }

        /** book/apm_init: an alternative payment; its outcome shows in book/status. */
        route("POST", "book/apm_init") { call ->
            val (_, session) = anySession(call)
            val payment = newPayment(session, call.body.str("fop") ?: "apm", approved = approveNextPayments)
            session.paymentStatus = "pending"
            root(obj("payment_id" to payment.id, "redirect_url" to "${paymentGatewayUrl}apm/${payment.id}"))
        }

        /** book/finish: commits the cart if the payment was approved, else marks it rejected. */
        route("POST", "book/finish") { call ->
            val (booking, session) = anySession(call)
            val fop = call.body.str("fop") ?: "credit_card"
            val paymentId = call.body.str("payment_id")
            var url: String? = null
            val payment = when {
                paymentId != null && payments[paymentId]?.sessionId == session.id -> {
                    val known = payments.getValue(paymentId)
                    if (known.method == "credit_card" && call.body.str("hmac") != null && call.body.str("hmac") != hmacOf(known)) {
                        throw ApiError(422, "invalid_hmac")
                    }
                    known
                }
                paymentId != null && fop == "credit_card" -> throw ApiError(422, "payment_not_found")
                else -> newPayment(session, fop, approved = session.due == 0 || approveNextPayments).also {
                    if (fop == "benefit") url = "${paymentGatewayUrl}benefit/${it.id}"
                }
            }
            session.paymentStatus = "pending"
            if (url == null) settle(session, payment)
            root(obj("pnr" to booking.pnr, "payment_id" to payment.id, "url" to url))
        }

        /** book/status: confirmed, payment_rejected, or pending while nothing is settled yet. */
        route("POST", "book/status") { call ->
            val (_, session) = anySession(call)
            if (session.paymentStatus == "pending") {
                payments.values.lastOrNull { it.sessionId == session.id }?.let { settle(session, it) }
            }
            root(obj("status" to (session.paymentStatus ?: "pending")))
        }
    }

    private fun newPayment(session: Session, method: String, approved: Boolean): GatewayPayment {
        val payment = GatewayPayment(
            id = "PG" + UUID.randomUUID().toString().replace("-", "").substring(0, 16),
            sessionId = session.id,
            method = method,
            cents = session.due,
            approved = approved,
            maskedCard = null,
        )
        payments[payment.id] = payment
        return payment
    }

    /** Confirms the session's cart if the payment was approved for exactly what is due. */
    private fun settle(session: Session, payment: GatewayPayment) {
        if (session.paymentStatus == "confirmed" && session.cart.isEmpty()) return
        if (!payment.approved || payment.cents != session.due) {
            session.paymentStatus = "payment_rejected"
            return
        }
        val items = session.cart.toList()
        session.cart.clear()
        items.forEach { it.commit() }
        session.paymentStatus = "confirmed"
    }

    private fun hmacOf(payment: GatewayPayment): String =
        "hm" + Integer.toHexString((payment.id + payment.sessionId + payment.cents).hashCode())

    private fun gatewayAnswer(paymentId: String?, code: Int, message: String) =
        obj("payment_id" to paymentId, "code" to code, "message" to message)

    private fun luhn(number: String): Boolean {
        if (number.length !in 12..19) return false
        val sum = number.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }
}
