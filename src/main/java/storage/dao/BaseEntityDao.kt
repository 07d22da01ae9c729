/*
 * Gives subclasses query and delete helpers over a single SQLite table, named at construction.
 * Every read goes through getResults, which runs a query and turns each row into an entity with
 * the subclass's mapRow. Values are bound as ? arguments, while column names and orderBy are put
 * into the SQL as text.
 */
package storage.dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

abstract class BaseEntityDao<T : Any>(
    db: SQLiteDatabase,
    private val tableName: String
) {
    /**
     * Subclasses use this directly for inserts and updates, which the helpers do not cover.
     */
    protected val database: SQLiteDatabase = db

    /**
     * This is called once per row, with the cursor already on that row.
     */
    protected abstract fun mapRow(cursor: Cursor): T

    protected fun getByAttribute(
        attributeKey: String,
        attributeValue: String,
        orderBy: String? = null
    ): List<T> {
        // For example, key "visit_id" and value "v1" give "visit_id = ?" with args ["v1"]; no
        // match gives an empty list.
        return getResults(
            selection = "$attributeKey = ?",
            selectionArgs = arrayOf(attributeValue),
            orderBy = orderBy
        )
    }

    protected fun getByAttributeRange(
        attributeKey: String,
        attributeRangeStartValue: String,
        attributeRangeEndValue: String,
        orderBy: String?
    ): List<T> {
        // Both ends of the range are inclusive: start "100" and end "200" give "key >= ? AND key
        // <= ?" with args ["100", "200"].
        return getResults(
            selection = "$attributeKey >= ? AND $attributeKey <= ?",
            selectionArgs = arrayOf(attributeRangeStartValue, attributeRangeEndValue),
            orderBy = orderBy
        )
    }

    protected fun getResults(
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String? = null
    ): List<T> {
        // A null column list selects every column, and there is no grouping.
        val cursor = database.query(
            tableName,
            null,
            selection,
            selectionArgs,
            null,
            null,
            orderBy
        )
        val results = mutableListOf<T>()
        // The loop starts before the first row, so an empty result gives an empty list.
        while (cursor.moveToNext()) {
            results.add(mapRow(cursor))
        }
        cursor.close()
        return results
    }

    protected fun deleteByAttribute(
        attributeKey: String,
        attributeValue: String
    ) {
        deleteAllRecords(
            selection = "$attributeKey = ?",
            selectionArgs = arrayOf(attributeValue)
        )
    }

    protected fun deleteAllRecords(
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ) {
        // A null selection deletes every row in the table.
        database.delete(tableName, selection, selectionArgs)
    }

    protected fun getAllRecords(): List<T> {
        return getResults(null, null)
    }

    protected fun findOneByAttribute(idColumn: String, id: String): T? {
        // If no row matches, this returns null; with several matches and no orderBy, which one
        // comes first depends on the query order.
        return getByAttribute(idColumn, id).firstOrNull()
    }
}
