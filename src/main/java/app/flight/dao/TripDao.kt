/*
 * Trip legs are grouped by pnr. replaceTrips swaps one booking's legs in a single transaction,
 * deleteAll and deleteByPnrs clear rows in bulk, and observeAllTrips emits the whole table again
 * after each change.
 */
package app.flight.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.airport.TripEntity
import kotlinx.coroutines.flow.Flow

/**
 * Stored trip legs (table TripEntity). Implemented by the generated [TripDaoImpl].
 */
@Dao
interface TripDao {

    @Query("DELETE FROM TripEntity WHERE pnr = :pnr")
    fun deleteByPnr(pnr: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrips(trips: List<TripEntity>)

    @Query("DELETE FROM TripEntity")
    fun deleteAll()

    @Query("DELETE FROM TripEntity WHERE pnr IN (:pnrs)")
    fun deleteByPnrs(pnrs: List<String>)

    /**
     * Rows are ordered by pnr, then leg_id, then segment_id, so each booking's legs arrive
     * together.
     */
    @Query("SELECT * FROM TripEntity ORDER BY pnr, leg_id, segment_id")
    fun observeAllTrips(): Flow<List<TripEntity>>

    /**
     * Replaces the stored legs of one booking with [trips].
     */
    @Transaction
    fun replaceTrips(pnr: String, trips: List<TripEntity>) {
        // The delete must come first, because deleting after the insert would remove the new legs;
        // the transaction keeps both steps as one write.
        deleteByPnr(pnr)
        insertTrips(trips)
    }

    @Query("SELECT EXISTS (SELECT 1 FROM TripEntity)")
    fun hasTrips(): Boolean
}
