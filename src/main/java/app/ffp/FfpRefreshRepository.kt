/*
 * Refresh runs in one order: fetch details from RbeRepository, map the loyalty account into an
 * account entity and its relationships, make two DAO calls, then pass both to updateAirports.
 */
package app.ffp

import app.airport.FfpAccountMapper
import app.flight.dao.AirportQueryDao
import rbe.RbeRepository

/**
 * Fetches the loyalty account ("ffp/details") and stores it in place of the stored one.
 */
class FfpRefreshRepository(
    private val rbeRepository: RbeRepository,
    private val ffpDao: AirportQueryDao,
) {

    suspend fun refresh() {
        // If getDetails throws, the exception propagates before any DAO call runs.
        val (account, relationships) = FfpAccountMapper.toEntities(rbeRepository.getDetails().ffpAccount)
        ffpDao.getAirports()
        ffpDao.getApisRequiredAirports()
        ffpDao.updateAirports(account, relationships)
    }
}
