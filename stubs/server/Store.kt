/*
 * Stand-in for the app's server, for tests and the start example: its in-memory store. Loaded once
 * from stubs/server/seed.json (invented people, bookings, accounts and airline; real airport
 * codes), then changed by the requests the server answers. Prices are computed here.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class Airport(
    val code: String,
    val country: String,
    val zone: ZoneId,
    val latitude: String,
    val longitude: String,
    val currency: String,
    val apisRequired: Boolean,
    val name: Map<String, String>,
    val city: Map<String, String>,
)

class Country(val code: String, val name: Map<String, String>)

class ScheduledFlight(
    val number: String,
    val origin: String,
    val destination: String,
    val departure: LocalTime,
    val duration: Duration,
    val equipment: String,
    val terminal: String?,
    val distance: Int,
    val fares: Map<String, Int>,
)

class TravelDocument(
    var type: String,
    var number: String?,
    var issuingCountry: String?,
    var nationality: String?,
    var expirationDate: LocalDate?,
)

class LoyaltyNumber(val programName: String, val programNumber: String, val tier: String?)

class Assistance(var wheelchair: String?, var visuallyImpaired: Boolean, var hearingImpaired: Boolean)

class Passenger(
    val number: Int,
    val nameNumber: String,
    val title: String?,
    val firstName: String,
    val lastName: String,
    val gender: String?,
    var dateOfBirth: LocalDate?,
    val type: String,
    val associatedNameNumber: String?,
    var ticketNumber: String,
) {
    var loyalty: LoyaltyNumber? = null
    var document: TravelDocument? = null
    var assistance: Assistance? = null
    /** Special meal code per segment number. */
    val specialMeals = mutableMapOf<Int, String>()
    /** Pre-ordered meal (sabre code) per segment number. */
    val preorderMeals = mutableMapOf<Int, String>()
    val hasSeat: Boolean get() = type != "inf"
}

class Segment(
    /** The segment's number in the booking (provider_id, segment_number); kept through a change. */
    val number: Int,
    var flight: ScheduledFlight,
    var date: LocalDate,
    var fareFamily: String,
    val leg: Int,
    /** What was paid for this segment's fares, all passengers together. */
    var paidFare: Int,
) {
    /** Seat per passenger name number. */
    val seats = mutableMapOf<String, String>()
    /** Bought extra baggage (kg) per passenger name number. */
    val extraBaggage = mutableMapOf<String, Int>()
    val cabin: String get() = if (fareFamily.startsWith("Business", ignoreCase = true)) "business" else "economy"
}

class Phone(val country: String?, var number: String?, val useType: String?)

class Contact(var email: String?, val phones: MutableList<Phone>)

/** A paid extra (seat, baggage, change fee) shown in pnr/show's reservation items. */
class Ancillary(
    val name: String,
    val nameNumber: String?,
    val segmentNumber: Int?,
    val cents: Int,
    val emdNumber: String,
    val seat: String? = null,
)

class Booking(
    val pnr: String,
    val contact: Contact,
    val passengers: MutableList<Passenger>,
    val segments: MutableList<Segment>,
    var canChange: Boolean,
    var canCancel: Boolean,
) {
    val ancillaries = mutableListOf<Ancillary>()
    val cancelled: Boolean get() = segments.isEmpty()

    fun passenger(nameNumber: String?): Passenger? = passengers.firstOrNull { it.nameNumber == nameNumber }
    fun passenger(number: Int?): Passenger? = passengers.firstOrNull { it.number == number }
    fun segment(number: Int?): Segment? = segments.firstOrNull { it.number == number }
}

class Account(
    val memberId: String,
    var email: String,
    val password: String,
    val title: String?,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String?,
    val gender: String?,
    var tier: String,
    var miles: Long,
    var points: Long,
    val phone: JsonObject,
    val expiry: List<JsonObject>,
    val relationships: List<JsonObject>,
    val bookings: MutableList<String>,
)

/**
 * Something to pay for in a session; [commit] runs once the payment is confirmed. Extra baggage names its
 * [offer] (baggage/show's offer_internal_id) and the increment [steps] added.
 */
class CartItem(val description: String, val cents: Int, val offer: String? = null, val steps: Int = 0, val commit: () -> Unit)

/**
 * A manage-booking session (log_id of pnr/show) or a change/cancel session (log_id of
 * syvovio/select). Payments run per session.
 */
class Session(val id: String, val pnr: String, val kind: String) {
    val cart = mutableListOf<CartItem>()
    /** null: nothing paid yet; else "pending", "confirmed" or "payment_rejected". */
    var paymentStatus: String? = null
    var paymentUniqueIdentifier: String? = null
    /** Availability offers of syvovio/avail, by ref_id (mesh). */
    val offers = mutableMapOf<String, ChangeOffer>()
    var transaction: ChangeOffer? = null
    var done = false
    val due: Int get() = cart.sumOf { it.cents }
}

/** One priced option of syvovio/avail: the new flights for some segments, or their cancellation. */
class ChangeOffer(
    val mesh: String,
    val type: String,
    val pnr: String,
    val replacements: List<Replacement>,
    val cancelled: List<Int>,
    val priceDifference: Int,
    val fee: Int,
    val refund: Int,
    val newFare: Int,
    val oldFare: Int,
)

class Replacement(val segmentNumber: Int, val flight: ScheduledFlight, val date: LocalDate, val fareFamily: String, val fare: Int)

class Fare(val base: Int, val taxes: List<Pair<String, Int>>) {
    val taxTotal: Int get() = taxes.sumOf { it.second }
    val total: Int get() = base + taxTotal
}

class SentEmail(val pnr: String, val recipients: List<String>)

/** One beacon the session-replay agent posted: its query (app id, server id, visit id) and body. */
class ReceivedBeacon(val app: String?, val serverId: String?, val visitId: String, val data: ByteArray, val gzip: Boolean)

class Store private constructor(private val seed: JsonObject, val today: LocalDate) {

    private val airline = seed.objOrNull("airline") ?: JsonObject()
    val airlineCode: String = airline.str("code") ?: "ZQ"
    val airlineName: String = airline.str("name") ?: "Quata Air"
    val programName: String = airline.str("program_name") ?: "GF"
    val currency: String = seed.str("currency") ?: "BHD"
    val languages: List<String> = seed.strings("languages").ifEmpty { listOf("en", "ar") }
    /** The remote-config values (Firebase Remote Config's stand-in fetches them), by key. */
    val remoteConfig: MutableMap<String, String> = ConcurrentHashMap(texts(seed.objOrNull("remote_config")))

    val airports: Map<String, Airport> = seed.objects("airports").associate { a ->
        a.need("code") to Airport(
            code = a.need("code"),
            country = a.str("country") ?: "",
            zone = ZoneId.of(a.str("time_zone") ?: "UTC"),
            latitude = a.str("latitude") ?: "0",
            longitude = a.str("longitude") ?: "0",
            currency = a.str("currency") ?: currency,
            apisRequired = a.bool("apis_required") ?: false,
            name = texts(a.objOrNull("name")),
            city = texts(a.objOrNull("city")),
        )
    }

    val countries: List<Country> = seed.objects("countries").map { Country(it.need("code"), texts(it.objOrNull("name"))) }

    val schedule: List<ScheduledFlight> = seed.objects("schedule").map { f ->
        ScheduledFlight(
            number = f.need("flight_number"),
            origin = f.need("origin"),
            destination = f.need("destination"),
            departure = LocalTime.parse(f.need("departure")),
            duration = Duration.ofMinutes((f.int("duration_minutes") ?: 60).toLong()),
            equipment = f.str("eqp") ?: "320",
            terminal = f.str("terminal"),
            distance = f.int("distance") ?: 0,
            fares = f.objOrNull("fares")?.entrySet()?.associate { it.key to it.value.asInt } ?: emptyMap(),
        )
    }

    val pricing: JsonObject = seed.objOrNull("pricing") ?: JsonObject()
    val seatMaps: JsonObject = seed.objOrNull("seat_maps") ?: JsonObject()
    val seatPrices: Map<String, Int> =
        seed.objOrNull("seat_prices")?.entrySet()?.associate { it.key to it.value.asInt } ?: emptyMap()
    val freeSeatTiers: List<String> = seed.strings("free_seat_tiers")
    private val occupiedShare: Int = seed.int("occupied_seat_share_percent") ?: 30
    val baggage: JsonObject = seed.objOrNull("baggage") ?: JsonObject()
    val meals: JsonObject = seed.objOrNull("meals") ?: JsonObject()
    val cms: JsonObject = seed.objOrNull("cms") ?: JsonObject()
    val payment: JsonObject = seed.objOrNull("payment") ?: JsonObject()

    val bookings = linkedMapOf<String, Booking>()
    val accounts: List<Account>
    val sessions = mutableMapOf<String, Session>()
    /** The manage-booking session opened by pnr/show, per token. */
    val tokenSessions = mutableMapOf<String, String>()
    val sentEmails = mutableListOf<SentEmail>()
    /** The replay agent's beacons (replay/beacon), oldest first. */
    val beacons = mutableListOf<ReceivedBeacon>()

    private val serial = AtomicLong(1000)
    /** Seats given in the seed (flight|date|seat): never taken by a traveller outside the store. */
    private val seededSeats = mutableSetOf<String>()

    init {
        seed.objects("bookings").forEach { addBooking(it) }
        accounts = seed.objects("accounts").map { a ->
            Account(
                memberId = a.need("member_id"),
                email = a.need("email"),
                password = a.need("password"),
                title = a.str("title"),
                firstName = a.need("first_name"),
                lastName = a.need("last_name"),
                dateOfBirth = a.str("date_of_birth"),
                gender = a.str("gender"),
                tier = a.str("tier") ?: "blue",
                miles = (a.int("miles") ?: 0).toLong(),
                points = (a.int("points") ?: 0).toLong(),
                phone = a.objOrNull("phone") ?: JsonObject(),
                expiry = a.objects("expiry"),
                relationships = a.objects("relationships"),
                bookings = a.strings("bookings").toMutableList(),
            )
        }
    }

    private fun addBooking(b: JsonObject) {
        val pnr = b.need("pnr").uppercase()
        val contactJson = b.objOrNull("contact") ?: JsonObject()
        val contact = Contact(
            email = contactJson.str("email"),
            phones = contactJson.objects("phones")
                .map { Phone(it.str("country"), it.str("number"), it.str("use_type")) }
                .toMutableList(),
        )
        val passengers = b.objects("passengers").mapIndexed { index, p ->
            Passenger(
                number = index + 1,
                nameNumber = "${index + 1}.1",
                title = p.str("title"),
                firstName = p.need("first_name"),
                lastName = p.need("last_name"),
                gender = p.str("gender"),
                dateOfBirth = p.str("date_of_birth")?.let(LocalDate::parse),
                type = p.str("type")?.lowercase() ?: "adt",
                associatedNameNumber = p.str("associated_name_number"),
                ticketNumber = nextNumber("157"),
            ).apply {
                p.str("ffp_number")?.let { loyalty = LoyaltyNumber(programName, it, null) }
                p.objOrNull("document")?.let { d ->
                    document = TravelDocument(
                        type = d.str("type") ?: "P",
                        number = d.str("number"),
                        issuingCountry = d.str("issuing_country"),
                        nationality = d.str("nationality"),
                        expirationDate = d.str("expiration_date")?.let(LocalDate::parse),
                    )
                }
            }
        }.toMutableList()
        val segments = b.objects("segments").mapIndexed { index, s ->
            val flight = flight(s.need("flight_number")) ?: error("Unknown flight ${s.str("flight_number")} in $pnr")
            val date = today.plusDays((s.int("day_offset") ?: 7).toLong())
            val fareFamily = s.str("fare_family") ?: "EconomySmart"
            Segment(
                number = index + 1,
                flight = flight,
                date = date,
                fareFamily = fareFamily,
                leg = s.int("leg") ?: 1,
                paidFare = passengers.sumOf { fare(flight, date, fareFamily, it.type).total },
            ).apply {
                s.objOrNull("seats")?.entrySet()?.forEach {
                    seats[it.key] = it.value.asString
                    seededSeats += "${flight.number}|$date|${it.value.asString}"
                }
            }
        }.toMutableList()
        val booking = Booking(pnr, contact, passengers, segments, b.bool("change") ?: true, b.bool("cancel") ?: true)
        bookings[pnr] = booking
    }

    // ---------------------------------------------------------------------------------------
    // Look-ups

    fun findBooking(pnr: String, lastName: String): Booking? {
        val booking = bookings[pnr.trim().uppercase()] ?: return null
        return booking.takeIf { b -> b.passengers.any { it.lastName.equals(lastName.trim(), ignoreCase = true) } }
    }

    fun booking(pnr: String): Booking = bookings[pnr] ?: throw ApiError(422, "booking_not_found")

    fun findAccount(login: String, password: String): Account? {
        val key = login.trim()
        return accounts.firstOrNull {
            (it.memberId == key || it.email.equals(key, ignoreCase = true)) && it.password == password
        }
    }

    fun account(memberId: String?): Account =
        accounts.firstOrNull { it.memberId == memberId } ?: throw ApiError(401, "unknown_member")

    /** The loyalty account whose number a passenger carries, if any. */
    fun accountOf(passenger: Passenger): Account? =
        passenger.loyalty?.let { number -> accounts.firstOrNull { it.memberId == number.programNumber } }

    fun flight(number: String): ScheduledFlight? =
        schedule.firstOrNull { it.number == number.removePrefix(airlineCode) }

    fun flightsOn(origin: String, destination: String): List<ScheduledFlight> =
        schedule.filter { it.origin == origin && it.destination == destination }

    fun session(id: String?, vararg kinds: String): Session {
        val session = sessions[id ?: ""] ?: throw ApiError(422, "invalid_session")
        if (kinds.isNotEmpty() && session.kind !in kinds) throw ApiError(422, "invalid_session")
        return session
    }

    fun newSession(pnr: String, kind: String): Session {
        val session = Session("S" + UUID.randomUUID().toString().replace("-", "").substring(0, 20), pnr, kind)
        sessions[session.id] = session
        return session
    }

    fun nextNumber(prefix: String): String = prefix + String.format("%010d", serial.incrementAndGet())

    fun airportName(code: String, language: String): String =
        airports[code]?.name?.let { it[language] ?: it["en"] } ?: code

    // ---------------------------------------------------------------------------------------
    // Times

    fun departure(flight: ScheduledFlight, date: LocalDate): ZonedDateTime =
        date.atTime(flight.departure).atZone(airports[flight.origin]?.zone ?: ZoneId.of("UTC"))

    fun arrival(flight: ScheduledFlight, date: LocalDate): ZonedDateTime =
        departure(flight, date).plus(flight.duration)
            .withZoneSameInstant(airports[flight.destination]?.zone ?: ZoneId.of("UTC"))

    // ---------------------------------------------------------------------------------------
    // Prices (minor units of [currency])

    fun fare(flight: ScheduledFlight, date: LocalDate, fareFamily: String, passengerType: String): Fare {
        val cabin = if (fareFamily.startsWith("Business", ignoreCase = true)) "business" else "economy"
        val cabinFare = flight.fares[cabin] ?: flight.fares.values.firstOrNull() ?: 10000
        val familyPercent = pricing.objOrNull("fare_family_percent")?.int(fareFamily) ?: 100
        val weekday = pricing.get("weekday_surcharge_percent")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.let { it[(date.dayOfWeek.value - DayOfWeek.MONDAY.value) % it.size()].asInt } ?: 0
        val typePercent = when (passengerType) {
            "chd" -> pricing.int("child_percent") ?: 75
            "inf" -> pricing.int("infant_percent") ?: 10
            else -> 100
        }
        val base = roundTo10(cabinFare.toLong() * familyPercent * (100 + weekday) * typePercent / 1_000_000)
        val taxes = pricing.objects("taxes").map { it.need("code") to roundTo10(base.toLong() * (it.int("percent") ?: 0) / 100) }
        return Fare(base, taxes)
    }

    /** The fare of a flight for all the booking's passengers. */
    fun fareFor(booking: Booking, flight: ScheduledFlight, date: LocalDate, fareFamily: String): Int =
        booking.passengers.sumOf { fare(flight, date, fareFamily, it.type).total }

    fun feeFor(kind: String, fareFamily: String): Int =
        pricing.objOrNull(kind)?.int(fareFamily) ?: 0

    fun fareFamilies(cabin: String): List<String> =
        pricing.objOrNull("fare_families")?.strings(cabin)?.ifEmpty { null }
            ?: if (cabin == "business") listOf("BusinessSmart") else listOf("EconomySmart")

    private fun roundTo10(value: Long): Int = ((value + 5) / 10 * 10).toInt()

    // ---------------------------------------------------------------------------------------
    // Seats

    /** The cabin's seat rows as lists of seat ids, with null for an aisle. */
    fun seatRows(equipment: String, cabin: String): List<Pair<Int, List<String?>>> {
        val config = cabinConfig(equipment, cabin) ?: return emptyList()
        val range = config.get("rows").asJsonArray
        val letters = config.need("letters")
        return (range[0].asInt..range[1].asInt).map { row ->
            row to letters.map { if (it == '-') null else "$row$it" }
        }
    }

    fun layoutType(equipment: String): String? = seatMaps.objOrNull(equipment)?.str("layout_type")

    fun cabinConfig(equipment: String, cabin: String): JsonObject? =
        seatMaps.objOrNull(equipment)?.objOrNull("cabins")?.objOrNull(cabin)

    fun seatCategory(equipment: String, cabin: String, seat: String): String {
        val config = cabinConfig(equipment, cabin) ?: return "standard"
        val row = seat.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
        fun rows(key: String) = config.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
        return when {
            seat in config.strings("bassinet_seats") -> "bassinet"
            row in rows("extra_legroom_rows") -> "extra_legroom"
            row in rows("preferred_rows") -> "preferred"
            else -> "standard"
        }
    }

    fun isExitRow(equipment: String, cabin: String, row: Int): Boolean {
        val config = cabinConfig(equipment, cabin) ?: return false
        val first = config.get("rows").asJsonArray[0].asInt
        val extra = config.get("extra_legroom_rows")?.asJsonArray?.map { it.asInt } ?: emptyList()
        return row in extra && row != first
    }

    /** Who holds a seat on a flight: a passenger of a stored booking, "other" for a traveller outside the store, or null. */
    fun seatHolder(flight: ScheduledFlight, date: LocalDate, seat: String): Pair<String, String>? {
        bookings.values.forEach { booking ->
            booking.segments.filter { it.flight.number == flight.number && it.date == date }.forEach { segment ->
                segment.seats.entries.firstOrNull { it.value == seat }?.let { return booking.pnr to it.key }
            }
        }
        val key = "${flight.number}|$date|$seat"
        if (key in seededSeats) return null
        return if (Math.floorMod(key.hashCode(), 100) < occupiedShare) "other" to "" else null
    }

    /** The price of a seat for one passenger: free for the tiers in free_seat_tiers. */
    fun seatPrice(category: String, cabin: String, passenger: Passenger): Int {
        if (cabin == "business") return 0
        val tier = accountOf(passenger)?.tier
        if (tier != null && freeSeatTiers.any { it.equals(tier, ignoreCase = true) }) return 0
        return seatPrices[category] ?: 0
    }

    companion object {
        val ISO_OFFSET: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        fun fromSeed(seed: JsonObject, today: LocalDate): Store = Store(seed, today)

        private fun texts(json: JsonObject?): Map<String, String> =
            json?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()
    }
}
