/*
 * Its one method takes and returns Any, so both sides of a call have to cast.
 */
package mapping

/**
 * Converts between a stored row and its model for the storage.dao classes: a Cursor row to a
 * model object, or a model object to ContentValues.
 */
interface EntityMapper {
    fun map(source: Any): Any
}
