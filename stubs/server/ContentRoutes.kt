/*
 * Stand-in for the app's server, for tests and the start example: content. The destination list
 * (DestinationsApi, airport names in the asked language), the content service's home-feed and
 * country documents (HomeApi: GET "." for the refs, GET documents/search with a q= type filter),
 * and the booking search's flight availability and price calendar (flights/avail,
 * flights/calendar), priced from the seeded schedule.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate

internal fun StandInServer.contentRoutes() {

    route("POST", "destinations/all_available") { call ->
        requireToken(call)
        val language = language(call.body.objOrNull("request")?.str("language") ?: call.body.str("locale"))
        root(store.airports.values.map { a ->
            obj(
                "name" to (a.name[language] ?: a.name["en"] ?: a.code),
                "value" to a.code,
                "country_code" to a.country,
                "currency" to a.currency,
                "time_zone" to a.zone.id,
                "apis_required" to a.apisRequired,
                "insurance_enabled" to false,
                "cars_enabled" to false,
                "latitude" to a.latitude,
                "longitude" to a.longitude,
                "city" to (a.city[language] ?: a.city["en"] ?: a.code),
                "image_url" to "https://images.invalid/cities/${a.code.lowercase()}.jpg",
                "searchable" to true,
            )
        })
    }

    /** The content service's root: its refs, one of them the master ref. */
    route("GET", ".") { _ ->
        obj("refs" to store.cms.objects("refs"), "languages" to store.languages.map { obj("id" to it, "name" to it) })
    }

    /**
     * documents/search?ref=&lang=&q=[[any(document.type,[...])]] or [[at(document.type,"...")]]
     * (also at(document.id,...), at(document.tags,[...])); pageSize and page as the content service.
     */
    route("GET", "documents/search") { call ->
        val ref = call.query["ref"]
        if (ref == null || store.cms.objects("refs").none { it.str("ref") == ref }) throw ApiError(404, "ref_not_found")
        val filters = parsePredicates(call.query["q"].orEmpty())
        val all = store.cms.objects("documents").filter { doc -> filters.all { it(doc) } }
        val pageSize = (call.query["pageSize"]?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pages = ((all.size + pageSize - 1) / pageSize).coerceAtLeast(1)
        val results = all.drop((page - 1) * pageSize).take(pageSize)
        // next_page and prev_page stay null even when other pages exist, where the content service
        // gives the address of the next and previous page.
        obj(
            "page" to page,
            "results_per_page" to pageSize,
            "results_size" to results.size,
            "total_results_size" to all.size,
            "total_pages" to pages,
            "next_page" to null,
            "prev_page" to null,
            "results" to results.map { document(it, call.query["lang"] ?: "en-us") },
        )
    }

    /**
     * flights/avail (booking search, guest token and the app's X-Secret header): the scheduled
     * flights of a day per fare family, priced for the passengers asked, in the change flow's
     * solution shape; type "outbound" or "inbound" (when a return date is given).
     */
    route("POST", "flights/avail") { call ->
        requireToken(call)
        requireSecret(call)
        val search = Search.from(call.body, store.today)
        val outbound = searchSolutions(search.origin, search.destination, search.departure, search, "outbound")
        val inbound = search.returnDate?.let { searchSolutions(search.destination, search.origin, it, search, "inbound") }.orEmpty()
        root(obj("currency" to store.currency, "solutions" to outbound + inbound))
    }

    /** flights/calendar: the lowest fare of each day (adult, one way) from a start date, null where nothing flies. */
    route("POST", "flights/calendar") { call ->
        requireToken(call)
        requireSecret(call)
        val search = Search.from(call.body, store.today)
        val start = maxOf(search.departure.withDayOfMonth(1), store.today)
        val end = parseDay(search.request.anyStr("end_date", "to_date", "date_to"), search.departure.withDayOfMonth(1).plusMonths(1).minusDays(1))
        val flights = store.flightsOn(search.origin, search.destination)
        root(obj(
            "currency" to store.currency,
            "origin" to search.origin,
            "destination" to search.destination,
            "days" to generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { day ->
                val lowest = flights.flatMap { f -> store.fareFamilies(search.cabin).map { store.fare(f, day, it, "adt").total } }.minOrNull()
                obj("date" to day.toString(), "available" to (lowest != null), "price" to lowest?.let { money(it) })
            }.toList(),
        ))
    }
}

private fun StandInServer.requireSecret(call: Call) {
    if (call.headers["x-secret"] != "YW5kcm9pZA") throw ApiError(403, "missing_secret")
}

/** A booking search as the app may send it: {request: {...}} or the fields at the top. */
private class Search(val request: JsonObject, val origin: String, val destination: String, val departure: LocalDate,
                     val returnDate: LocalDate?, val cabin: String, val passengers: List<String>) {
    companion object {
        fun from(body: JsonObject, today: LocalDate): Search {
            val r = body.objOrNull("request") ?: body
            val origin = r.anyStr("origin", "origin_airport_iata_code", "from") ?: throw ApiError(422, "missing_origin")
            val destination = r.anyStr("destination", "destination_airport_iata_code", "to") ?: throw ApiError(422, "missing_destination")
            val departure = parseDay(r.anyStr("departure_date", "outbound_date", "date", "start_date"), today)
            if (departure.isBefore(today)) throw ApiError(422, "date_in_past")
            val returnDate = r.anyStr("return_date", "inbound_date")?.let { parseDay(it, departure) }
            val cabin = if (r.str("cabin_class")?.lowercase()?.startsWith("business") == true) "business" else "economy"
            val adults = (r.int("adults") ?: r.int("adt") ?: 1).coerceAtLeast(1)
            val children = r.int("children") ?: r.int("chd") ?: 0
            val infants = r.int("infants") ?: r.int("inf") ?: 0
            if (infants > adults) throw ApiError(422, "too_many_infants")
            return Search(r, origin.uppercase(), destination.uppercase(), departure, returnDate, cabin,
                List(adults) { "adt" } + List(children) { "chd" } + List(infants) { "inf" })
        }
    }
}

private fun StandInServer.searchSolutions(origin: String, destination: String, date: LocalDate, search: Search, type: String): List<JsonObject> =
    store.flightsOn(origin, destination).flatMap { flight ->
        store.fareFamilies(search.cabin).map { family ->
            val fares = search.passengers.map { it to store.fare(flight, date, family, it) }
            fun prices(fs: List<Fare>) = obj(
                "base" to money(fs.sumOf { it.base }),
                "tax_breakdown" to fs.flatMap { it.taxes }.groupBy({ it.first }, { it.second })
                    .map { (code, amounts) -> obj("code" to code, "amount" to money(amounts.sum())) },
                "taxes" to money(fs.sumOf { it.taxTotal }),
                "total" to money(fs.sumOf { it.total }),
            )
            fun breakdown(fs: List<Fare>) = obj(
                "additional" to prices(emptyList()),
                "new_price" to prices(fs),
                "price_difference" to money(fs.sumOf { it.total }),
                "refund" to prices(emptyList()),
                "refund_fee" to null,
                "refunded_amount" to null,
            )
            obj(
                "mesh" to "F${flight.number}-$date-$family",
                "prices" to obj(
                    "per_pax_type_breakdown" to obj(*fares.groupBy({ it.first }, { it.second })
                        .map { (paxType, fs) -> paxType.uppercase() to breakdown(fs) }.toTypedArray()),
                    "total" to breakdown(fares.map { it.second }),
                ),
                "segments" to listOf(obj(
                    "id" to 1,
                    "arrival_time" to store.arrival(flight, date).format(Store.ISO_OFFSET),
                    "booking_class_code" to if (search.cabin == "business") "J" else "Y",
                    "departure_terminal" to flight.terminal,
                    "departure_time" to store.departure(flight, date).format(Store.ISO_OFFSET),
                    "destination" to flight.destination,
                    "distance" to flight.distance,
                    "duration_time" to flight.duration.seconds,
                    "eqp" to flight.equipment,
                    "fare_family_code" to family,
                    "flight_number" to flight.number,
                    "marketing_carrier" to store.airlineCode,
                    "operating_carrier" to store.airlineCode,
                    "origin" to flight.origin,
                    "provider_id" to 1,
                )),
                "type" to type,
            )
        }
    }

private fun StandInServer.language(requested: String?): String {
    val code = requested?.substringBefore('-')?.substringBefore('_')?.lowercase()
    return code?.takeIf { it in store.languages } ?: "en"
}

private fun StandInServer.document(doc: JsonObject, lang: String): JsonObject {
    val offsets = doc.get("publish_day_offsets")?.takeIf { it.isJsonArray }?.asJsonArray
    val from = store.today.plusDays((offsets?.get(0)?.asLong ?: -1L))
    val to = store.today.plusDays((offsets?.get(1)?.asLong ?: 365L))
    val data = doc.objOrNull("data")?.deepCopy() ?: JsonObject()
    if (!data.has("publish_from")) data.addProperty("publish_from", from.toString())
    if (!data.has("publish_to")) data.addProperty("publish_to", to.toString())
    if (!data.has("environment")) data.add("environment", toJson(listOf(obj("environment" to "production"))))
    return obj(
        "id" to doc.need("id"),
        "uid" to doc.str("id"),
        "type" to doc.need("type"),
        "href" to "${cmsUrl}documents/search?ref=${store.cms.objects("refs").first().str("ref")}&q=%5B%5B%3Ad+%3D+at(document.id%2C+%22${doc.need("id")}%22)+%5D%5D",
        "tags" to doc.strings("tags"),
        "first_publication_date" to "${from}T08:00:00+0000",
        "last_publication_date" to "${from}T08:00:00+0000",
        "lang" to lang,
        "alternate_languages" to emptyList<Any>(),
        "data" to data,
    )
}

/** The q= predicates this stand-in understands; an unknown one matches nothing. */
private fun parsePredicates(q: String): List<(JsonObject) -> Boolean> {
    val text = q.trim().removePrefix("[").removeSuffix("]")
    val predicate = Regex("""(at|any)\(\s*document\.(type|id|tags)\s*,\s*(\[[^\]]*]|"[^"]*")\s*\)""")
    val found = predicate.findAll(text).toList()
    if (text.isNotBlank() && found.isEmpty()) return listOf { _ -> false }
    return found.map { match ->
        val (op, field, rawValue) = match.destructured
        val values = Regex("\"([^\"]*)\"").findAll(rawValue).map { it.groupValues[1] }.toList()
        val check: (JsonObject) -> Boolean = { doc ->
            val actual = when (field) {
                "tags" -> doc.strings("tags")
                else -> listOfNotNull(doc.str(field))
            }
            when {
                field == "tags" && op == "at" -> actual.containsAll(values)
                else -> actual.any { it in values }
            }
        }
        check
    }
}

/** The date a booking search asks for: yyyy-MM-dd, or today. */
internal fun parseDay(text: String?, today: LocalDate): LocalDate =
    text?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: today
