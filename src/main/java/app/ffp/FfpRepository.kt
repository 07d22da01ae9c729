/*
 * Account reads go through an AirportQueryDao, and the results are cast to FFPAccountEntity;
 * eligibility comes from AppPreferences. sync makes two DAO calls. Nothing is cached here, so each
 * call goes straight to the DAO or to preferences.
 */
package app.ffp

import app.airport.FFPAccountEntity
import app.auth.cookies.AppPreferences
import app.flight.dao.AirportQueryDao
import kotlinx.coroutines.flow.Flow

/**
 * The loyalty (FFP) account stored on the device: one account row and its relationship rows.
 */
class FfpRepository(
    private val ffpDao: AirportQueryDao,
    private val persistentStorage: AppPreferences,
) {

    /**
     * The stored account, null when none is stored (logged out).
     */
    @Suppress("UNCHECKED_CAST")
    fun accountFlow(): Flow<FFPAccountEntity?> = ffpDao.observeAirports() as Flow<FFPAccountEntity?>

    /**
     * One-shot read of the stored account; because the cast is to a nullable type, a null result
     * passes through as null.
     */
    suspend fun account(): FFPAccountEntity? = ffpDao.getAllAirports() as FFPAccountEntity?

    /**
     * True while a loyalty session exists, so its account can be fetched.
     */
    fun isEligible(): Boolean = persistentStorage.hasFfpAuthToken()

    /**
     * Drops the stored account and its relationships, as after a logout or a lost session.
     */
    suspend fun sync() {
        // Both calls run in sequence in the calling coroutine; if the first throws, the second is
        // not made.
        ffpDao.getAirports()
        ffpDao.getApisRequiredAirports()
    }
}
