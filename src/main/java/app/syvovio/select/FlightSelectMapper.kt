package app.syvovio.select

import app.baggage.model.LegSegmentItem
import app.pricing.PriceCentsWithCurrency
import flight.item.FlightSelectItem
import flight.item.SyvovioAvailableFlightsItem
import pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset

class FlightSelectMapper() {

    fun toWire(domainModel: SyvovioAvailableFlightsItem): SyvovioChangeFlightSelectAvailableFlights {
        return SyvovioChangeFlightSelectAvailableFlights(
            rebookingFee = domainModel.rebookingFee?.let {
                SyvovioChangeFlightSelectAvailableFlights.PriceCentsWithCurrency(
                    it.cents,
                    it.currency,
                )
            },
            flights = domainModel.flights.map {
                SyvovioChangeFlightSelectAvailableFlights.AvailableFlight(
                    mesh = it.mesh,
                    priceDifference = SyvovioChangeFlightSelectAvailableFlights.PriceCentsWithCurrency(
                        it.priceDifference.cents,
                        it.priceDifference.currency,
                    ),
                    segments = it.legSegments.map {
                        SyvovioChangeFlightSelectAvailableFlights.AvailableFlight.LegSegmentItem(
                            it.id,
                            departureTimestamp = it.departureTime.toEpochSecond(
                                ZoneOffset.UTC
                            ),
                            arrivalTimestamp = it.arrivalTime.toEpochSecond(ZoneOffset.UTC),
                            arrivalDayOffset = it.arrivalDayOffset.toInt(),
                            originAirportIataCode = it.originAirportIataCode,
                            destinationAirportIataCode = it.destinationAirportIataCode,
                            carrierCodeWithFlightNumber = it.carrierCodeWithFlightNumber,
                            flightDurationSeconds = it.flightDuration.seconds,
                            fareFamilyCode = it.fareFamilyCode,
                            operatingCarrier = it.operatingCarrier,
                            equipmentCode = it.equipmentCode,
                        )
                    }
                )
            },
        )
    }

    /**
     * Wire fields that are missing become empty strings or zero, except fareFamilyCode and
     * equipmentCode, which stay nullable.
     */
    fun toDomain(dataModel: SyvovioChangeFlightSelectAvailableFlights): SyvovioAvailableFlightsItem {
        return SyvovioAvailableFlightsItem(
            flights = dataModel.flights.map {
                FlightSelectItem(
                    mesh = it.mesh ?: "",
                    priceDifference = PriceCentsWithCurrency(
                        cents = it.priceDifference.priceCents ?: 0,
                        currency = it.priceDifference.currency ?: ""
                    ),
                    legSegments = it.segments.map {
                        LegSegmentItem(
                            id = it.id ?: 0,
                            departureTime = LocalDateTime.ofEpochSecond(
                                it.departureTimestamp,
                                0,
                                ZoneOffset.UTC
                            ),
                            arrivalTime = LocalDateTime.ofEpochSecond(
                                it.arrivalTimestamp,
                                0,
                                ZoneOffset.UTC
                            ),
                            arrivalDayOffset = it.arrivalDayOffset?.toLong() ?: 0,
                            originAirportIataCode = it.originAirportIataCode ?: "",
                            destinationAirportIataCode = it.destinationAirportIataCode ?: "",
                            carrierCodeWithFlightNumber = it.carrierCodeWithFlightNumber ?: "",
                            flightDuration = Duration.ofSeconds(it.flightDurationSeconds ?: 0),
                            fareFamilyCode = it.fareFamilyCode,
                            operatingCarrier = it.operatingCarrier ?: "",
                            equipmentCode = it.equipmentCode
                        )
                    },
                )
            },
            rebookingFee = dataModel.rebookingFee?.let { fee ->
                PriceCentsWithCurrency(
                    cents = fee.priceCents ?: 0,
                    currency = fee.currency ?: ""
                )
            }
        )
    }

}
