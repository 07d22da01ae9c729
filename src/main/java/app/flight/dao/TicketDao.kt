package app.flight.dao

import androidx.room.Dao

/**
 * Table TicketEntity. Implemented by the generated [TicketDaoImpl], which declares no query.
 */
@Dao
interface TicketDao
