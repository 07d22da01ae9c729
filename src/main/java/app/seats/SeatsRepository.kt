/*
 * Turns seat choices into seat-map API requests and loads the seat map, both through MmbRepository
 * with the mmb session id from session storage. submitSeats builds one API segment per request
 * segment and sends it as either an update or a new selection. loadSeatMap converts each returned
 * plane into a segment.
 */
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

class SeatsRepository(
    private val mmbApiService: MmbRepository,
    private val sessionStorage: SessionStorage
) {

    suspend fun submitSeats(data: SeatMapSelectRequest) {
        val sessionId = sessionStorage.mmbSessionId

        val segments = data.segments.map {
            // Each seat entry becomes one API passenger: passengerId feeds nameNumber and seatId
            // feeds seatNumber, so two seats on a segment give two passengers.
            val passengers = it.seats.map { pax ->
                SeatMapSelectApiPassenger(
                    nameNumber = pax.passengerId.value,
                    selectedSeat = SeatMapSelectApiSeat(seatNumber = pax.seatId.value)
                )
            }
            SeatMapSelectApiSegment(
                segmentNumber = it.id.value,
                operatingCarrier = it.operatingCarrier,
                marketingCarrier = it.marketingCarrier,
                flightNumber = it.flightNumber,
                origin = it.originIataCode,
                destination = it.destinationIataCode,
                departureDate = it.departureDate,
                passengers = passengers
            )
        }

        val seatMap = SeatMapSelectApiSeatMap(segments)

        val requestBody = SeatMapSelectUpdateApiRequest(sessionId, seatMap)

        // The same body goes to updateSeatMap when isUpdate is true and to selectSeat otherwise.
        when (data.isUpdate) {
            true -> mmbApiService.updateSeatMap(requestBody)
            false -> mmbApiService.selectSeat(requestBody)
        }
    }

    suspend fun loadSeatMap(modify: Boolean): SeatMapShowResponse {
        val sessionId = sessionStorage.mmbSessionId

        val requestBody = SeatMapShowApiRequest(sessionId, modify)
        val response = mmbApiService.showSeatMap(requestBody).response

        // A null planes list gives null segments, not an empty list.
        val segments = response.planes?.map {
            // Planes keep their order, so the nth segment comes from the nth plane.
            SeatMapShowSegment.fromApi(it)
        }

        return SeatMapShowResponse(planeSeatSegments = segments)
    }
}
