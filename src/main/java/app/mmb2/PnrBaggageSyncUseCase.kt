/*
 * Pushes a passenger's special-request edits to the PNR. It first sends a special-assistance
 * update when the converted model changed, then sends one welsaTro update for each changed segment
 * entry. Both snapshot sides are cast to PassengerSpecialRequestsItem, so any other type throws
 * ClassCastException. Each request is built by SessionRequestFactory and sent through updatePnr
 * one at a time, in order, so an exception from one call skips the rest.
 */
package app.mmb2

import app.launcher.UseCase
import app.mmb.MmbRepository
import app.mmb.PnrUpdateSnapshot
import session.SessionRequestFactory
import specialrequests.PassengerSpecialRequestsItem
import api.model.ApiUpdateWelsaTro

class PnrBaggageSyncUseCase constructor(
    private val mmbPnrUpdateRepository: MmbRepository,
    private val provider: SessionRequestFactory
) : UseCase<PnrUpdateSnapshot, Unit>() {

    override suspend fun execute(snapshot: PnrUpdateSnapshot) {
        val previous = (snapshot.previous as PassengerSpecialRequestsItem).toModel()
        val current = (snapshot.current as PassengerSpecialRequestsItem).toModel()
        // An equal pair of converted models sends nothing for special assistance, but the baggage
        // loop below still runs.
        if (current != previous) {
            provider.createRequest(specialAssistance = current).also { mmbPnrUpdateRepository.updatePnr(it) }
        }
        diffBaggageItems(snapshot).forEach { changedItem ->
            provider.createRequest(welsaTro = changedItem).also { mmbPnrUpdateRepository.updatePnr(it) }
        }
    }

    // Pairs segments by position and keeps changed ones that still carry a meal code
    private fun diffBaggageItems(snapshot: PnrUpdateSnapshot): List<ApiUpdateWelsaTro> {
        // zip stops at the shorter list. With 3 previous entries and 2 current ones, only 2 pairs
        // are compared, and an added or dropped entry is never sent. A changed entry whose code
        // became null or blank is also dropped, so clearing a code sends nothing.
        return (snapshot.previous as PassengerSpecialRequestsItem).segmentSpecialMeals
            .zip((snapshot.current as PassengerSpecialRequestsItem).segmentSpecialMeals)
            .filter { (previous, current) ->
                previous != current
            }.filter { (_, current) ->
                current.welsaTroCode.isNullOrBlank().not()
            }.map { (_, current) ->
                ApiUpdateWelsaTro(
                    code = current.welsaTroCode,
                    operatingCarrier = current.operatingCarrier,
                    passengerNumber = current.passengerNumber,
                    providerPassengerId = current.providerPassengerId,
                    providerSegmentId = current.providerSegmentId.toString(),
                    providerServiceId = current.providerServiceId,
                    segmentNumber = current.segmentNumber
                )
            }
    }
}
