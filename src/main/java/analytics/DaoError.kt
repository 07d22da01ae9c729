/*
 * A closed set of failures: a missing row, or the SQLException from a query or an update.
 */
package analytics

import android.database.SQLException

/**
 * Why a storage.dao call failed.
 */
sealed class DaoError {
    object NotFound : DaoError() {
        override fun toString(): String = "DaoError.NotFound"
    }

    data class SqlError(val exception: SQLException) : DaoError()

    data class UpdateError(val exception: SQLException) : DaoError()
}
