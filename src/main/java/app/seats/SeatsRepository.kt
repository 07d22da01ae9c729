package app.seats

import app.auth.cookies.SessionStorage
import app.mmb.MmbRepository
import app.seatmap.SeatMapShowApiRequest
import app.seatmap3.SeatMapShowResponse
import app.seatmap3.SeatMapShowSegment
import seatmap2.SeatMapSelectApiPassenger
import app.seatmapselect.SeatMapSelectApiSeat
import seatmap2.SeatMapSelectApiSeatMap
import seatmap2.SeatMapSelectApiSegment
import seatmap2.SeatMapSelectUpdateApiRequest
import seatmap.SeatMapSelectRequest

internal class SeatsRepository(
    private val mmbApiService: MmbRepository,
    private val sessionStorage: SessionStorage
) {

    suspend fun submitSeats(data: SeatMapSelectRequest) {
        val sessionId = sessionStorage.mmbSessionId2

        // Each segment carries its passengers' chosen seats; the segment, passenger and seat ids
        // pass through unchanged.
        val segments = data.segments.map {
            val passengers = it.seats.map { pax ->
                SeatMapSelectApiPassenger(
                    passengerApiId = pax.passengerId,
                    seat = SeatMapSelectApiSeat(seatNumber = pax.seatId)
                )
            }
            SeatMapSelectApiSegment(
                segmentApiId = it.segmentId,
                operatingCarrier = it.operatingCarrier,
                marketingCarrier = it.marketingCarrier,
                flightNumber = it.flightNumber,
                originIataCode = it.originIataCode,
                destinationIataCode = it.destinationIataCode,
                departureDate = it.departureDate,
                passengers = passengers
            )
        }

        val seatMap = SeatMapSelectApiSeatMap(segments)

        val requestBody = SeatMapSelectUpdateApiRequest(sessionId, seatMap)

        // isUpdate picks updateSeatMap over selectSeat; both get the same request body.
        when (data.isUpdate) {
            true -> mmbApiService.updateSeatMap(requestBody = requestBody)
            false -> mmbApiService.selectSeat(requestBody = requestBody)
        }
    }

    suspend fun loadSeatMap(modify: Boolean): SeatMapShowResponse {
        val sessionId = sessionStorage.mmbSessionId2

        val requestBody = SeatMapShowApiRequest(sessionId, modify)
        val response = mmbApiService.showSeatMap(requestBody).response

        // A null planeSeatSegments gives null segments, not an empty list.
        val segments = response.planeSeatSegments?.map {
            SeatMapShowSegment.factory.fromApi(it)
        }

        return SeatMapShowResponse(segments = segments)
    }
}
