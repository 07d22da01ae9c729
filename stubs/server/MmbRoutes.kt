/*
 * Stand-in for the app's server, for tests and the start example: the manage-booking endpoints of
 * the app's MmbApi and ExplicitAuthApi (pnr/show, pnr/itinerary, pnr/update,
 * pnr/send_itinerary_info_email, seat_map/show|select|update, baggage/show|select,
 * flights/select). They run under an MMB token (token/get with booking code and last name);
 * pnr/show opens the session (its log_id) that the other calls name in session_id. The calendar
 * files that pnr/show's ical_data names are served as they are linked, without a token.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal fun StandInServer.mmbRoutes() {

    route("GET", "pnr/show") { call ->
        val token = requireToken(call, TokenKind.MMB)
        val booking = store.booking(token.pnr!!)
        val session = store.tokenSessions[token.value]?.let { store.sessions[it] }
            ?: store.newSession(booking.pnr, "mmb").also { store.tokenSessions[token.value] = it.id }
        root(pnrShow(booking, session), logId = session.id)
    }

    route("POST", "pnr/itinerary") { call ->
        val token = requireToken(call, TokenKind.MMB)
        val booking = store.booking(token.pnr!!)
        root(obj(
            "pnr" to booking.pnr,
            "segments" to booking.segments.map { s ->
                obj(
                    "id" to s.number,
                    "origin" to s.flight.origin,
                    "destination" to s.flight.destination,
                    "arrival_time" to store.arrival(s.flight, s.date).format(Store.ISO_OFFSET),
                    "departure_time" to store.departure(s.flight, s.date).format(Store.ISO_OFFSET),
                    "leg_id" to s.leg,
                )
            },
        ))
    }

    route("POST", "pnr/update") { call ->
        val (booking, _) = mmbSession(call)
        updatePnr(booking, call.body)
        Unit
    }

    route("POST", "pnr/send_itinerary_info_email") { call ->
        val (booking, _) = mmbSession(call)
        val emails = call.body.strings("emails")
        if (emails.isEmpty()) throw ApiError(422, "missing_emails")
        if (emails.any { !isEmail(it) }) throw ApiError(422, "invalid_email")
        store.sentEmails += SentEmail(booking.pnr, emails)
        Unit
    }

    route("POST", "seat_map/show") { call ->
        val (booking, _) = mmbSession(call)
        root(obj("planes" to booking.segments.map { seatMap(booking, it) }))
    }

    route("POST", "seat_map/select") { call -> selectSeats(call, atOnce = false); Unit }
    route("POST", "seat_map/update") { call -> selectSeats(call, atOnce = true); Unit }

    route("POST", "baggage/show") { call ->
        val (booking, session) = mmbSession(call)
        val step = store.baggage.int("increment_step") ?: 5
        root(obj(
            "baggages" to obj(
                "segments" to booking.segments.map { segment ->
                    obj(
                        "origin" to segment.flight.origin,
                        "destination" to segment.flight.destination,
                        "passengers" to booking.passengers.filter { it.hasSeat }.map { p ->
                            val offer = baggageOffer(segment, p)
                            obj(
                                // the steps held selected and not yet paid, not what is bought
                                "value" to session.cart.filter { it.offer == offer }.sumOf { it.steps },
                                "unit" to (store.baggage.str("unit") ?: "kg"),
                                "last_name" to p.lastName,
                                "first_name" to p.firstName,
                                "name_number" to p.nameNumber,
                                "price" to money(baggageStepPrice(segment)),
                                "offer_internal_id" to offer,
                            )
                        },
                    )
                },
                "increment_step" to step,
                "max_count" to (store.baggage.int("max_count") ?: 40),
                "new_weight_concept_baggage_active" to false,
            ),
        ))
    }

    /**
     * baggage/select: per segment (in baggage/show's order) and passenger, value = the number of
     * increment steps added to what is already bought, each step charged; the limit counts bought plus added.
     * The selection is held in the session's cart, in place of an unpaid one, until its payment is confirmed.
     */
    route("POST", "baggage/select") { call ->
        val (booking, session) = mmbSession(call)
        val step = store.baggage.int("increment_step") ?: 5
        val max = store.baggage.int("max_count") ?: 40
        val selections = call.body.objOrNull("cyrovia")?.objOrNull("baggages")?.objects("segments")
            ?: throw ApiError(422, "missing_baggages")
        session.cart.clear()
        selections.forEachIndexed { index, selection ->
            selection.objects("passengers").forEach { choice ->
                val offer = choice.str("offer_internal_id")
                val segment = offer?.split("-")?.getOrNull(1)?.toIntOrNull()?.let(booking::segment)
                    ?: booking.segments.getOrNull(index)
                    ?: throw ApiError(422, "invalid_offer")
                val passenger = booking.passenger(choice.str("name_number") ?: offer?.substringAfterLast("-"))
                    ?.takeIf { it.hasSeat } ?: throw ApiError(422, "invalid_passenger")
                val steps = choice.int("value") ?: 0
                val added = steps * step
                val bought = segment.extraBaggage[passenger.nameNumber] ?: 0
                if (bought + added > max) throw ApiError(422, "baggage_limit_exceeded")
                if (steps > 0) {
                    val price = steps * baggageStepPrice(segment)
                    session.cart += CartItem("Extra baggage $added kg", price, baggageOffer(segment, passenger), steps) {
                        segment.extraBaggage[passenger.nameNumber] = (segment.extraBaggage[passenger.nameNumber] ?: 0) + added
                        booking.ancillaries += Ancillary(
                            "Extra baggage $added kg", passenger.nameNumber, segment.number, price,
                            store.nextNumber("157"),
                        )
                    }
                    session.paymentStatus = null
                }
            }
        }
        Unit
    }

    /** calendar/<booking code>/<segment number>.ics: the flight as one iCalendar event. */
    route("GET", "calendar/*") { call ->
        val (pnr, file) = call.path.substringAfter("/calendar/").split("/", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val segment = store.bookings[pnr]?.segment(file.removeSuffix(".ics").toIntOrNull()) ?: throw ApiError(404, "not_found")
        val flight = segment.flight
        val utc = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)
        PlainText("text/calendar; charset=utf-8", listOf(
            "BEGIN:VCALENDAR", "VERSION:2.0", "PRODID:-//${store.airlineName}//Stand-in//EN", "BEGIN:VEVENT",
            "UID:$pnr-${segment.number}@stand-in", "DTSTAMP:${utc.format(Instant.now())}",
            "DTSTART:${utc.format(store.departure(flight, segment.date))}", "DTEND:${utc.format(store.arrival(flight, segment.date))}",
            "SUMMARY:${store.airlineCode}${flight.number} ${flight.origin}-${flight.destination}",
            "LOCATION:${store.airports[flight.origin]?.name?.get("en") ?: flight.origin}", "END:VEVENT", "END:VCALENDAR",
        ).joinToString("\r\n", postfix = "\r\n"))
    }

    /** flights/select: confirms what the session holds before payment; 422 when there is nothing to pay. */
    route("POST", "flights/select") { call ->
        val (_, session) = anySession(call)
        if (session.cart.isEmpty()) throw ApiError(422, "nothing_to_pay")
        session.paymentStatus = null
        Unit
    }
}

// -------------------------------------------------------------------------------------------

/** The MMB session named by the body's session_id, checked against the caller's token. */
internal fun StandInServer.mmbSession(call: Call): Pair<Booking, Session> {
    val token = requireToken(call, TokenKind.MMB)
    val session = store.session(call.body.str("session_id"), "mmb")
    if (session.pnr != token.pnr) throw ApiError(401, "session_of_another_booking")
    return store.booking(session.pnr) to session
}

/** A manage-booking or change session (the payment calls take either). */
internal fun StandInServer.anySession(call: Call): Pair<Booking, Session> {
    val token = requireToken(call)
    val session = store.session(call.body.str("session_id"))
    if (token.kind == TokenKind.MMB && session.pnr != token.pnr) throw ApiError(401, "session_of_another_booking")
    return store.booking(session.pnr) to session
}

internal fun StandInServer.money(cents: Int): JsonObject = obj("cents" to cents, "currency" to store.currency)

internal fun isEmail(text: String): Boolean = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(text.trim())

internal fun apiDate(date: LocalDate?): JsonObject = obj(
    "day" to date?.dayOfMonth?.let { "%02d".format(it) },
    "month" to date?.monthValue?.let { "%02d".format(it) },
    "year" to date?.year?.toString(),
)

/** Reads a date the app sends as {day, month, year} or as "yyyy-MM-dd". */
internal fun readDate(json: JsonObject, key: String): LocalDate? {
    json.objOrNull(key)?.let { d ->
        val day = d.int("day") ?: return null
        val month = d.int("month") ?: return null
        val year = d.int("year") ?: return null
        return runCatching { LocalDate.of(year, month, day) }.getOrElse { throw ApiError(422, "invalid_$key") }
    }
    return json.str(key)?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrElse { throw ApiError(422, "invalid_$key") } }
}

/** A passenger's extra-baggage offer on a segment: baggage/show's offer_internal_id, which baggage/select names back. */
private fun baggageOffer(segment: Segment, passenger: Passenger) = "BG-${segment.number}-${passenger.nameNumber}"

private fun StandInServer.baggageStepPrice(segment: Segment): Int =
    store.baggage.objOrNull("price_per_step")?.int(segment.cabin) ?: 800

private fun StandInServer.baggageAllowance(segment: Segment, passenger: Passenger): Int =
    if (!passenger.hasSeat) 10 else store.baggage.objOrNull("allowance")?.int(segment.cabin) ?: 30

// -------------------------------------------------------------------------------------------
// pnr/show

internal fun StandInServer.pnrShow(booking: Booking, session: Session): JsonObject {
    val step = store.baggage.int("increment_step") ?: 5
    val max = store.baggage.int("max_count") ?: 40
    val unit = store.baggage.str("unit") ?: "kg"
    val primary = booking.contact.phones.firstOrNull()
    val paymentOpen = session.due > 0 && session.paymentStatus != "confirmed"
    return obj(
        "can_pay_for_booking" to paymentOpen,
        "contact_details" to obj(
            "email" to booking.contact.email,
            "phones" to booking.contact.phones.map { phone ->
                obj(
                    "country" to phone.country,
                    "number" to phone.number,
                    "use_type" to phone.useType,
                    "meta" to obj("is_new" to "false"),
                )
            },
            "primary_phone_country" to primary?.country,
            "primary_phone_number" to primary?.number,
        ),
        "ical_data" to booking.segments.map {
            obj("segment_number" to "${it.number}", "url" to "${baseUrl}calendar/${booking.pnr}/${it.number}.ics")
        },
        "passengers" to booking.passengers.map { p ->
            obj(
                "frequent_flyer_details" to p.loyalty?.let {
                    obj("program_number" to it.programNumber, "program_name" to it.programName)
                },
                "apis_details" to obj(
                    "document_expiration_date" to p.document?.expirationDate?.let(::apiDate),
                    "document_type" to (p.document?.type ?: "P"),
                    "document_number" to p.document?.number,
                    "document_issuing_country" to p.document?.issuingCountry,
                    "nationality" to p.document?.nationality,
                ),
                "associated_name_number" to p.associatedNameNumber,
                "date_of_birth" to apiDate(p.dateOfBirth),
                "first_name" to p.firstName,
                "gender" to p.gender,
                "last_name" to p.lastName,
                "name_number" to p.nameNumber,
                "number" to p.number,
                "relationship" to null,
                "special_assistance_details" to p.assistance?.let {
                    obj(
                        "passenger_number" to p.number,
                        "provider_passenger_id" to p.nameNumber,
                        "special_meal" to p.specialMeals.toSortedMap().values.firstOrNull(),
                        "visually_impaired" to it.visuallyImpaired,
                        "hearing_impaired" to it.hearingImpaired,
                        "wheel_chair" to it.wheelchair,
                    )
                },
                "ticket_number" to p.ticketNumber,
                "title" to p.title,
                "type" to p.type,
                // One entry per segment; no code or service where no special meal is booked.
                "special_meals" to booking.segments.map { it.number }.map { number ->
                    val code = p.specialMeals[number]
                    obj(
                        "segment_number" to number,
                        "provider_segment_id" to number,
                        "passenger_number" to p.number,
                        "code" to code,
                        "provider_service_id" to code?.let { "SSR-$number-${p.number}" },
                        "provider_passenger_id" to p.nameNumber,
                        "operating_carrier" to store.airlineCode,
                    )
                },
                "baggage_allowances" to booking.segments.map { s ->
                    val extra = s.extraBaggage[p.nameNumber] ?: 0
                    obj(
                        "origin" to s.flight.origin,
                        "destination" to s.flight.destination,
                        "unit" to unit,
                        "value" to baggageAllowance(s, p),
                        "extra_baggage_unit" to if (extra > 0) unit else "none",
                        "extra_baggage_value" to extra / step, // in increment steps, as the app reads it
                        "increment_step" to step,
                        "max_count" to max,
                        "new_weight_concept_baggage_active" to false,
                    )
                },
                // One slot per segment, open (no code or service) where no meal is pre-ordered.
                "preorder_meals" to booking.segments.map { it.number }.map { number ->
                    val code = p.preorderMeals[number]
                    val meal = store.meals.objects("preorder").firstOrNull { it.str("sabre_code") == code }
                    obj(
                        "segment_number" to number,
                        "passenger_number" to p.number,
                        "provider_segment_id" to "$number",
                        "provider_passenger_id" to p.nameNumber,
                        "operating_carrier" to store.airlineCode,
                        "code" to code,
                        "provider_service_id" to code?.let { "PRE-$number-${p.number}" },
                        "text" to meal?.objOrNull("text")?.str("en"),
                        "category" to meal?.str("category"),
                    )
                },
            )
        },
        "provider_pnr" to obj(
            "customer_info" to obj(
                "address_lines" to emptyList<Any>(),
                "contact_numbers" to booking.contact.phones.map { "${it.country.orEmpty()}${it.number.orEmpty()}" },
                "corporate" to null,
                "cust_loyalties" to booking.passengers.mapNotNull { p ->
                    p.loyalty?.let { obj("name_number" to p.nameNumber, "program_id" to it.programName, "membership_id" to it.programNumber) }
                },
                "person_names" to booking.passengers.map {
                    obj("given_name" to it.firstName, "surname" to it.lastName, "name_number" to it.nameNumber)
                },
            ),
            "itinerary_info" to obj(
                "itinerary_pricing" to itineraryPricing(booking),
                "reservation_items" to reservationItems(booking),
            ),
            "itinerary_ref" to obj("id" to booking.pnr),
        ),
        "syvovio_availability_settings" to obj(
            "cancel" to (booking.canCancel && booking.segments.isNotEmpty()),
            "change" to (booking.canChange && booking.segments.isNotEmpty()),
            "enable" to ((booking.canChange || booking.canCancel) && booking.segments.isNotEmpty()),
        ),
        "tickets_info" to booking.passengers.map {
            obj("passenger_number" to "${it.number}", "ticket_number" to it.ticketNumber)
        },
        "flights_price_breakdown" to if (paymentOpen) obj("total" to money(session.due)) else null,
        "segments" to booking.segments.map { segmentJson(it) },
        "seats_settings" to obj(
            "can_change_seats" to booking.segments.isNotEmpty(),
            "can_add_seats" to booking.segments.isNotEmpty(),
        ),
    )
}

internal fun StandInServer.segmentJson(s: Segment): JsonObject {
    val minutes = s.flight.duration.toMinutes()
    val standard = store.meals.objects("standard").filter { (it.int("min_minutes") ?: 0) <= minutes }
        .maxByOrNull { it.int("min_minutes") ?: 0 }
    return obj(
        "id" to s.number,
        "arrival_time" to store.arrival(s.flight, s.date).format(Store.ISO_OFFSET),
        "departure_time" to store.departure(s.flight, s.date).format(Store.ISO_OFFSET),
        "destination" to s.flight.destination,
        "duration_time" to "${s.flight.duration.seconds}",
        "eqp" to s.flight.equipment,
        "fare_family_code" to s.fareFamily,
        "flight_number" to s.flight.number,
        "departure_terminal" to s.flight.terminal,
        "marketing_carrier" to store.airlineCode,
        "operating_carrier" to store.airlineCode,
        "origin" to s.flight.origin,
        "provider_id" to "${s.number}",
        "preorder_meals" to if (offersPreorder(s)) store.meals.objects("preorder") else emptyList<JsonObject>(),
        "standard_meals" to listOfNotNull(standard?.let { obj("text" to it.get("text"), "description" to it.get("description")) }),
    )
}

private fun offersPreorder(segment: Segment): Boolean = segment.flight.duration >= Duration.ofMinutes(180)

private fun StandInServer.itineraryPricing(booking: Booking): JsonObject {
    val groups = booking.passengers.groupBy { it.type }
    return obj(
        // The quotes' own total: the fares of the booking's flights as they are now.
        "price_quote_totals" to obj("total" to money(booking.segments.sumOf { store.fareFor(booking, it.flight, it.date, it.fareFamily) })),
        "price_quotes" to groups.map { (type, passengers) ->
            val fares = booking.segments.map { store.fare(it.flight, it.date, it.fareFamily, type) }
            val base = fares.sumOf { it.base } * passengers.size
            // As the app's TotalPriceMapper reads a quote: the base for all the type's passengers, each tax for one.
            val taxes = fares.flatMap { it.taxes }.groupBy({ it.first }, { it.second })
                .map { (code, amounts) -> obj("amount" to money(amounts.sum()), "code" to code) }
            obj(
                "priced_itinerary" to obj(
                    "air_itinerary_pricing_info" to obj(
                        "itin_total_fare" to obj("totals" to obj("base" to money(base)), "taxes" to taxes),
                        "passenger_type_quantity" to obj("code" to type, "quantity" to passengers.size),
                    ),
                ),
            )
        },
    )
}

private fun StandInServer.reservationItems(booking: Booking): List<JsonObject> {
    val seatItems = booking.segments.flatMap { s ->
        s.seats.map { (nameNumber, seat) ->
            val paid = booking.ancillaries.lastOrNull { it.seat == seat && it.nameNumber == nameNumber && it.segmentNumber == s.number }
            obj(
                "ancillary_service" to paid?.let(::ancillaryJson),
                "seat" to obj(
                    "flight_segment" to obj("destination_location" to s.flight.destination, "origin_location" to s.flight.origin),
                    "name_number" to nameNumber,
                    "number" to seat,
                    "segment_number" to "${s.number}",
                ),
            )
        }
    }
    val others = booking.ancillaries.filter { it.seat == null }.map { obj("ancillary_service" to ancillaryJson(it), "seat" to null) }
    return seatItems + others
}

private fun StandInServer.ancillaryJson(a: Ancillary): JsonObject =
    obj("commercial_name" to a.name, "emd_number" to a.emdNumber, "total_ttl_price" to money(a.cents))

// -------------------------------------------------------------------------------------------
// pnr/update

private fun StandInServer.updatePnr(booking: Booking, body: JsonObject) {
    fun passengerOf(json: JsonObject): Passenger =
        booking.passenger(json.int("passenger_number"))
            ?: booking.passenger(json.anyStr("provider_passenger_id", "name_number"))
            ?: json.objOrNull("meta")?.let { booking.passenger(it.anyStr("provider_passenger_id", "name_number")) }
            ?: throw ApiError(422, "passenger_not_found")

    body.objOrNull("ffp_details")?.let { ffp ->
        val passenger = booking.passenger(ffp.str("name_number")) ?: booking.passenger(ffp.int("number"))
            ?: throw ApiError(422, "passenger_not_found")
        val details = ffp.objOrNull("frequent_flyer_details")
        val number = details?.str("program_number")?.trim()
        if (number.isNullOrEmpty()) {
            passenger.loyalty = null
        } else {
            val account = store.accounts.firstOrNull { it.memberId == number }
            if (account != null && !account.lastName.equals(passenger.lastName, ignoreCase = true)) {
                throw ApiError(422, "ffp_name_mismatch")
            }
            passenger.loyalty = LoyaltyNumber(details.str("program_name") ?: store.programName, number, account?.tier)
        }
    }

    body.objOrNull("apis_details")?.let { apis ->
        val passenger = passengerOf(apis)
        val expiration = readDate(apis, "document_expiration_date")
        val lastFlight = booking.segments.maxOfOrNull { it.date }
        if (expiration != null && lastFlight != null && expiration.isBefore(lastFlight)) {
            throw ApiError(422, "document_expired")
        }
        val document = passenger.document ?: TravelDocument("P", null, null, null, null)
        apis.str("document_type")?.let { document.type = it }
        apis.str("document_number")?.let { document.number = it.trim().uppercase() }
        apis.str("document_issuing_country")?.let { document.issuingCountry = it }
        apis.str("nationality")?.let { document.nationality = it }
        expiration?.let { document.expirationDate = it }
        passenger.document = document
        readDate(apis, "date_of_birth")?.let { passenger.dateOfBirth = it }
    }

    body.objOrNull("email_details")?.let { email ->
        val address = email.str("email")?.trim() ?: throw ApiError(422, "missing_email")
        if (!isEmail(address)) throw ApiError(422, "invalid_email")
        booking.contact.email = address
    }

    body.objOrNull("phone_details")?.let { phone ->
        val number = phone.str("number")?.filter { !it.isWhitespace() } ?: throw ApiError(422, "missing_phone")
        if (number.length < 5 || number.any { !it.isDigit() }) throw ApiError(422, "invalid_phone")
        val useType = phone.str("use_type") ?: "mobile"
        booking.contact.phones.removeAll { it.useType == useType }
        booking.contact.phones.add(0, Phone(phone.str("country"), number, useType))
    }

    body.objOrNull("special_meal")?.let { meal ->
        val passenger = passengerOf(meal)
        val code = meal.str("code")?.uppercase()
        val segments = (meal.int("segment_number") ?: meal.int("provider_segment_id"))
            ?.let { listOf(booking.segment(it) ?: throw ApiError(422, "segment_not_found")) }
            ?: booking.segments
        if (code == null || code == "NONE") {
            segments.forEach { passenger.specialMeals.remove(it.number) }
        } else {
            if (code !in store.meals.strings("special")) throw ApiError(422, "invalid_meal_code")
            segments.forEach { passenger.specialMeals[it.number] = code }
        }
    }

    body.objOrNull("special_assistance")?.let { help ->
        val passenger = passengerOf(help)
        val wheelchair = help.str("wheel_chair")?.uppercase()?.takeUnless { it == "NONE" || it.isBlank() || it == "FALSE" }
        val visually = help.bool("visually_impaired") ?: false
        val hearing = help.bool("hearing_impaired") ?: false
        passenger.assistance = if (wheelchair == null && !visually && !hearing) null else Assistance(wheelchair, visually, hearing)
    }

    body.get("preorder_meals")?.takeIf { it.isJsonArray }?.let {
        body.objects("preorder_meals").forEach { meal ->
            val passenger = passengerOf(meal)
            val segment = booking.segment(meal.int("segment_number") ?: meal.int("provider_segment_id"))
                ?: throw ApiError(422, "segment_not_found")
            val code = meal.anyStr("sabre_code", "code", "meal_code")
            if (code == null || code.equals("NONE", ignoreCase = true)) {
                passenger.preorderMeals.remove(segment.number)
            } else {
                if (!offersPreorder(segment) || store.meals.objects("preorder").none { it.str("sabre_code") == code }) {
                    throw ApiError(422, "meal_not_available")
                }
                passenger.preorderMeals[segment.number] = code
            }
        }
    }
}

// -------------------------------------------------------------------------------------------
// Seats

private fun StandInServer.seatMap(booking: Booking, segment: Segment): JsonObject {
    val flight = segment.flight
    val seated = booking.passengers.filter { it.hasSeat }
    return obj(
        "segment_info" to obj(
            "number" to segment.number,
            "origin" to flight.origin,
            "destination" to flight.destination,
            "flight_number" to flight.number,
            "operating_carrier" to store.airlineCode,
            "marketing_carrier" to store.airlineCode,
            "cabin_class_name" to segment.cabin.replaceFirstChar { it.uppercase() },
            "departure_date" to segment.date.toString(),
            "layout_type" to store.layoutType(flight.equipment),
        ),
        "rows" to store.seatRows(flight.equipment, segment.cabin).map { (row, seats) ->
            val exit = store.isExitRow(flight.equipment, segment.cabin, row)
            obj("seat_items" to seats.map { seat ->
                if (seat == null) {
                    obj("id" to null, "type" to "aisle", "subtype" to null, "category" to null, "offers" to null)
                } else {
                    val holder = store.seatHolder(flight, segment.date, seat)
                    val free = holder == null || holder.first == booking.pnr
                    val category = store.seatCategory(flight.equipment, segment.cabin, seat)
                    obj(
                        "id" to seat,
                        "type" to "seat",
                        "subtype" to if (exit) "exit_row" else null,
                        "category" to if (free) category else "unavailable",
                        "offers" to if (free) seated.map { p ->
                            obj("name_number" to p.nameNumber, "price" to money(store.seatPrice(category, segment.cabin, p)))
                        } else emptyList(),
                    )
                }
            })
        },
        "fare_qualifiers" to seated.map { p ->
            obj("name_number" to p.nameNumber, "tier" to (store.accountOf(p)?.tier ?: p.loyalty?.tier))
        },
    )
}

/**
 * seat_map/select holds the seats in the session's cart, in place of an unpaid selection, until their payment (a free
 * seat's too: the app confirms it as a zero amount); seat_map/update (the app's seat change, which takes no payment)
 * takes them at once. A price above what was paid for the old seat goes to the cart.
 */
private fun StandInServer.selectSeats(call: Call, atOnce: Boolean) {
    val (booking, session) = mmbSession(call)
    val segments = call.body.objOrNull("seat_map")?.objects("segments") ?: throw ApiError(422, "missing_seat_map")
    if (!atOnce) session.cart.clear()
    segments.forEach { choice ->
        val segment = booking.segment(choice.int("segment_number"))
            ?: booking.segments.firstOrNull { it.flight.number == choice.str("flight_number")?.removePrefix(store.airlineCode) }
            ?: throw ApiError(422, "segment_not_found")
        val layout = store.seatRows(segment.flight.equipment, segment.cabin).flatMap { it.second }.filterNotNull().toSet()
        choice.objects("passengers").forEach { pick ->
            val passenger = booking.passenger(pick.str("name_number"))?.takeIf { it.hasSeat }
                ?: throw ApiError(422, "passenger_not_found")
            val seat = seatOf(pick)?.uppercase() ?: throw ApiError(422, "missing_seat")
            if (seat !in layout) throw ApiError(422, "seat_not_found")
            val holder = store.seatHolder(segment.flight, segment.date, seat)
            var swapped: String? = null
            if (holder != null && !(holder.first == booking.pnr && holder.second == passenger.nameNumber)) {
                if (holder.first != booking.pnr) throw ApiError(422, "seat_not_available")
                // Another passenger of the same booking: the two may swap only in the same request.
                val other = booking.passenger(holder.second)
                val otherNewSeat = choice.objects("passengers").firstOrNull { it.str("name_number") == other?.nameNumber }?.let(::seatOf)
                if (otherNewSeat == null || otherNewSeat.equals(seat, ignoreCase = true)) throw ApiError(422, "seat_not_available")
                swapped = holder.second
            }
            val category = store.seatCategory(segment.flight.equipment, segment.cabin, seat)
            if (category == "bassinet" && booking.passengers.none { it.associatedNameNumber == passenger.nameNumber }) {
                throw ApiError(422, "seat_not_available")
            }
            val price = store.seatPrice(category, segment.cabin, passenger)
            val paidBefore = segment.seats[passenger.nameNumber]?.let { old ->
                booking.ancillaries.lastOrNull { it.seat == old && it.nameNumber == passenger.nameNumber && it.segmentNumber == segment.number }?.cents
            } ?: 0
            val charge = price - paidBefore
            val take = {
                swapped?.let { segment.seats.remove(it, seat) }
                segment.seats[passenger.nameNumber] = seat
            }
            if (atOnce) take()
            if (charge > 0 || !atOnce) {
                session.cart += CartItem("Seat $seat", maxOf(charge, 0)) {
                    if (!atOnce) take()
                    if (charge > 0) booking.ancillaries += Ancillary("Seat $seat", passenger.nameNumber, segment.number, price, store.nextNumber("157"), seat)
                }
                session.paymentStatus = null
            }
        }
    }
}

/** The seat the app sends in selected_seat: an object holding the seat number, or the number itself. */
private fun seatOf(pick: JsonObject): String? {
    val selected = pick.get("selected_seat") ?: return pick.anyStr("seat", "seat_number")
    if (selected.isJsonPrimitive) return selected.asString
    if (!selected.isJsonObject) return null
    val seat = selected.asJsonObject
    return seat.anyStr("number", "seat_number", "id", "seat", "seat_id")
        ?: seat.entrySet().firstOrNull { it.value.isJsonPrimitive }?.value?.asString
}
