/*
 * Stand-in for the app's server, for tests and the start example: changing and cancelling booked
 * flights (the app's SyvovioApi). syvovio/avail prices the options for the segments asked
 * (change: the scheduled flights on the new date; cancel: the refund), syvovio/select opens a
 * change/cancel session (its log_id) holding the chosen option, syvovio/fare_rules lists the
 * rules, syvovio/cancel confirms a cancellation (the segments are gone), and a change is applied
 * when its payment is confirmed through book/init and book/finish (the new flight replaces the old one).
 */
package stubs.server

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.Currency
import java.util.UUID

internal fun StandInServer.changeRoutes() {

    route("POST", "syvovio/avail") { call ->
        val (booking, session) = mmbSession(call)
        val request = call.body.objOrNull("request") ?: throw ApiError(422, "missing_request")
        val reason = request.str("change_reason")?.lowercase() ?: "change"
        val items = request.objects("repricing_items").ifEmpty { throw ApiError(422, "missing_repricing_items") }
        val offers = if (reason == "cancel") listOf(cancelOffer(booking, items)) else changeOffers(booking, items)
        session.offers.clear()
        offers.forEach { session.offers[it.mesh] = it }
        val logId = StandInServer.newLogId()
        root(obj(
            "current_itinerary" to obj("solutionSegmentCurrents" to booking.segments.map { segmentJson(it) }),
            "log_id" to logId,
            "new_itinerary" to obj("solutions" to offers.map { solutionJson(booking, it) }),
            "rebooking_fee" to offers.firstOrNull()?.let { money(it.fee) },
        ), logId = logId)
    }

    route("POST", "syvovio/select") { call ->
        val (booking, mmb) = mmbSession(call)
        val ref = call.body.str("ref_id") ?: ""
        // The app's cancel (MmbCancelUseCase) selects no offer: an empty ref_id cancels all the booking's flights.
        val offer = mmb.offers[ref] ?: if (ref.isEmpty() && call.body.str("change_reason") == "cancel") {
            cancelOffer(booking, booking.segments.map { obj("item_id" to it.number) })
        } else throw ApiError(422, "offer_not_found")
        val session = store.newSession(booking.pnr, offer.type)
        session.transaction = offer
        if (offer.type == "change") {
            session.cart += CartItem("Flight change", offer.priceDifference + offer.fee) { applyChange(booking, offer) }
        }
        val segments = transactionSegments(booking, offer)
        root(obj(
            "selected_flight_mesh_details" to obj(
                "legs" to segments.groupBy { it.first }.values.map { leg -> obj("segments" to leg.map { it.second }) },
            ),
            "segments" to segments.map { it.second },
            "comparison_total_price" to money(if (offer.type == "cancel") offer.refund - offer.fee else offer.priceDifference),
            "transaction_fee" to money(offer.fee),
        ), logId = session.id)
    }

    route("POST", "syvovio/fare_rules") { call ->
        val (booking, session) = anySession(call)
        val offer = session.transaction
        val legs = booking.segments.groupBy { it.leg }.values.map { segments ->
            val family = offer?.replacements?.firstOrNull { r -> segments.any { it.number == r.segmentNumber } }?.fareFamily
                ?: segments.first().fareFamily
            obj(
                "airport_codes" to listOf(segments.first().flight.origin, segments.last().flight.destination),
                "fare_rules" to fareRules(family),
            )
        }
        root(obj("fare_rules" to legs))
    }

    route("POST", "syvovio/cancel") { call ->
        val (booking, session) = anySession(call)
        val offer = session.transaction?.takeIf { session.kind == "cancel" } ?: throw ApiError(422, "invalid_session")
        if (session.done) throw ApiError(422, "already_cancelled")
        if (offer.cancelled.any { booking.segment(it) == null }) throw ApiError(422, "segment_not_found")
        booking.segments.removeAll { it.number in offer.cancelled }
        booking.passengers.forEach { p -> offer.cancelled.forEach { p.specialMeals.remove(it); p.preorderMeals.remove(it) } }
        session.done = true
        session.paymentStatus = "confirmed" // the app polls book/status for the outcome
        Unit
    }
}

// -------------------------------------------------------------------------------------------

private fun StandInServer.changeOffers(booking: Booking, items: List<JsonObject>): List<ChangeOffer> {
    if (!booking.canChange) throw ApiError(422, "change_not_allowed")
    // The app sends every segment of the booking; one sent as it is booked keeps its flight.
    val options: List<List<Replacement>> = items.mapNotNull { item ->
        val segment = booking.segment(item.int("item_id")) ?: throw ApiError(422, "segment_not_found")
        val date = parseDay(item.str("flight_departure_date"), segment.date)
        val origin = item.str("origin_airport_iata_code")?.takeIf { it.isNotBlank() } ?: segment.flight.origin
        val destination = item.str("destination_airport_iata_code")?.takeIf { it.isNotBlank() } ?: segment.flight.destination
        val cabin = if (item.str("cabin_class")?.lowercase()?.startsWith("business") == true) "business" else "economy"
        if (date == segment.date && origin == segment.flight.origin && destination == segment.flight.destination && cabin == segment.cabin) return@mapNotNull null
        if (segment.date.isBefore(store.today)) throw ApiError(422, "segment_already_flown")
        if (date.isBefore(store.today)) throw ApiError(422, "date_in_past")
        val family = if (cabin == segment.cabin) segment.fareFamily else store.fareFamilies(cabin).let { it[it.size / 2] }
        store.flightsOn(origin, destination)
            .map { Replacement(segment.number, it, date, family, store.fareFor(booking, it, date, family)) }
    }
    val combinations = options.fold(listOf(emptyList<Replacement>())) { acc, choices ->
        acc.flatMap { chosen -> choices.map { chosen + it } }
    }.filter { it.isNotEmpty() }.take(12)
    val seated = booking.passengers.count { it.hasSeat }
    return combinations.map { replacements ->
        val old = replacements.sumOf { r -> booking.segment(r.segmentNumber)!!.paidFare }
        val new = replacements.sumOf { it.fare }
        val fee = replacements.sumOf { r -> store.feeFor("rebooking_fee", booking.segment(r.segmentNumber)!!.fareFamily) } * seated
        ChangeOffer(
            mesh = "M" + UUID.randomUUID().toString().replace("-", "").substring(0, 12),
            type = "change",
            pnr = booking.pnr,
            replacements = replacements,
            cancelled = emptyList(),
            priceDifference = (new - old).coerceAtLeast(0),
            fee = fee,
            refund = 0,
            newFare = new,
            oldFare = old,
        )
    }
}

private fun StandInServer.cancelOffer(booking: Booking, items: List<JsonObject>): ChangeOffer {
    if (!booking.canCancel) throw ApiError(422, "cancel_not_allowed")
    val segments = items.map { booking.segment(it.int("item_id")) ?: throw ApiError(422, "segment_not_found") }.distinct()
    if (segments.any { it.date.isBefore(store.today) }) throw ApiError(422, "segment_already_flown")
    val seated = booking.passengers.count { it.hasSeat }
    val refund = segments.sumOf { it.paidFare }
    val fee = (segments.sumOf { store.feeFor("cancellation_fee", it.fareFamily) } * seated).coerceAtMost(refund)
    return ChangeOffer(
        mesh = "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 12),
        type = "cancel",
        pnr = booking.pnr,
        replacements = emptyList(),
        cancelled = segments.map { it.number },
        priceDifference = 0,
        fee = fee,
        refund = refund,
        newFare = 0,
        oldFare = refund,
    )
}

/** The change is made once its payment is confirmed: new flight, date and fare; the old seats and pre-ordered meals go. */
private fun StandInServer.applyChange(booking: Booking, offer: ChangeOffer) {
    offer.replacements.forEach { r ->
        val segment = booking.segment(r.segmentNumber) ?: throw ApiError(422, "segment_not_found")
        segment.flight = r.flight
        segment.date = r.date
        segment.fareFamily = r.fareFamily
        segment.paidFare = maxOf(segment.paidFare, r.fare)
        segment.seats.clear()
        booking.passengers.forEach { it.preorderMeals.remove(segment.number) }
    }
}

/** The offer's segments as the app reads them (leg, JSON): the new flights, or those to cancel. */
private fun StandInServer.transactionSegments(booking: Booking, offer: ChangeOffer): List<Pair<Int, JsonObject>> {
    if (offer.type == "cancel") {
        return offer.cancelled.mapNotNull { booking.segment(it) }.map { it.leg to segmentJson(it) }
    }
    return offer.replacements.map { r ->
        val leg = booking.segment(r.segmentNumber)?.leg ?: 1
        leg to newSegmentJson(r)
    }
}

private fun StandInServer.newSegmentJson(r: Replacement): JsonObject = obj(
    "id" to r.segmentNumber,
    "arrival_time" to store.arrival(r.flight, r.date).format(Store.ISO_OFFSET),
    "booking_class_code" to if (r.fareFamily.startsWith("Business")) "J" else "Y",
    "departure_terminal" to r.flight.terminal,
    "departure_time" to store.departure(r.flight, r.date).format(Store.ISO_OFFSET),
    "destination" to r.flight.destination,
    "distance" to r.flight.distance,
    "duration_time" to r.flight.duration.seconds,
    "eqp" to r.flight.equipment,
    "fare_family_code" to r.fareFamily,
    "flight_number" to r.flight.number,
    "marketing_carrier" to store.airlineCode,
    "operating_carrier" to store.airlineCode,
    "origin" to r.flight.origin,
    "provider_id" to r.segmentNumber,
)

private fun StandInServer.solutionJson(booking: Booking, offer: ChangeOffer): JsonObject {
    val byType = booking.passengers.groupBy { it.type }
    val perType = obj(*byType.map { (type, passengers) ->
        val share = passengers.size.toDouble() / booking.passengers.size
        type.uppercase() to breakdown(
            (offer.newFare * share).toInt(), (offer.oldFare * share).toInt(), (offer.fee * share).toInt(), offer,
        )
    }.toTypedArray())
    val segments = if (offer.type == "cancel") {
        offer.cancelled.mapNotNull { booking.segment(it) }.map { s ->
            newSegmentJson(Replacement(s.number, s.flight, s.date, s.fareFamily, s.paidFare))
        }
    } else offer.replacements.map { newSegmentJson(it) }
    return obj(
        "mesh" to offer.mesh,
        "prices" to obj(
            "per_pax_type_breakdown" to perType,
            "total" to breakdown(offer.newFare, offer.oldFare, offer.fee, offer),
        ),
        "segments" to segments,
        "type" to offer.type,
    )
}

private fun StandInServer.breakdown(newFare: Int, oldFare: Int, fee: Int, offer: ChangeOffer): JsonObject {
    val taxShare = (store.pricing.int("tax_percent") ?: 15)
    fun prices(total: Int): JsonObject {
        val base = (total * 100L / (100 + taxShare)).toInt()
        return obj(
            "base" to money(base),
            "tax_breakdown" to emptyList<Any>(),
            "taxes" to money(total - base),
            "total" to money(total),
        )
    }
    return if (offer.type == "cancel") obj(
        "additional" to prices(0),
        "new_price" to prices(0),
        "price_difference" to money(0),
        "refund" to prices(oldFare),
        "refund_fee" to money(fee),
        "refunded_amount" to money((oldFare - fee).coerceAtLeast(0)),
    ) else obj(
        "additional" to prices((newFare - oldFare).coerceAtLeast(0)),
        "new_price" to prices(newFare),
        "price_difference" to money((newFare - oldFare).coerceAtLeast(0)),
        "refund" to prices(0),
        "refund_fee" to null,
        "refunded_amount" to null,
    )
}

private fun StandInServer.fareRules(fareFamily: String): List<JsonObject> {
    fun amount(cents: Int) = "${BigDecimal.valueOf(cents.toLong(), Currency.getInstance(store.currency).defaultFractionDigits)} ${store.currency}"
    val change = store.feeFor("rebooking_fee", fareFamily)
    val cancel = store.feeFor("cancellation_fee", fareFamily)
    return listOf(
        obj("title" to "Changes", "paragraph" to if (change == 0) "Free changes before departure; a higher fare is paid as the difference."
            else "Changes before departure cost ${amount(change)} per passenger plus any fare difference."),
        obj("title" to "Cancellation", "paragraph" to if (cancel == 0) "Free cancellation before departure; the fare is refunded."
            else "Cancellation before departure costs ${amount(cancel)} per passenger; the rest of the fare is refunded."),
        obj("title" to "No show", "paragraph" to "A missed flight cannot be changed or refunded."),
    )
}
